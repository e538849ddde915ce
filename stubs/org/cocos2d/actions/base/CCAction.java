package org.cocos2d.actions.base;

/**
 * Stand-in for the cocos2d engine's action. Nothing is drawn, so actions are only held by the
 * node that runs them; none of them steps.
 */
public class CCAction {
}
