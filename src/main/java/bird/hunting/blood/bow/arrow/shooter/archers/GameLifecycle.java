/*
 * Static bridge from lifecycle calls to the game's screen: init stores Main, pause and resume
 * forward to its current screen, and destroy drops the activity.
 */
package bird.hunting.blood.bow.arrow.shooter.archers;

import engine.core.GameScreen;

/**
 * Pauses and resumes the current screen of the game's activity.
 */
public class GameLifecycle {

	static Main activity;

	public static void init(Main main) {
		activity = main;
	}

	/**
	 * Main pauses before the first surface too, when there is no game yet.
	 */
	public static void pause() {
		GameScreen screen = currentScreen();
		if (screen != null) {
			screen.pause();
		}
	}

	public static void resume() {
		GameScreen screen = currentScreen();
		if (screen != null) {
			screen.resume();
		}
	}

	public static void destroy() {
		activity = null;
	}

	/**
	 * Null when no activity is set or it has no screen yet; pause and resume then do nothing.
	 */
	static GameScreen currentScreen() {
		return activity == null ? null : activity.getCurrentScreen();
	}
}
