/*
 * Only logs MediaRecorder errors with their what and extra codes; the recording itself is left as
 * is.
 */
package app.ui;

import android.media.MediaRecorder;

import debug.DebugLog;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {

  @Override
  public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
    DebugLog.log("MediaRecorder error: " + what + ", " + extra);
  }

}
