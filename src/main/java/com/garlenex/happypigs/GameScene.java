/*
 * Runs one round of a rail-switching game as a cocos2d layer. The constructor lays out the
 * stations, eight levers with junction overlays, the score boxes and the pause and speed controls,
 * then schedules onTimer every 1/30 s. Each tick spawns a pig on one of three entry roads about 30
 * ticks after a warning, locks any lever whose point lies under a pig, and moves every pig toward
 * the next turning point of its RailRoad, handing it across RoadSwitch connections at road ends.
 * The same tick flags near misses, ends the game on a crash and removes pigs that reach the
 * station of their own type. Touches flip unlocked levers, reverse a tapped pig or hold
 * fast-forward; onPause and onResume stop and restart the tick, and onMenu stores the statistics
 * in Global and returns to MainScene. Pigs, roads and switches refer to roads and switches by
 * 1-based numbers, while the vectors here are 0-based.
 */
package com.garlenex.happypigs;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import java.util.Vector;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A single layer holds all round state. Global carries the score and statistics across scenes, and
 * the pig, road and switch vectors are owned here and emptied in onExit.
 */
public class GameScene extends CCLayer {
	@SuppressLint("DefaultLocale") protected GameScene() {
		
		// Ads are hidden for the round; nothing in this layer turns them back on.
		HapppyPigs.app.setHideAdView(true);			
		CGSize s = CCDirector.sharedDirector().winSize();
		
		// Effects are preloaded only if sound is on at construction; playSound checks the same
		// flag again before each effect.
		if(Global.g_nSoundCheckFlag == 1) {
			loadSound();
		}
		
		// add the background sprite
		CCSprite pBGsprite = CCSprite.sprite("gameback.png");
		pBGsprite.setPosition(s.width/2, s.height/2);
		addChild(pBGsprite, 0);
			
		// Z orders set the stacking: background 0, junction overlays 1, levers 3, stations 4 and
		// the arrival pig pictures 5 above them. CreatePigObject puts pigs at 3 and their danger
		// marks at 2.
		m_pBlackStationImage = CCSprite.sprite("black_station.png");
		m_pBlackStationImage.setPosition(218, 330);
		addChild(m_pBlackStationImage, 4);
			
		// Each station's pig picture sits on the station, scaled to 80% by 70%, and stays hidden
		// until the first pig of that kind arrives in onTimer.
		m_pBlackPigImage = CCSprite.sprite("2110.png", true);
		m_pBlackPigImage.setScaleX(0.8f);
	    m_pBlackPigImage.setScaleY(0.7f);
	    m_pBlackPigImage.setPosition(m_pBlackStationImage.getPosition());
		addChild(m_pBlackPigImage, 5);
		m_pBlackPigImage.setVisible(false);
			
		m_pWhiteStationImage = CCSprite.sprite("white_station.png");
		m_pWhiteStationImage.setPosition(110, 330);
		addChild(m_pWhiteStationImage, 4);
			
		m_pWhitePigImage = CCSprite.sprite("0110.png", true);
		m_pWhitePigImage.setScaleX(0.8f);
	    m_pWhitePigImage.setScaleY(0.7f);
	    m_pWhitePigImage.setPosition(m_pWhiteStationImage.getPosition());
		addChild(m_pWhitePigImage, 5);
		m_pWhitePigImage.setVisible(false);
			
		m_pSpotStationImage = CCSprite.sprite("spot_station.png");
		m_pSpotStationImage.setPosition(218, 125);
		addChild(m_pSpotStationImage, 4);
			
		m_pSpotPigImage = CCSprite.sprite("1110.png", true);
		m_pSpotPigImage.setScaleX(0.8f);
	    m_pSpotPigImage.setScaleY(0.7f);	    
	    m_pSpotPigImage.setPosition(m_pSpotStationImage.getPosition());
		addChild(m_pSpotPigImage, 5);
		m_pSpotPigImage.setVisible(false);
		
		//add Switch images which can be clickable
		m_pJunctSwitchImage1 = CCSprite.sprite("LeverUp.png");
		// Lever sprites are the touch targets in ccTouchesBegan, and lever N drives m_arrSwitch
		// index N-1. The onTimer lever pass and the touch handler swap their textures between up,
		// down and disabled pictures.
		m_pJunctSwitchImage1.setPosition(253,485);
		addChild(m_pJunctSwitchImage1,3);
		m_pJunctSwitchImage2 = CCSprite.sprite("LeverUp.png");
		m_pJunctSwitchImage2.setPosition(360, 248);
		addChild(m_pJunctSwitchImage2,3);		
		m_pJunctSwitchImage3 = CCSprite.sprite("LeverUp.png");
		m_pJunctSwitchImage3.setPosition(250, 20);
		addChild(m_pJunctSwitchImage3,3);	
		m_pJunctSwitchImage4 = CCSprite.sprite("LeverUpm.png");
		m_pJunctSwitchImage4.setPosition(17, 209);
		addChild(m_pJunctSwitchImage4,3);
		m_pJunctSwitchImage5 = CCSprite.sprite("LeverUpm.png");
		m_pJunctSwitchImage5.setPosition(85, 189);
		addChild(m_pJunctSwitchImage5,3);
		m_pJunctSwitchImage6 = CCSprite.sprite("LeverUpm.png");
		m_pJunctSwitchImage6.setPosition(120, 267);
		addChild(m_pJunctSwitchImage6,3);
		m_pJunctSwitchImage7 = CCSprite.sprite("LeverUp.png");
		m_pJunctSwitchImage7.setPosition(276, 395);
		addChild(m_pJunctSwitchImage7,3);
		m_pJunctSwitchImage8 = CCSprite.sprite("LeverUp.png");
		m_pJunctSwitchImage8.setPosition(270, 75);
		addChild(m_pJunctSwitchImage8,3);
		
		//add Junct Road images
		m_pJunctRoadImage1 = CCSprite.sprite("junct_switch_1.png");
		// Overlay N is shown while lever N is up and hidden while it is down, as set in onTimer
		// and ccTouchesBegan.
		m_pJunctRoadImage1.setPosition(255.5f,454);
		addChild(m_pJunctRoadImage1,1);
		m_pJunctRoadImage2 = CCSprite.sprite("junct_switch_2.png");
		m_pJunctRoadImage2.setPosition(324, 233);
		addChild(m_pJunctRoadImage2,1);
		m_pJunctRoadImage3 = CCSprite.sprite("junct_switch_3.png");
		m_pJunctRoadImage3.setPosition(233, 38);
		addChild(m_pJunctRoadImage3,1);	
		m_pJunctRoadImage4 = CCSprite.sprite("junct_switch_4.png");
		m_pJunctRoadImage4.setPosition(43, 219);
		addChild(m_pJunctRoadImage4,1);
		m_pJunctRoadImage5 = CCSprite.sprite("junct_switch_5.png");
		m_pJunctRoadImage5.setPosition(111, 201);
		addChild(m_pJunctRoadImage5,1);
		m_pJunctRoadImage6 = CCSprite.sprite("junct_switch_6.png");
		m_pJunctRoadImage6.setPosition(149, 270);
		addChild(m_pJunctRoadImage6,1);
		m_pJunctRoadImage7 = CCSprite.sprite("junct_switch_7.png");
		m_pJunctRoadImage7.setPosition(239, 389.5f);
		addChild(m_pJunctRoadImage7,1);
		m_pJunctRoadImage8 = CCSprite.sprite("junct_switch_8.png");
		m_pJunctRoadImage8.setPosition(233, 75);
		addChild(m_pJunctRoadImage8,1);
		
		
		
		//add Score label and images
		CCSprite scoreSprite = CCSprite.sprite("namesign.png");
		// Anchored at its top-left corner so it hugs the window's top-left whatever its size; the
		// score label is then centred on its bounding box.
		scoreSprite.setAnchorPoint(0.0f,1.0f);
		scoreSprite.setPosition(0,s.height);
		addChild(scoreSprite,1);
		
		// Built with the score as it stands before initGameParam resets it to 0; onTimer rewrites
		// the text every tick.
		m_pScoreLabel = CCLabel.makeLabel(String.format("SCORE:    %d", Global.g_nGameScore), "American Typewriter", 10);
		m_pScoreLabel.setAnchorPoint( 0.5f, 0.5f);
		m_pScoreLabel.setPosition(CGRect.midX(scoreSprite.getBoundingBox()), CGRect.midY(scoreSprite.getBoundingBox()));
		addChild(m_pScoreLabel,2);
		
		//add high score label
		CCSprite highScoreSprite = CCSprite.sprite("high_score.png");
		highScoreSprite.setAnchorPoint(0.0f,0.0f);
		highScoreSprite.setPosition(0,0);
		addChild(highScoreSprite,5);
		
		// The best score is drawn once here and is not refreshed during play; onMenu is where it
		// is updated.
		CCLabel highScoreLabel = CCLabel.makeLabel(String.format("        %d", Global.g_nBestScore), "American Typewriter", 10);
		highScoreLabel.setAnchorPoint(0.5f, 0.5f);
		highScoreLabel.setPosition(CGRect.midX(highScoreSprite.getBoundingBox()), CGRect.midY(highScoreSprite.getBoundingBox()));
		addChild(highScoreLabel, 6);
		
		//game pause image and menu
		m_pGamePausedImage = CCSprite.sprite("gamepause.png");
		// The pause picture and its two-button menu start hidden; onPause shows both together and
		// onResume hides them.
		m_pGamePausedImage.setPosition(s.width/2, s.height/2);
		m_pGamePausedImage.setVisible(false);
		addChild(m_pGamePausedImage,5);
		
		// Menu items call back by method name, so onResume and onMenu must stay public and take
		// one Object argument.
		m_pResumeBtn = CCMenuItemImage.item("gamePausedMenuResumePressed.png", "gamePausedMenuResume.png", this, "onResume");
		m_pResumeBtn.setPosition(s.width/2 - 55, s.height * 0.4f);
		m_pMenuBtn = CCMenuItemImage.item("gamePausedMenuMenuPressed.png", "gamePausedMenuMenu.png", this, "onMenu");
		m_pMenuBtn.setPosition(s.width/2 + 55, s.height * 0.4f);
		m_pPauseMenu = CCMenu.menu(m_pResumeBtn, m_pMenuBtn);
		m_pPauseMenu.setPosition(0, 0);
		m_pPauseMenu.setVisible(false);
		
		addChild(m_pPauseMenu, 5);
		
		// Both speed sprites share one position, and one of them is visible at a time. They are
		// plain sprites hit-tested in ccTouchesBegan, not menu items.
		m_pSpeedUpBtn = CCSprite.sprite("ffwdButton.png");
		m_pSpeedUpBtn.setPosition(s.width - 40, s.height - 20);
		addChild(m_pSpeedUpBtn,1);
		m_pSpeedDownBtn = CCSprite.sprite("ffwdButton1.png");
		m_pSpeedDownBtn.setPosition(s.width - 40, s.height - 20);
		m_pSpeedDownBtn.setVisible(false);
		addChild(m_pSpeedDownBtn,1);
		// Unlike the speed sprite, the pause button is a menu item, so its taps reach onPause
		// through the menu.
		m_pPauseBtn = CCMenuItemImage.item("pausebutton.png","pausebutton1.png", this, "onPause");
		m_pPauseBtn.setPosition(s.width - 40, 20);	
		m_pMainMenu = CCMenu.menu(m_pPauseBtn);
		m_pMainMenu.setPosition(0, 0);
		addChild(m_pMainMenu,1);
		
		// Order matters. The switch and road vectors must exist before the first tick, and
		// startTimer reads m_gameTimerInterval, which is still 0 until initGameParam sets it to
		// 1/30 s.
		initSwitchArray();
		initRoadArray();		
		initGameParam();
		//start timer
		startTimer();
		setIsTouchEnabled(true);
	}

	
	/**
	 * Each call builds a new layer, and its constructor has already scheduled the tick timer.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new GameScene();
		// add layer as a child to scene
		scene.addChild(layer);
		// return the scene
		return scene;
	}
	
	/**
	 * Empties the three vectors before the base exit. The sprites they referenced were added as
	 * children of this layer and are left to the node tree.
	 */
	public void onExit() {		
		m_arrRoad.removeAllElements();
		m_arrSwitch.removeAllElements();
		m_arrPig.removeAllElements();
		super.onExit();
	}
	
