/*
 * Shows the setup dialog for recording the flag animation to video and holds every object a
 * recording needs. The user picks duration, quality and orientation. RecordButtonListener then
 * fills the recorder, virtual display, presentation and web view fields, and WebViewTask loads the
 * animation. Teardown is shared in releaseResources: the stop task calls it and reports 1 to the
 * callback, while cancelRecording calls it and reports 0.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Presentation;
import android.content.DialogInterface;
import android.hardware.display.VirtualDisplay;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app4joy.portugal_free.R;

import debug.DebugLog;
import recording.RecordingCallback;

public class FlagWaverDialog extends DialogFragment {

  /**
   * This action code makes a WebViewTask stop and finish the recording instead of loading the
   * animation.
   */
  public static final int STOP_ACTION = 0;

  /**
   * cancelRecording removes the stop task from this main-thread handler, so a pending stop cannot
   * report success after a cancel.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final WebViewTask stopRunnable = new WebViewTask(this, STOP_ACTION);

  public FlagWaver flagWaver;
  public RecordingCallback callback;

  public String sessionId;
  public WebView webView;

  public MediaRecorder recorder;

  public int shortSide;
  public int longSide;

  public RadioGroup qualityGroup;
  public RadioButton lowQualityButton;
  public RadioButton midQualityButton;
  public RadioButton highQualityButton;

  public RadioGroup orientationGroup;
  public VirtualDisplay virtualDisplay;
  public Presentation presentation;

  public Button startButton;
  public TextView durationText;
  public SeekBar durationBar;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {

    // The fragment must be given arguments with a "session" string, which is later passed to
    // FlagWaver.
    sessionId = getArguments().getString("session");
    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());

    final LayoutInflater inflater = LayoutInflater.from(getContext());
    View root = inflater.inflate(R.layout.dialog_flag_waver, null);
    dialogBuilder.setView(root);

    durationText = (TextView) root.findViewById(R.id.txtDuration);
    durationBar = (SeekBar) root.findViewById(R.id.durationBar);
    durationBar.setOnSeekBarChangeListener(new SeekBarChangeListener(3, this));
    // The label shows the seconds for the bar position: progress 0 reads 5sec and progress 2 reads
    // 15sec.
    durationText.setText(String.format("%s %dsec", getString(R.string.record_desc_duration),
        (durationBar.getProgress() + 1) * 5));

    startButton = (Button) root.findViewById(R.id.btnStart);
    startButton.setOnClickListener(new RecordButtonListener(this, 0));
    qualityGroup = (RadioGroup) root.findViewById(R.id.groupQuality);
    lowQualityButton = (RadioButton) root.findViewById(R.id.btnLowQuality);
    midQualityButton = (RadioButton) root.findViewById(R.id.btnMidQuality);
    highQualityButton = (RadioButton) root.findViewById(R.id.btnHighQuality);

    orientationGroup = (RadioGroup) root.findViewById(R.id.groupOrientation);

    // The lowest supported quality ends up checked
    boolean checked = false;
    // Checks run from highest to lowest quality, and each supported profile takes the check. A
    // device with only 720p and 480p therefore ends on low, and unsupported options are disabled.
    if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
      highQualityButton.setChecked(true);
      checked = true;
    } else {
      highQualityButton.setEnabled(false);
    }

    if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
      midQualityButton.setChecked(true);
      checked = true;
    } else {
      midQualityButton.setEnabled(false);
    }

    if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
      lowQualityButton.setChecked(true);
      checked = true;
    } else {
      lowQualityButton.setEnabled(false);
    }

    // With no supported profile the start button stays disabled, so cancel is the only way
    // forward.
    if (!checked) {
      startButton.setEnabled(false);
    }

    Button cancelButton = (Button) root.findViewById(R.id.btnCancel);
    cancelButton.setOnClickListener(new RecordButtonListener(this, 1));

    final Dialog dialog = dialogBuilder.create();
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    cancelRecording();
  }

  public final void cancelRecording() {
    DebugLog.log("on cancel...");
    releaseResources();
    handler.removeCallbacks(stopRunnable);
    dismiss();
    if (callback != null) {
      callback.onRecordingFinished(0);
    }
  }

  public final void releaseResources() {
    if (recorder != null) {
      try {
        // stop throws if recording never started or produced no data; the error is ignored so that
        // release still runs.
        recorder.stop();
      } catch (Exception e) { /* ignored */ }
      recorder.release();
      // Each field is nulled, so calling this again does nothing for that object.
      recorder = null;
    }

    if (presentation != null) {
      presentation.dismiss();
      presentation = null;
    }

    if (virtualDisplay != null) {
      virtualDisplay.release();
      virtualDisplay = null;
    }
  }
}
