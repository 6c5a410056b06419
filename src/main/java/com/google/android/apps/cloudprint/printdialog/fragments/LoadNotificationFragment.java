/*
 * Shows that something is loading. Its hosts put it into a container (or a <fragment> tag) and
 * show or hide that container; it takes no arguments.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.cloudprint.R;

/**
 * Fragment displaying a loading indicator.
 */
public class LoadNotificationFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.load_notification_fragment, container, false);
  }
}
