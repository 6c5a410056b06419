/*
 * Specializes the index service client base for the global search admin service. It asks the
 * connector for that service with the app's package name and wraps the returned binder through
 * GlobalSearchAdminService.Stub.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class GlobalSearchAdminServiceClient
  extends IndexServiceClientBase
{
  @Override
  protected IInterface createInterface(IBinder binder)
  {
    return asGlobalAdminService(binder);
  }
  
  @Override
  protected void connectService(ClientConnector connector, ClientConnectionApi.ConnectionCallbacks callbacks)
    throws RemoteException
  {
    // Sends the connection callbacks, a fixed number and this app's package name to the connector.
    connector.getGlobalSearchAdminService(callbacks, 5089000, getContext().getPackageName());
  }
  
  @Override
  protected String getServiceDescriptor()
  {
    return "com.google.android.gms.search.global.internal.IGlobalSearchAdminService";
  }
  
  protected GlobalSearchAdminService asGlobalAdminService(IBinder binder)
  {
    return GlobalSearchAdminService.Stub.asInterface(binder);
  }
}
