/*
 * Holds the gesture state for the flag wallpaper and passes each touch to a GestureDetector. The
 * detector's listener is given this object, so it can read and update the public fields. The three
 * static fields are shared by every instance in the process and outlive any one view.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class FlagWaverView {

  public static boolean doubleTapToggled;
  public static float velocityX;
  public static float velocityY;

  public final Context context;
  public final GestureDetector gestureDetector;
  public final float scrollScale;

  public boolean gestureFlag;
  public boolean locked;
  public boolean allowScroll;
  public float offset;
  public int horizontalDirection;
  public int verticalDirection;
  public long lastGestureTime;

  public FlagWaverView(Context context) {
    this.context = context;
    // The screen height in pixels, read once when the view is built.
    this.scrollScale = context.getResources().getDisplayMetrics().heightPixels;
    this.gestureDetector = new GestureDetector(context, new WallpaperGestureListener(this));
  }

  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }
}
