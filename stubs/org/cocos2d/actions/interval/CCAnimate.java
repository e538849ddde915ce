package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;

/**
 * Stand-in for the cocos2d engine's action that plays an animation on a sprite.
 */
public class CCAnimate extends CCAction {
	CCAnimation m_pAnimation;
	boolean m_bRestoreOriginalFrame;
	
	public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
		CCAnimate temp = new CCAnimate();
		temp.m_pAnimation = animation;
		temp.m_bRestoreOriginalFrame = restoreOriginalFrame;
		return temp;
	}
}
