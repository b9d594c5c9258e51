/*
 * A service that cannot be bound and plays the song stored in the preferences on a loop. A start
 * that arrives while it is playing releases the player and stops the service.
 */
package com.app4joy.portugal_free;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

public class BGService extends Service {

  public MediaPlayer player;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Each start toggles the chosen music
    if (player != null) {
      player.stop();
      player.release();
      player = null;
      stopSelf();
      // With START_NOT_STICKY the system does not restart the service after killing it.
      return START_NOT_STICKY;
    }
    // The preferences are reloaded first because the static music value may be stale in this
    // process.
    Settings.load(this);
    if (Settings.music != null) {
      player = MediaPlayer.create(this, Uri.parse(Settings.music));
    }
    // create returns null when the URI cannot be prepared, so the service stops itself rather than
    // staying idle.
    if (player == null) {
      stopSelf();
      return START_NOT_STICKY;
    }
    player.setLooping(true);
    player.start();
    return START_NOT_STICKY;
  }
}
