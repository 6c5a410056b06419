/*
 * Receives a row click with the adapter and the position, so the listener can fetch the clicked
 * item through getItem.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

public interface AdapterItemClickListener<T> {

  void onItemClick(AbstractGcpAdapter<T> adapter, int position);
}
