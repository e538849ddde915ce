package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/**
 * Stand-in for the cocos2d engine's action that runs others one after another.
 */
public class CCSequence extends CCAction {
	CCAction[] m_arrActions;
	
	public static CCSequence actions(CCAction... actions) {
		CCSequence temp = new CCSequence();
		temp.m_arrActions = actions;
		return temp;
	}
}
