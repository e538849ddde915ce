package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/**
 * Stand-in for the cocos2d engine's sprite: a node showing a texture, or a part of one, whose
 * size is its content size. Nothing is drawn.
 */
public class CCSprite extends CCNode {
	CCTexture2D m_pTexture;
	CGRect m_rTextureRect;
	boolean m_bFlipX;
	int m_nOpacity = 255;
	
	CCSprite(CCTexture2D texture, CGRect rect) {
		m_pTexture = texture;
		m_rTextureRect = rect;
		m_fWidth = rect.size.width;
		m_fHeight = rect.size.height;
	}
	
	/**
	 * The image file comes from the app's assets, through the shared texture cache.
	 */
	public static CCSprite sprite(String fileName) {
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(fileName);
		return new CCSprite(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}
	
	/**
	 * With isFrame, the name is that of a frame in the shared sprite frame cache.
	 */
	public static CCSprite sprite(String name, boolean isFrame) {
		if(!isFrame) return sprite(name);
		CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(name);
		if(frame == null) throw new IllegalArgumentException("No sprite frame " + name);
		return new CCSprite(frame.m_pTexture, frame.m_rRect);
	}
	
	public void setTexture(CCTexture2D texture) {
		m_pTexture = texture;
	}
	
	public CCTexture2D getTexture() {
		return m_pTexture;
	}
	
	public CGRect getTextureRect() {
		return CGRect.make(m_rTextureRect.origin.x, m_rTextureRect.origin.y, m_rTextureRect.size.width, m_rTextureRect.size.height);
	}
	
	public void setFlipX(boolean flipX) {
		m_bFlipX = flipX;
	}
	
	public void setOpacity(int opacity) {
		m_nOpacity = opacity;
	}
}
