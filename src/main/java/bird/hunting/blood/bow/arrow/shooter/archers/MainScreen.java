/*
 * Start screen whose draw only clears the colour buffer and keeps no state of its own.
 */
package bird.hunting.blood.bow.arrow.shooter.archers;

import javax.microedition.khronos.opengles.GL10;

import engine.core.GameScreen;
import engine.core.activity.GameActivity;

/**
 * The start screen. The game has no art, so it draws a plain placeholder: the frame cleared to
 * sky blue.
 */
public class MainScreen extends GameScreen {

	public MainScreen(GameActivity activity) {
		super(activity);
	}

	@Override
	public void draw(GL10 gl) {
		// RGBA components run from 0 to 1; alpha 1 is fully opaque.
		gl.glClearColor(0.53f, 0.81f, 0.92f, 1f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
