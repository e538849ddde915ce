package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's menu item: activating it calls its target's public method
 * selector(Object sender) with the item as sender.
 */
public class CCMenuItem extends CCNode {
	Object m_pTarget;
	String m_sSelector;
	
	/**
	 * A plain item shows nothing while it is touched; an image item swaps its images.
	 */
	void selected() {
	}
	
	void unselected() {
	}
	
	void activate() {
		try {
			m_pTarget.getClass().getMethod(m_sSelector, Object.class).invoke(m_pTarget, this);
		} catch(InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch(ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
