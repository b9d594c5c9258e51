// Stand-in for Play services (no registry here serves it): the connection callbacks.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/**
 * Lacks onConnectionSuspended, unlike Play services.
 */
public interface ConnectionCallbacks {
  void onConnected(Bundle connectionHint);
}
