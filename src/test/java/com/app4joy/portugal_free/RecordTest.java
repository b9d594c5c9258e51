/*
 * Tests recording the flag video through the dialog that OptionActivity's record button opens. A
 * back camera and a 480P camcorder profile are registered with Robolectric's shadows. The page
 * load is triggered by hand, and the main looper's clock is advanced to reach the scheduled stop.
 */
package com.app4joy.portugal_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Looper;

import app.ui.FlagWaverDialog;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

  private static FlagWaverDialog open(boolean withProfile) {
    if (withProfile) {
      final Camera.CameraInfo back = new Camera.CameraInfo();
      back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
      ShadowCamera.addCameraInfo(0, back);
      // The recorder should take on this profile's 720 by 480 video size.
      ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile
          .createProfile(0, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 720, 480, 3, 96000, 44100, 1));
    }
    final OptionActivity activity = Robolectric.setupActivity(OptionActivity.class);
    activity.findViewById(R.id.btnRecord).performClick();
    // Idling lets the dialog fragment attach before it is looked up by its tag.
    shadowOf(Looper.getMainLooper()).idle();
    return (FlagWaverDialog) activity.getFragmentManager().findFragmentByTag("flag_waver");
  }

  private static void pageLoaded(FlagWaverDialog dialog) {
    // Calls the WebView client's page-finished hook directly, just as a finished load would.
    shadowOf(dialog.webView).getWebViewClient().onPageFinished(dialog.webView, dialog.webView.getUrl());
  }

  @Test
  public void recordsTheFlagForTheChosenDuration() {
    final FlagWaverDialog dialog = open(true);
    dialog.durationBar.setProgress(1);
    // Progress 1 means 10 seconds.
    assertEquals("Duration 10sec", dialog.durationText.getText().toString());
    dialog.getDialog().findViewById(R.id.btnHorizontal).performClick();
    dialog.startButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    final ShadowMediaRecorder shadow = shadowOf(dialog.recorder);
    // With the horizontal button pressed, the profile's 720 by 480 is kept.
    assertEquals(720, shadow.getVideoWidth());
    assertEquals(480, shadow.getVideoHeight());

    pageLoaded(dialog);
    // Recording starts only once the page reports that it has loaded.
    assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
    // At 9 seconds it is still recording; at 10 seconds the stop, posted with a 10000 ms delay,
    // has released it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
    assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
    // The finished recording shows the video's path in a toast.
    assertTrue(ShadowToast.getTextOfLatestToast().endsWith("flag_waver.mp4"));
  }

  @Test
  public void cancelAndMissingProfile() {
    final FlagWaverDialog dialog = open(true);
    dialog.startButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    final ShadowMediaRecorder shadow = shadowOf(dialog.recorder);
    // Without the horizontal button the width is 480, which is the profile's height.
    assertEquals(480, shadow.getVideoWidth());
    // Cancels before the page has loaded.
    dialog.getDialog().findViewById(R.id.btnCancel).performClick();
    pageLoaded(dialog);
    // Even a late page load and a minute's wait produce no result: the recorder ends up released
    // and no toast appears.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
    assertEquals(0, ShadowToast.shownToastCount());

    // With no camera registered, the start button must be disabled.
    ShadowCamera.clearCameraInfo();
    assertFalse(open(false).startButton.isEnabled());
  }
}
