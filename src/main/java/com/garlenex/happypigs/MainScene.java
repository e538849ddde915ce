/*
 * Builds the start menu layer: background, Play/Stats/Help buttons, a home button, a statistics
 * panel with six numeric labels and a four-page help viewer. All of these are created once in the
 * constructor and afterwards only shown or hidden. onStats and onHelp record the chosen panel in
 * m_selectedBtn and call moveBackground with m_bMoveUpFlag false, which swaps the background for a
 * tile grid and reveals that panel. onHome sets the flag true and calls moveBackground again to
 * hide the panel and restore the menu. m_nCurrHelpPageNum tracks the visible help page (0 to 3)
 * for paging and hiding. Each button press plays a click effect when sound is on.
 */
package com.garlenex.happypigs;

import android.annotation.SuppressLint;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

@SuppressLint("DefaultLocale")
public class MainScene extends CCLayer {
	/**
	 * Shared x for the three menu buttons; these positions are fixed pixels, not scaled to the
	 * window.
	 */
	final int BTN_X 		= 255;
	final int PLAY_Y 		= 240;	//Play Button y-position	
	final int STATS_Y		= 180;	//Stats Button y-position
	final int HELP_Y 		= 120;	//Help Button y-position
	final int CREDITS_Y		= 60;	//Credit Button y-position
	
	/**
	 * Compared against m_selectedBtn in moveBackground; PLAY_BTN equals the initial value 0 and
	 * has no case there.
	 */
	final int PLAY_BTN		= 0;	//Button Type
	final int STATS_BTN		= 1;	//Button Type
	final int HELP_BTN		= 2;	//Button Type
	
	/**
	 * Centre x of the six statistics labels, since their anchor point is set to the middle.
	 */
	final int LABEL_X		= 270;
	final int NUMBER_LENGTH = 8;	
	
	CCSprite 			m_pBgSprite;		//Backround
	/**
	 * 64 slots hold an 8 by 8 tile grid, indexed as column * 8 + row.
	 */
	CCSprite[] 			m_pBgHelpSprite		= new CCSprite[64];
	CCMenu 				m_pMainMenu;		//Main screen
	
	CCMenuItemImage     m_pHomeBtn;
	
	/**
	 * Only true during onHome's call to moveBackground; every handler sets it back to false
	 * afterwards.
	 */
	boolean				m_bMoveUpFlag;
	int					m_selectedBtn;
	
	CCSprite			m_pStatsSprite;
	CCLabelAtlas		m_pHighScoreLabel;
	CCLabelAtlas		m_pLastScoreLabel;
	CCLabelAtlas		m_pAverScoreLabel;
	CCLabelAtlas		m_pTotGameNumLabel;
	CCLabelAtlas		m_pTotArriLabel;
	CCLabelAtlas		m_pTotCarriLabel;
	
	CCSprite			m_pHelpSprite1;
	CCSprite			m_pHelpSprite2;
	CCSprite			m_pHelpSprite3;
	CCSprite			m_pHelpSprite4;
	CCMenuItem			m_pNextPageBtn;
	CCMenuItem			m_pPrevPageBtn;
	/**
	 * Index of the visible help sprite: 0 shows m_pHelpSprite1 and 3 shows m_pHelpSprite4.
	 */
	int					m_nCurrHelpPageNum;
		
	//Create Scene for Start(Menu) Screen
	public static CCScene scene() {
		CCScene _scene			= CCScene.node();	//Create sthe scene
		CCLayer _layer			= new MainScene();	//Create sthe layer
		_scene.addChild(_layer);					//Add layer to scene
		return _scene;								//Return
	}
	
