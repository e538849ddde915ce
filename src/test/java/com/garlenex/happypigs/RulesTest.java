package com.garlenex.happypigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2d.types.CGPoint;
import org.junit.Test;

/**
 * The rules that play rests on: road ends, lever disabling and station scoring.
 */
public class RulesTest extends PlayerTest {
	/** A pig just at turning point idx of road: where one tick takes it. */
	void assertRoadEnd(GameScene game, int road, int idx, boolean forward, int toRoad, int toIdx, boolean toForward) {
		game.m_arrPig.clear();
		CGPoint point = game.m_arrRoad.get(road - 1).m_arrTurningPoints.get(idx);
		Pig pig = place(game, Pig.BLACK_PIG, road, idx, forward, point.x, point.y);
		game.onTimer(0);
		String from = "from road " + road + " point " + idx;
		assertEquals(from, toRoad, pig.m_nRoadNum);
		assertEquals(from, toIdx, pig.m_nCurrentTargetTurningPointIdx);
		assertEquals(from, toForward, pig.m_bPigDirect);
	}
	
	@Test
	public void roadEndsFollowTheirSwitches() {
		GameScene game = quietGame();
		assertRoadEnd(game, 3, 4, true, 5, 0, true);		// into switch 4, onto the start of road 5
		assertRoadEnd(game, 4, 4, true, 9, 1, false);		// into switch 1, onto the end of road 9
		assertRoadEnd(game, 10, 4, true, 12, 3, false);		// branch road 10, switch 8 set for it
		assertRoadEnd(game, 7, 4, true, 7, 4, true);		// branch road 7, switch 7 set against it: waits
		assertRoadEnd(game, 9, 0, false, 8, 4, false);		// back into switch 7, onto road 8
		assertRoadEnd(game, 12, 0, false, 1, 5, false);		// back from branch road 12, switch 2 set for it
		assertRoadEnd(game, 1, 0, false, 1, 0, false);		// back from branch road 1, switch 1 set against it
		assertRoadEnd(game, 13, 3, true, 2, 1, true);
		assertRoadEnd(game, 14, 3, true, 3, 1, true);
		assertRoadEnd(game, 15, 3, true, 4, 1, true);
		assertRoadEnd(game, 13, 0, false, 13, 1, true);		// back at an entry road's start: forward again
	}
	
	@Test
	public void aTapThatTurnsAPigOffItsRoadEndGoesThroughTheSwitch() {
		GameScene game = quietGame();
		Pig back = place(game, Pig.WHITE_PIG, 5, 0, true, 80, 215);
		tapPig(back);
		assertEquals(3, back.m_nRoadNum);
		assertEquals(4, back.m_nCurrentTargetTurningPointIdx);
		assertFalse(back.m_bPigDirect);
		
		Pig forward = place(game, Pig.WHITE_PIG, 9, 1, false, 256, 430);
		tapPig(forward);
		assertEquals(4, forward.m_nRoadNum);
		assertEquals(4, forward.m_nCurrentTargetTurningPointIdx);
		assertFalse(forward.m_bPigDirect);
	}
	
	@Test
	public void oneCoveringPigAmongSeveralDisablesALever() {
		GameScene game = quietGame();
		RoadSwitch switch1 = game.m_arrSwitch.get(0);
		tap(GameTest.LEVER1_X, GameTest.LEVER1_Y);	// down: switch 1 to road 1
		Pig far = place(game, Pig.WHITE_PIG, 3, 1, true, 150, 41);
		Pig over = place(game, Pig.WHITE_PIG, 1, 1, true, 252, 468);
		game.onTimer(0);
		assertFalse(switch1.m_bSwitch);
		assertSame(GameTest.texture("LeverDisabled.png"), game.m_pJunctSwitchImage1.getTexture());
		
		game.m_arrPig.remove(far);
		game.m_arrPig.add(far);
		over.m_uiPigImage.setPosition(252, 468);
		game.onTimer(0);
		assertFalse(switch1.m_bSwitch);
		assertTrue(game.m_arrSwitch.get(1).m_bSwitch);
		
		over.m_uiPigImage.setPosition(338, 350);
		game.onTimer(0);
		assertTrue(switch1.m_bSwitch);
		assertSame(GameTest.texture("LeverDown.png"), game.m_pJunctSwitchImage1.getTexture());
		assertFalse(game.m_pJunctRoadImage1.getVisible());
	}
	
	@Test
	public void eachPigScoresOnlyAtItsOwnStation() {
		GameScene game = quietGame();
		// Road, turning point and place where roads 8, 12 and 7 pass the white, spot and black
		// stations, in the order of the pig types.
		float[][] stations = {{8, 1, 146, 330}, {12, 3, 253, 125}, {7, 4, 256, 330}};
		int[] points = {1, 1, 2};
		for(int type = 0; type < 3; type++) {
			for(int station = 0; station < 3; station++) {
				game.m_arrPig.clear();
				int score = Global.g_nGameScore, arrivals = Global.g_nTotalArrivals, carriages = Global.g_nTotalCarriages;
				float[] at = stations[station];
				Pig pig = place(game, type, (int) at[0], (int) at[1], true, at[2], at[3]);
				game.onTimer(0);
				boolean home = type == station;
				String which = "type " + type + " at station " + station;
				assertEquals(which, !home, game.m_arrPig.contains(pig));
				assertEquals(which, score + (home ? points[type] : 0), Global.g_nGameScore);
				assertEquals(which, arrivals + (home ? points[type] : 0), Global.g_nTotalArrivals);
				assertEquals(which, carriages + (home && type == Pig.BLACK_PIG ? 1 : 0), Global.g_nTotalCarriages);
			}
		}
	}
}
