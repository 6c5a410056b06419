/*
 * Stand-in for Google Play services' help launcher. The help screen can't be had here, so it opens
 * the help request's fallback support address, as the launcher does when the screen is missing.
 */
package com.google.android.gms.googlehelp;

import android.app.Activity;
import android.content.Intent;

public class GoogleHelpLauncher {
    private final Activity activity;

    public GoogleHelpLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(Intent helpIntent) {
        GoogleHelp help = helpIntent.getParcelableExtra(GoogleHelp.EXTRA_GOOGLE_HELP);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, help.fallbackSupportUri));
    }
}
