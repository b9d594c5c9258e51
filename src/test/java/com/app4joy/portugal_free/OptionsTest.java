/*
 * Tests OptionActivity's flag choice through its buttons and dialogs. It covers picking an own
 * picture, previewing it, choosing the default flag, and the wallpaper hint with its two buttons.
 */
package com.app4joy.portugal_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

  private final OptionActivity activity = Robolectric.setupActivity(OptionActivity.class);

  // The view on the screen, or else in the dialog shown last
  private void click(int id) {
    final View view = activity.findViewById(id);
    (view != null ? view : ShadowDialog.getLatestDialog().findViewById(id)).performClick();
    // Runs any work the click posted, such as showing a dialog.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Intent picker() {
    // Checks that the click started the image picker and expects a result.
    final Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
    return intent;
  }

  private void assertWallpaperStarted() {
    final Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
    assertEquals(new ComponentName(activity, FlagWallpaper.class),
        intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
  }

  @Test
  public void ownFlagIsCopiedPreviewedAndSetThenDefaultDeletesIt() throws Exception {
    click(R.id.btnOwn);
    final Intent pick = picker();
    final File picture = new File(activity.getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      // Writes a 200 by 100 PNG to use as the picked picture.
      Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    final File own = new File(activity.getFilesDir(), "flag.png");
    // The copy in the files directory has the same length as the picked file.
    assertEquals(picture.length(), own.length());
    // button2 is the hint dialog's negative button: it starts the chooser and hides the hint from
    // then on.
    click(android.R.id.button2);
    assertWallpaperStarted();

    click(R.id.btnOwn);
    final Dialog preview = ShadowDialog.getLatestDialog();
    final Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.imgPreview)).getDrawable()).getBitmap();
    // The preview shrinks the 200 by 100 picture to 128 by 64, keeping its 2:1 ratio.
    assertEquals(128, shown.getWidth());
    assertEquals(64, shown.getHeight());
    // No dialog click is needed here, because the hint was hidden above.
    click(R.id.btnDown);
    assertWallpaperStarted();

    click(R.id.btnDefault);
    // Choosing the default deletes the copied picture.
    assertFalse(own.exists());
    assertWallpaperStarted();
  }

  @Test
  public void hintStaysAfterOkAndPickAnotherAsksForAPicture() throws Exception {
    click(R.id.btnDefault);
    // The positive button starts the chooser but leaves the hint on, so the next default choice
    // shows the dialog again and starts nothing.
    click(android.R.id.button1);
    assertWallpaperStarted();
    click(R.id.btnDefault);
    assertNull(shadowOf(activity).getNextStartedActivity());

    // An empty flag.png is enough for the own-flag button to show the preview instead of the
    // picker.
    new FileOutputStream(new File(activity.getFilesDir(), "flag.png")).close();
    click(R.id.btnOwn);
    // From the preview, btnUp asks for another picture.
    click(R.id.btnUp);
    picker();
  }
}
