// Stand-in for Play services (no registry here serves it): the app set features.
package com.google.android.gms.appset;

import com.google.android.gms.common.Feature;

public final class AppSetFeatures {
  public static final Feature[] ALL = {new Feature("app_set_id", 1L)};
}
