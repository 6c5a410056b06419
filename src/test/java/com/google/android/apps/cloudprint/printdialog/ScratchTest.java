package com.google.android.apps.cloudprint.printdialog;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.android.apps.cloudprint.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void start() throws Exception {
        StandIns s = new StandIns(StandIns.ALICE);
        s.server.addJob(StandIns.ALICE.name, s.server.addPrinter(StandIns.ALICE.name, "Office", null).id, "report.pdf", "HELD");
        CloudPrintLauncherActivity launcher = Robolectric.buildActivity(CloudPrintLauncherActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        CloudPrintNavigationActivity nav = Robolectric.buildActivity(CloudPrintNavigationActivity.class, next).setup().get();
        final RecyclerView[] list = new RecyclerView[1];
        s.runUntil(() -> { list[0] = (RecyclerView) nav.findViewById(android.R.id.list); return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 1; });
        System.out.println("TITLE " + nav.getSupportActionBar().getTitle());
        System.out.println("ITEMS " + list[0].getAdapter().getItemCount());
        s.stop();
    }
}
