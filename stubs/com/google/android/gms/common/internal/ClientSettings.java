// Stand-in for Play services (no registry here serves it): the client settings.
package com.google.android.gms.common.internal;

/**
 * Empty, unlike the Play services class, which holds account and scopes.
 */
public final class ClientSettings {
}
