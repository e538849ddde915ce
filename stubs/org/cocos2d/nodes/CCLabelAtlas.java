package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

/**
 * Stand-in for the cocos2d engine's char map label: each character is a cell of itemWidth x
 * itemHeight in the char map image, counted from startChar.
 */
public class CCLabelAtlas extends CCNode {
	CCTexture2D m_pTexture;
	int m_nItemWidth;
	int m_nItemHeight;
	char m_cStartChar;
	String m_sString;
	
	public static CCLabelAtlas label(String text, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		CCLabelAtlas temp = new CCLabelAtlas();
		temp.m_pTexture = CCTextureCache.sharedTextureCache().addImage(charMapFile);
		temp.m_nItemWidth = itemWidth;
		temp.m_nItemHeight = itemHeight;
		temp.m_cStartChar = startChar;
		temp.setString(text);
		return temp;
	}
	
	public void setString(String text) {
		m_sString = text;
		m_fWidth = text.length() * m_nItemWidth;
		m_fHeight = m_nItemHeight;
	}
	
	public String getString() {
		return m_sString;
	}
}
