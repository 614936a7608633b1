/*
 * Static slots that are set once and read by the screens; both stay null until their setters run.
 */
package bird.hunting.blood.bow.arrow.shooter.archers;

import android.content.res.AssetManager;

/**
 * The assets and resolved texts, kept for the screens.
 */
public class GameSettings {

	public static AssetManager assets;
	public static GameStrings strings;

	public static void setAssets(AssetManager assets) {
		GameSettings.assets = assets;
	}

	public static void setStrings(GameStrings strings) {
		GameSettings.strings = strings;
	}
}
