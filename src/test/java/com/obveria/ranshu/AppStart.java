/*
 * Prints the stub server's address, then builds the package's launch intent and starts it through
 * TestSupport. It follows each screen that finished after starting another, and draws the last
 * one's window into a PNG file. TestSupport.start and StubServer.get are the only links to the
 * rest of the test code.
 */
package com.obveria.ranshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (see README): starts the stand-in servers, launches the manifest's launcher
 * activity through MyApplication, follows the screens it opens, and saves what is shown to
 * target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.get();
        System.out.println("Stand-in server at " + server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity shown = TestSupport.start(launch);
        Intent next;
        // A screen that finishes after starting another is replaced by the one it started, so the
        // capture shows the last screen left open. The loop stops on a screen that stays, or on
        // one that finishes without starting anything.
        while (shown.isFinishing() && (next = shadowOf(shown).getNextStartedActivity()) != null) {
            shown = TestSupport.start(next);
        }
        TestSupport.waitFor(() -> true);
        // Idling the main looper runs work posted during startup, so the views are laid out before
        // they are measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = shown.getWindow().getDecorView();
        // The size comes from the laid-out decor view. A zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. If target is missing,
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + shown.getClass().getSimpleName() + ", screenshot: " + file.getAbsolutePath());
    }
}
