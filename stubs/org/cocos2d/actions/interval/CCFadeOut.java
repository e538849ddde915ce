package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/**
 * Stand-in for the cocos2d engine's fade out over duration seconds.
 */
public class CCFadeOut extends CCAction {
	float m_fDuration;
	
	public static CCFadeOut action(float duration) {
		CCFadeOut temp = new CCFadeOut();
		temp.m_fDuration = duration;
		return temp;
	}
}
