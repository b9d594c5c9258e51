/*
 * Runs a deferred action picked by a numeric id against a target object. Only id 23 has an action;
 * any other id is just logged.
 */
package callbacks;

import app.ui.FlagWaverDialog;

import debug.DebugLog;

public final class CallbackDispatcher implements Runnable {

  public final int id;
  public final Object target;

  public CallbackDispatcher(int id, Object target) {
    this.id = id;
    this.target = target;
  }

  @Override
  public void run() {
    switch (id) {
      case 23: {
        // The flag page is ready: record it for the chosen duration
        final FlagWaverDialog owner = (FlagWaverDialog) target;
        // For id 23 the target must be a FlagWaverDialog, or the cast throws. A null recorder, as
        // after a cancel, makes the page load do nothing.
        if (owner.recorder == null) {
          return;
        }
        owner.recorder.start();
        // The stop is scheduled as soon as recording starts; for example, progress 1 gives 10000
        // ms.
        owner.handler.postDelayed(owner.stopRunnable, (owner.durationBar.getProgress() + 1) * 5000L);
        return;
      }
      default: {
        DebugLog.log("Unknown callback " + id);
        return;
      }
    }
  }
}
