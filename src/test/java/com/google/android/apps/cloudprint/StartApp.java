/*
 * Runs the app against a local print server and printer as a single test. It seeds one account
 * with a printer that has a held job and a finished job, then starts the app from the launcher. It
 * prints the URLs, the screen and its rows, and saves a PNG of the screen.
 */
package com.google.android.apps.cloudprint;

import static com.google.android.apps.cloudprint.StandIns.ALICE;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.apps.cloudprint.printdialog.CloudPrintNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its host does (README: "Start the app"): the stand-in print server and local
 * printer, a device account, the launcher started from the home screen. It prints what the screen
 * then shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns standIns = new StandIns(ALICE);
        // The printer belongs to ALICE's account, the only account on the device. Its server id
        // ties the two jobs to it.
        String office = standIns.server.addPrinter(ALICE.name, "Office", null).id;
        // The HELD job should be listed under "Waiting to print" and the DONE job under "Other
        // jobs", as the assertRows call below expects.
        standIns.server.addJob(ALICE.name, office, "report.pdf", "HELD");
        standIns.server.addJob(ALICE.name, office, "memo.pdf", "DONE");
        System.out.println("Print server: " + standIns.server.getUrl());
        System.out.println("Local printer: http://127.0.0.1:" + standIns.printer.getPort()
                + "/privet/info");

        CloudPrintNavigationActivity screen = standIns.startApp();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getSupportActionBar().getTitle());
        // Waits up to 20 seconds for the rows to load. It fails with the rows seen last if they
        // never match.
        standIns.assertRows(root, "Waiting to print", "report.pdf", "Other jobs", "memo.pdf");
        for (String row : standIns.rows(root)) {
            System.out.println("  " + row);
        }

        // Sized from the decor view, which has been laid out by the time the rows showed.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/start.png");
        standIns.stop();
    }
}
