/*
 * Resolves the package's launch intent from the package manager, loads the named class
 * reflectively as an Activity, and builds it through Robolectric's setup so its view tree exists.
 * It then hands the activity to screenshot, which sizes, lays out and draws the window's decor
 * view into a bitmap and saves it as a PNG.
 */
package com.zalnerel.fitness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the launcher activity from the manifest, as the phone would, under Robolectric
 * (the host here, with the harness doing the host's part) and writes its screen to
 * target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity; setup()
        // runs create, start, postCreate, resume and visible before get() returns the instance.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        screenshot(activity, "target/start-screen.png");
    }

    static void screenshot(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // Exact measure and layout give the view tree a known 1080 by 1920 size matching the
        // bitmap, so draw fills the whole image whatever the host display size is.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist or FileOutputStream throws; try-with-resources
        // closes the stream even if compress fails, and quality 100 has no effect on lossless PNG.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
