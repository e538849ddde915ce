package org.cocos2d.nodes;

import java.util.HashMap;

/**
 * Stand-in for the cocos2d engine's sprite frame cache: frames by name.
 */
public class CCSpriteFrameCache {
	static CCSpriteFrameCache s_pSharedCache;
	HashMap<String, CCSpriteFrame> m_mapFrames = new HashMap<String, CCSpriteFrame>();
	
	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		if(s_pSharedCache == null) s_pSharedCache = new CCSpriteFrameCache();
		return s_pSharedCache;
	}
	
	public void addSpriteFrame(CCSpriteFrame frame, String name) {
		m_mapFrames.put(name, frame);
	}
	
	/**
	 * Null for a name that was never added.
	 */
	public CCSpriteFrame spriteFrameByName(String name) {
		return m_mapFrames.get(name);
	}
}
