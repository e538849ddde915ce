package com.garlenex.happypigs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * The game's start. The ad service is not rebuilt: its banner is stood in for by a plain View at
 * the top of the window, which the scenes show and hide.
 */
public class HapppyPigs extends Activity {
	public static HapppyPigs app;
	
	CCGLSurfaceView m_pGLSurfaceView;	//Engine's view, filling the window
	View m_pAdView;						//Ad banner stand-in
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
		
		FrameLayout _layout = new FrameLayout(this);
		m_pGLSurfaceView = new CCGLSurfaceView(this);
		_layout.addView(m_pGLSurfaceView);
		m_pAdView = new View(this);
		m_pAdView.setBackgroundColor(Color.LTGRAY);
		_layout.addView(m_pAdView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 50, Gravity.TOP));
		setContentView(_layout);
		
		// RailRoad's end roads start at the screen edges x = 384 and y = 0.
		CCDirector.sharedDirector().attachInView(m_pGLSurfaceView);
		CCDirector.sharedDirector().setScreenSize(384, 512);
		
		Global.sound_engine = SoundEngine.sharedEngine();
		loadPigFrames();
		
		CCDirector.sharedDirector().runWithScene(Loading.scene());
	}
	
	/**
	 * Puts the frames that Pig and GameScene look up in the shared frame cache, one image a pig
	 * type. Frame files: type, then 0 side, 1 down, 2 up, then frame 01~32.
	 */
	void loadPigFrames() {
		for(int type = 0; type < 3; type++) {
			CCTexture2D _texture = CCTextureCache.sharedTextureCache().addImage(String.format("pig%d.png", type));
			CCSpriteFrame _frame = CCSpriteFrame.frame(_texture, CGRect.make(0, 0, _texture.getWidth(), _texture.getHeight()), CGPoint.ccp(0, 0));
			for(int direct = 0; direct < 3; direct++) {
				for(int i = 1; i <= 32; i++) {
					CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrame(_frame, String.format("%d%d%02d.png", type, direct, i));
				}
			}
		}
	}
	
	public void setHideAdView(final boolean bHide) {
		runOnUiThread(new Runnable() {
			public void run() {
				m_pAdView.setVisibility(bHide ? View.GONE : View.VISIBLE);
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().onResume();
	}
}