	//Constructor	: Create all the elements and place them in scene	
	protected MainScene() {		
		//Do not hide Ad View
		HapppyPigs.app.setHideAdView(false);		
		
		// Loaded before the labels are built, because their text is formatted only once here; they
		// show the stored values as of scene creation.
		Global.loadUserInfo();
	
		// The flag is set by the Yes/No choice on the loading screen. The true argument passed to
		// playSound is the loop setting for the menu track.
		if(Global.g_nSoundCheckFlag == 1) {
			loadSound();
			Global.sound_engine.playSound(HapppyPigs.app, R.raw.royalbananamono, true);
		}
		
		CGSize _window_size = CCDirector.sharedDirector().winSize();		

		//Create Background
		m_pBgSprite = CCSprite.sprite("mainMenu.png");
		m_pBgSprite.setPosition(_window_size.width / 2, _window_size.height / 2);
		addChild(m_pBgSprite, 0);		
		
		//Create background helper images
		for(int i = 0; i < 8; i++) {
			for(int j = 0; j < 8; j++) {
				m_pBgHelpSprite[i * 8 + j] = CCSprite.sprite("helpBg.png");
				// Tile centres sit half a cell in from the edge. For a 480 by 320 window, x runs
				// 30, 90, up to 450 and y runs 20, 60, up to 300, so the eight tiles per axis
				// cover the screen.
				m_pBgHelpSprite[i * 8 + j].setPosition(_window_size.width / 16 + i * _window_size.width / 8, _window_size.height / 16 + j * _window_size.height / 8);
				m_pBgHelpSprite[i * 8 + j].setVisible(false);
				addChild(m_pBgHelpSprite[i * 8 + j], 0);
			}
		}
			
		//Create All menu buttons
		CCMenuItemImage _play_btn 	= CCMenuItemImage.item("menuButtonPlay.png", "menuButtonPlayPressed.png", this, "onPlay");
		_play_btn.setPosition(BTN_X, PLAY_Y);		
		CCMenuItemImage _stats_btn	= CCMenuItemImage.item("menuButtonStats.png", "menuButtonStatsPressed.png", this, "onStats");
		_stats_btn.setPosition(BTN_X, STATS_Y);		
		CCMenuItemImage _help_btn 	= CCMenuItemImage.item("menuButtonHelp.png", "menuButtonHelpPressed.png", this, "onHelp");
		_help_btn.setPosition(BTN_X, HELP_Y);				
		// The menu sits at 0,0, so the item positions set above act as layer coordinates; argument
		// order does not affect placement.
		m_pMainMenu 		= CCMenu.menu(_play_btn, _help_btn, _stats_btn);	//Create Main Menu
		m_pMainMenu.setPosition(0, 0);							//Set menu position
		addChild(m_pMainMenu, 2);								//Add main menu to scene
		
		//Create home button
		m_pHomeBtn 	= CCMenuItemImage.item("homebutton.png", "homebutton1.png", this, "onHome");
		// The home button sits 50 px from the right edge and stays hidden until a panel is opened.
		m_pHomeBtn.setPosition(_window_size.width - 50, 25.0f);		
		m_pHomeBtn.setVisible(false);			
		CCMenu pMenu 		= CCMenu.menu(m_pHomeBtn);	//Create Home Menu
		pMenu.setPosition(0, 0);							//Set menu position
		addChild(pMenu, 2);								//Add home menu to scene

		m_bMoveUpFlag = false;
		m_selectedBtn = 0;
		
	    //Create Highscore label
		m_pStatsSprite = CCSprite.sprite("highScoreBground.png");
		m_pStatsSprite.setPosition(_window_size.width / 2, _window_size.height * 3.0f / 5.0f);
		m_pStatsSprite.setVisible(false);
		addChild(m_pStatsSprite, 1);
		
	    
		// "%08d" zero-pads to eight digits, so 1234 becomes "00001234"; a value with more digits
		// is not cut.
		String score_string = String.format("%08d", Global.g_nBestScore);
		// Each glyph is an 18x18 cell in the atlas image, starting at '0', so digit d is read from
		// cell d.
		m_pHighScoreLabel = CCLabelAtlas.label("0123456789", "number_HighScore.png", 18, 18, '0');
		m_pHighScoreLabel.setString(score_string);
		m_pHighScoreLabel.setAnchorPoint(0.5f, 0.5f);
		// Rows step down by 0.045 of the height (1.42/2 down to 0.97/2). On a 320 px screen that
		// is 227.2, 212.8, and so on down to 155.2.
		m_pHighScoreLabel.setPosition(LABEL_X, _window_size.height * 1.42f / 2);
		m_pHighScoreLabel.setVisible(false);
		addChild(m_pHighScoreLabel, 2);

	    
		score_string = String.format("%08d", Global.g_nLastScore);
		m_pLastScoreLabel = CCLabelAtlas.label("0123456789", "number_HighScore.png", 18, 18, '0');
		m_pLastScoreLabel.setString(score_string);
		m_pLastScoreLabel.setAnchorPoint(0.5f, 0.5f);
		m_pLastScoreLabel.setPosition(LABEL_X, _window_size.height * 1.33f / 2);
		m_pLastScoreLabel.setVisible(false);
		addChild(m_pLastScoreLabel, 2);

	    
		score_string = String.format("%08d", Global.g_nAverageScore);
		m_pAverScoreLabel = CCLabelAtlas.label("0123456789", "number_HighScore.png", 18, 18, '0');
		m_pAverScoreLabel.setString(score_string);
		m_pAverScoreLabel.setAnchorPoint(0.5f, 0.5f);
		m_pAverScoreLabel.setPosition(LABEL_X, _window_size.height * 1.24f / 2);
		m_pAverScoreLabel.setVisible(false);
		addChild(m_pAverScoreLabel, 2);

	    
		score_string = String.format("%08d", Global.g_nTotalGameNum);
		m_pTotGameNumLabel = CCLabelAtlas.label("0123456789", "number_HighScore.png", 18, 18, '0');
		m_pTotGameNumLabel.setString(score_string);
		m_pTotGameNumLabel.setAnchorPoint(0.5f, 0.5f);
		m_pTotGameNumLabel.setPosition(LABEL_X, _window_size.height * 1.15f / 2);
		m_pTotGameNumLabel.setVisible(false);
		addChild(m_pTotGameNumLabel, 2);

	    
		score_string = String.format("%08d", Global.g_nTotalArrivals);
		m_pTotArriLabel = CCLabelAtlas.label("0123456789", "number_HighScore.png", 18, 18, '0');
		m_pTotArriLabel.setString(score_string);
		m_pTotArriLabel.setAnchorPoint(0.5f, 0.5f);
		m_pTotArriLabel.setPosition(LABEL_X, _window_size.height * 1.06f / 2);
		m_pTotArriLabel.setVisible(false);
		addChild(m_pTotArriLabel, 2);

	    
		score_string = String.format("%08d", Global.g_nTotalCarriages);
		m_pTotCarriLabel = CCLabelAtlas.label("0123456789", "number_HighScore.png", 18, 18, '0');
		m_pTotCarriLabel.setString(score_string);
		m_pTotCarriLabel.setAnchorPoint(0.5f, 0.5f);
		m_pTotCarriLabel.setPosition(LABEL_X, _window_size.height * 0.97f / 2);
		m_pTotCarriLabel.setVisible(false);
		addChild(m_pTotCarriLabel, 2);
		
		// All four help pages share one position, and only the page at m_nCurrHelpPageNum is shown
		// at a time.
		m_pHelpSprite1 = CCSprite.sprite("helpPage1.png");
		m_pHelpSprite1.setPosition(_window_size.width / 2, _window_size.height * 0.55f);
		m_pHelpSprite1.setVisible(false);
		addChild(m_pHelpSprite1, 1);		

		m_pHelpSprite2 = CCSprite.sprite("helpPage2.png");
		m_pHelpSprite2.setPosition(_window_size.width / 2, _window_size.height * 0.55f);
		m_pHelpSprite2.setVisible(false);
		addChild(m_pHelpSprite2, 1);		

		m_pHelpSprite3 = CCSprite.sprite("helpPage3.png");
		m_pHelpSprite3.setPosition(_window_size.width / 2, _window_size.height * 0.55f);
		m_pHelpSprite3.setVisible(false);
		addChild(m_pHelpSprite3, 1);		
		
		m_pHelpSprite4 = CCSprite.sprite("helpPage4.png");
		m_pHelpSprite4.setPosition(_window_size.width / 2, _window_size.height * 0.55f);
		m_pHelpSprite4.setVisible(false);
		addChild(m_pHelpSprite4, 1);
		
		// Next sits at three quarters of the width and Back at one quarter, both at a sixth of the
		// height; both start hidden.
		m_pNextPageBtn = CCMenuItemImage.item("helpNext.png", "helpNextPressed.png", this, "onNextPage");
		m_pNextPageBtn.setPosition(_window_size.width * 3 / 4, _window_size.height / 6.0f);		
		m_pNextPageBtn.setVisible(false);
		m_pPrevPageBtn = CCMenuItemImage.item("helpBack.png", "helpBackPressed.png", this, "onPrevPage");
		m_pPrevPageBtn.setPosition(_window_size.width / 4, _window_size.height / 6.0f);				
		m_pPrevPageBtn.setVisible(false);
		CCMenu _help_menu 		= CCMenu.menu(m_pNextPageBtn, m_pPrevPageBtn);	//Create Help Menu
		_help_menu.setPosition(0, 0);							//Set menu position
		addChild(_help_menu, 1);								//Add help menu to scene
		m_nCurrHelpPageNum = 0;
		
	}
	
