package org.cocos2d.opengl;

/**
 * Stand-in for the cocos2d engine's texture: it holds only its image's size in pixels.
 */
public class CCTexture2D {
	int m_nWidth;
	int m_nHeight;
	
	public CCTexture2D(int width, int height) {
		m_nWidth = width;
		m_nHeight = height;
	}
	
	public int getWidth() {
		return m_nWidth;
	}
	
	public int getHeight() {
		return m_nHeight;
	}
}
