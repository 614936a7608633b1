/*
 * Activity that acts as its own GLSurfaceView renderer: onCreate builds the surface, onResume and
 * onPause pass the lifecycle on to it, and onDrawFrame draws the screen that startGame chose.
 * Subclasses supply the start screen and fill the shared Properties state.
 */
package engine.core.activity;

import android.app.Activity;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import java.util.Properties;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import engine.core.GameScreen;

/**
 * An activity that shows one GLSurfaceView and renders the current GameScreen on it.
 */
public abstract class GameActivity extends Activity implements GLSurfaceView.Renderer {

	protected AssetManager assets;
	/**
	 * Off until refreshState(), so that a pause before the saved state is loaded cannot write an
	 * empty state over the saved game.
	 */
	protected boolean saveEnabled = false;
	GLSurfaceView view;
	GameScreen screen;
	final Properties gameState = new Properties();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		assets = getAssets();
		view = new GLSurfaceView(this);
		view.setRenderer(this);
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView needs these calls from the activity to resume and pause its render thread.
		view.onResume();
	}

	@Override
	protected void onPause() {
		view.onPause();
		super.onPause();
	}

	public abstract GameScreen getStartScreen();

	public void startGame() {
		screen = getStartScreen();
	}

	public GameScreen getCurrentScreen() {
		return screen;
	}

	/**
	 * The game's state: plain key/value pairs that the game fills.
	 */
	public Properties getGameState() {
		return gameState;
	}

	public void refreshState() {
		saveEnabled = true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The viewport always covers the whole new surface.
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Nothing is drawn before startGame or while the screen is paused.
		if (screen != null && !screen.isPaused()) {
			screen.draw(gl);
		}
	}
}