	/**
	 * Sound ids are local keys for playSound, not resource ids; each one maps to a single R.raw
	 * effect.
	 */
	final int SPOT_DING_SOUND = 0;
	final int WHITE_DING_SOUND = 1;
	final int BLACK_DING_SOUND = 2;
	final int FLIP_SOUND = 3;
	final int HORN_SOUND = 4;
	final int WARNING_SOUND = 5;
	final int WHISTLE_SOUND = 6;
	final int CHANGE_SOUND = 7;
	final int CRASH_SOUND = 8;
	
	/**
	 * SWITCH_NUM matches the eight levers and the eight cases in onTimer's lever pass. ROAD_NUM
	 * gives roads 1 to 15, of which 13, 14 and 15 are the entry roads that pigs spawn on.
	 */
	final int SWITCH_NUM = 8;
	final int ROAD_NUM = 15;
	
	/**
	 * Centre-to-centre distance in points within which two pigs are flagged dangerous and the horn
	 * plays. A crash also needs the same road and overlapping boxes.
	 */
	final float DISTANCE_LIMIT = 50.0f;
	
	CCSprite m_pBlackStationImage, m_pBlackPigImage;
	CCSprite m_pWhiteStationImage, m_pWhitePigImage;
	CCSprite m_pSpotStationImage, m_pSpotPigImage;
	
	CCSprite m_pJunctSwitchImage1, m_pJunctSwitchImage2, m_pJunctSwitchImage3, m_pJunctSwitchImage4;
	CCSprite m_pJunctSwitchImage5, m_pJunctSwitchImage6, m_pJunctSwitchImage7, m_pJunctSwitchImage8;
	
	CCSprite m_pJunctRoadImage1, m_pJunctRoadImage2, m_pJunctRoadImage3, m_pJunctRoadImage4;
	CCSprite m_pJunctRoadImage5, m_pJunctRoadImage6, m_pJunctRoadImage7, m_pJunctRoadImage8;
	
	CCLabel m_pScoreLabel;
	
	CCSprite m_pGamePausedImage;
	CCMenu m_pPauseMenu;
	
	CCMenuItem m_pResumeBtn, m_pMenuBtn;
	
	CCSprite m_pSpeedUpBtn, m_pSpeedDownBtn;
	CCMenu m_pMainMenu;
	CCMenuItem m_pPauseBtn;
	
	/**
	 * The entry road chosen when the warning appears (0 to 2, meaning roads 13 to 15), used again
	 * when the pig is created about 30 ticks later.
	 */
	int m_nRoadIdx;
	/**
	 * Non-null only between the warning and the spawn; onTimer tests it so that each warning
	 * yields one pig.
	 */
	CCSprite m_uiAttention;
	/**
	 * These vectors are indexed from 0, while the road and switch numbers stored in pigs, roads
	 * and switches start at 1, so every lookup subtracts one.
	 */
	Vector <RailRoad> m_arrRoad;
	Vector <RoadSwitch> m_arrSwitch;
	Vector <Pig> m_arrPig;
	float m_dScaleX;
	float m_dScaleY;
	
