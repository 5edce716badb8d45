/*
 * Checks that the package manager finds exactly one wallpaper service, LiveWallpaper, and that its
 * metadata names SettingsActivity as the settings screen. It also checks that once an engine gets
 * its surface, the service hands libGDX a WallpaperStarter with live-wallpaper touch events turned
 * on. The Recording subclass keeps both arguments of initialize and then throws, so they can be
 * inspected without a GL surface.
 */
package com.synoVik.zpx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    /** Records what the service hands to libGDX, which cannot open its GL surface without EGL. */
    public static class Recording extends LiveWallpaper {
        /**
         * Set by initialize just before it throws; it stays null if the engine never reaches
         * initialize.
         */
        ApplicationListener listener;
        AndroidApplicationConfiguration config;

        @Override
        public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
            this.listener = listener;
            this.config = config;
            throw new IllegalStateException("no EGL");
        }
    }

    @Test
    public void pickerFindsTheServiceAndItsSurfaceStartsTheWallpaper() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_META_DATA is needed because WallpaperInfo below reads the service's wallpaper
        // metadata, including its settings activity.
        List<ResolveInfo> found = pm.queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(LiveWallpaper.class.getName(), found.get(0).serviceInfo.name);
        WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(), found.get(0));
        assertEquals(SettingsActivity.class.getName(), info.getSettingsActivity());

        Recording service = Robolectric.setupService(Recording.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // The throw from Recording.initialize is caught here, and only its own message is
        // accepted.
        try {
            engine.onSurfaceCreated(engine.getSurfaceHolder());
        } catch (IllegalStateException expected) {
            assertEquals("no EGL", expected.getMessage());
        }
        assertTrue(service.listener instanceof WallpaperStarter);
        assertTrue(service.config.getTouchEventsForLiveWallpaper);
    }
}
