/*
 * Runs one of two steps for the recording dialog. The stop action frees the recorder and displays,
 * dismisses the dialog and reports 1 to the callback. Any other action builds a FlagWaver for the
 * session and loads the preview image into the web view with the current effect.
 */
package app.ui;

import android.net.Uri;

import com.app4joy.portugal_free.App;
import com.app4joy.portugal_free.Settings;

import java.io.File;

import callbacks.CallbackDispatcher;
import debug.DebugLog;

public final class WebViewTask implements Runnable {

  public final FlagWaverDialog owner;
  public final int action;

  public WebViewTask(FlagWaverDialog owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void run() {
    final FlagWaverDialog owner = this.owner;
    switch (action) {
      case FlagWaverDialog.STOP_ACTION: {
        owner.releaseResources();
        // Errors from dismiss and the callback are swallowed, since cleanup has already run.
        try {
          owner.dismiss();
          if (owner.callback != null) {
            owner.callback.onRecordingFinished(1);
          }
        } catch (Exception ignore) {
        }
        break;
      }
      default: {
        DebugLog.log("wvCanvas post=" + owner.webView.getWidth() + "x" + owner.webView.getHeight());
        DebugLog.log("setupFlagWaver session=" + owner.sessionId);
        owner.flagWaver = new FlagWaver(owner.getContext(), owner.sessionId);
        owner.flagWaver.init();
        owner.flagWaver.listener = new CallbackDispatcher(23, owner);
        // Settings are reloaded before the preview path and effect are read.
        Settings.load(App.instance.getApplicationContext());
        owner.flagWaver.load(owner.webView, Uri.fromFile(new File(Settings.previewPath)).toString(),
            Settings.getEffect());
        break;
      }
    }
  }
}
