package app.appset;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Remote proxy wrapping the app set service binder.
 */
public final class AppSetServiceProxy implements IInterface {
    /**
     * Returned unchanged by asBinder, so callers reach the same remote object.
     */
    public final IBinder binder;

    public AppSetServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
