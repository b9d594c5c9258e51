/*
 * Keeps the dialog's duration label in step with the seek bar, in five-second steps.
 */
package app.ui;

import android.widget.SeekBar;

import com.app4joy.portugal_free.R;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
  public final int action;
  public final FlagWaverDialog owner;

  public SeekBarChangeListener(int action, FlagWaverDialog owner) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress p shows (p + 1) * 5 seconds, so 0 shows 5sec and 1 shows 10sec. CallbackDispatcher
    // uses the same formula, in milliseconds, for the recording length.
    owner.durationText.setText(String.format("%s %dsec",
        owner.getString(R.string.record_desc_duration), (progress + 1) * 5));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
