/*
 * Loads, once at construction, every localized text and numeric factor the game's screens use from
 * Android resources, and exposes them as public fields. Single strings come from string resources
 * and multi-part texts from string arrays. Each mod field is an integer resource divided by 100,
 * so 85 becomes 0.85f. Main builds one instance on the first GL surface and passes it to
 * GameSettings, so the values reflect the configuration current at that moment.
 */
package bird.hunting.blood.bow.arrow.shooter.archers;

import com.jdlc.shooter.archers.R;

import engine.core.activity.GameActivity;

public class GameStrings {

	public final String onBackPressedText;
	public final String onBackPressedYes;
	public final String onBackPressedNo;

	public final String dailyBonusTitle;
	public final String dailyBonusEarned;
	/**
	 * The constructor replaces this two-slot array with the resource array, so its length is
	 * whatever the resource defines, not 2; the same holds for the other single-level String[]
	 * fields.
	 */
	public String[] dailyBonusTomorrowTexts = new String[2];

	public final String rateTitle;
	public String[] rateTexts = new String[3];
	public final String rateButtonRate;
	public final String rateButtonLater;
	public final String rateButtonNo;

	public final String videoBonus;
	public final String videoAfterWatch;
	public String[] videoBeforeWatchTexts = new String[2];
	public final String videoButtonWatch;
	public final String videoButtonDont;
	public final String videoButtonBack;

	/**
	 * Seven rows, in the order the constructor fills them: score, complete, kills, kills in a row,
	 * bird 1 kills, bird 3 kills, rainbow bird. Each row is replaced by its resource array, so the
	 * inner length comes from the resource.
	 */
	public String[][] challengeTexts = new String[7][2];
	public final String challengeCompleted;

	/**
	 * Indexed [group][item][line]. Groups 0 and 1 share the sight, arrow-recover, luck, clock and
	 * fishing-rod texts, at items 1 to 5 in group 0 and 2 to 6 in group 1. Slots the constructor
	 * doesn't fill keep their initial two-element arrays of null strings.
	 */
	public String[][][] shopDescTexts = new String[3][7][2];
	public final String shopPrice;
	public final String shopEarn;
	public final String shopTitle;
	public final String shopBuy;
	public final String shopSell;
	public final String shopShare;
	public final String shopBowLevel;

	public final String selectTitle;
    public String[] selectAchievementsTitles = new String[2];
	public final String selectLevelTitle;
	public final String selectPlay;
	public String[] selectPayTexts = new String[2];
	public final String selectShop;
	public final String selectAchievements;
	public String[] selectPayGemsTexts = new String[2];
	public final String selectLocked;

	public final String gameScore;
	public final String gameTotal;
	public final String gameAchievements;
	public final String gamePausedResume;
	public final String gamePausedAchievements;
	public final String gamePausedSoundOn;
	public final String gamePausedSoundOff;
	public final String gamePausedQuit;
	public final String gameBonus;
	
	/**
	 * Each mod field holds its integer resource divided by 100, e.g. a resource value of 120 gives
	 * 1.2f.
	 */
	public final float modDailyBonusTitle;
	public final float modDailyBonusEarned;
	public final float modDailyBonusTomorrow;
	
	public final float modRateTitle;
	public final float modRateText;
	public final float modRateButtons;
	
	public final float modVideoBonus;
	public final float modVideoAfterWatch;
	public final float modVideoBeforeWatch;
	public final float modVideoButtons;
	
	public final float modChallenges;
	public final float modChallengeCompleted;
	
	public final float modShopItemDesc;
	public final float modShopTitle;
	public final float modShopButtons;
	public final float modShopBowLevel;
	
	public final float modSelectTitle;
	public final float modSelectAchievementsTitle;
	public final float modSelectLevelTitle;
	public final float modSelectButtonPlay;
	public final float modSelectButtonPay;
	public final float modSelectButtonAchievements;
	public final float modSelectButtonUnlock;
	public final float modSelectLocked;
	
	public final float modGameScore;
	public final float modGameTotal;
	public final float modGameAchievements;
	public final float modGamePausedButtons;
	public final float modGameBonus;
	
	/**
	 * Package-private reference to the activity passed in; the constructor itself reads resources
	 * through its parameter.
	 */
	GameActivity activity;
	

