/*
 * Base for screens: the activity calls draw on the GL thread, while pause and resume only flip a
 * flag that onDrawFrame checks before drawing.
 */
package engine.core;

import javax.microedition.khronos.opengles.GL10;

import engine.core.activity.GameActivity;

/**
 * One screen of the game. The activity draws the current screen on every frame unless it is
 * paused.
 */
public abstract class GameScreen {

	protected final GameActivity activity;
	/**
	 * Starts false, so a new screen draws at once.
	 */
	boolean paused;

	public GameScreen(GameActivity activity) {
		this.activity = activity;
	}

	/**
	 * Draws one frame on the GL thread.
	 */
	public abstract void draw(GL10 gl);

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}
}