	@Override
	public void onExit() {
		super.onExit();
	}	
	
	//Button Selectors
	void moveBackground() {
		// Closing path: restores the background and menu, then hides whichever panel m_selectedBtn
		// names.
		if(m_bMoveUpFlag) {
			m_pBgSprite.setVisible(true);
			for(int i = 0; i < 8; i++) {
				for(int j = 0; j < 8; j++) {
					m_pBgHelpSprite[i * 8 + j].setVisible(false);
				}
			}
			m_pMainMenu.setVisible(true);
			switch(m_selectedBtn) {
			case STATS_BTN:
				m_pStatsSprite.setVisible(false);
				m_pHighScoreLabel.setVisible(false);
			    m_pLastScoreLabel.setVisible(false);
			    m_pAverScoreLabel.setVisible(false);
			    m_pTotGameNumLabel.setVisible(false);
			    m_pTotArriLabel.setVisible(false);
			    m_pTotCarriLabel.setVisible(false);
			    
			    break;
			case HELP_BTN: 
				m_pNextPageBtn.setVisible(false);
				m_pPrevPageBtn.setVisible(false);
				// Hides only the sprite for the current index, so this works only if
				// m_nCurrHelpPageNum matches the visible page.
				switch(m_nCurrHelpPageNum) {
				case 0: m_pHelpSprite1.setVisible(false); break;
				case 1: m_pHelpSprite2.setVisible(false); break;
				case 2: m_pHelpSprite3.setVisible(false); break;
				case 3: m_pHelpSprite4.setVisible(false); break;
				}
				// Reset so the next Help opens at page 1, which the opening branch shows by making
				// m_pHelpSprite1 visible.
				m_nCurrHelpPageNum = 0;
				break;
			}
			m_pHomeBtn.setVisible(false);
		}
		else {
			m_pBgSprite.setVisible(false);
			for(int i = 0; i < 8; i++) {
				for(int j = 0; j < 8; j++) {
					m_pBgHelpSprite[i * 8 + j].setVisible(true);
				}
			}
			m_pMainMenu.setVisible(false);
			// Opening path. PLAY_BTN has no case here, so for it only the background and menu are
			// swapped.
			switch(m_selectedBtn) {
			case STATS_BTN:
				m_pStatsSprite.setVisible(true);
				m_pHighScoreLabel.setVisible(true);
			    m_pLastScoreLabel.setVisible(true);
			    m_pAverScoreLabel.setVisible(true);
			    m_pTotGameNumLabel.setVisible(true);
			    m_pTotArriLabel.setVisible(true);
			    m_pTotCarriLabel.setVisible(true);
			    
			    break;
			case HELP_BTN: 
				// The Back button stays hidden on the first page; onNextPage reveals it.
				m_pHelpSprite1.setVisible(true);
				m_pNextPageBtn.setVisible(true);
				break;
			}
			m_pHomeBtn.setVisible(true);
		}
	}
	
