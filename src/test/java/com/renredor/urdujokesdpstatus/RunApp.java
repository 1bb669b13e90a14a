/*
 * Runs the app against a local image server on a free port and saves a PNG after the start screen,
 * after the Gujarati screen and after the Marathi screen. The stored API URL has to be set before
 * the activity is built, and each save gives the screen time to load before it draws.
 */
package com.renredor.urdujokesdpstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.renredor.urdujokesdpstatus.utilData.Constant;
import com.renredor.urdujokesdpstatus.utilData.Prefrence;
import com.sun.net.httpserver.HttpServer;

import imageapi.ImageApiServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric with the image API stand-in running on this machine, and saves
 * what shows to target/screenshot*.png. It asserts nothing: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        // Port 0 lets the system pick a free port, and the next line reads it back.
        HttpServer server = ImageApiServer.start(0, Constant.KEY);
        Prefrence.setMainApiWebService(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/apps/service/");
        // setup() creates, starts, resumes and shows the activity, so its views get laid out and
        // can be drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        save(activity, "target/screenshot.png");
        shadowOf(activity).clickMenuItem(R.id.nav_gujarati);
        save(activity, "target/screenshot-gujarati.png");
        shadowOf(activity).clickMenuItem(R.id.nav_marathi);
        save(activity, "target/screenshot-marathi.png");
        server.stop(0);
    }

    /** Lets the screen load for two seconds, then draws it to a PNG file. */
    private static void save(Activity activity, String file) throws Exception {
        // Sleeping gives the server and loader threads real time, and idling the looper runs their
        // posted results. Twenty rounds of 100 ms each make the two seconds.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        // The qualifiers set a 360 by 640 dp screen at xhdpi, two pixels per dp, so the decor view
        // is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // GraphicsMode NATIVE on the class makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
