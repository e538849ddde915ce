package com.garlenex.happypigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/**
 * The game itself: spawning, routing, levers, reversing, fast-forward, arrivals, crashes and pause.
 */
public class GameTest extends PlayerTest {
	static final float LEVER1_X = 253, LEVER1_Y = 485;
	static final float PAUSE_X = 344, PAUSE_Y = 20, FFWD_X = 344, FFWD_Y = 492;
	static final float RESUME_X = 192 - 55, MENU_X = 192 + 55, PANEL_BTN_Y = 512 * 0.4f;
	
	static CCTexture2D texture(String name) {
		return CCTextureCache.sharedTextureCache().addImage(name);
	}
	
	@Test
	public void playOpensTheGameWithItsTimer() {
		launch();
		Global.g_nBestScore = 9;
		Global.saveUserInfo();
		tap(MenusTest.YES_X, MenusTest.CHOICE_Y);
		tap(MenusTest.BTN_X, MenusTest.PLAY_Y);
		GameScene game = (GameScene) layer();
		assertEquals(View.GONE, m_pApp.m_pAdView.getVisibility());
		assertEquals(0, Global.g_nGameScore);
		assertEquals("SCORE:    0", game.m_pScoreLabel.getString());
		boolean best = false;
		for(CCNode node : game.getChildren()) best |= node instanceof CCLabel && ((CCLabel) node).getString().equals("        9");
		assertTrue(best);
		int count = game.m_nPigCreateCount;
		idle(1000);
		assertEquals(30, game.m_nPigCreateCount - count, 1);
	}
	
	@Test
	public void aWarningAndThirtyTicksLaterAPigOnThatEntryRoad() {
		GameScene game = play();
		assertNotNull(game.m_uiAttention);
		assertSame(game, game.m_uiAttention.getParent());
		assertTrue(sounds().wasResourcePlayed(R.raw.warning));
		int road = game.m_nRoadIdx + 13;
		CGPoint start = game.m_arrRoad.get(road - 1).m_arrTurningPoints.get(0);
		assertEquals(0, Math.hypot(game.m_uiAttention.getPosition().x - start.x, game.m_uiAttention.getPosition().y - start.y), 25);
		idle(1000);
		assertNull(game.m_uiAttention);
		assertEquals(1, game.m_arrPig.size());
		assertEquals(road, game.m_arrPig.get(0).m_nRoadNum);
		
		game.m_nPigCreateCount = 120;
		idle(40);
		assertNull(game.m_uiAttention);
		Global.g_nGameScore = 3;
		game.m_nPigCreateCount = 120;
		idle(40);
		assertNotNull(game.m_uiAttention);
	}
	
	@Test
	public void pigsTakeTheRoadTheirSwitchPointsToOrWait() {
		GameScene game = quietGame();
		game.startTimer();
		Pig up = place(game, Pig.BLACK_PIG, 3, 4, true, 41, 150);	// to switch 4, set to road 5
		Pig right = place(game, Pig.WHITE_PIG, 7, 4, true, 256, 340);	// to switch 7, set to road 8
		for(int i = 0; i < 40 && up.m_nRoadNum == 3; i++) idle(50);
		assertEquals(5, up.m_nRoadNum);
		idle(1000);
		assertEquals(7, right.m_nRoadNum);
		assertEquals(374, right.m_uiPigImage.getPosition().y, 0);
		tap(276, 395);
		idle(200);
		assertEquals(9, right.m_nRoadNum);
	}
	
	@Test
	public void aLeverFlipsItsSwitchUnlessAPigCoversIt() {
		GameScene game = quietGame();
		RoadSwitch switch1 = game.m_arrSwitch.get(0);
		tap(LEVER1_X, LEVER1_Y);
		assertEquals(1, switch1.m_nConnectedRoadNum);
		assertFalse(game.m_pJunctRoadImage1.getVisible());
		assertSame(texture("LeverDown.png"), game.m_pJunctSwitchImage1.getTexture());
		assertTrue(sounds().wasResourcePlayed(R.raw.flipswitch));
		tap(LEVER1_X, LEVER1_Y);
		assertEquals(9, switch1.m_nConnectedRoadNum);
		assertTrue(game.m_pJunctRoadImage1.getVisible());
		assertSame(texture("LeverUp.png"), game.m_pJunctSwitchImage1.getTexture());
		
		place(game, Pig.WHITE_PIG, 1, 1, true, 252, 468);
		game.onTimer(0);
		assertSame(texture("LeverDisabled.png"), game.m_pJunctSwitchImage1.getTexture());
		tap(LEVER1_X, LEVER1_Y);
		assertEquals(9, switch1.m_nConnectedRoadNum);
	}
	
