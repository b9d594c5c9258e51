/*
 * Dialog button handler that passes its stored intent to the option activity: action 0 launches it
 * with true, and any other action with false. The clicked button index is not used.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.app4joy.portugal_free.OptionActivity;

public final class IntentClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final OptionActivity activity;
  public final Intent intent;

  public IntentClickListener(OptionActivity activity, Intent intent, int action) {
    this.action = action;
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    switch (action) {
      case 0: {
        activity.launchIntent(intent, true);
        return;
      }
      default: {
        activity.launchIntent(intent, false);
        return;
      }
    }
  }
}
