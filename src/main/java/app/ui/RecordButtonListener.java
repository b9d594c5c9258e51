/*
 * Starts or cancels a flag-waver recording for its FlagWaverDialog. Starting locks the controls,
 * picks a camcorder profile from the quality choice, and configures a MediaRecorder fed from a
 * surface. It then creates a virtual display drawing into that surface and shows a presentation
 * holding a new WebView on it. Everything created is stored on the dialog, which owns its cleanup.
 * Any action other than 0 cancels.
 */
package app.ui;

import android.app.Presentation;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.app4joy.portugal_free.App;
import com.app4joy.portugal_free.R;

import java.io.File;
import java.io.IOException;

import debug.DebugLog;

public final class RecordButtonListener implements View.OnClickListener {

  public final int action;
  public final FlagWaverDialog owner;

  public RecordButtonListener(FlagWaverDialog owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    final FlagWaverDialog owner = this.owner;
    switch (action) {
      case 0: {
        // Controls are locked first and stay locked even if preparing the recorder fails.
        owner.startButton.setEnabled(false);
        owner.durationBar.setEnabled(false);
        owner.qualityGroup.setVisibility(View.GONE);
        owner.orientationGroup.setVisibility(View.GONE);
        owner.durationText.setText(R.string.record_desc_record);

        CamcorderProfile camcorderProfile;
        switch (owner.qualityGroup.getCheckedRadioButtonId()) {
          case R.id.btnLowQuality: {
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            break;
          }
          case R.id.btnMidQuality: {
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
            break;
          }
          case R.id.btnHighQuality:
          // With nothing checked the id is -1, so 1080p is used.
          default: {
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
            break;
          }
        }
        // For a profile of 1920x1080, vertical gives a 1080x1920 video; otherwise the values swap
        // and the video is 1920x1080.
        if (owner.orientationGroup.getCheckedRadioButtonId() == R.id.btnVertical) {
          owner.shortSide = Math.min(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
          owner.longSide = Math.max(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
        } else {
          owner.longSide = Math.min(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
          owner.shortSide = Math.max(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
        }

        owner.recorder = new MediaRecorder();
        owner.recorder.setOnErrorListener(new RecorderErrorListener());
        DebugLog.log("Video size=" + owner.shortSide + "x" + owner.longSide + ", FPS="
            + camcorderProfile.videoFrameRate);

        // MediaRecorder needs the source set before the output format, and the size, encoder and
        // bit rate set after it, all ahead of prepare.
        owner.recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        owner.recorder.setOutputFormat(camcorderProfile.fileFormat);
        owner.recorder.setVideoEncodingBitRate(camcorderProfile.videoBitRate);
        owner.recorder.setVideoFrameRate(camcorderProfile.videoFrameRate);
        owner.recorder.setVideoSize(owner.shortSide, owner.longSide);
        owner.recorder.setVideoEncoder(camcorderProfile.videoCodec);

        final File extDir = App.instance.getApplicationContext().getExternalFilesDir(null);
        File outputFile = new File(extDir, "flag_waver.mp4");
        // Any earlier recording at this path is removed so the new file starts empty.
        outputFile.delete();
        owner.recorder.setOutputFile(outputFile.getAbsolutePath());

        try {
          owner.recorder.prepare();
        } catch (IOException ex) {
          owner.recorder.release();
          owner.recorder = null;
          ex.printStackTrace();
          DebugLog.log("Prepare MediaRecorder is failed");
        }

        if (owner.recorder != null) {
          final Display display =
              ((WindowManager) owner.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

          DisplayMetrics dispMetrics = new DisplayMetrics();
          display.getMetrics(dispMetrics);

          DisplayManager disp = (DisplayManager) owner.getContext().getSystemService(Context.DISPLAY_SERVICE);
          // The virtual display matches the video size, uses the screen density, and renders
          // straight into the recorder's input surface. OWN_CONTENT_ONLY keeps other screens from
          // being mirrored onto it.
          owner.virtualDisplay = disp
              .createVirtualDisplay(
                  "MyVirtualDisplay",
                  owner.shortSide,
                  owner.longSide,
                  dispMetrics.densityDpi,
                  owner.recorder.getSurface(),
                  DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION
                  | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY);

          owner.webView = new WebView(owner.getContext());
          WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

          owner.webView.setHorizontalScrollBarEnabled(false);
          owner.webView.setVerticalScrollBarEnabled(false);
          owner.webView.setLayoutParams(layoutParams);

          // Posted so the animation is set up after the view is attached and laid out, when its
          // size can be logged.
          owner.webView.post(new WebViewTask(owner, 1));

          // The presentation puts the web view on the virtual display, so what it draws is what
          // gets encoded.
          owner.presentation = new Presentation(owner.getContext(), owner.virtualDisplay.getDisplay());
          owner.presentation.setContentView(owner.webView, layoutParams);
          owner.presentation.show();
        }
        break;
      }
      default: {
        // Cancel tears down everything and reports 0.
        owner.cancelRecording();
        return;
      }
    }
  }

}
