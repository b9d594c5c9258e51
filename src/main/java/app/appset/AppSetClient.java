package app.appset;

import a1.o_2;
import t1.d_2;
import u1.g;
import u1.h_2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client that binds to the app set service.
 */
public final class AppSetClient extends w1.h_2 {
    @Override
    public final int h() {
        return 212800000;
    }

    @Override
    public final IInterface n(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            IInterface service = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
            return service instanceof AppSetServiceProxy ? (AppSetServiceProxy) service : new AppSetServiceProxy(iBinder);
        }
    }

    @Override
    public final d_2[] p() {
        return q1.d_2.b;
    }

    @Override
    public final String t() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String u() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean v() {
        return true;
    }
    public AppSetClient(Context context, Looper looper, int id, o_2 settings, g connectionCallbacks, h_2 connectionFailedListener) {
        super(context, looper, id, settings, connectionCallbacks, connectionFailedListener);
    }
}
