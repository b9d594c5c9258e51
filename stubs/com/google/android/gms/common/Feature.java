// Stand-in for Play services (no registry here serves it): a feature a client needs.
package com.google.android.gms.common;

/**
 * This stub has only public fields. The Play services class exposes getName() and getVersion()
 * instead.
 */
public final class Feature {
  public final String name;
  public final long version;

  public Feature(String name, long version) {
    this.name = name;
    this.version = version;
  }
}
