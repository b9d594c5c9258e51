/*
 * Settings screen that installs the flag live wallpaper, using either a picture the user picks or
 * the default flag, and starts recording a flag video. A picked image is copied to
 * Settings.previewPath before the wallpaper chooser opens; choosing the default deletes that copy
 * first. Unless the hidehint preference is set, a hint dialog appears before the chooser. Its two
 * buttons, through IntentClickListener, decide whether that preference gets set.
 */
package com.app4joy.portugal_free;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import app.ui.FlagWaverDialog;
import app.ui.IntentClickListener;
import app.ui.OptionClickListener;
import debug.DebugLog;
import recording.RecordingCallback;

public class OptionActivity extends PreferenceActivity implements RecordingCallback {

  public static final int PICK_IMAGE = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loading first sets previewPath before any copy or delete uses it.
    Settings.load(this);
    setContentView(R.layout.main);
    findViewById(R.id.btnOwn).setOnClickListener(new OptionClickListener(this, 0));
    findViewById(R.id.btnDefault).setOnClickListener(new OptionClickListener(this, 1));
    findViewById(R.id.btnRecord).setOnClickListener(view -> record());
    addPreferencesFromResource(R.xml.options);
  }

  public void record() {
    final FlagWaverDialog dialog = new FlagWaverDialog();
    final Bundle arguments = new Bundle();
    // Each recording dialog gets a fresh random session id.
    arguments.putString("session", UUID.randomUUID().toString());
    dialog.setArguments(arguments);
    // The dialog reports its outcome back through onRecordingFinished.
    dialog.callback = this;
    dialog.show(getFragmentManager(), "flag_waver");
  }

  @Override
  public void onRecordingFinished(int result) {
    // Only a finished recording shows the video's path, in the app's external files directory.
    if (result == 1) {
      final File video = new File(getExternalFilesDir(null), "flag_waver.mp4");
      Toast.makeText(this, video.getPath(), Toast.LENGTH_LONG).show();
    }
  }

  public void proceed() {
    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Ignores other request codes, cancelled picks and results that carry no data.
    if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
      return;
    }
    // try-with-resources closes both streams on every path, and the copy overwrites any earlier
    // picture.
    try (InputStream in = getContentResolver().openInputStream(data.getData());
        OutputStream out = new FileOutputStream(Settings.previewPath)) {
      final byte[] buffer = new byte[8192];
      // read returns -1 at the end of the stream, which ends the loop; the 8192-byte buffer only
      // limits the size of each chunk.
      for (int count; (count = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, count);
      }
    } catch (IOException ex) {
      DebugLog.log("Copying the picture failed: " + ex);
      // If the copy fails, the wallpaper chooser is not opened.
      return;
    }
    apply(true);
  }

  public void apply(boolean own) {
    if (!own) {
      // Choosing the default removes the copied picture; delete simply returns false when there is
      // none.
      new File(Settings.previewPath).delete();
    }
    // Opens the system live-wallpaper chooser with FlagWallpaper preselected.
    final Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            new ComponentName(this, FlagWallpaper.class));
    // Once the hint has been hidden, the chooser opens straight away.
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("hidehint", false)) {
      launchIntent(intent, false);
      return;
    }
    new AlertDialog.Builder(this)
        .setMessage(R.string.wallpaper_hint)
        .setPositiveButton(android.R.string.ok, new IntentClickListener(this, intent, 1))
        .setNegativeButton(R.string.hide_hint, new IntentClickListener(this, intent, 0))
        .show();
  }

  public void launchIntent(Intent intent, boolean hideHint) {
    if (hideHint) {
      // The flag is queued for storage before the chooser starts, so the next apply() skips the
      // dialog.
      PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("hidehint", true).apply();
    }
    startActivity(intent);
  }
}
