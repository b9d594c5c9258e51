/*
 * Prepares a WebView to show the bundled flag page and reports each time a page finishes loading.
 * init() must run before load(), because load() builds on the page URI that init() creates with
 * the session id. load() adds the flag and effect parameters, turns on scripts and file access,
 * and calls listener when a page finishes, so listener must be set first. For session s, flag f
 * and effect wave, the address is the asset page with ?session=s&flag=f&effect=wave, and each
 * value is URL-encoded.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FlagWaver {
  public final Context context;
  public final String session;
  public Runnable listener;
  public Uri page;

  public FlagWaver(Context context, String session) {
    this.context = context;
    this.session = session;
  }

  public void init() {
    page = Uri.parse("file:///android_asset/flagwaver.html").buildUpon()
        .appendQueryParameter("session", session).build();
  }

  public void load(WebView webView, String flagUrl, String effect) {
    final WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        listener.run();
      }
    });
    webView.loadUrl(page.buildUpon().appendQueryParameter("flag", flagUrl)
        .appendQueryParameter("effect", effect).build().toString());
  }
}
