// Stand-in for Play services (no registry here serves it): the app set features.
package q1;

public final class d_2 {
  public static final t1.d_2[] b = {new t1.d_2("app_set_id", 1L)};
}