	@Test
	public void aTapTurnsAPigBack() {
		GameScene game = quietGame();
		game.startTimer();
		Pig pig = place(game, Pig.WHITE_PIG, 3, 1, true, 150, 41);
		idle(200);
		float x = pig.m_uiPigImage.getPosition().x;
		assertTrue(x < 150);
		tapPig(pig);
		assertFalse(pig.m_bPigDirect);
		assertTrue(sounds().wasResourcePlayed(R.raw.changedirection));
		idle(200);
		assertTrue(pig.m_uiPigImage.getPosition().x > x);
	}
	
	@Test
	public void holdingFastForwardDoublesEveryPigsSpeed() {
		GameScene game = quietGame();
		Pig white = place(game, Pig.WHITE_PIG, 3, 1, true, 150, 41);
		Pig spot = place(game, Pig.SPOT_PIG, 4, 1, true, 41, 300);
		Pig black = place(game, Pig.BLACK_PIG, 1, 5, true, 338, 350);
		touch(MotionEvent.ACTION_DOWN, FFWD_X, FFWD_Y);
		assertEquals(4, white.m_rSpeed, 0);
		assertEquals(2, spot.m_rSpeed, 0);
		assertEquals(6, black.m_rSpeed, 0);
		assertTrue(game.m_pSpeedDownBtn.getVisible());
		touch(MotionEvent.ACTION_UP, FFWD_X, FFWD_Y);
		assertEquals(2, white.m_rSpeed, 0);
		assertEquals(1, spot.m_rSpeed, 0);
		assertEquals(3, black.m_rSpeed, 0);
		assertTrue(game.m_pSpeedUpBtn.getVisible());
	}
	
	@Test
	public void aPigAtItsStationScores() {
		GameScene game = quietGame();
		game.startTimer();
		int arrivals = Global.g_nTotalArrivals;
		Pig pig = place(game, Pig.WHITE_PIG, 8, 1, true, 146, 300);
		idle(1000);
		assertFalse(game.m_arrPig.contains(pig));
		assertEquals(1, Global.g_nGameScore);
		assertEquals(arrivals + 1, Global.g_nTotalArrivals);
		assertEquals("SCORE:    1", game.m_pScoreLabel.getString());
		assertTrue(game.m_pWhitePigImage.getVisible());
		assertTrue(sounds().wasResourcePlayed(R.raw.dinglingwhite));
	}
	
	@Test
	public void closePigsHootAndPigsMeetingOnOneRoadEndTheGame() {
		GameScene game = quietGame();
		Pig pig = place(game, Pig.WHITE_PIG, 3, 1, true, 150, 41);
		place(game, Pig.WHITE_PIG, 10, 4, true, 150, 83);
		game.onTimer(0);
		assertTrue(pig.m_pDangerImage.getVisible());
		assertTrue(sounds().wasResourcePlayed(R.raw.horn));
		assertFalse(game.m_fGameOver);
		
		place(game, Pig.WHITE_PIG, 3, 0, false, 170, 41);
		game.startTimer();
		idle(100);
		assertTrue(game.m_fGameOver);
		assertTrue(sounds().wasResourcePlayed(R.raw.crash));
		int count = game.m_nPigCreateCount;
		idle(500);
		assertEquals(count, game.m_nPigCreateCount);
		tap(LEVER1_X, LEVER1_Y);
		assertEquals(9, game.m_arrSwitch.get(0).m_nConnectedRoadNum);
		tap(192, PANEL_BTN_Y);
		assertTrue(layer() instanceof MainScene);
	}
	
	@Test
	public void pauseStopsTheGameUntilResume() {
		GameScene game = quietGame();
		game.startTimer();
		Pig pig = place(game, Pig.WHITE_PIG, 3, 1, true, 150, 41);
		tap(PAUSE_X, PAUSE_Y);
		assertTrue(game.m_pGamePausedImage.getVisible());
		assertTrue(game.m_pPauseMenu.getVisible());
		int count = game.m_nPigCreateCount;
		float x = pig.m_uiPigImage.getPosition().x;
		idle(500);
		assertEquals(count, game.m_nPigCreateCount);
		assertEquals(x, pig.m_uiPigImage.getPosition().x, 0);
		tap(RESUME_X, PANEL_BTN_Y);
		assertFalse(game.m_pPauseMenu.getVisible());
		idle(500);
		assertTrue(pig.m_uiPigImage.getPosition().x < x);
		tap(PAUSE_X, PAUSE_Y);
		tap(MENU_X, PANEL_BTN_Y);
		assertTrue(layer() instanceof MainScene);
	}
}
