/*
 * Checks that the deprecation banner's title follows the server state reported to
 * DeprecationUtils.updateServersState, and that its learn-more button opens a chooser. After each
 * update the test idles the main looper before it reads the title again, so any work queued there
 * has run first.
 */
package com.google.android.apps.cloudprint.deprecation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.deprecation.views.DeprecationBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeprecationBannerTest {

    @Test
    public void bannerFollowsServersStateAndLinksToSupportPage() {
        Application app = RuntimeEnvironment.getApplication();
        DeprecationBanner banner = new DeprecationBanner(app);
        TextView title = banner.findViewById(R.id.title);
        // A new banner shows the warning text before any server state has been reported.
        assertEquals(app.getString(R.string.deprecation_banner_warning), title.getText().toString());

        DeprecationUtils.updateServersState(app, 500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.deprecation_banner_warning), title.getText().toString());

        // A code of 410 switches both the banner title and the notification text to their
        // not-available strings. The 500 before it left the warning in place.
        DeprecationUtils.updateServersState(app, 410);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.deprecation_banner_not_available),
                title.getText().toString());
        assertEquals(app.getString(R.string.deprecation_notification_not_available),
                DeprecationUtils.notificationText(app));

        banner.findViewById(R.id.learn_more).performClick();
        // Robolectric records activities that are started rather than launching them, so the
        // chooser intent is read back from the application's shadow.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the view intent in EXTRA_INTENT, and that intent's data string is the
        // support page address.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://support.google.com/android/?p=cloudprint", target.getDataString());
    }
}