	/**
	 * Set both by a crash and by onPause. While it is true, touches on the field are ignored,
	 * pause does nothing and no second crash is declared. onResume clears it.
	 */
	boolean m_fGameOver;
	float m_gameTimerInterval;	
	/**
	 * Counts ticks since the round began and is never reset; spawn timing is taken from it modulo
	 * m_nPigCreateInterval.
	 */
	int m_nPigCreateCount;
	int m_nPigCreateInterval;
	int m_nRoadNum;
	int m_nSwitchNum;
	
	/**
	 * Resets the per-round values: a spawn every 240 ticks (8 s at 1/30 s per tick), a tick length
	 * of 1/30 s, and a new empty pig vector.
	 */
	void initGameParam() {
		Global.g_nGameScore = 0;
		m_fGameOver = false;
		m_nPigCreateInterval = 240;
		m_nPigCreateCount = 0;
		m_gameTimerInterval = 1.0f / 30;
		m_arrPig = new Vector<Pig>();			
	}
	
	/**
	 * Vector index i holds the road built from number i; lookups by a pig's 1-based road number
	 * therefore use number minus one.
	 */
	void initRoadArray() {
		m_arrRoad = new Vector<RailRoad>();
		for(int i=0;i<ROAD_NUM;i++) {
			RailRoad temp =  RailRoad.createRailRoadWithNum(i);
			m_arrRoad.add(temp);
		}
	}
	
	/**
	 * Switches are built the same way, so the 1-based m_nSwitch1 and m_nSwitch2 of a road also
	 * index this vector with minus one.
	 */
	void initSwitchArray() {
		m_arrSwitch = new Vector<RoadSwitch>();
		for(int i=0;i<SWITCH_NUM;i++) {
			RoadSwitch temp =  RoadSwitch.createRoadSwitchWithNum(i);
			m_arrSwitch.add(temp);
		}
	}
	
	/**
	 * Schedules onTimer by name, so onTimer must stay public and take a single float.
	 */
	void startTimer() {		
		schedule("onTimer",m_gameTimerInterval);
	}
	
	/**
	 * The crash path and onPause call unschedule directly rather than this helper.
	 */
	void stopTimer() {
		unschedule("onTimer");
	}

