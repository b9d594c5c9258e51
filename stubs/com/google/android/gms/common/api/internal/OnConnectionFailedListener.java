// Stand-in for Play services (no registry here serves it): the connection failed listener.
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
  /**
   * Play services passes a ConnectionResult here, not an int.
   */
  void onConnectionFailed(int result);
}
