package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's scene: the root node that the director runs.
 */
public class CCScene extends CCNode {
	public static CCScene node() {
		return new CCScene();
	}
}
