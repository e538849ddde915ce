package com.garlenex.happypigs;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class Loading extends CCLayer {
	//Create Scene for Loading Screen
	public static CCScene scene() {
		// Builds a scene holding a single Loading layer, which asks whether sound should be
		// enabled.
		CCScene _scene			= CCScene.node();	//Create sthe scene
		CCLayer _layer			= new Loading();	//Create sthe layer
		_scene.addChild(_layer);					//Add layer to scene
		return _scene;								//Return
	}
	
	/**
	 * Lays out a splash background, a dialog image above it, and two buttons above that; the
	 * z-orders 0, 1 and 2 keep the buttons drawn on top.
	 */
	protected Loading() {		
		//Do not hide Ad View
		HapppyPigs.app.setHideAdView(false);		
		
		CGSize _window_size = CCDirector.sharedDirector().winSize();		

		//Create Background
		CCSprite _bg_sprite = CCSprite.sprite("Default.png");
		_bg_sprite.setPosition(_window_size.width / 2, _window_size.height / 2);
		addChild(_bg_sprite);		
		
		CCSprite _menu = CCSprite.sprite("gamePausedMenu.png");
		_menu.setPosition(_window_size.width/2, _window_size.height/2);
		addChild(_menu, 1);
			
		//Create Setting buttons
		CCMenuItem _yes = CCMenuItemImage.item("gameSoundsMenuYesPressed.png", "gameSoundsMenuYes.png", this, "onYes");
		// The two buttons are placed 55 units either side of the centre, at 35% of the screen
		// height.
		_yes.setPosition(_window_size.width / 2 - 55.0f, _window_size.height * 0.35f);		
		
		CCMenuItem _no = CCMenuItemImage.item("gameSoundsMenuNoPressed.png", "gameSoundsMenuNo.png", this, "onNo");
		_no.setPosition(_window_size.width / 2 + 55.0f, _window_size.height * 0.35f);				
						
		CCMenu _main_menu 		= CCMenu.menu(_yes, _no);	//Create Main Menu
		_main_menu.setPosition(0, 0);							//Set menu position
		addChild(_main_menu, 2);								//Add main menu to scene
	}
		
	public void onYes(Object sender) {	
		// The sound choice must be stored before MainScene is built, because its constructor reads
		// this flag to decide whether to load and play audio.
		Global.g_nSoundCheckFlag = 1;
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
	}
	
	public void onNo(Object sender) {	
		Global.g_nSoundCheckFlag = 0;
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
	}	
	
}
