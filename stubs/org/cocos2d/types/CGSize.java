package org.cocos2d.types;

/**
 * Stand-in for the cocos2d engine's size: a width and a height in screen points.
 */
public class CGSize {
	public float width;
	public float height;
	
	public static CGSize make(float width, float height) {
		CGSize temp = new CGSize();
		temp.width = width;
		temp.height = height;
		return temp;
	}
}
