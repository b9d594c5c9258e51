// Stand-in for Play services (no registry here serves it): the client base, binding
// the service through Android's bindService.
package w1;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import a1.o_2;
import u1.g;

public abstract class h_2 implements ServiceConnection {
  public final Context context;
  public final Looper looper;
  public final int id;
  public final o_2 settings;
  public final g connectionCallbacks;
  public final u1.h_2 connectionFailedListener;
  public IInterface service;

  public h_2(Context context, Looper looper, int id, o_2 settings, g connectionCallbacks,
      u1.h_2 connectionFailedListener) {
    this.context = context;
    this.looper = looper;
    this.id = id;
    this.settings = settings;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
  }

  public abstract int h();

  public abstract IInterface n(IBinder binder);

  public abstract t1.d_2[] p();

  public abstract String t();

  public abstract String u();

  public abstract boolean v();

  public void connect() {
    final Intent intent = new Intent(u()).setPackage("com.google.android.gms");
    if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
      connectionFailedListener.onConnectionFailed(1) /* the service is missing */;
    }
  }

  public void disconnect() {
    context.unbindService(this);
    service = null;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    service = n(binder);
    connectionCallbacks.onConnected(null);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    service = null;
  }
}
