package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Stand-in for the cocos2d engine's sprite frame: a rectangle of a texture.
 */
public class CCSpriteFrame {
	CCTexture2D m_pTexture;
	CGRect m_rRect;
	CGPoint m_ptOffset;
	
	public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, CGPoint offset) {
		CCSpriteFrame temp = new CCSpriteFrame();
		temp.m_pTexture = texture;
		temp.m_rRect = rect;
		temp.m_ptOffset = offset;
		return temp;
	}
}
