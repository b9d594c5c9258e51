/*
 * Supplies the Play services client framework with what it needs to connect to the app set
 * service: the start action and interface descriptor used for binding, a minimum service version,
 * the feature list, and a factory that turns the returned binder into an AppSetServiceProxy.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.appset.AppSetFeatures;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Client that binds to the app set service.
 */
public final class AppSetClient extends GmsClient {
    @Override
    public final int getMinApkVersion() {
        return 212800000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            // A null binder yields no interface instead of a proxy wrapped around null.
            return null;
        } else {
            IInterface service = iBinder.queryLocalInterface(getServiceDescriptor());
            // An in-process object found under the descriptor is reused only if it is already an
            // AppSetServiceProxy; otherwise the raw binder is wrapped in a new proxy.
            return service instanceof AppSetServiceProxy ? service : new AppSetServiceProxy(iBinder);
        }
    }

    @Override
    public final Feature[] getApiFeatures() {
        return AppSetFeatures.ALL;
    }

    @Override
    public final String getServiceDescriptor() {
        // Also used by createServiceInterface for the local lookup.
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
    public AppSetClient(Context context, Looper looper, int id, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, id, settings, connectionCallbacks, connectionFailedListener);
    }
}
