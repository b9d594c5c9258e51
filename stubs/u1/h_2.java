// Stand-in for Play services (no registry here serves it): the connection failed listener.
package u1;

public interface h_2 {
  void onConnectionFailed(int result);
}