	/**
	 * One game tick. It refreshes the score, runs the warning and spawn cycle, recomputes lever
	 * locks, and then for each pig moves it, checks it against the others and tests station
	 * arrival.
	 */
	public void onTimer(float delta) {
		  
		m_pScoreLabel.setString(String.format("SCORE:    %d", Global.g_nGameScore));
		//halve the spawn interval once the score reaches 3
		
		if(Global.g_nGameScore >= 3) {
			// Stays at 120 for the rest of the round; the next warning waits until the running
			// count reaches a multiple of 120.
			m_nPigCreateInterval = 120;			
		}
		//add Pig when count was specified time
		if((m_nPigCreateCount % m_nPigCreateInterval) == 0) {
			// Warning phase, at counts 0, 240, 480 and so on. Math.random() is below 1, so the
			// cast yields 0, 1 or 2.
			m_nRoadIdx = (int) (Math.random()*3.0);			
			m_uiAttention = CCSprite.sprite("warning.png");
			if(m_nRoadIdx == 0) {
				// Vector indices 12, 13 and 14 hold roads 13, 14 and 15. The offset moves the sign
				// 20 points left, 25 up or 20 right of the road's first point.
				m_uiAttention.setPosition(m_arrRoad.get(12).m_arrTurningPoints.get(0));
				m_uiAttention.setPosition(m_uiAttention.getPosition().x - 20.0f, m_uiAttention.getPosition().y);
			}
			else if(m_nRoadIdx == 1){
				m_uiAttention.setPosition(m_arrRoad.get(13).m_arrTurningPoints.get(0));
				m_uiAttention.setPosition(m_uiAttention.getPosition().x, m_uiAttention.getPosition().y + 25.0f);
			} else {
				m_uiAttention.setPosition(m_arrRoad.get(14).m_arrTurningPoints.get(0));
				m_uiAttention.setPosition(m_uiAttention.getPosition().x + 20.0f, m_uiAttention.getPosition().y);
			}
			addChild(m_uiAttention,1);
	        playSound(WARNING_SOUND);
		}
		
		// Spawn phase. The remainder divided by 10 reaches 3 at remainder 30, so with interval 240
		// a warning at count 240 turns into a pig at count 270, one second later at 30 ticks per
		// second.
		if(m_uiAttention != null && (((m_nPigCreateCount % m_nPigCreateInterval ) / 10) >= 3)){
			removeChild(m_uiAttention, true);
			m_uiAttention = null;
			CreatePigObject(m_nRoadIdx);
		}
		
		// Incremented after both tests so that the warning and the spawn checks see the same count
		// value.
		m_nPigCreateCount++;
		//Update Pig's position
		CGSize size = CCDirector.sharedDirector().winSize();
		RoadSwitch tmp;
		int i, j;		
		// Lever lock pass. For each switch, pigs are scanned in order: a pig whose box misses the
		// switch point marks it switchable and redraws the lever from its connected road, and the
		// first pig covering it marks it locked and stops the scan. With no pigs the inner loop
		// never runs, so m_bSwitch keeps its last value.
		for(j=0;j<m_arrSwitch.size();j++) {
			tmp = m_arrSwitch.get(j);
			for(i=0;i<m_arrPig.size();i++) {
				Pig temp = m_arrPig.get(i);
				
				// m_ptPoint is the switch's position; a pig locks the switch when its bounding box
				// contains that point.
				if(!CGRect.containsPoint(getRectOfSprite(temp.m_uiPigImage), tmp.m_ptPoint)) {
					tmp.m_bSwitch = true;
					
					switch(j) {
					case 0:
						// The lever shows down, with its overlay hidden, when the switch is
						// connected to the road that the touch handler's down position sets (road
						// 1 for lever 1). Any other value shows it up with the overlay visible.
						if(tmp.m_nConnectedRoadNum == 1) {
							
							m_pJunctRoadImage1.setVisible(false);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
							m_pJunctSwitchImage1.setTexture(txt2d);
						}
						else {
							m_pJunctRoadImage1.setVisible(true);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
						m_pJunctSwitchImage1.setTexture(txt2d);
						}
						break;
					case 1:
						if(tmp.m_nConnectedRoadNum == 2) {
							
							m_pJunctRoadImage2.setVisible(false);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
							m_pJunctSwitchImage2.setTexture(txt2d);
						}
						else {
							m_pJunctRoadImage2.setVisible(true);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
						m_pJunctSwitchImage2.setTexture(txt2d);
						}
						break;
					case 2:
						if(tmp.m_nConnectedRoadNum == 3) {
						
							m_pJunctRoadImage3.setVisible(false);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
							m_pJunctSwitchImage3.setTexture(txt2d);
						}
						else {
							m_pJunctRoadImage3.setVisible(true);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
						m_pJunctSwitchImage3.setTexture(txt2d);
						}
						break;
					case 3:
						if(tmp.m_nConnectedRoadNum == 4) {
							
							m_pJunctRoadImage4.setVisible(false);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
							m_pJunctSwitchImage4.setTexture(txt2d);
						}
						else {
							m_pJunctRoadImage4.setVisible(true);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
						m_pJunctSwitchImage4.setTexture(txt2d);
						}
						break;
					case 4:
						if(tmp.m_nConnectedRoadNum == 6) {
							
							m_pJunctRoadImage5.setVisible(false);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
							m_pJunctSwitchImage5.setTexture(txt2d);
						}
						else {
							m_pJunctRoadImage5.setVisible(true);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
						m_pJunctSwitchImage5.setTexture(txt2d);
						}
						break;
					case 5:

						if(tmp.m_nConnectedRoadNum == 8) {
							
							m_pJunctRoadImage6.setVisible(false);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
							m_pJunctSwitchImage6.setTexture(txt2d);
						}
						else {
							m_pJunctRoadImage6.setVisible(true);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
						m_pJunctSwitchImage6.setTexture(txt2d);
						}
						break;
					case 6:
						if(tmp.m_nConnectedRoadNum == 7) {
							
							m_pJunctRoadImage7.setVisible(false);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
							m_pJunctSwitchImage7.setTexture(txt2d);
						}
						else {
							m_pJunctRoadImage7.setVisible(true);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
						m_pJunctSwitchImage7.setTexture(txt2d);
						}
						break;
					case 7:
						// For the last switch, any value other than 11 is also rewritten to 10,
						// the up value used by the touch handler.
						if(tmp.m_nConnectedRoadNum == 11) {
							
							m_pJunctRoadImage8.setVisible(false);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
							m_pJunctSwitchImage8.setTexture(txt2d);
						}
						else {
							m_pJunctRoadImage8.setVisible(true);
							CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
						m_pJunctSwitchImage8.setTexture(txt2d);
						tmp.m_nConnectedRoadNum = 10;
						}
						break;
					}
				} else {					
					// The disabled picture replaces whatever lever texture was shown. The "m"
					// variant is used for levers 4 to 6, which also start with the "m" up picture.
					tmp.m_bSwitch = false;
					switch(j) {
					case 0:
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDisabled.png");						
						m_pJunctSwitchImage1.setTexture(txt2d);
						break;
					case 1:
						CCTexture2D txt2d2 = CCTextureCache.sharedTextureCache().addImage("LeverDisabled.png");						
						m_pJunctSwitchImage2.setTexture(txt2d2);
						break;
					case 2:
						CCTexture2D txt2d3 = CCTextureCache.sharedTextureCache().addImage("LeverDisabled.png");						
						m_pJunctSwitchImage3.setTexture(txt2d3);
						break;
					case 3:
						CCTexture2D txt2d4 = CCTextureCache.sharedTextureCache().addImage("LeverDisabledm.png");						
						m_pJunctSwitchImage4.setTexture(txt2d4);
						break;
					case 4:
						CCTexture2D txt2d5 = CCTextureCache.sharedTextureCache().addImage("LeverDisabledm.png");						
						m_pJunctSwitchImage5.setTexture(txt2d5);
						break;
					case 5:
						CCTexture2D txt2d6 = CCTextureCache.sharedTextureCache().addImage("LeverDisabledm.png");						
						m_pJunctSwitchImage6.setTexture(txt2d6);
						break;
					case 6:
						CCTexture2D txt2d7 = CCTextureCache.sharedTextureCache().addImage("LeverDisabled.png");						
						m_pJunctSwitchImage7.setTexture(txt2d7);
						break;
					case 7:
						CCTexture2D txt2d8 = CCTextureCache.sharedTextureCache().addImage("LeverDisabled.png");						
						m_pJunctSwitchImage8.setTexture(txt2d8);
						break;
					}
					// Leaves the pig scan for this switch, so the lock holds even if later pigs
					// are clear of the point.
					break;
				}				
			}			
		}
		
		// Movement pass. Each pig heads for point m_nCurrentTargetTurningPointIdx of its road;
		// m_bPigDirect true means the index rises, false means it falls.
		for(i=0;i<m_arrPig.size();i++) {
			Pig temp = m_arrPig.get(i);
			// The pig's m_nRoadNum is 1-based, so it is offset by one to index m_arrRoad.
			RailRoad currentRoad = m_arrRoad.get(temp.m_nRoadNum - 1);
			CGPoint currentTarTurnPoint = currentRoad.m_arrTurningPoints.get(temp.m_nCurrentTargetTurningPointIdx);
			
			// Straight-line distance to the target. When it is no more than one step (m_rSpeed
			// points per tick), the pig snaps onto the point instead of overshooting it.
			float rTarDist = (float) Math.sqrt(Math.pow(currentTarTurnPoint.x - temp.m_uiPigImage.getPosition().x, 2.0) +                      
																Math.pow(currentTarTurnPoint.y - temp.m_uiPigImage.getPosition().y, 2.0));
			
			if(rTarDist <= temp.m_rSpeed) {
				temp.m_uiPigImage.setPosition(currentTarTurnPoint);
				// Forward: the target moves to the next point, and past the last point the pig
				// leaves the road.
				if(temp.m_bPigDirect) {
					temp.m_nCurrentTargetTurningPointIdx++;	

					if(temp.m_nCurrentTargetTurningPointIdx >= currentRoad.m_arrTurningPoints.size()) {
						// Entry roads 13, 14 and 15 feed roads 2, 3 and 4, joining them at point
						// 1. The three ifs run in turn, but once one fires the road number is 2 to
						// 4, so no later one matches.
						if((temp.m_nRoadNum == 13)||(temp.m_nRoadNum == 14)||(temp.m_nRoadNum == 15)){
							if(temp.m_nRoadNum == 13) {
								temp.m_nRoadNum = 2;
								temp.m_nCurrentTargetTurningPointIdx = 1;
							}
							if(temp.m_nRoadNum == 14) {
								temp.m_nRoadNum = 3;
								temp.m_nCurrentTargetTurningPointIdx = 1;
							}
							if(temp.m_nRoadNum == 15) {
								temp.m_nRoadNum = 4;
								temp.m_nCurrentTargetTurningPointIdx = 1;
							}
							
						} else {
							// Road m_nSwitch2 ends the road at its last point. Switch numbers are
							// 1-based like road numbers.
							RoadSwitch currentTarSwitch = m_arrSwitch.get(currentRoad.m_nSwitch2 -1);
							
							// When this road end drives into the switch, the pig takes whatever
							// road the switch is connected to. It enters at point 0 going forward
							// if the switch is that road's first switch, and otherwise at the last
							// point going backward.
							if(currentRoad.m_fToSwitchDirect2 == true) { // forward
								temp.m_nRoadNum= currentTarSwitch.m_nConnectedRoadNum;								
								RailRoad currentRoad1 = m_arrRoad.get(temp.m_nRoadNum - 1);
								if(currentTarSwitch.m_nIdx == currentRoad1.m_nSwitch1) {
									temp.m_nCurrentTargetTurningPointIdx  =0;
									temp.m_bPigDirect = true;
								}
								else {
									temp.m_nCurrentTargetTurningPointIdx  = (currentRoad1.m_arrTurningPoints.size() - 1);
									temp.m_bPigDirect = false;
								}
							} else {
								// Otherwise this road is one the switch can connect to. The pig
								// passes only while the switch points at it, and then goes onto
								// the switch's own road m_nRoadNum.
								if(currentTarSwitch.m_nConnectedRoadNum  == temp.m_nRoadNum) {
									temp.m_nRoadNum = currentTarSwitch.m_nRoadNum;
									currentRoad = m_arrRoad.get(temp.m_nRoadNum - 1);
									if(currentTarSwitch.m_nIdx == currentRoad.m_nSwitch1) {
										temp.m_nCurrentTargetTurningPointIdx = 0;
										temp.m_bPigDirect = true;
									}
									else {
										temp.m_nCurrentTargetTurningPointIdx = (currentRoad.m_arrTurningPoints.size()- 1);
										temp.m_bPigDirect = false;
									}
								}
								else {
									// Not connected: the index steps back to the last point, where
									// the pig already stands, so it waits and retries next tick.
									// The continue skips its danger and station checks for this
									// tick.
									temp.m_nCurrentTargetTurningPointIdx--;		
									continue;
								}
							}
						}
					}
				}
				else {
					
					// Backward: the target moves to the previous point, and below 0 the pig leaves
					// the road through its first end.
					temp.m_nCurrentTargetTurningPointIdx--;	
					if(temp.m_nCurrentTargetTurningPointIdx < 0) {
						// An entry road's start has no switch, so the pig turns forward again
						// toward point 1.
						if(temp.m_nRoadNum == 13 || temp.m_nRoadNum == 14 || temp.m_nRoadNum == 15) {
							temp.m_bPigDirect = true;
							temp.m_nCurrentTargetTurningPointIdx = 1;
							break;
						}
						// The backward end at point 0 is handled by m_nSwitch1 and
						// m_fToSwitchDirect1, mirroring the forward case above.
						RoadSwitch currentTarSwitch = m_arrSwitch.get(currentRoad.m_nSwitch1 - 1);						
						if(currentRoad.m_fToSwitchDirect1 == true) {
							temp.m_nRoadNum = currentTarSwitch.m_nConnectedRoadNum;
							RailRoad currentRoad1 = m_arrRoad.get(temp.m_nRoadNum - 1);
							if(currentTarSwitch.m_nIdx == currentRoad1.m_nSwitch1) {
								temp.m_nCurrentTargetTurningPointIdx  = 0;
								temp.m_bPigDirect = true;
							}
							else {
								temp.m_nCurrentTargetTurningPointIdx  = (currentRoad1.m_arrTurningPoints.size() - 1);
								temp.m_bPigDirect = false;
							}
						}
						else {
							// Same rule as at the forward end. A blocked pig restores the index to
							// 0, waits there and skips the rest of its tick.
							if(currentTarSwitch.m_nConnectedRoadNum  == temp.m_nRoadNum) {
								temp.m_nRoadNum = currentTarSwitch.m_nRoadNum;
								RailRoad currentRoad1 = m_arrRoad.get(temp.m_nRoadNum - 1);

								
								if(currentTarSwitch.m_nIdx == currentRoad1.m_nSwitch1) {
									temp.m_nCurrentTargetTurningPointIdx  = 0;
									temp.m_bPigDirect = true;
								}
								else {
									temp.m_nCurrentTargetTurningPointIdx  = (currentRoad1.m_arrTurningPoints.size() - 1);
									temp.m_bPigDirect = false;
								}
							}
							else {
								temp.m_nCurrentTargetTurningPointIdx++;									
								continue;
							}
						}						
					}
				}
			}
			else {				
				// A step of m_rSpeed points along the unit vector to the target. For example,
				// speed 2 with the target 30 right and 40 up (distance 50) gives a step of 1.2,
				// 1.6.
				float rSpeedX = temp.m_rSpeed * (currentTarTurnPoint.x - temp.m_uiPigImage.getPosition().x) / rTarDist;
				float rSpeedY = temp.m_rSpeed * (currentTarTurnPoint.y - temp.m_uiPigImage.getPosition().y) / rTarDist;
				// acos covers only 0 to 180 degrees, so the sign of the y offset is lost. Adding
				// 45 and dividing by 90 rounds rotate to a quarter turn, 0 to 3 after %4. For
				// example, with m_nInitPigRotation 0 and the target straight to the right, acos is
				// 0, rotate is 270 and direct is (315/90)%4 = 3.
				int rotate = (int) (temp.m_nInitPigRotation + Math.acos((currentTarTurnPoint.x - temp.m_uiPigImage.getPosition().x) / rTarDist) / Math.PI * (-180.0) + 270.0);
				int direct = (rotate + 45) / 90;
				direct %=4;
				
				// The speed signs settle the quarter turns the angle alone cannot tell apart: 0
				// and 2 swap on the sign of rSpeedX, and 1 and 3 swap on the sign of rSpeedY. The
				// resulting index is passed to changeAnimate.
				if(direct == 0 && rSpeedX > 0) {
					direct = 2;
				}
				else if(direct == 2 && rSpeedX < 0) {
					direct = 0;
				}
				else if(direct == 1 && rSpeedY < 0) {
					direct = 3;
				}
				else if(direct == 3 && rSpeedY > 0) {
					direct = 1;
				}
				
				temp.changeAnimate(direct);
				temp.m_uiPigImage.setPosition(temp.m_uiPigImage.getPosition().x + rSpeedX, temp.m_uiPigImage.getPosition().y + rSpeedY);
				temp.m_pDangerImage.setPosition(temp.m_uiPigImage.getPosition());
			}
			
			// Recomputed from scratch each tick. Each pair is checked from both sides, so one
			// close pair normally plays the horn twice per tick.
			temp.m_bDangerous = false;
			for(j=0;j<m_arrPig.size();j++) {
				if(j == i) continue;
				Pig tmp1 = m_arrPig.get(j);
				float distance = (float) Math.sqrt(Math.pow(temp.m_uiPigImage.getPosition().x - tmp1.m_uiPigImage.getPosition().x, 2.0) + 
																	Math.pow(temp.m_uiPigImage.getPosition().y - tmp1.m_uiPigImage.getPosition().y, 2.0));
				if(distance <= DISTANCE_LIMIT) {
					temp.m_bDangerous = true;
					// The horn plays for any pig within the limit, whichever road it is on; only
					// same-road pigs go on to the crash test.
					playSound(HORN_SOUND);
					//detect crashed pigs
					if(temp.m_nRoadNum == tmp1.m_nRoadNum) {
						// Game over: the timer stops, but the rest of this tick still runs.
						// m_fGameOver then blocks touches, pause and a second crash in this
						// tick, and only the menu button remains.
						if(!m_fGameOver && CGRect.intersects(getRectOfSprite(temp.m_uiPigImage), getRectOfSprite(tmp1.m_uiPigImage))) {
								playSound(CRASH_SOUND);
								unschedule("onTimer");								

								CCSprite gameOverSprite = CCSprite.sprite("gameOverMenu.png");
								gameOverSprite.setPosition(size.width /2, size.height /2);
								addChild(gameOverSprite,6);
								
								CCMenuItem goMenu = CCMenuItemImage.item("gamePausedMenuMenuPressed.png", "gamePausedMenuMenu.png", this, "onMenu");
								goMenu.setPosition(size.width /2, size.height * 0.4f);								
												
								CCMenu menu = CCMenu.menu(goMenu);
								menu.setPosition(0, 0);								
								addChild(menu, 6);
								
								m_fGameOver = true;
							
								int k;
								for(k=0;k<m_arrPig.size();k++) {
									Pig tmp2 = m_arrPig.get(k);
									tmp2.m_uiPigImage.stopAllActions();
								}
						}
						
					}
					
				}
			}
			
			//for danger
			if(temp.m_bDangerous == true) {
				temp.m_pDangerImage.setVisible(true);
			}
			else {
				temp.m_pDangerImage.setVisible(false);
			}
			
			// Arrival zones are built in a y-down space by flipping both the station y and the pig
			// y against the window height. Each zone starts 35 (white) or 30 points right of the
			// station centre, is half the texture wide and a third of it tall, and is centred on
			// the station's y. For a station texture 60 high at y 330, a pig counts between y 320
			// and 340.
			CGRect tmpWhiteStRec = CGRect.make(m_pWhiteStationImage.getPosition().x + 35, size.height - (m_pWhiteStationImage.getPosition().y + m_pWhiteStationImage.getTextureRect().size.height / 6), 
					m_pWhiteStationImage.getTextureRect().size.width / 2, m_pWhiteStationImage.getTextureRect().size.height / 3);
			CGRect tmpBlackStRec = CGRect.make(m_pBlackStationImage.getPosition().x + 30, size.height - (m_pBlackStationImage.getPosition().y + m_pBlackStationImage.getTextureRect().size.height / 6), 
					m_pBlackStationImage.getTextureRect().size.width / 2, m_pBlackStationImage.getTextureRect().size.height / 3);
			CGRect tmpSpotStRec = CGRect.make(m_pSpotStationImage.getPosition().x + 30, size.height - (m_pSpotStationImage.getPosition().y + m_pSpotStationImage.getTextureRect().size.height / 6), 
					m_pSpotStationImage.getTextureRect().size.width / 2, m_pSpotStationImage.getTextureRect().size.height / 3);

			// Only a pig of the station's own type is taken; others pass through. Removing from
			// the vector shifts later pigs down, so i-- makes the loop visit the next pig at the
			// same index.
			if(temp.m_nPigType == Pig.WHITE_PIG && CGRect.containsPoint(tmpWhiteStRec, CGPoint.ccp(temp.m_uiPigImage.getPosition().x, size.height - temp.m_uiPigImage.getPosition().y))) {
				removeChild(temp.m_uiPigImage,true);
				removeChild(temp.m_pDangerImage, true);
				m_arrPig.remove(i);
				i--;
				Global.g_nGameScore ++;
				Global.g_nTotalArrivals++;
				// The arrival popup starts fully transparent at double scale, fades in over 0.8 s
				// and then fades out over 0.7 s.
				CCSprite scoreSprite = CCSprite.sprite("arrivalWhite.png");
				scoreSprite.setScale(2.0f);
				scoreSprite.setPosition(m_pWhiteStationImage.getPosition().x + 35, m_pWhiteStationImage.getPosition().y);
				
				scoreSprite.setOpacity(0);
				CCFadeIn action1 = CCFadeIn.action(0.8f);

				CCFadeOut action2 = CCFadeOut.action(0.7f);
				addChild(scoreSprite,5);
				scoreSprite.runAction(CCSequence.actions(action1,action2));
				playSound(WHITE_DING_SOUND);
				// Once shown, the station's pig picture stays visible for the round.
				m_pWhitePigImage.setVisible(true);
			}
			
			if(temp.m_nPigType == Pig.BLACK_PIG && CGRect.containsPoint(tmpBlackStRec, CGPoint.ccp(temp.m_uiPigImage.getPosition().x, size.height - temp.m_uiPigImage.getPosition().y))) {
				removeChild(temp.m_uiPigImage,true);
				removeChild(temp.m_pDangerImage, true);
				m_arrPig.remove(i);
				i--;
				// Black pigs count double: 2 points, 2 arrivals and one carriage.
				Global.g_nGameScore += 2;
				Global.g_nTotalArrivals += 2;
				Global.g_nTotalCarriages++;
				CCSprite scoreSprite = CCSprite.sprite("arrivalBlack.png");
				scoreSprite.setScale(2.0f);
				scoreSprite.setPosition(m_pBlackStationImage.getPosition().x + 55, m_pBlackStationImage.getPosition().y);							
				scoreSprite.setOpacity(0);
				CCFadeIn action1 = CCFadeIn.action(0.8f);
				CCFadeOut action2 = CCFadeOut.action(0.7f);
				addChild(scoreSprite,5);
				scoreSprite.runAction(CCSequence.actions(action1,action2));
				playSound(BLACK_DING_SOUND);
				m_pBlackPigImage.setVisible(true);
			}
			
			if(temp.m_nPigType == Pig.SPOT_PIG && CGRect.containsPoint(tmpSpotStRec, CGPoint.ccp(temp.m_uiPigImage.getPosition().x, size.height - temp.m_uiPigImage.getPosition().y))) {
				removeChild(temp.m_uiPigImage,true);			
				removeChild(temp.m_pDangerImage, true);
				m_arrPig.remove(i);
				i--;
				Global.g_nGameScore ++;
				Global.g_nTotalArrivals++;
				CCSprite scoreSprite = CCSprite.sprite("arrivalSpot.png");
				
				scoreSprite.setScale(2.0f);
				scoreSprite.setPosition(m_pSpotStationImage.getPosition().x + 30, m_pSpotStationImage.getPosition().y);
					
				scoreSprite.setOpacity(0);
				CCFadeIn action1 = CCFadeIn.action(0.8f);
				CCFadeOut action2 = CCFadeOut.action(0.7f);
				addChild(scoreSprite,5);
				scoreSprite.runAction(CCSequence.actions(action1,action2));
				playSound(SPOT_DING_SOUND);
				m_pSpotPigImage.setVisible(true);
			}
			
			
		}
	}
	
