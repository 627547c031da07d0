/*
 * Feeds in-memory bytes to an ExtractorsAdapter built on DefaultExtractorsFactory and records what
 * it emits through a stub ExtractorOutput: the track format, the seek map and a count of sample
 * metadata calls. The first test reads a synthetic MP3 to the end, seeks to the middle of its
 * duration, inits again from the seek position, reads again, then releases. The second test
 * expects text bytes to be refused at init. format, seekMap and samples are fields shared by the
 * stub and the assertions, and samples keeps adding up across both passes.
 */
package com.google.android.exoplayer2.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's extractor adapter picks, from the default factory's extractors, the one that reads the stream. */
@RunWith(RobolectricTestRunner.class)
public class ExtractorsAdapterTest {
    /**
     * 144 × 128,000 / 44,100 = 417.96, truncated to 417 bytes per frame.
     */
    private static final int FRAME_SIZE = 417; // MPEG-1 layer III, 128 kbit/s, 44.1 kHz, no padding
    private static final int FRAMES = 30;

    /**
     * The bytes come from reader(), so this URI needs no real file. The second test only checks
     * that the exception carries a non-null uri.
     */
    private final Uri uri = Uri.parse("file:///stream");
    private Format format;
    private SeekMap seekMap;
    private int samples;

    private final ExtractorOutput output = new ExtractorOutput() {
        @Override
        public TrackOutput track(int id, int type) {
            return new TrackOutput() {
                @Override
                public void format(Format f) {
                    format = f;
                }

                @Override
                public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) throws IOException {
                    // The payload is read into a throwaway buffer. The method returns the count
                    // read, or the reader's C.RESULT_END_OF_INPUT, so the extractor sees real
                    // progress.
                    return input.read(new byte[length], 0, length);
                }

                @Override
                public void sampleData(ParsableByteArray data, int length, int part) {
                    data.skipBytes(length);
                }

                @Override
                public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
                    // Called once per sample, which for this stream means once per frame, so a
                    // full pass adds 30.
                    samples++;
                }
            };
        }

        @Override
        public void endTracks() {
        }

        @Override
        public void seekMap(SeekMap map) {
            seekMap = map;
        }
    };

    private static byte[] mp3Stream() {
        // 30 × 417 = 12,510 bytes. Only the first four bytes of each frame are set, and the rest
        // stay zero.
        byte[] data = new byte[FRAME_SIZE * FRAMES];
        for (int i = 0; i < FRAMES; i++) {
            data[i * FRAME_SIZE] = (byte) 0xFF;
            data[i * FRAME_SIZE + 1] = (byte) 0xFB;
            data[i * FRAME_SIZE + 2] = (byte) 0x90;
            data[i * FRAME_SIZE + 3] = (byte) 0xC0;
        }
        return data;
    }

    private static DataReader reader(byte[] data, int from) {
        // The stream starts at from, so after a seek the reader supplies the bytes from the seek
        // position onward.
        ByteArrayInputStream in = new ByteArrayInputStream(data, from, data.length - from);
        return (buffer, offset, length) -> {
            int n = in.read(buffer, offset, length);
            // ByteArrayInputStream signals the end with -1, but DataReader callers expect
            // C.RESULT_END_OF_INPUT instead.
            return n < 0 ? C.RESULT_END_OF_INPUT : n;
        };
    }

    private void readToEnd(ExtractorsAdapter adapter) throws IOException {
        PositionHolder holder = new PositionHolder();
        int result;
        do {
            result = adapter.read(holder);
        } while (result == Extractor.RESULT_CONTINUE);
        // The loop stops at the first result that is not RESULT_CONTINUE, so any other result,
        // such as a seek request, fails the test here.
        assertEquals(Extractor.RESULT_END_OF_INPUT, result);
    }

    @Test
    public void sniffsMp3ReadsToEndSeeksAndReleases() throws IOException {
        byte[] data = mp3Stream();
        ExtractorsAdapter adapter = new ExtractorsAdapter(new DefaultExtractorsFactory());
        // A start position of 0 and a length of data.length describe the whole stream.
        adapter.init(reader(data, 0), uri, Collections.emptyMap(), 0, data.length, output);
        readToEnd(adapter);
        assertEquals("audio/mpeg", format.sampleMimeType);
        assertEquals(44100, format.sampleRate);
        assertEquals(FRAMES, samples);
        // After a full read the input position equals the stream length, 12,510.
        assertEquals(data.length, adapter.getCurrentInputPosition());

        assertTrue(seekMap.isSeekable());
        // Example: if the seek point lands on frame 15, at byte 6,255, the second pass adds
        // (12,510 − 6,255) / 417 = 15 samples, 45 in all. If the position is not on a frame
        // boundary, the integer division in the assertion rounds the frame count down.
        long timeUs = seekMap.getDurationUs() / 2;
        long position = seekMap.getSeekPoints(timeUs).first.position;
        // seek is called before the second init, and the new reader starts at the same position
        // the adapter is given, so the bytes and the reported position agree.
        adapter.seek(position, timeUs);
        adapter.init(reader(data, (int) position), uri, Collections.emptyMap(), position, data.length, output);
        readToEnd(adapter);
        assertEquals(FRAMES + (data.length - position) / FRAME_SIZE, samples);

        adapter.release();
        assertEquals(-1L, adapter.getCurrentInputPosition());
    }

    @Test
    public void unreadableStreamIsUnrecognized() {
        // 18 characters × 200 = 3,600 ASCII bytes of repeated text, which the test expects every
        // default extractor to refuse.
        byte[] data = "no media in here. ".repeat(200).getBytes(StandardCharsets.US_ASCII);
        ExtractorsAdapter adapter = new ExtractorsAdapter(new DefaultExtractorsFactory());
        // The exception is expected from init itself, so the format must be recognized there,
        // before any call to read.
        UnrecognizedInputFormatException e = assertThrows(UnrecognizedInputFormatException.class,
                () -> adapter.init(reader(data, 0), uri, Collections.emptyMap(), 0, data.length, output));
        assertNotNull(e.uri);
    }
}
