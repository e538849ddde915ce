package com.garlenex.happypigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/**
 * Loading, the sound choice, the main menu's Stats and Help, and the way back from a game.
 */
public class MenusTest extends PlayerTest {
	static final float YES_X = 137, NO_X = 247, CHOICE_Y = 512 * 0.35f;
	static final float BTN_X = 255, PLAY_Y = 240, STATS_Y = 180, HELP_Y = 120;
	static final float HOME_X = 334, HOME_Y = 25, NEXT_X = 288, BACK_X = 96, PAGE_BTN_Y = 512 / 6.0f;
	
	@Test
	public void startShowsLoadingAndTheBanner() {
		launch();
		assertTrue(layer() instanceof Loading);
		assertEquals(View.VISIBLE, m_pApp.m_pAdView.getVisibility());
	}
	
	@Test
	public void yesOpensTheMenuWithLoopingMusicAndClicks() {
		launch();
		tap(YES_X, CHOICE_Y);
		assertEquals(1, Global.g_nSoundCheckFlag);
		assertTrue(layer() instanceof MainScene);
		assertEquals(-1, sounds().getResourcePlaybacks(R.raw.royalbananamono).get(0).loop);
		tap(BTN_X, HELP_Y);
		assertTrue(sounds().wasResourcePlayed(R.raw.flipswitch));
	}
	
	@Test
	public void noOpensTheMenuSilent() {
		launch();
		tap(NO_X, CHOICE_Y);
		assertEquals(0, Global.g_nSoundCheckFlag);
		assertTrue(layer() instanceof MainScene);
		tap(BTN_X, HELP_Y);
		assertFalse(sounds().wasResourcePlayed(R.raw.royalbananamono));
		assertFalse(sounds().wasResourcePlayed(R.raw.flipswitch));
	}
	
	CCLabelAtlas[] figures(MainScene menu) {
		return new CCLabelAtlas[] {menu.m_pHighScoreLabel, menu.m_pLastScoreLabel, menu.m_pAverScoreLabel,
				menu.m_pTotGameNumLabel, menu.m_pTotArriLabel, menu.m_pTotCarriLabel};
	}
	
	/** After the start, the six figures saved as the game saves them. */
	void saveFigures(int best, int last, int average, int games, int arrivals, int carriages) {
		launch();
		// as on a current Android version, which refuses to open a world-readable file
		m_pApp.getApplicationInfo().targetSdkVersion = 35;
		Global.g_nBestScore = best;
		Global.g_nLastScore = last;
		Global.g_nAverageScore = average;
		Global.g_nTotalGameNum = games;
		Global.g_nTotalArrivals = arrivals;
		Global.g_nTotalCarriages = carriages;
		Global.saveUserInfo();
	}
	
	void assertStats(String... expected) {
		tap(BTN_X, STATS_Y);
		MainScene menu = (MainScene) layer();
		for(int i = 0; i < 6; i++) {
			assertEquals(expected[i], figures(menu)[i].getString());
			assertTrue(figures(menu)[i].getVisible());
		}
		assertTrue(menu.m_pBgHelpSprite[63].getVisible());
		assertFalse(menu.m_pMainMenu.getVisible());
	}
	
	@Test
	public void statsShowTheSavedFiguresUntilHome() {
		saveFigures(12, 7, 9, 4, 31, 5);
		tap(YES_X, CHOICE_Y);
		assertStats("00000012", "00000007", "00000009", "00000004", "00000031", "00000005");
		tap(HOME_X, HOME_Y);
		MainScene menu = (MainScene) layer();
		assertTrue(menu.m_pMainMenu.getVisible());
		for(CCLabelAtlas figure : figures(menu)) assertFalse(figure.getVisible());
	}
	
	void assertPage(MainScene menu, int page) {
		CCSprite[] pages = {menu.m_pHelpSprite1, menu.m_pHelpSprite2, menu.m_pHelpSprite3, menu.m_pHelpSprite4};
		for(int i = 0; i < 4; i++) assertEquals("page " + (i + 1), i == page, pages[i].getVisible());
		assertEquals(page > 0, menu.m_pPrevPageBtn.getVisible());
		assertEquals(page >= 0 && page < 3, menu.m_pNextPageBtn.getVisible());
	}
	
	@Test
	public void helpWalksItsFourPagesAndOpensOnTheFirst() {
		launch();
		tap(YES_X, CHOICE_Y);
		tap(BTN_X, HELP_Y);
		MainScene menu = (MainScene) layer();
		assertPage(menu, 0);
		for(int page = 1; page <= 3; page++) {
			tap(NEXT_X, PAGE_BTN_Y);
			assertPage(menu, page);
		}
		for(int page = 2; page >= 0; page--) {
			tap(BACK_X, PAGE_BTN_Y);
			assertPage(menu, page);
		}
		tap(NEXT_X, PAGE_BTN_Y);
		tap(HOME_X, HOME_Y);
		assertPage(menu, -1);
		assertTrue(menu.m_pMainMenu.getVisible());
		tap(BTN_X, HELP_Y);
		assertPage(menu, 0);
	}
	
	@Test
	public void menuFromPauseSavesTheFiguresThatStatsShowAfterARestart() {
		saveFigures(20, 3, 10, 2, 40, 6);
		tap(YES_X, CHOICE_Y);
		tap(BTN_X, PLAY_Y);
		assertTrue(layer() instanceof GameScene);
		Global.g_nGameScore = 16;
		sounds().clearPlayed();
		tap(GameTest.PAUSE_X, GameTest.PAUSE_Y);
		tap(GameTest.MENU_X, GameTest.PANEL_BTN_Y);
		assertTrue(layer() instanceof MainScene);
		assertTrue(sounds().wasResourcePlayed(R.raw.royalbananamono));
		
		launch();
		tap(YES_X, CHOICE_Y);
		// (10 * 2 + 16) / 3 = 12 on average over 3 games
		assertStats("00000020", "00000016", "00000012", "00000003", "00000040", "00000006");
	}
}