	/**
	 * Picks a type 0 to 2 at random and places the pig on road 13 to 15. The pig's sprite and
	 * danger mark become children of this layer, while the Pig itself is kept in m_arrPig.
	 */
	void CreatePigObject(int nRoadIdx) {
		int nPigTypeIdx = (int) (Math.random() * 3.0);
		Pig temp = Pig.createPigWithType(nPigTypeIdx, nRoadIdx + 13);
		m_arrPig.add(temp);		
		addChild(temp.m_uiPigImage,3);
		addChild(temp.m_pDangerImage,2);
	}
	
	/**
	 * Loads every effect that playSound can play, so each one is ready before its first use.
	 */
	void loadSound() {
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.flipswitch);
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.changedirection);
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.crash);
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.dinglingwhite);
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.dinglingspot);
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.dinglingblack);
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.horn);
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.warning);
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.whistle);
	}
	
	/**
	 * Silent when the sound flag is 0; an id not listed falls through the switch and plays
	 * nothing.
	 */
	void playSound(int aType) {
		if(Global.g_nSoundCheckFlag == 0) return;
		
		switch(aType) {
		case SPOT_DING_SOUND:			
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.dinglingspot);
			break;
		case WHITE_DING_SOUND:
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.dinglingwhite);
			break;
		case BLACK_DING_SOUND:
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.dinglingblack);
			break;
		case FLIP_SOUND:
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.flipswitch);
			break;
		case HORN_SOUND:
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.horn);
			break;
		case WARNING_SOUND:
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.warning);
			break;
		case WHISTLE_SOUND:
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.whistle);
			break;
		case CHANGE_SOUND:
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.changedirection);
			break;
		case CRASH_SOUND:
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.crash);
			break;
		}
	}
	
	/**
	 * Hit tests use the sprite's bounding box in parent space, which includes its scale, so taps
	 * and overlaps follow the drawn size.
	 */
	CGRect getRectOfSprite(CCSprite aSprite) {
		return aSprite.getBoundingBox();
	}
	
	/**
	 * Only one target is handled per touch: the levers first in order 1 to 8, then the speed
	 * button, then the pigs. A touch on none of them changes nothing.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CGPoint.make(event.getX(), event.getY());
        // Android gives y from the top; converting to GL coordinates matches the y-up positions
        // the sprites use.
        location = CCDirector.sharedDirector().convertToGL(location);
		
		// Covers both the crash screen and the pause screen, since onPause also sets this flag;
		// the menus handle their own taps.
		if(m_fGameOver) return true;
		
		
			// A tap on a lever plays the flip sound even when the lever is locked, but the switch
			// changes only while m_bSwitch is true. Lever 1 toggles between roads 9 and 1, and
			// road 1 is its down position.
			if(CGRect.containsPoint(getRectOfSprite(m_pJunctSwitchImage1), location)){
				
				playSound(FLIP_SOUND);
				RoadSwitch tmpSwitch = m_arrSwitch.get(0);
				if(tmpSwitch.m_bSwitch) {
					if(tmpSwitch.m_nConnectedRoadNum == 9) {
						tmpSwitch.m_nConnectedRoadNum = 1;
						
						m_pJunctRoadImage1.setVisible(false);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
					m_pJunctSwitchImage1.setTexture(txt2d);
					}
					else {
						tmpSwitch.m_nConnectedRoadNum = 9;
						
						m_pJunctRoadImage1.setVisible(true);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
					m_pJunctSwitchImage1.setTexture(txt2d);
					}
				}
			}

			else if(CGRect.containsPoint(getRectOfSprite(m_pJunctSwitchImage2), location)){
				// Same pattern for each lever. The road pairs are 12/2, 11/3, 5/4 and 10/6 (down
				// on the second), then 7/8 (down on 8), 8/7 (down on 7) and 10/11 (down on 11),
				// matching the down tests in onTimer.
				playSound(FLIP_SOUND);
				RoadSwitch tmpSwitch = m_arrSwitch.get(1);
				if(tmpSwitch.m_bSwitch) {
					if(tmpSwitch.m_nConnectedRoadNum == 12) {
						tmpSwitch.m_nConnectedRoadNum = 2;
						
						m_pJunctRoadImage2.setVisible(false);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
					m_pJunctSwitchImage2.setTexture(txt2d);
					}
					else {
						tmpSwitch.m_nConnectedRoadNum = 12;
						
						m_pJunctRoadImage2.setVisible(true);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
					m_pJunctSwitchImage2.setTexture(txt2d);
					}
				}
			}

			else if(CGRect.containsPoint(getRectOfSprite(m_pJunctSwitchImage3), location)){
				playSound(FLIP_SOUND);
				RoadSwitch tmpSwitch = m_arrSwitch.get(2);
				if(tmpSwitch.m_bSwitch) {
					if(tmpSwitch.m_nConnectedRoadNum == 11) {
						tmpSwitch.m_nConnectedRoadNum = 3;
						
						m_pJunctRoadImage3.setVisible(false);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
					m_pJunctSwitchImage3.setTexture(txt2d);
					}
					else {
						tmpSwitch.m_nConnectedRoadNum = 11;
						
						m_pJunctRoadImage3.setVisible(true);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
					m_pJunctSwitchImage3.setTexture(txt2d);
					}
				}
			}


			else if(CGRect.containsPoint(getRectOfSprite(m_pJunctSwitchImage4), location)){
				playSound(FLIP_SOUND);
				RoadSwitch tmpSwitch = m_arrSwitch.get(3);
				if(tmpSwitch.m_bSwitch) {
					if(tmpSwitch.m_nConnectedRoadNum == 5) {
						tmpSwitch.m_nConnectedRoadNum = 4;
						
						m_pJunctRoadImage4.setVisible(false);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
					m_pJunctSwitchImage4.setTexture(txt2d);
					}
					else {
						tmpSwitch.m_nConnectedRoadNum = 5;
						
						m_pJunctRoadImage4.setVisible(true);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
					m_pJunctSwitchImage4.setTexture(txt2d);
					}
				}
			}

			else if(CGRect.containsPoint(getRectOfSprite(m_pJunctSwitchImage5), location)){
				playSound(FLIP_SOUND);
				RoadSwitch tmpSwitch = m_arrSwitch.get(4);
				if(tmpSwitch.m_bSwitch) {
					if(tmpSwitch.m_nConnectedRoadNum == 10) {
						tmpSwitch.m_nConnectedRoadNum = 6;
						
						m_pJunctRoadImage5.setVisible(false);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
					m_pJunctSwitchImage5.setTexture(txt2d);
					}
					else {
						tmpSwitch.m_nConnectedRoadNum = 10;
						
						m_pJunctRoadImage5.setVisible(true);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
					m_pJunctSwitchImage5.setTexture(txt2d);
					}
				}
			}
 
			else if(CGRect.containsPoint(getRectOfSprite(m_pJunctSwitchImage6), location)){
				playSound(FLIP_SOUND);
				RoadSwitch tmpSwitch = m_arrSwitch.get(5);
				if(tmpSwitch.m_bSwitch) {
					if(tmpSwitch.m_nConnectedRoadNum == 7) {
						tmpSwitch.m_nConnectedRoadNum = 8;
						
						m_pJunctRoadImage6.setVisible(false);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
						m_pJunctSwitchImage6.setTexture(txt2d);
					}
					else {
						tmpSwitch.m_nConnectedRoadNum = 7;
						
						m_pJunctRoadImage6.setVisible(true);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
						m_pJunctSwitchImage6.setTexture(txt2d);

					}
				}
			}

			else if(CGRect.containsPoint(getRectOfSprite(m_pJunctSwitchImage7), location)){
				playSound(FLIP_SOUND);
				RoadSwitch tmpSwitch = m_arrSwitch.get(6);
				if(tmpSwitch.m_bSwitch) {
					if(tmpSwitch.m_nConnectedRoadNum == 8) {
						tmpSwitch.m_nConnectedRoadNum = 7;
						
						m_pJunctRoadImage7.setVisible(false);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
					m_pJunctSwitchImage7.setTexture(txt2d);
					}
					else {
						tmpSwitch.m_nConnectedRoadNum = 8;
						
						m_pJunctRoadImage7.setVisible(true);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
					m_pJunctSwitchImage7.setTexture(txt2d);
					}
				}
			}

			else if(CGRect.containsPoint(getRectOfSprite(m_pJunctSwitchImage8), location)){
				playSound(FLIP_SOUND);
				RoadSwitch tmpSwitch = m_arrSwitch.get(7);
				if(tmpSwitch.m_bSwitch) {
					if(tmpSwitch.m_nConnectedRoadNum == 10) {
						tmpSwitch.m_nConnectedRoadNum = 11;
						
						m_pJunctRoadImage8.setVisible(false);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverDown.png");
					m_pJunctSwitchImage8.setTexture(txt2d);
					}
					else {
						tmpSwitch.m_nConnectedRoadNum = 10;
						
						m_pJunctRoadImage8.setVisible(true);
						CCTexture2D txt2d = CCTextureCache.sharedTextureCache().addImage("LeverUp.png");
					m_pJunctSwitchImage8.setTexture(txt2d);
					}
				}
			}

			else if(CGRect.containsPoint(getRectOfSprite(m_pSpeedUpBtn), location)){
				// Fast-forward lasts only while the finger is down, because ccTouchesEnded calls
				// onSpeedDown on release.
				onSpeedUp();
			}

			else {
				int i;
				// The first pig whose box contains the tap is reversed, and the method returns at
				// once.
				for(i=0;i<m_arrPig.size();i++) {
					Pig temp = m_arrPig.get(i);
					RailRoad currentRoad = m_arrRoad.get(temp.m_nRoadNum - 1);
					CGPoint point = currentRoad.m_arrTurningPoints.get(temp.m_nCurrentTargetTurningPointIdx);
					if(CGRect.containsPoint(getRectOfSprite(temp.m_uiPigImage), location)) {
						// Turning back points the pig at the point it came from; for example,
						// forward with target 3 becomes backward with target 2. Below 0, the
						// road-end handling mirrors onTimer's backward case.
						if(temp.m_bPigDirect) { // turn back
							temp.m_bPigDirect = false;
							temp.m_nCurrentTargetTurningPointIdx --;	
							
							if(temp.m_nCurrentTargetTurningPointIdx < 0) {
								// A pig still at the start of an entry road stays forward toward
								// point 1 but still flips its picture and plays the change sound.
								if(temp.m_nRoadNum == 13 || temp.m_nRoadNum == 14 || temp.m_nRoadNum == 15){
									temp.m_bPigDirect = true;
									temp.m_nCurrentTargetTurningPointIdx = 1;
									temp.m_nInitPigRotation += 180;
									temp.reverseAnimate();
									playSound(CHANGE_SOUND);
									return true;
								}
								RoadSwitch currentTarSwitch = m_arrSwitch.get(currentRoad.m_nSwitch1 - 1);
								
								if(currentRoad.m_fToSwitchDirect1) {
									
									
									temp.m_nRoadNum = currentTarSwitch.m_nConnectedRoadNum;
									RailRoad currentRoad1 = m_arrRoad.get(temp.m_nRoadNum - 1);
									if(currentTarSwitch.m_nIdx == currentRoad1.m_nSwitch1) {
										temp.m_nCurrentTargetTurningPointIdx = 0;
										temp.m_bPigDirect = true;
									}
									else {
										temp.m_nCurrentTargetTurningPointIdx = (currentRoad1.m_arrTurningPoints.size() -1);
										temp.m_bPigDirect = false;
									}
								}
								else {
									if(currentTarSwitch.m_nConnectedRoadNum  == temp.m_nRoadNum) {
										temp.m_nRoadNum = currentTarSwitch.m_nRoadNum;
										currentRoad = m_arrRoad.get(temp.m_nRoadNum - 1);
										if(currentTarSwitch.m_nIdx == currentRoad.m_nSwitch1) {
											temp.m_nCurrentTargetTurningPointIdx = 0;
											temp.m_bPigDirect = true;
										}
										else {
											temp.m_nCurrentTargetTurningPointIdx = (currentRoad.m_arrTurningPoints.size() -1);
											temp.m_bPigDirect = false;
										}
									}
									else {
										// Blocked: the index returns to 0 and the pig stays
										// backward at the road's start until the switch connects,
										// which onTimer then checks each tick.
										temp.m_nCurrentTargetTurningPointIdx++;		
									}
								}
							}
						} else { //turn forward
							// Turning forward makes the next point the target; past the end, the
							// same hand-offs as onTimer's forward case apply.
							temp.m_bPigDirect = true;
							temp.m_nCurrentTargetTurningPointIdx++;
							if(temp.m_nCurrentTargetTurningPointIdx >= currentRoad.m_arrTurningPoints.size()) {
								if((temp.m_nRoadNum == 13)||(temp.m_nRoadNum == 14)||(temp.m_nRoadNum == 15)){
									if(temp.m_nRoadNum == 13) {
										temp.m_nRoadNum = 2;
										temp.m_nCurrentTargetTurningPointIdx = 1;
									}
									if(temp.m_nRoadNum == 14) {
										temp.m_nRoadNum = 3;
										temp.m_nCurrentTargetTurningPointIdx = 1;
									}
									if(temp.m_nRoadNum == 15) {
										temp.m_nRoadNum = 4;
										temp.m_nCurrentTargetTurningPointIdx = 1;
									}
								} else {
									RoadSwitch currentTarSwitch = m_arrSwitch.get(currentRoad.m_nSwitch2 -1);
									if(currentRoad.m_fToSwitchDirect2 == true) {
										temp.m_nRoadNum= currentTarSwitch.m_nConnectedRoadNum;
										RailRoad currentRoad1 = m_arrRoad.get(temp.m_nRoadNum - 1);
										if(currentTarSwitch.m_nIdx == currentRoad1.m_nSwitch1) {
											temp.m_nCurrentTargetTurningPointIdx = 0;
											temp.m_bPigDirect = true;
										}
										else {
											temp.m_nCurrentTargetTurningPointIdx = (currentRoad1.m_arrTurningPoints.size() - 1);
											temp.m_bPigDirect = false;
										}
									} else {
										if(currentTarSwitch.m_nConnectedRoadNum  == temp.m_nRoadNum) {
											temp.m_nRoadNum = currentTarSwitch.m_nRoadNum;
											RailRoad currentRoad1 = m_arrRoad.get(temp.m_nRoadNum - 1);
											if(currentTarSwitch.m_nIdx == currentRoad1.m_nSwitch1) {
												temp.m_nCurrentTargetTurningPointIdx = 0;
												temp.m_bPigDirect = true;
											}
											else {
												temp.m_nCurrentTargetTurningPointIdx = (currentRoad1.m_arrTurningPoints.size() - 1);
												temp.m_bPigDirect = false;
											}
										}
										else {
											temp.m_nCurrentTargetTurningPointIdx--;											
										}
									}
								}
							}
							
							
						}
						// Every reversal adds 180 to the base rotation used by onTimer's facing
						// calculation before reverseAnimate flips the current animation.
						temp.m_nInitPigRotation += 180;
						temp.reverseAnimate();
						playSound(CHANGE_SOUND);
						return true;	
					}
				}
				return true;
			}
		
		return true;
	}
	
	/**
	 * Any touch end restores normal speed, whether or not the fast-forward button was pressed.
	 */
	public boolean ccTouchesEnded(MotionEvent event) {
		
		onSpeedDown();	
		return false;
	 }
	 
	
	
	/**
	 * Fast speeds in points per tick are white 4, spot 2 and black 6. Only pigs present now are
	 * changed; pigs created while the finger stays down are not touched here.
	 */
	void onSpeedUp() {
		m_pSpeedUpBtn.setVisible(false);
		m_pSpeedDownBtn.setVisible(true);
		for(int i=0;i<m_arrPig.size();i++) {
			Pig temp = m_arrPig.get(i);
			switch(temp.m_nPigType) {
			case Pig.WHITE_PIG:
				temp.m_rSpeed  = 4;
				break;
			case Pig.SPOT_PIG:
				temp.m_rSpeed = 2;
				break;
			case Pig.BLACK_PIG:
				temp.m_rSpeed = 6;
				break;
			}
		}
	}
	
	/**
	 * Restores each pig's speed from the Pig constants and swaps the button pictures back.
	 */
	void onSpeedDown() {
		
		m_pSpeedUpBtn.setVisible(true);
		m_pSpeedDownBtn.setVisible(false);
		for(int i=0;i<m_arrPig.size();i++) {
			Pig temp = m_arrPig.get(i);
			switch(temp.m_nPigType) {
			case Pig.WHITE_PIG:
				temp.m_rSpeed = Pig.WHITE_PIG_SPEED;
				break;
			case Pig.SPOT_PIG:
				temp.m_rSpeed = Pig.SPOT_PIG_SPEED;
				break;
			case Pig.BLACK_PIG:
				temp.m_rSpeed = Pig.BLACK_PIG_SPEED;
				break;
			}
		}
	} 
	
	/**
	 * Uses m_fGameOver as the pause flag, so pausing after a crash does nothing and touches on the
	 * field are ignored while paused.
	 */
	public void onPause(Object sender) {
		if(m_fGameOver == false) {
			unschedule("onTimer");
			
			m_pPauseMenu.setVisible(true);
			m_pGamePausedImage.setVisible(true);
			m_fGameOver = true;
			// Each pig sprite's own schedules and actions are paused too, since unscheduling
			// onTimer stops only the movement done in this layer.
			for(int i=0;i<m_arrPig.size();i++) {
				Pig temp = m_arrPig.get(i);
				temp.m_uiPigImage.pauseSchedulerAndActions();
			}
		}
	}
	
	/**
	 * Reschedules onTimer at the same 1/30 s interval and clears m_fGameOver, so the spawn count
	 * picks up where it stopped.
	 */
	public void onResume(Object sender) {
		m_pPauseMenu.setVisible(false);
		m_pGamePausedImage.setVisible(false);
		schedule("onTimer",m_gameTimerInterval);
		m_fGameOver = false;
		for(int i=0;i<m_arrPig.size();i++) {
			Pig temp = m_arrPig.get(i);
			temp.m_uiPigImage.resumeSchedulerAndActions();
		}
	}
	
	/**
	 * Folds this round into the stored statistics, saves them and returns to the main scene.
	 */
	public void onMenu(Object sender) {
		if(Global.g_nGameScore > Global.g_nBestScore) Global.g_nBestScore = Global.g_nGameScore;
		Global.g_nLastScore = Global.g_nGameScore;
		Global.g_nTotalGameNum++;
		// Running mean over all games. With an average of 10 over 2 games and a new score of 16,
		// the count becomes 3 and the average becomes (10*2+16)/3 = 12.
		Global.g_nAverageScore = (Global.g_nAverageScore * (Global.g_nTotalGameNum - 1) + Global.g_nGameScore) / Global.g_nTotalGameNum;
		Global.saveUserInfo();
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
	}
	
}
