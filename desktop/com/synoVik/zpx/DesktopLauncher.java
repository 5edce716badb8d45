package com.synoVik.zpx;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Runs the wallpaper in a 540x960 desktop window, where a click stands for a tap. */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("zpx");
		config.setWindowedMode(540, 960);
		config.disableAudio(true);
		new Lwjgl3Application(new WallpaperStarter(), config);
	}
}
