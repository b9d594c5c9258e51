/*
 * Closes a dialog from one of its buttons, then tells the option activity what to do next: action
 * 0 calls apply(true), and any other action calls proceed().
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.app4joy.portugal_free.OptionActivity;

public final class DialogButtonListener implements View.OnClickListener {
  public final int action;
  public final OptionActivity activity;
  public final Dialog dialog;

  public DialogButtonListener(OptionActivity activity, Dialog dialog, int action) {
    this.action = action;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0: {
        // Both branches dismiss the dialog before calling into the activity.
        dialog.dismiss();
        activity.apply(true);
        return;
      }
      default: {
        dialog.dismiss();
        activity.proceed();
        return;
      }
    }
  }
}
