/*
 * A process-wide copy of the app's preferences, kept in static fields. load() overwrites every
 * preference-backed field from the default SharedPreferences, so it must run before any reader
 * relies on them. Callers reload when an activity is created, when the service starts and when the
 * wallpaper becomes visible. scrollValue is never loaded here and holds only runtime state.
 */
package com.app4joy.portugal_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import java.io.File;

public final class Settings {

  public static String previewPath;
  public static String effect = "wave";
  public static boolean startServiceOnDoubleTap;
  public static boolean toggleOnDoubleTap;
  public static boolean gestureControl;
  public static boolean horizontalFling;
  public static boolean verticalFling;
  public static boolean scrollEnabled;
  public static int gestureDirection;
  public static float flingStep = 0.25f;
  public static float scrollValue;
  public static String music;

  public static void load(Context context) {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // The user's picture is stored in the app's private files directory under the name that
    // getFileName returns.
    previewPath = new File(context.getFilesDir(), getFileName(context)).getAbsolutePath();
    effect = prefs.getString("effect", "wave");
    startServiceOnDoubleTap = prefs.getBoolean("startServiceOnDoubleTap", false);
    toggleOnDoubleTap = prefs.getBoolean("toggleOnDoubleTap", false);
    gestureControl = prefs.getBoolean("gestureControl", false);
    horizontalFling = prefs.getBoolean("horizontalFling", false);
    verticalFling = prefs.getBoolean("verticalFling", false);
    scrollEnabled = prefs.getBoolean("scrollEnabled", false);
    // The value is stored as a string, and a non-numeric value makes parseInt throw
    // NumberFormatException.
    gestureDirection = Integer.parseInt(prefs.getString("gestureDirection", "0"));
    flingStep = prefs.getFloat("flingStep", 0.25f);
    music = prefs.getString("music", null);
  }

  public static String getFileName(Context context) {
    return "flag.png";
  }

  public static String getEffect() {
    return effect;
  }

  public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
    // The smaller ratio fits the whole picture inside width by height while keeping its shape. For
    // example, 200x100 into 128x128 gives min(0.64, 1.28) = 0.64, which scales to 128x64.
    final float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
    return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
        Math.round(bitmap.getHeight() * scale), true);
  }
}
