/*
 * Resolves the launcher activity through the package manager, runs it through setup, and walks its
 * views and preference screen. It makes no assertions, so it fails only if the launch or the walk
 * throws.
 */
package com.app4joy.portugal_free;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host: starts the launcher that the manifest names and prints its buttons and preferences. */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    final String packageName = RuntimeEnvironment.getApplication().getPackageName();
    // This returns null when the manifest declares no launcher activity, which would make the next
    // statement throw.
    final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(packageName);
    final Activity activity = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
        .setup().get();
    System.out.println("Started " + activity.getClass().getName());
    printButtons(activity.getWindow().getDecorView());
    if (activity instanceof PreferenceActivity) {
      final PreferenceScreen screen = ((PreferenceActivity) activity).getPreferenceScreen();
      // Only top-level entries are printed; the children of a category are not visited.
      for (int i = 0; i < screen.getPreferenceCount(); i++) {
        System.out.println("Preference: " + screen.getPreference(i).getTitle());
      }
    }
  }

  private static void printButtons(View view) {
    // Check boxes, switches and radio buttons are Button subclasses too, so CompoundButton is left
    // out.
    if (view instanceof Button && !(view instanceof CompoundButton)) {
      System.out.println("Button: " + ((Button) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printButtons(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
