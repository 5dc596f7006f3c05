package com.zalnerel.fitness;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnerel.fitness.stubs.OtherAppsServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AppPreferences;

/**
 * The harness: does the host's part for each test. It tells Robolectric about the media, starts
 * the other-apps server stand-in and routes the app's requests to it, and gives each test the
 * fresh preferences that a newly installed app has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected OtherAppsServer server;

    @Before
    public void setUpHost() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        server = new OtherAppsServer();
        HostRouting.to(server.getPort());
        // The singleton would otherwise keep the previous test's preferences file.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while background threads (network) work. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