	/**
	 * Every lookup goes through activity.getResources() at construction, so the strings follow the
	 * locale and configuration in effect then; after a configuration change the fields keep the
	 * old values until a new instance is built.
	 */
	public GameStrings(GameActivity activity){
		this.activity = activity;
		
		// Main
		onBackPressedText = activity.getResources().getString(R.string.onBackPressedText);
		onBackPressedYes = activity.getResources().getString(R.string.onBackPressedYes);
		onBackPressedNo = activity.getResources().getString(R.string.onBackPressedNo);
		
		// Dialogs
		dailyBonusTitle = activity.getResources().getString(R.string.dailyBonusTitle);
		dailyBonusEarned = activity.getResources().getString(R.string.dailyBonusEarned);
		// getStringArray returns a new array sized by the resource, which replaces the field's
		// initial array.
		dailyBonusTomorrowTexts = activity.getResources().getStringArray(R.array.dailyBonusTomorrow);

		rateTitle = activity.getResources().getString(R.string.rateTitle);
		rateTexts = activity.getResources().getStringArray(R.array.rateText);
		rateButtonRate = activity.getResources().getString(R.string.rateButtonRate);
		rateButtonLater = activity.getResources().getString(R.string.rateButtonLater);
		rateButtonNo = activity.getResources().getString(R.string.rateButtonNo);
		
		videoBonus = activity.getResources().getString(R.string.videoBonus);
		videoAfterWatch = activity.getResources().getString(R.string.videoAfterWatch);
		videoBeforeWatchTexts = activity.getResources().getStringArray(R.array.videoBeforeWatch);
		videoButtonWatch = activity.getResources().getString(R.string.videoButtonWatch);
		videoButtonDont = activity.getResources().getString(R.string.videoButtonDont);
		videoButtonBack = activity.getResources().getString(R.string.videoButtonBack);
		
		// The row order set here fixes the index each challenge kind is read by.
		challengeTexts[0] = activity.getResources().getStringArray(R.array.challengeScore);
		challengeTexts[1] = activity.getResources().getStringArray(R.array.challengeComplete);
		challengeTexts[2] = activity.getResources().getStringArray(R.array.challengeKills);
		challengeTexts[3] = activity.getResources().getStringArray(R.array.challengeKillsInRow);
		challengeTexts[4] = activity.getResources().getStringArray(R.array.challengeKillsBird1);
		challengeTexts[5] = activity.getResources().getStringArray(R.array.challengeKillsBird3);
		challengeTexts[6] = activity.getResources().getStringArray(R.array.challengeRainbowBird);
		challengeCompleted = activity.getResources().getString(R.string.challengeCompleted);
		
		// Group 0 has six items: 5 arrows, sight, arrow recover, luck, clock, fishing rod.
		shopDescTexts[0][0] = activity.getResources().getStringArray(R.array.shopDesc5Arrows);
		shopDescTexts[0][1] = activity.getResources().getStringArray(R.array.shopDescSight);
		shopDescTexts[0][2] = activity.getResources().getStringArray(R.array.shopDescArrowRecover);
		shopDescTexts[0][3] = activity.getResources().getStringArray(R.array.shopDescLuck);
		shopDescTexts[0][4] = activity.getResources().getStringArray(R.array.shopDescClock);
		shopDescTexts[0][5] = activity.getResources().getStringArray(R.array.shopDescFishingRod);
		
		// Group 1 starts with the bow and arrow upgrades, which shifts the shared items one slot
		// right compared with group 0.
		shopDescTexts[1][0] = activity.getResources().getStringArray(R.array.shopDescBowUpgrade);
		shopDescTexts[1][1] = activity.getResources().getStringArray(R.array.shopDescArrowUpgrade);
		shopDescTexts[1][2] = activity.getResources().getStringArray(R.array.shopDescSight);
		shopDescTexts[1][3] = activity.getResources().getStringArray(R.array.shopDescArrowRecover);
		shopDescTexts[1][4] = activity.getResources().getStringArray(R.array.shopDescLuck);
		shopDescTexts[1][5] = activity.getResources().getStringArray(R.array.shopDescClock);
		shopDescTexts[1][6] = activity.getResources().getStringArray(R.array.shopDescFishingRod);
		
		// Only the first two slots of group 2 are filled: slot 0 sells gems, slot 1 buys an apple.
		// The assignments appear in reverse order, with the same result.
		shopDescTexts[2][1] = activity.getResources().getStringArray(R.array.shopDescBuyApple);
		shopDescTexts[2][0] = activity.getResources().getStringArray(R.array.shopDescSellGems);
		shopPrice = activity.getResources().getString(R.string.shopPrice);
		shopEarn = activity.getResources().getString(R.string.shopEarn);
		shopTitle = activity.getResources().getString(R.string.shopTitle);
		shopBuy = activity.getResources().getString(R.string.shopBuy);
		shopSell = activity.getResources().getString(R.string.shopSell);
		shopShare = activity.getResources().getString(R.string.shopShare);
		shopBowLevel = activity.getResources().getString(R.string.shopBowLevel);

		selectTitle = activity.getResources().getString(R.string.selectTitle);
		// The achievements title and both pay texts on the select screen come from arrays, so each
		// can carry several parts.
		selectAchievementsTitles = activity.getResources().getStringArray(R.array.selectAchievementsTitle);
		selectLevelTitle = activity.getResources().getString(R.string.selectLevelTitle);
		selectPlay = activity.getResources().getString(R.string.selectPlay);
		selectPayTexts = activity.getResources().getStringArray(R.array.selectPay);
		selectShop = activity.getResources().getString(R.string.selectShop);
		selectAchievements = activity.getResources().getString(R.string.selectAchievements);
		selectPayGemsTexts = activity.getResources().getStringArray(R.array.selectPayGems);
		selectLocked = activity.getResources().getString(R.string.selectLocked);

		gameScore = activity.getResources().getString(R.string.gameScore);
		gameTotal = activity.getResources().getString(R.string.gameTotal);
		gameAchievements = activity.getResources().getString(R.string.gameAchievements);
		gamePausedResume = activity.getResources().getString(R.string.gamePausedResume);
		gamePausedAchievements = activity.getResources().getString(R.string.gamePausedAchievements);
		gamePausedSoundOn = activity.getResources().getString(R.string.gamePausedSoundOn);
		gamePausedSoundOff = activity.getResources().getString(R.string.gamePausedSoundOff);
		gamePausedQuit = activity.getResources().getString(R.string.gamePausedQuit);
		gameBonus = activity.getResources().getString(R.string.gameBonus);
		
		// The 100f literal forces float division, so 85 yields 0.85f rather than the 0 that
		// integer division would give.
		modDailyBonusTitle = activity.getResources().getInteger(R.integer.modDailyBonusTitle) / 100f;
		modDailyBonusEarned = activity.getResources().getInteger(R.integer.modDailyBonusEarned) / 100f;
		modDailyBonusTomorrow = activity.getResources().getInteger(R.integer.modDailyBonusTomorrow) / 100f;

		modRateTitle = activity.getResources().getInteger(R.integer.modRateTitle) / 100f;
		modRateText = activity.getResources().getInteger(R.integer.modRateText) / 100f;
		modRateButtons = activity.getResources().getInteger(R.integer.modRateButtons) / 100f;
		
		modVideoBonus = activity.getResources().getInteger(R.integer.modVideoBonus) / 100f;
		modVideoAfterWatch = activity.getResources().getInteger(R.integer.modVideoAfterWatch) / 100f;
		modVideoBeforeWatch = activity.getResources().getInteger(R.integer.modVideoBeforeWatch) / 100f;
		modVideoButtons = activity.getResources().getInteger(R.integer.modVideoButtons) / 100f;
		
		modChallenges = activity.getResources().getInteger(R.integer.modChallenges) / 100f;
		modChallengeCompleted = activity.getResources().getInteger(R.integer.modChallengeCompleted) / 100f;
		
		modShopItemDesc = activity.getResources().getInteger(R.integer.modShopItemDesc) / 100f;
		modShopTitle = activity.getResources().getInteger(R.integer.modShopTitle) / 100f;
		modShopButtons = activity.getResources().getInteger(R.integer.modShopButtons) / 100f;
		modShopBowLevel = activity.getResources().getInteger(R.integer.modShopBowLevel) / 100f;
		
		modSelectTitle = activity.getResources().getInteger(R.integer.modSelectTitle) / 100f;
		modSelectAchievementsTitle = activity.getResources().getInteger(R.integer.modSelectAchievementsTitle) / 100f;
		modSelectLevelTitle = activity.getResources().getInteger(R.integer.modSelectLevelTitle) / 100f;
		modSelectButtonPlay = activity.getResources().getInteger(R.integer.modSelectButtonPlay) / 100f;
		modSelectButtonPay = activity.getResources().getInteger(R.integer.modSelectButtonPay) / 100f;
		modSelectButtonAchievements = activity.getResources().getInteger(R.integer.modSelectButtonAchievements) / 100f;
		modSelectButtonUnlock = activity.getResources().getInteger(R.integer.modSelectButtonUnlock) / 100f;
		modSelectLocked = activity.getResources().getInteger(R.integer.modSelectLocked) / 100f;
		
		modGameScore = activity.getResources().getInteger(R.integer.modGameScore) / 100f;
		modGameTotal = activity.getResources().getInteger(R.integer.modGameTotal) / 100f;
		modGameAchievements = activity.getResources().getInteger(R.integer.modGameAchievements) / 100f;
		modGamePausedButtons = activity.getResources().getInteger(R.integer.modGamePausedButtons) / 100f;
		modGameBonus = activity.getResources().getInteger(R.integer.modGameBonus) / 100f;
		
    }
}
