package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

/**
 * Stand-in for the cocos2d engine's image menu item: its size is its normal image's, and the
 * selected image shows in its place while the item is touched.
 */
public class CCMenuItemImage extends CCMenuItem {
	CCSprite m_pNormalImage;
	CCSprite m_pSelectedImage;
	
	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		CCMenuItemImage temp = new CCMenuItemImage();
		temp.m_pTarget = target;
		temp.m_sSelector = selector;
		temp.m_pNormalImage = CCSprite.sprite(normalImage);
		temp.m_pSelectedImage = CCSprite.sprite(selectedImage);
		temp.m_pNormalImage.setAnchorPoint(0, 0);
		temp.m_pSelectedImage.setAnchorPoint(0, 0);
		temp.m_pSelectedImage.setVisible(false);
		temp.addChild(temp.m_pNormalImage);
		temp.addChild(temp.m_pSelectedImage);
		temp.m_fWidth = temp.m_pNormalImage.getBoundingBox().size.width;
		temp.m_fHeight = temp.m_pNormalImage.getBoundingBox().size.height;
		return temp;
	}
	
	void selected() {
		m_pNormalImage.setVisible(false);
		m_pSelectedImage.setVisible(true);
	}
	
	void unselected() {
		m_pNormalImage.setVisible(true);
		m_pSelectedImage.setVisible(false);
	}
}
