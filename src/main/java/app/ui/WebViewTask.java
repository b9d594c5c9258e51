package app.ui;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.app4joy.portugal_free.App;
import com.app4joy.portugal_free.Settings;

import java.io.File;
import java.util.Random;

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
      case 0: {
        final int action = FlagWaverDialog.STOP_ACTION;
        owner.releaseResources();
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
        final FlagWaver flagWaver = owner.flagWaver;
        final WebView web_ = owner.webView;
        {
          final Random random = Settings.random;
          final App app = App.instance;
          final Context ctxt = app.getApplicationContext();
          Settings.load(ctxt);
          final File filesDir = ctxt.getFilesDir();
          String settings = Settings.getFileName(ctxt);
          File file = new File(filesDir, settings);
          flagWaver.load(web_, Uri.fromFile(file).toString(), Settings.getEffect());
        }
        break;
      }
    }
  }
}
