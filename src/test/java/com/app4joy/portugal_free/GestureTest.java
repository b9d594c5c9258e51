/*
 * Drives FlagWallpaper's engine with synthetic touches to check how double taps and drags are
 * handled. Preferences are written before the engine reads them. Each engine() call starts a new
 * service and engine but keeps earlier preference keys, because it only ever sets keys to true.
 */
package com.app4joy.portugal_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import app.ui.FlagWaverView;
import com.app4joy.portugal_free.FlagWallpaper.FlagEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

  private FlagWallpaper service;

  private FlagEngine engine(String... enabled) {
    final SharedPreferences.Editor prefs =
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    for (String key : enabled) {
      prefs.putBoolean(key, true);
    }
    // commit is synchronous, so the writes are finished before Settings.load runs.
    prefs.commit();
    service = Robolectric.setupService(FlagWallpaper.class);
    final FlagEngine engine = (FlagEngine) service.onCreateEngine();
    // Creates the engine without a surface.
    engine.onCreate(null);
    // Becoming visible runs Settings.load, so the flags written above take effect.
    engine.onVisibilityChanged(true);
    return engine;
  }

  private static void touch(FlagEngine engine, long time, float dx, float dy) {
    // A down, a halfway move and an up within 20 ms make a fast swipe; with zero offsets they make
    // a tap.
    engine.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 300, 0));
    engine.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 300 + dx / 2, 300 + dy / 2, 0));
    engine.onTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, 0));
  }

  private static void drag(FlagEngine engine, float dx, float dy) {
    touch(engine, SystemClock.uptimeMillis(), dx, dy);
  }

  private static void doubleTap(FlagEngine engine) {
    final long time = SystemClock.uptimeMillis();
    touch(engine, time, 0, 0);
    // Two taps 100 ms apart count as a double tap.
    touch(engine, time + 100, 0, 0);
  }

  @Test
  public void doubleTapStartsTheMusicAndFlingMovesTheFlag() {
    final FlagEngine engine = engine("startServiceOnDoubleTap", "horizontalFling", "gestureControl");
    doubleTap(engine);
    assertEquals(BGService.class.getName(),
        shadowOf(service).getNextStartedService().getComponent().getClassName());
    drag(engine, 200, 0);
    // One rightward drag moves the offset by the default flingStep of 0.25 and sets the direction
    // to 1.
    assertEquals(0.25f, engine.view.offset, 0f);
    assertEquals(1, engine.view.horizontalDirection);
    assertNotEquals(0f, FlagWaverView.velocityX, 0f);
  }

  @Test
  public void toggleBoundsAndScroll() {
    FlagEngine engine = engine("toggleOnDoubleTap");
    // The static flag may still hold a value from another test, so only the flip is checked.
    final boolean toggled = FlagWaverView.doubleTapToggled;
    doubleTap(engine);
    assertEquals(!toggled, FlagWaverView.doubleTapToggled);
    assertNull(shadowOf(service).getNextStartedService());

    drag(engine, -200, 0);
    // The offset stays within 0 to 1: a leftward drag from 0 stays at 0, and 0.9 plus 0.25 is held
    // at 1.
    assertEquals(0f, engine.view.offset, 0f);
    engine.view.offset = 0.9f;
    drag(engine, 200, 0);
    assertEquals(1f, engine.view.offset, 0f);

    final float scroll = Settings.scrollValue;
    drag(engine, 0, 300);
    // Without scrollEnabled, a vertical drag leaves the static scroll value unchanged.
    assertEquals(scroll, Settings.scrollValue, 0f);
    // This new engine also keeps toggleOnDoubleTap from the earlier call.
    engine = engine("scrollEnabled");
    drag(engine, 0, 300);
    assertNotEquals(scroll, Settings.scrollValue, 0f);
  }
}
