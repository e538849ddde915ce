package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Stand-in for the cocos2d engine's menu: a touch on one of its visible items selects it, and
 * lifting the finger over that item activates it.
 */
public class CCMenu extends CCNode {
	CCMenuItem m_pSelectedItem;
	
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu temp = new CCMenu();
		for(CCMenuItem item : items) temp.addChild(item);
		return temp;
	}
	
	/**
	 * Takes the touch when it falls on a visible item; the location is in screen points.
	 */
	public boolean touchBegan(CGPoint location) {
		m_pSelectedItem = itemForTouch(location);
		if(m_pSelectedItem == null) return false;
		m_pSelectedItem.selected();
		return true;
	}
	
	public void touchEnded(CGPoint location, boolean activate) {
		CCMenuItem item = m_pSelectedItem;
		m_pSelectedItem = null;
		if(item == null) return;
		item.unselected();
		if(activate && itemForTouch(location) == item) item.activate();
	}
	
	/**
	 * Scenes, layers and menus place their children from their own position.
	 */
	CCMenuItem itemForTouch(CGPoint location) {
		float x = location.x, y = location.y;
		for(CCNode node = this; node != null; node = node.getParent()) {
			x -= node.getPosition().x;
			y -= node.getPosition().y;
		}
		for(int i = getChildren().size() - 1; i >= 0; i--) {
			CCMenuItem item = (CCMenuItem) getChildren().get(i);
			if(item.getVisible() && CGRect.containsPoint(item.getBoundingBox(), CGPoint.ccp(x, y))) return item;
		}
		return null;
	}
}
