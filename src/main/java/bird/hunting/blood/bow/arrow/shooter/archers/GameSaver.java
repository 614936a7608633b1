/*
 * Writes the game's Properties to the activity's private file store and reads them back; activity
 * must be set before either call, since both use it directly.
 */
package bird.hunting.blood.bow.arrow.shooter.archers;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import engine.core.activity.GameActivity;

/**
 * Keeps the game state in a private file of the app.
 */
public class GameSaver {

	static final String TAG = "Archers";
	static final String FILE = "game.sav";

	public static GameActivity activity;

	public static void save(Properties state) {
		// MODE_PRIVATE replaces the whole file, and try-with-resources closes the stream even on
		// failure.
		try (OutputStream out = activity.openFileOutput(FILE, Context.MODE_PRIVATE)) {
			state.store(out, null);
		} catch (IOException e) {
			// Errors are only logged, so callers never learn that a save failed.
			log("GameSaver.save(): " + e);
		}
	}

	/**
	 * Reads the saved state into the given state; does nothing when there is no save yet.
	 */
	public static void load(Properties state) {
		try (InputStream in = activity.openFileInput(FILE)) {
			// Properties.load adds to the given object, so keys that are not in the file keep
			// their values.
			state.load(in);
		} catch (FileNotFoundException e) {
			// No save yet
		} catch (IOException e) {
			log("GameSaver.load(): " + e);
		}
	}

	public static void log(String text) {
		Log.i(TAG, text);
	}
}
