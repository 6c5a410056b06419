/*
 * Specializes the index service client base for the search corpora service. It asks the connector
 * for that service with the app's package name and wraps the returned binder as a
 * SearchCorporaService, either the local object or a proxy.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class SearchCorporaServiceClient
  extends IndexServiceClientBase
{
  @Override
  protected IInterface createInterface(IBinder binder)
  {
    return asCorporaService(binder);
  }
  
  @Override
  protected void connectService(ClientConnector connector, ClientConnectionApi.ConnectionCallbacks callbacks)
    throws RemoteException
  {
    // Sends the connection callbacks, a fixed number and this app's package name to the connector.
    connector.getSearchCorporaService(callbacks, 5089000, getContext().getPackageName());
  }
  
  @Override
  protected String getServiceDescriptor()
  {
    // Equals the descriptor that SearchCorporaServiceStub looks up and checks in its transactions.
    return "com.google.android.gms.search.corpora.internal.ISearchCorporaService";
  }
  
  protected SearchCorporaService asCorporaService(IBinder binder)
  {
    return SearchCorporaService.SearchCorporaServiceStub.asInterface(binder);
  }
}
