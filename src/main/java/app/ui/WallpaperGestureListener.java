/*
 * Turns gestures on the flag view into changes of shared state. A double tap starts the background
 * service or flips the static toggle, flings move the offset and set directions and speeds, and
 * vertical scrolls adjust Settings.scrollValue. Most effects depend on Settings flags.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.app4joy.portugal_free.BGService;
import com.app4joy.portugal_free.Settings;

public final class WallpaperGestureListener extends GestureDetector.SimpleOnGestureListener {

  public final FlagWaverView view;

  public WallpaperGestureListener(FlagWaverView view) {
    this.view = view;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    final Context context = view.context;
    // Starting the service takes precedence; the toggle only flips when that setting is off.
    if (Settings.startServiceOnDoubleTap) {
      context.startService(new Intent(context, BGService.class));
    } else {
      if (Settings.toggleOnDoubleTap) {
        FlagWaverView.doubleTapToggled = !FlagWaverView.doubleTapToggled;
      }
    }

    if (Settings.gestureControl) {
      view.gestureFlag = true;
    }
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (Math.abs(velocityX) > Math.abs(velocityY)) {
      if (!view.locked || view.allowScroll) {
        // The offset moves one step toward 0 or 1 and is then clamped. For example, 0.9 plus a
        // 0.25 step gives 1.15, which is stored as 1.
        if (velocityX < 0 && view.offset > 0) {
          view.offset -= Settings.flingStep;
        } else if (velocityX > 0 && view.offset < 1) {
          view.offset += Settings.flingStep;
        }
        if (view.offset < 0) {
          view.offset = 0;
        } else if (view.offset > 1) {
          view.offset = 1;
        }
      }
      if (Settings.horizontalFling) {
        view.horizontalDirection = (velocityX > 0 ? +1 : -1);
      }
    } else {
      if (Settings.verticalFling) {
        view.verticalDirection = (velocityY > 0 ? +1 : -1);
      }
    }
    if (Settings.gestureControl) {
      // Pixels per second are scaled down, so 6000 becomes 2.
      velocityX /= 3000;
      velocityY /= 3000;

      // The horizontal speed is only taken over when it is faster in the configured direction
      if (velocityX > FlagWaverView.velocityX && Settings.gestureDirection == 0)
        FlagWaverView.velocityX = velocityX;
      else if (velocityX < FlagWaverView.velocityX && Settings.gestureDirection == 1)
        FlagWaverView.velocityX = velocityX;

      // Vertical speed is always replaced, unlike horizontal speed.
      FlagWaverView.velocityY = velocityY;
      view.lastGestureTime = System.currentTimeMillis();
    }
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    if (!Settings.scrollEnabled) return false;

    if (Math.abs(distanceX) > Math.abs(distanceY)) return false;

    // With scrollScale 25, a 10 px scroll gives 10 / 25 * 25 / 2 = 5.
    final float delta = distanceY / view.scrollScale * 25f / 2f;

    // Bounds are checked before adding, so the value can pass -5 or 20 by one step: 18 plus 5
    // gives 23.
    if (delta < 0f && Settings.scrollValue > -5f) {
      Settings.scrollValue += delta;
    } else if (delta > 0 && Settings.scrollValue < 20f) {
      Settings.scrollValue += delta;
    } else {
      return false;
    }
    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return false;
  }
}
