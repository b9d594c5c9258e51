// Stand-in for Play services (no registry here serves it): the connection callbacks.
package u1;

import android.os.Bundle;

public interface g {
  void onConnected(Bundle connectionHint);
}
