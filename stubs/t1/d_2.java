// Stand-in for Play services (no registry here serves it): a feature a client needs.
package t1;

public final class d_2 {
  public final String name;
  public final long version;

  public d_2(String name, long version) {
    this.name = name;
    this.version = version;
  }
}
