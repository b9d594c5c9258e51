/*
 * Tests song selection in SetMusic and BGService's switching between play and stop. Before each
 * test, the media provider is filled with two music tracks and one non-music sound.
 */
package com.app4joy.portugal_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Audio.Media;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

  @Before
  public void songs() {
    song("Hino.mp3", 62000, 1);
    song("Fado.mp3", 185000, 1);
    song("Alarm.mp3", 1000, 0);
  }

  private static void song(String name, long duration, int music) {
    final ContentValues values = new ContentValues();
    values.put(Media.DISPLAY_NAME, name);
    values.put(Media.DURATION, duration);
    values.put(Media.IS_MUSIC, music);
    RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
  }

  private static SetMusic open(Intent intent) {
    // setup() takes the activity through create, start and resume, so the toast from onCreate has
    // already been shown.
    return Robolectric.buildActivity(SetMusic.class, intent).setup().get();
  }

  private static String song(SetMusic activity, int position) {
    // Every list must hold just the two music tracks, since the non-music entry is filtered out.
    assertEquals(2, activity.songCount);
    // Rows read "name - m:ss": 185000 ms shows as 3:05 and 62000 ms as 1:02.
    return ((TextView) activity.songList.getAdapter().getView(position, null, null)).getText().toString();
  }

  private static ServiceController<BGService> startMusic() {
    // Uses start id 1; a later startCommand with id 2 is the second start, which stops playback.
    return Robolectric.buildService(BGService.class).create().startCommand(0, 1);
  }

  @Test
  public void chosenSongIsStoredThenPlayedAndStoppedByTurns() {
    final SetMusic activity = open(new Intent());
    assertEquals("Check a song, then tap Choose", ShadowToast.getTextOfLatestToast());
    // The default sort is by name, so Fado comes before Hino.
    assertEquals("Fado.mp3 - 3:05", song(activity, 0));
    assertEquals("Hino.mp3 - 1:02", song(activity, 1));
    activity.songList.setItemChecked(0, true);
    activity.findViewById(R.id.btnChoose).performClick();
    assertTrue(activity.isFinishing());
    // Fado was the second insert, so the provider gave it id 2.
    final Uri chosen = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 2);
    assertEquals(chosen.toString(),
        PreferenceManager.getDefaultSharedPreferences(activity).getString("music", null));

    // Registers the chosen URI with a 185-second duration so the shadow media player can prepare
    // it.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, chosen),
        new ShadowMediaPlayer.MediaInfo(185000, 0));
    final ServiceController<BGService> service = startMusic();
    final MediaPlayer player = service.get().player;
    assertTrue(player.isPlaying());
    assertTrue(player.isLooping());
    // The second start releases the player, leaving it in the END state, and stops the service.
    service.startCommand(0, 2);
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }

  @Test
  public void byDurationNothingCheckedAndNoMusicChosen() {
    final SetMusic activity = open(new Intent());
    activity.findViewById(R.id.btnChoose).performClick();
    // With nothing checked, the activity shows a toast and stays open.
    assertEquals("No song is checked", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
    activity.findViewById(R.id.btnByDuration).performClick();
    // Sorting by duration starts a fresh SetMusic, which lists the 62-second Hino first.
    assertEquals("Hino.mp3 - 1:02", song(open(shadowOf(activity).getNextStartedActivity()), 0));
    // There are two toasts in all, the first hint and the no-song message, so the reopened list
    // showed no hint.
    assertEquals(2, ShadowToast.shownToastCount());

    final ServiceController<BGService> service = startMusic();
    // No music preference is stored in this test, so no player is created and the service stops
    // itself.
    assertNull(service.get().player);
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }
}
