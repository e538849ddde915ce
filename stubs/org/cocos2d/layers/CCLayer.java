package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's layer: once touch is enabled, the director hands it the raw
 * touch events of its running scene that no menu took.
 */
public class CCLayer extends CCNode {
	boolean m_bTouchEnabled;
	
	public void setIsTouchEnabled(boolean enabled) {
		m_bTouchEnabled = enabled;
	}
	
	public boolean isTouchEnabled() {
		return m_bTouchEnabled;
	}
	
	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}
	
	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
