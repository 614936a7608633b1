/*
 * Game activity that starts loading an interstitial ad and returns MainScreen as the first screen.
 * When the activity pauses it saves and pauses the game. On the first GL surface it sets assets
 * and strings, loads the saved state and starts the game; later surfaces only resume the
 * lifecycle.
 */
package bird.hunting.blood.bow.arrow.shooter.archers;

import com.lxtx.fbaddemo.FbUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import engine.core.GameScreen;
import engine.core.activity.GameActivity;

public class Main extends GameActivity {

	/**
	 * Cleared after the first surface's setup, so later onSurfaceCreated calls resume instead of
	 * loading again.
	 */
	boolean needsSetup = true;
	
    @Override
    public GameScreen getStartScreen() {
    	// Start loading ads
    	FbUtil.initInterstitialAd(this);
        return new MainScreen(this);
    }
    
    @Override
    public void onDestroy() {
		FbUtil.destroy();
		GameLifecycle.destroy();
		super.onDestroy();
    }
    
    @Override
	public void onPause() {
		// When saveEnabled is false, the state isn't written, but refreshState and the lifecycle
		// pause still run.
		if(saveEnabled) {
			GameSaver.save(getGameState());
		}
		refreshState();
		
		GameLifecycle.pause();
		
		GameSaver.log("Main.onPause(): Game saved successfully.");
		super.onPause();
	}
    
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// One-time setup on the first surface; later surfaces only resume
		if (needsSetup){
			GameSettings.setAssets(assets);
			GameSettings.setStrings(new GameStrings(this));
			GameSaver.activity = this;
	    	// Runs after GameSaver.activity is set and before refreshState and startGame.
	    	GameSaver.load(getGameState());
	    
	    	GameLifecycle.init(this);
	    
	    	needsSetup = false;
			refreshState();
			startGame();
		} else {
	        GameLifecycle.resume();
		}
	}
    
}
