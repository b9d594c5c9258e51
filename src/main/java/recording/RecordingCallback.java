package recording;

/**
 * OptionActivity receives this through the dialog's callback field.
 */
public interface RecordingCallback {

  /** @param result 1 when the video was recorded, 0 when it was cancelled */
  void onRecordingFinished(int result);
}