	public void onPlay(Object sender) {	
		playSound();
		
		// The menu music is not stopped here before the game scene replaces this one.
		CCDirector.sharedDirector().replaceScene(GameScene.scene());
	}
	
	public void onStats(Object sender) {	
		playSound();
		
		m_selectedBtn = STATS_BTN;
		moveBackground();
		
		// Keeps the flag false, so the next moveBackground call from a button opens a panel rather
		// than closing one.
		m_bMoveUpFlag = false;
	}
	
	public void onHelp(Object sender) {		
		playSound();
		
		m_selectedBtn = HELP_BTN;
		moveBackground();

		m_bMoveUpFlag = false;
	}	
	
	public void onNextPage(Object sender) {
		playSound();
		
		// Trace: from 0 it shows page 2 and the Back button; from 2 it shows page 4 and hides
		// Next. At 3 no case matches and the clamp keeps the index at 3.
		switch(m_nCurrHelpPageNum) {
		case 0: 
			m_pHelpSprite1.setVisible(false);
			m_pHelpSprite2.setVisible(true);
			m_pPrevPageBtn.setVisible(true);
			break;
		case 1: 
			m_pHelpSprite2.setVisible(false);
			m_pHelpSprite3.setVisible(true);
			break;
		case 2: 
			m_pHelpSprite3.setVisible(false);
			m_pHelpSprite4.setVisible(true);
			m_pNextPageBtn.setVisible(false);
			break;
		}
		m_nCurrHelpPageNum ++;
		if(m_nCurrHelpPageNum > 3) m_nCurrHelpPageNum = 3;
	}
	public void onPrevPage(Object sender) {
		playSound();
		
		// Mirrors onNextPage. At 0 no case matches, and the decrement is clamped back to 0.
		switch(m_nCurrHelpPageNum) {
		case 1: 
			m_pHelpSprite2.setVisible(false);
			m_pHelpSprite1.setVisible(true);
			m_pPrevPageBtn.setVisible(false);
			break;
		case 2: 
			m_pHelpSprite3.setVisible(false);
			m_pHelpSprite2.setVisible(true);
			break;
		case 3: 
			m_pHelpSprite4.setVisible(false);
			m_pHelpSprite3.setVisible(true);
			m_pNextPageBtn.setVisible(true);
			break;
		}
		m_nCurrHelpPageNum --;
		if(m_nCurrHelpPageNum < 0) m_nCurrHelpPageNum = 0;
	}
	public void onHome(Object sender) {
		playSound();
		
		// Sets the closing mode for exactly one moveBackground call.
		m_bMoveUpFlag = true;
		moveBackground();
		
		m_bMoveUpFlag = false;
	}
	
	//Sound Engine initializers
	void loadSound() {
		// Called from the constructor only when sound is on, before the menu track starts. It
		// preloads the track as a sound and the click as an effect into Global.sound_engine.
		SoundEngine.purgeSharedEngine();
			
		Global.sound_engine.preloadSound(HapppyPigs.app, R.raw.royalbananamono);			
		Global.sound_engine.preloadEffect(HapppyPigs.app, R.raw.flipswitch);
		
	}
	
	/**
	 * Tests != 0 while the constructor tests == 1; for the 0 and 1 that the loading screen sets,
	 * the two checks agree.
	 */
	void playSound() {
		if(Global.g_nSoundCheckFlag != 0)
			Global.sound_engine.playEffect(HapppyPigs.app, R.raw.flipswitch);
	}


}
