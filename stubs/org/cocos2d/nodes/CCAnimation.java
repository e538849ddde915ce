package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cocos2d engine's animation: frames shown delay seconds each. The frames are
 * copied, so the caller may reuse its list.
 */
public class CCAnimation {
	String m_sName;
	float m_fDelay;
	ArrayList<CCSpriteFrame> m_arrFrames;
	
	public static CCAnimation animation(String name, float delay, List<CCSpriteFrame> frames) {
		CCAnimation temp = new CCAnimation();
		temp.m_sName = name;
		temp.m_fDelay = delay;
		temp.m_arrFrames = new ArrayList<CCSpriteFrame>(frames);
		return temp;
	}
}
