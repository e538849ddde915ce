package org.cocos2d.types;

/**
 * Stand-in for the cocos2d engine's rectangle: its bottom-left corner and its size. Edges count
 * as inside.
 */
public class CGRect {
	public CGPoint origin;
	public CGSize size;
	
	public static CGRect make(float x, float y, float width, float height) {
		CGRect temp = new CGRect();
		temp.origin = CGPoint.ccp(x, y);
		temp.size = CGSize.make(width, height);
		return temp;
	}
	
	public static float midX(CGRect rect) {
		return rect.origin.x + rect.size.width / 2;
	}
	
	public static float midY(CGRect rect) {
		return rect.origin.y + rect.size.height / 2;
	}
	
	public static boolean containsPoint(CGRect rect, CGPoint point) {
		return point.x >= rect.origin.x && point.x <= rect.origin.x + rect.size.width
				&& point.y >= rect.origin.y && point.y <= rect.origin.y + rect.size.height;
	}
	
	public static boolean intersects(CGRect a, CGRect b) {
		return a.origin.x <= b.origin.x + b.size.width && b.origin.x <= a.origin.x + a.size.width
				&& a.origin.y <= b.origin.y + b.size.height && b.origin.y <= a.origin.y + a.size.height;
	}
}
