/*
 * Robolectric tests for how the app set client handles connecting and for the typeface cache. The
 * client reports through two callbacks that write into results. Index 0 counts calls of the first
 * callback; index 1 holds the last value passed to the second and stays -1 until then.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Looper;

import app.ui.TypefaceCache;
import com.google.android.gms.common.internal.ClientSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

  private static final String START = "com.google.android.gms.appset.service.START";

  private final Application app = RuntimeEnvironment.getApplication();
  private final int[] results = {0, -1};
  private final AppSetClient client = new AppSetClient(app, Looper.getMainLooper(), 0, new ClientSettings(),
      hint -> results[0]++, result -> results[1] = result);

  @Test
  public void appSetClientWrapsTheBoundServiceOrReportsARefusal() {
    final Binder binder = new Binder();
    // Makes a bind to the START action in the Play services package succeed with this binder.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(START).setPackage("com.google.android.gms"),
        new ComponentName("com.google.android.gms", "AppSetService"), binder);
    client.connect();
    // Idling the main looper delivers the connection.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, results[0]);
    assertSame(binder, ((AppSetServiceProxy) client.service).binder);

    // From here on the same bind is refused. The test expects no second call of the first callback
    // and a 1 passed to the second.
    shadowOf(app).declareActionUnbindable(START);
    client.connect();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, results[0]);
    assertEquals(1, results[1]);
  }

  @Test
  public void typefacesAreCachedAndAMissingFontIsNull() {
    final Typeface serif = TypefaceCache.loadTypeface(app, "SYSB:serif");
    assertNotNull(serif);
    // A second lookup must return the same cached instance.
    assertSame(serif, TypefaceCache.loadTypeface(app, "SYSB:serif"));
    assertNull(TypefaceCache.loadTypeface(app, "fonts/missing.ttf"));
  }
}
