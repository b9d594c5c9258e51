/*
 * A live wallpaper whose engines each own a FlagWaverView and pass touches to it. Each engine
 * reloads Settings whenever it becomes visible, so preference changes take effect when the
 * wallpaper is shown again.
 */
package com.app4joy.portugal_free;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.ui.FlagWaverView;

public class FlagWallpaper extends WallpaperService {

  @Override
  public Engine onCreateEngine() {
    return new FlagEngine();
  }

  public class FlagEngine extends Engine {

    public FlagWaverView view;

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
      view = new FlagWaverView(FlagWallpaper.this);
      // Without this call the engine receives no touch events.
      setTouchEventsEnabled(true);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
      view.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      if (visible) {
        Settings.load(FlagWallpaper.this);
      }
    }
  }
}
