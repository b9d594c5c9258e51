/*
 * Lists songs from the music screen's cursor, one text row per song showing its name and duration.
 * The row count comes from songCount, and items and ids are just their positions.
 */
package app.ui;

import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app4joy.portugal_free.SetMusic;

public final class SongListAdapter extends BaseAdapter {

  public final Context context;
  public final SetMusic activity;

  public SongListAdapter(SetMusic activity, Context context) {
    super();
    this.activity = activity;
    this.context = context;
  }

  @Override
  public int getCount() {
    return activity.songCount;
  }

  @Override
  public Object getItem(int position) {
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    System.gc();
    final SetMusic activity = this.activity;
    // A recycled row is reused, otherwise simple_list_item_1 is inflated. Its root is the text1
    // TextView, so the lookup returns that view itself.
    TextView textView = (TextView)
        ((view != null ? view
            : ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                android.R.layout.simple_list_item_1, null))
        ).findViewById(android.R.id.text1);
    int nameColumn = activity.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
    int durationColumn = activity.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION);
    // The shared cursor is moved for each row, so it must hold at least songCount rows.
    activity.cursor.moveToPosition(position);
    String name = activity.cursor.getString(nameColumn);
    long duration = activity.cursor.getLong(durationColumn);
    // Milliseconds become m:ss: 245000 ms gives 245 s, which is 4 minutes and 5 seconds, shown as
    // 4:05.
    duration /= 1000;
    int minutes = (int) (duration / 60);
    duration -= minutes * 60;

    textView.setText(
        name +
        " - " +
        String.format(
            "%d:%02d",
            minutes,
            (int) duration
            )
    );
    return textView;
  }

}
