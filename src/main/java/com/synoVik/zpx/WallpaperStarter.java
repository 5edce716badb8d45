package com.synoVik.zpx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

public class WallpaperStarter extends Game implements InputProcessor {
	WallpaperScreen screen;

	@Override
	public void create() {		
		screen = new WallpaperScreen(this);
		setScreen(screen);
		
		// Routes all input to this class; only touchUp acts, and every handler returns false, so
		// no event is ever marked as consumed.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * Called when the screen was touched or a mouse button was released.
	 * Forwards the tap position to the wallpaper screen.
	 *
	 * @param screenX The x coordinate
	 * @param screenY The y coordinate
	 * @param pointer the pointer for the event.
	 * @param button the button
	 * @return whether the input was processed
	 */
	@Override
	public boolean touchUp (int screenX, int screenY, int pointer, int button) {
		// Taps are taken on release, at the position where the pointer lifts.
		screen.onTap(screenX, screenY);
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
