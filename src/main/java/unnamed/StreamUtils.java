package unnamed;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    /**
     * Closes silently a {@linkplain Closeable closeable object}. Any exceptions during the close operation will not
     * interactive with the application (swallowed). If {@code closeable} is {@code null} then simply return.
     *
     * @param closeable The closeable object
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                /* ignore */
            }
        }
    }

    /**
     * @return <b>true</b> - if data from {@code is} stream was copied to {@code os}
     * stream successfully.
     */
    public static boolean copyStream(InputStream is, OutputStream os, IoUtils.CopyListener listener, int bufferSize)
            throws IOException {
        int current = 0;
        int total = is.available();
        if (total <= 0) {
            total = 512000; // 500 Kb
        }
        byte[] bytes = new byte[bufferSize];
        int count;
        if (checkProgress(listener, current, total)) {
            return false;
        }
        while ((count = is.read(bytes, 0, bufferSize)) != -1) {
            os.write(bytes, 0, count);
            current += count;
            if (checkProgress(listener, current, total)) {
                return false;
            }
        }
        os.flush();
        return true;
    }

    private static boolean checkProgress(IoUtils.CopyListener listener, int current, int total) {
        return listener != null && !listener.onBytesCopied(current, total) && current * 100 / total < 75;
    }

    /**
     * Reads all data from incoming stream and close it. Reading continues until the end of the stream is reached or an
     * {@linkplain IOException exception} is thrown.
     *
     * @param is Input stream
     */
    public static void drainStream(InputStream is) {
        int length;
        byte[] bytes = new byte[32768]; // 32 Kb
        try {
            while ((length = is.read(bytes, 0, bytes.length)) != -1) {}
        } catch (IOException ignored) {} finally {
            StreamUtils.closeQuietly(is);
        }
    }
}
