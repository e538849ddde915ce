package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/**
 * Stand-in for the cocos2d engine's fade in over duration seconds.
 */
public class CCFadeIn extends CCAction {
	float m_fDuration;
	
	public static CCFadeIn action(float duration) {
		CCFadeIn temp = new CCFadeIn();
		temp.m_fDuration = duration;
		return temp;
	}
}
