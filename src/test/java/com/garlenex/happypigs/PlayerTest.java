package com.garlenex.happypigs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGRect;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Drives the game as a player does: the start, taps on the engine's view in the game's own
 * points (384 x 512, y up), and time on the main Looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerTest {
	HapppyPigs m_pApp;
	
	HapppyPigs launch() {
		m_pApp = Robolectric.buildActivity(HapppyPigs.class).setup().get();
		idle(100);
		sounds().clearPlayed();
		return m_pApp;
	}
	
	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
	
	void touch(int action, float x, float y) {
		View view = m_pApp.m_pGLSurfaceView;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 384f, view.getHeight() - y * view.getHeight() / 512f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
	
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}
	
	/** From the start, Yes, then Play: the running game. */
	GameScene play() {
		launch();
		tap(MenusTest.YES_X, MenusTest.CHOICE_Y);
		tap(MenusTest.BTN_X, MenusTest.PLAY_Y);
		idle(50);
		return (GameScene) layer();
	}
	
	/** The game with its timer stopped and no warning up, for ticks called one by one. */
	GameScene quietGame() {
		GameScene game = play();
		game.stopTimer();
		if(game.m_uiAttention != null) game.removeChild(game.m_uiAttention, true);
		game.m_uiAttention = null;
		game.m_nPigCreateCount = 1;
		return game;
	}
	
	/** A pig put on road number road, heading for turning point idx, as CreatePigObject adds one. */
	Pig place(GameScene game, int type, int road, int idx, boolean forward, float x, float y) {
		Pig pig = Pig.createPigWithType(type, 13);
		game.m_arrPig.add(pig);
		game.addChild(pig.m_uiPigImage, 3);
		game.addChild(pig.m_pDangerImage, 2);
		pig.m_nRoadNum = road;
		pig.m_nCurrentTargetTurningPointIdx = idx;
		pig.m_bPigDirect = forward;
		pig.m_uiPigImage.setPosition(x, y);
		return pig;
	}
	
	/** A tap in the middle of the pig's box. */
	void tapPig(Pig pig) {
		CGRect box = pig.m_uiPigImage.getBoundingBox();
		tap(CGRect.midX(box), CGRect.midY(box));
	}

	/** The running scene's layer. */
	CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}
	
	/** What the sound engine's pool played. */
	ShadowSoundPool sounds() {
		try {
			Field pool = Global.sound_engine.getClass().getDeclaredField("m_pSoundPool");
			pool.setAccessible(true);
			return shadowOf((android.media.SoundPool) pool.get(Global.sound_engine));
		} catch(ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
