package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from an InputStream.
 */
class LineReader implements Closeable {

    private final InputStream stream;
    private final Charset charset;

    private byte[] buffer;
    private int pos;
    private int limit;

    /**
     * Reads bytes from the underlying stream into the buffer and resets
     * the read position and limit to the bytes just read.
     * <p>
     * If the underlying stream's EOF is reached and no new bytes are available,
     * then an {@link java.io.EOFException} is thrown.
     */
    private void fillBuffer() throws IOException {
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }

    /**
     * Constructs a buffered {@code LineReader} with a default capacity.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Constructs a buffered {@code LineReader} with a requested capacity.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }

        if (charset.equals(CharsetConstants.SUPPORTED_CHARSET)) {
            this.stream = in;
            this.charset = charset;
            this.buffer = new byte[capacity];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    /**
     * Reads the next line of text data from the underlying stream up to,
     * but not including, a line termination sequence.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= limit) {
                // Fill buffer with data from the underlying stream
                fillBuffer();
            }

            // Search for LF in the buffer
            for (int i = pos; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    String res;
                    int end = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    res = new String(buffer, pos, end - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {

                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, limit - pos);
                // Mark unterminated line in case fillBuffer throws EOFException
                limit = -1;
                fillBuffer();

                // Try to find LF in the buffer
                for (int i = pos; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Closes this reader. This implementation closes the underlying stream
     * and releases any system resources associated with the stream.
     */
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}
