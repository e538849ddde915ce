package org.cocos2d.actions.base;

/**
 * Stand-in for the cocos2d engine's action that repeats another without end.
 */
public class CCRepeatForever extends CCAction {
	CCAction m_pAction;
	
	public static CCRepeatForever action(CCAction action) {
		CCRepeatForever temp = new CCRepeatForever();
		temp.m_pAction = action;
		return temp;
	}
}
