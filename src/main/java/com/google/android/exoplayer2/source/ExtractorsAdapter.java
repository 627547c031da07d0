/*
 * Chooses one ExoPlayer Extractor for a progressive stream and then runs it. On every call, init
 * wraps the DataReader in a new DefaultExtractorInput at the given position. It picks an extractor
 * from the factory by sniffing, but only when none is held yet. After that, read, seek and
 * getCurrentInputPosition all go through that extractor and input pair. release drops both, so the
 * next init sniffs again. Calling read or seek before init fails their null checks.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.Assertions;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ExtractorsAdapter implements ProgressiveMediaExtractor {

  private final ExtractorsFactory extractorsFactory;
  /**
   * Kept across init calls until release, so a reopened stream reuses the chosen extractor without
   * sniffing again.
   */
  @Nullable private Extractor extractor;
  @Nullable private ExtractorInput extractorInput;

  public ExtractorsAdapter(ExtractorsFactory extractorsFactory) {
    this.extractorsFactory = extractorsFactory;
  }

  @Override
  public void init(DataReader dataReader, Uri uri,
                    Map<String, List<String>> responseHeaders, long position, long length,
                    ExtractorOutput output) throws IOException {
    // A new input is made on every init, even when the extractor is kept, so reading always
    // resumes at the new position.
    ExtractorInput input = new DefaultExtractorInput(dataReader, position, length);
    this.extractorInput = input;
    if (extractor != null) {
      return;
    }
    Extractor[] availableExtractors = extractorsFactory.createExtractors(uri, responseHeaders);
    // A lone candidate is taken without sniffing. An empty array goes to the loop, which does
    // nothing, and then to the exception.
    if (availableExtractors.length == 1) {
      this.extractor = availableExtractors[0];
    } else {
      for (Extractor candidate : availableExtractors) {
        try {
          if (candidate.sniff(input)) {
            this.extractor = candidate;
            break;
          }
        } catch (EOFException ignored) {
          // Try the next extractor.
        } finally {
          // Sniffing may only peek: unless a candidate matched, the read position must still equal
          // the start. resetPeekPosition then rewinds the peeks, so the next candidate or the
          // chosen extractor sees the stream from position.
          Assertions.checkState(extractor != null || input.getPosition() == position);
          input.resetPeekPosition();
        }
      }
      // Reached when every candidate answered false or ran into end of input.
      if (extractor == null) {
        throw new UnrecognizedInputFormatException(
            "None of the available extractors ("
                + com.google.android.exoplayer2.util.Util.getCommaDelimitedSimpleClassNames(availableExtractors)
                + ") could read the stream.",
            Assertions.checkNotNull(uri));
      }
    }
    // Runs only for a newly chosen extractor, because the early return skips it for one kept from
    // an earlier init.
    extractor.init(output);
  }

  @Override
  public int read(PositionHolder positionHolder) throws IOException {
    return Assertions.checkNotNull(extractor).read(Assertions.checkNotNull(extractorInput), positionHolder);
  }

  @Override
  public long getCurrentInputPosition() {
    // Before init and after release there is no input to ask.
    return extractorInput != null ? extractorInput.getPosition() : C.POSITION_UNSET;
  }

  @Override
  public void seek(long position, long timeUs) {
    Assertions.checkNotNull(extractor).seek(position, timeUs);
  }

  @Override
  public void release() {
    if (extractor != null) {
      extractor.release();
      extractor = null;
    }
    extractorInput = null;
  }

  @Override
  public void disableSeekingOnMp3Streams() {
    // Has no effect for any other extractor type, or when no extractor is chosen.
    if (extractor instanceof Mp3Extractor) {
      ((Mp3Extractor) extractor).disableSeeking();
    }
  }
}
