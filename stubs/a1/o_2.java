// Stand-in for Play services (no registry here serves it): the client settings.
package a1;

public final class o_2 {
}
