package com.synoVik.zpx;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/** The live wallpaper service that Android starts; it hands the wallpaper to libGDX. */
public class LiveWallpaper extends AndroidLiveWallpaperService {

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Without this libGDX never passes taps to the wallpaper.
		config.getTouchEventsForLiveWallpaper = true;
		initialize(new WallpaperStarter(), config);
	}
}
