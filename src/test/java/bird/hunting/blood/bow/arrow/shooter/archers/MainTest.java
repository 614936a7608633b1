/*
 * Drives the Main activity under Robolectric through the Android lifecycle and checks what each
 * step does to the save file, the shared GameSettings and GameLifecycle statics, and the log.
 * Setup happens on the first onSurfaceCreated, after resume: that call loads the save, fills the
 * statics, starts the ad helper and shows MainScreen. Pausing pauses the screen and writes the
 * game state to GameSaver.FILE, but only once setup has run. A later surface only resumes the same
 * screen, and destroy clears GameLifecycle.activity and releases the ad helper.
 */
package bird.hunting.blood.bow.arrow.shooter.archers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import com.jdlc.shooter.archers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import engine.core.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Points at the same file that openFileOutput writes, so tests can read the saved bytes
	 * directly.
	 */
	final File save = new File(context.getFilesDir(), GameSaver.FILE);
	/**
	 * The activity is built but not yet created; each test moves it through the lifecycle itself.
	 */
	final ActivityController<Main> controller = Robolectric.buildActivity(Main.class);
	final Main main = controller.get();

	/**
	 * Replaces the whole save with one key, because MODE_PRIVATE overwrites rather than appends.
	 */
	void writeSave(String key, String value) throws IOException {
		Properties state = new Properties();
		state.setProperty(key, value);
		try (FileOutputStream out = context.openFileOutput(GameSaver.FILE, Context.MODE_PRIVATE)) {
			state.store(out, null);
		}
	}

	/** Starts Main as Android would, then makes the GL thread's first call. */
	void start() {
		controller.create().start().resume();
		// Both arguments are null because Robolectric gives the test no GL context.
		main.onSurfaceCreated(null, null);
	}

	boolean logged(String tag, String text) {
		// ShadowLog keeps every Log call, so a substring match on the message shows a call was
		// made.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	@Test
	public void startLoadsTheSaveAndShowsTheStartScreen() throws IOException {
		writeSave("coins", "25");
		start();
		assertTrue(main.getCurrentScreen() instanceof MainScreen);
		assertFalse(main.getCurrentScreen().isPaused());
		assertEquals("25", main.getGameState().getProperty("coins"));
		assertEquals(main.getString(R.string.selectPlay), GameSettings.strings.selectPlay);
		assertSame(main.getAssets(), GameSettings.assets);
		assertSame(main, GameLifecycle.activity);
		// The FbUtil stub only logs, so this log line is the only sign that the ad helper was
		// started.
		assertTrue(logged("FbUtil", "initInterstitialAd"));
	}

	@Test
	public void pauseSavesTheStateAndPausesTheGame() throws IOException {
		start();
		main.getGameState().setProperty("arrows", "7");
		controller.pause();
		assertTrue(main.getCurrentScreen().isPaused());
		// Properties.store writes each entry as key=value, which is the text matched here.
		assertTrue(new String(Files.readAllBytes(save.toPath())).contains("arrows=7"));
		assertTrue(logged(GameSaver.TAG, "Main.onPause()"));
	}

	@Test
	public void laterSurfaceResumesTheGameWithoutSettingUpAgain() throws IOException {
		start();
		GameScreen screen = main.getCurrentScreen();
		GameStrings strings = GameSettings.strings;
		controller.pause();
		// The save changes while the game is paused, so a reload on the next surface would be
		// visible.
		writeSave("coins", "99");
		controller.resume();
		main.onSurfaceCreated(null, null);
		assertSame(screen, main.getCurrentScreen());
		assertFalse(screen.isPaused());
		assertSame(strings, GameSettings.strings);
		// The game state never had coins, so null shows the save was not read a second time.
		assertNull(main.getGameState().getProperty("coins"));
	}

	@Test
	public void quitReleasesTheAdHelperAndTheLifecycle() {
		start();
		controller.pause().stop().destroy();
		assertNull(GameLifecycle.activity);
		assertTrue(logged("FbUtil", "destroy"));
	}

	@Test
	public void pauseBeforeTheFirstSurfaceLeavesTheSaveAsItWas() throws IOException {
		writeSave("coins", "25");
		byte[] before = Files.readAllBytes(save.toPath());
		// onSurfaceCreated is never called, so no setup runs before the pause.
		controller.create().start().resume().pause();
		assertArrayEquals(before, Files.readAllBytes(save.toPath()));
	}

	@Test
	public void gameStringsReadTheShopPagesAndFactorsFromTheirResources() {
		Resources resources = main.getResources();
		// The activity must be created before GameStrings can read its resources.
		GameStrings strings = new GameStrings(controller.create().get());
		// Each shop page is a row of shopDescTexts, and FishingRod appears on both page 0 and page
		// 1.
		assertArrayEquals(resources.getStringArray(R.array.shopDesc5Arrows), strings.shopDescTexts[0][0]);
		assertArrayEquals(resources.getStringArray(R.array.shopDescFishingRod), strings.shopDescTexts[0][5]);
		assertArrayEquals(resources.getStringArray(R.array.shopDescBowUpgrade), strings.shopDescTexts[1][0]);
		assertArrayEquals(resources.getStringArray(R.array.shopDescSight), strings.shopDescTexts[1][2]);
		assertArrayEquals(resources.getStringArray(R.array.shopDescFishingRod), strings.shopDescTexts[1][6]);
		assertArrayEquals(resources.getStringArray(R.array.shopDescSellGems), strings.shopDescTexts[2][0]);
		assertArrayEquals(resources.getStringArray(R.array.shopDescBuyApple), strings.shopDescTexts[2][1]);
		assertEquals(3, strings.rateTexts.length);
		// A delta of 0 makes every factor match exactly.
		assertEquals(0.85f, strings.modRateText, 0f);
		assertEquals(0.8f, strings.modShopItemDesc, 0f);
		assertEquals(0.9f, strings.modChallenges, 0f);
		assertEquals(1f, strings.modGameBonus, 0f);
	}
}
