/*
 * Lists the device's music tracks, lets the user check one, and stores its content URI as the
 * music preference that BGService plays. The rows come from a single MediaStore cursor, sorted by
 * name or, when the sortby extra is 1, by duration. The cursor stays open until onDestroy because
 * a checked list position is read as the same cursor row.
 */
package com.app4joy.portugal_free;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Toast;

import app.ui.SetMusicClickListener;
import app.ui.SongListAdapter;

public class SetMusic extends Activity {

  public Cursor cursor;
  public int songCount;
  public ListView songList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.set_music);
    final Intent intent = getIntent();
    // Entries with IS_MUSIC equal to 0 are left out of the list.
    cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
        MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
        intent.getIntExtra("sortby", 0) == 1
            ? MediaStore.Audio.Media.DURATION : MediaStore.Audio.Media.DISPLAY_NAME);
    // A null cursor is treated as an empty list.
    songCount = cursor == null ? 0 : cursor.getCount();
    songList = (ListView) findViewById(R.id.songList);
    songList.setAdapter(new SongListAdapter(this, this));
    findViewById(R.id.btnChoose).setOnClickListener(new SetMusicClickListener(this, 0));
    findViewById(R.id.btnByName).setOnClickListener(new SetMusicClickListener(this, 1));
    findViewById(R.id.btnByDuration).setOnClickListener(new SetMusicClickListener(this, 2));
    // The hidepopup extra suppresses the hint toast.
    if (!intent.getBooleanExtra("hidepopup", false)) {
      Toast.makeText(this, R.string.music_hint, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected void onDestroy() {
    if (cursor != null) {
      cursor.close();
    }
    super.onDestroy();
  }

  public void chooseMusic() {
    final int position = songList.getCheckedItemPosition();
    if (position == ListView.INVALID_POSITION) {
      Toast.makeText(this, R.string.no_song, Toast.LENGTH_SHORT).show();
      return;
    }
    // The checked position is taken as the same row of the cursor.
    cursor.moveToPosition(position);
    final long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
    // The URI is stored both in the static field and in the preferences, because BGService reloads
    // Settings from the preferences before playing.
    Settings.music = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("music", Settings.music).apply();
    finish();
  }
}
