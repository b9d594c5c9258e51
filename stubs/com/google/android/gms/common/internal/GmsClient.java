// Stand-in for Play services (no registry here serves it): the client base, binding
// the service through Android's bindService.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class GmsClient implements ServiceConnection {
  public final Context context;
  public final Looper looper;
  public final int id;
  public final ClientSettings settings;
  public final ConnectionCallbacks connectionCallbacks;
  public final OnConnectionFailedListener connectionFailedListener;
  public IInterface service;

  public GmsClient(Context context, Looper looper, int id, ClientSettings settings,
      ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
    this.context = context;
    this.looper = looper;
    this.id = id;
    this.settings = settings;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
  }

  public abstract int getMinApkVersion();

  public abstract IInterface createServiceInterface(IBinder binder);

  public abstract Feature[] getApiFeatures();

  public abstract String getServiceDescriptor();

  public abstract String getStartServiceAction();

  public abstract boolean getUseDynamicLookup();

  public void connect() {
    final Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
    if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
      connectionFailedListener.onConnectionFailed(1); // the service is missing
    }
  }

  public void disconnect() {
    context.unbindService(this);
    service = null;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    service = createServiceInterface(binder);
    connectionCallbacks.onConnected(null);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // This stub only clears the service; Play services also reports the suspension to the
    // connection callbacks.
    service = null;
  }
}
