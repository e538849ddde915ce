package org.cocos2d.types;

/**
 * Stand-in for the cocos2d engine's point (not served by any registry): a pair of screen points,
 * y up.
 */
public class CGPoint {
	public float x;
	public float y;
	
	public static CGPoint ccp(float x, float y) {
		CGPoint temp = new CGPoint();
		temp.x = x;
		temp.y = y;
		return temp;
	}
	
	public static CGPoint make(float x, float y) {
		return ccp(x, y);
	}
}
