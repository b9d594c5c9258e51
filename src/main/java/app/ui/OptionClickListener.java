/*
 * Handles the option screen's buttons. Action 0 shows the saved preview image in an uncancelable
 * dialog whose two buttons either apply or proceed, or proceeds at once when no preview file
 * exists. Any other action calls apply(false).
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.app4joy.portugal_free.OptionActivity;
import com.app4joy.portugal_free.R;
import com.app4joy.portugal_free.Settings;

import java.io.File;

public final class OptionClickListener implements View.OnClickListener {
  public final int action;
  public final OptionActivity activity;

  public OptionClickListener(OptionActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0: {
        // Without a preview file there is nothing to show, so the dialog is skipped.
        if (new File(Settings.previewPath).exists()) {
          final Dialog dialog = new Dialog(activity);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.preview);
          ImageView imgPreview = (ImageView) dialog.findViewById(R.id.imgPreview);
          Bitmap bitmap =
              Settings.scaleBitmap(
                  BitmapFactory.decodeFile(Settings.previewPath), 128, 256
                  );
          imgPreview.setImageBitmap(bitmap);

          Button btnClose = (Button) dialog.findViewById(R.id.btnDown);
          // The down button leads to apply(true) and the up button to proceed(), each after the
          // dialog is dismissed.
          btnClose.setOnClickListener(new DialogButtonListener(activity, dialog, 0));
          Button btnUp = (Button) dialog.findViewById(R.id.btnUp);
          btnUp.setOnClickListener(new DialogButtonListener(activity, dialog, 1));

          // Only those two buttons can close the dialog.
          dialog.setCancelable(false);

          dialog.show();

        } else {
          activity.proceed();
        }
        return;
      }
      default: {
        activity.apply(false);
        return;
      }
    }
  }
}
