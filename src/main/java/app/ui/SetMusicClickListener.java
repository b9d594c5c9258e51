/*
 * Handles the music screen's buttons: action 0 opens the chooser, action 1 restarts the screen
 * with sortby 0, and any other action restarts it with sortby 1, each time with the popup hidden.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.app4joy.portugal_free.SetMusic;

public final class SetMusicClickListener implements View.OnClickListener {
  public final int action;
  public final SetMusic activity;

  public SetMusicClickListener(SetMusic activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0: {
        activity.chooseMusic();
        return;
      }
      case 1: {
        Intent intent = activity.getIntent();
        intent.putExtra("sortby", 0);
        intent.putExtra("hidepopup", true);
        // The current intent is reused, so its other extras carry over into the restarted screen.
        activity.finish();
        activity.startActivity(intent);
        return;
      }
      default: {
        Intent intent = activity.getIntent();
        intent.putExtra("sortby", 1);
        intent.putExtra("hidepopup", true);
        activity.finish();
        activity.startActivity(intent);
        return;
      }
    }
  }
}
