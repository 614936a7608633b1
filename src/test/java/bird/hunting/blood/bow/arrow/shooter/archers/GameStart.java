/*
 * Drives Main through create, start, resume, pause, resume and destroy with Robolectric, calling
 * the surface callback by hand. It prints the start screen, the loaded texts, the saved file and
 * the game's log lines.
 */
package bird.hunting.blood.bow.arrow.shooter.archers;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: runs Main with Robolectric as its host and prints what the game did. The GL
 * thread's calls are made here, as Robolectric makes no surface.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create().start().resume();
		Main main = controller.get();
		main.onSurfaceCreated(null, null);
		GameStrings strings = GameSettings.strings;
		System.out.println("Start screen: " + main.getCurrentScreen().getClass().getSimpleName());
		System.out.println("Texts: " + strings.selectTitle + " / " + strings.selectPlay + " / " + String.join(" ", strings.rateTexts));
		System.out.println("Factors: modRateText=" + strings.modRateText + " modShopItemDesc=" + strings.modShopItemDesc);

		// Puts a key into the state before the pause; the file printed next shows what was saved.
		main.getGameState().setProperty("coins", "25");
		controller.pause();
		System.out.println("After pause, screen paused: " + main.getCurrentScreen().isPaused());
		// Reads the file that GameSaver writes in the app's files directory; if there is none,
		// Files.readAllBytes throws and the run fails.
		System.out.println("Saved state:\n" + new String(Files.readAllBytes(new File(main.getFilesDir(), GameSaver.FILE).toPath())));
		controller.resume();
		// A second surface callback after resume, to show whether the screen is paused then.
		main.onSurfaceCreated(null, null);
		System.out.println("After a new surface, screen paused: " + main.getCurrentScreen().isPaused());
		controller.pause().stop().destroy();
		System.out.println("Log:");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Only lines logged under GameSaver's tag or under FbUtil are printed.
			if (item.tag.equals(GameSaver.TAG) || item.tag.equals("FbUtil")) {
				System.out.println("  " + item.tag + ": " + item.msg);
			}
		}
	}
}
