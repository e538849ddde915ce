package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Stand-in for the cocos2d engine's node (the engine is served by no registry). It draws nothing,
 * but keeps the scene graph, the timers and the actions that the game relies on.
 */
public class CCNode {
	CCNode m_pParent;
	/**
	 * Kept in z order; a child added at an equal z goes after the ones already there.
	 */
	ArrayList<CCNode> m_arrChildren = new ArrayList<CCNode>();
	int m_nZOrder;
	
	float m_fPosX, m_fPosY;
	float m_fAnchorX = 0.5f, m_fAnchorY = 0.5f;
	float m_fScaleX = 1.0f, m_fScaleY = 1.0f;
	protected float m_fWidth, m_fHeight;	//Content size
	boolean m_bVisible = true;
	
	/**
	 * True from onEnter to onExit, while the node is in the running scene.
	 */
	boolean m_bRunning;
	boolean m_bPaused;
	ArrayList<CCAction> m_arrActions = new ArrayList<CCAction>();
	/**
	 * Selector name to {interval, time passed since it last fired}.
	 */
	LinkedHashMap<String, float[]> m_mapTimers = new LinkedHashMap<String, float[]>();
	
	public void addChild(CCNode child) {
		addChild(child, 0);
	}
	
	public void addChild(CCNode child, int z) {
		int i = m_arrChildren.size();
		while(i > 0 && m_arrChildren.get(i - 1).m_nZOrder > z) i--;
		child.m_nZOrder = z;
		child.m_pParent = this;
		m_arrChildren.add(i, child);
		if(m_bRunning) child.onEnter();
	}
	
	public void removeChild(CCNode child, boolean cleanup) {
		if(!m_arrChildren.remove(child)) return;
		if(child.m_bRunning) child.onExit();
		if(cleanup) child.cleanup();
		child.m_pParent = null;
	}
	
	public void removeFromParentAndCleanup(boolean cleanup) {
		if(m_pParent != null) m_pParent.removeChild(this, cleanup);
	}
	
	public CCNode getParent() {
		return m_pParent;
	}
	
	public List<CCNode> getChildren() {
		return m_arrChildren;
	}
	
	/**
	 * The values are copied: the node never shares the point that it is given.
	 */
	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}
	
	public void setPosition(float x, float y) {
		m_fPosX = x;
		m_fPosY = y;
	}
	
	public CGPoint getPosition() {
		return CGPoint.ccp(m_fPosX, m_fPosY);
	}
	
	public void setAnchorPoint(float x, float y) {
		m_fAnchorX = x;
		m_fAnchorY = y;
	}
	
	public void setScale(float scale) {
		m_fScaleX = scale;
		m_fScaleY = scale;
	}
	
	public void setScaleX(float scale) {
		m_fScaleX = scale;
	}
	
	public void setScaleY(float scale) {
		m_fScaleY = scale;
	}
	
	public void setVisible(boolean visible) {
		m_bVisible = visible;
	}
	
	public boolean getVisible() {
		return m_bVisible;
	}
	
	/**
	 * The node's rectangle in its parent's space, from position, anchor, content size and scale.
	 */
	public CGRect getBoundingBox() {
		float w = m_fWidth * m_fScaleX;
		float h = m_fHeight * m_fScaleY;
		return CGRect.make(m_fPosX - m_fAnchorX * w, m_fPosY - m_fAnchorY * h, w, h);
	}
	
	public void onEnter() {
		m_bRunning = true;
		for(CCNode child : new ArrayList<CCNode>(m_arrChildren)) child.onEnter();
	}
	
	public void onExit() {
		for(CCNode child : new ArrayList<CCNode>(m_arrChildren)) child.onExit();
		m_bRunning = false;
	}
	
	/**
	 * The director calls the public method name(float) each time interval seconds have passed,
	 * while this node runs and is not paused.
	 */
	public void schedule(String name, float interval) {
		m_mapTimers.put(name, new float[] {interval, 0.0f});
	}
	
	public void unschedule(String name) {
		m_mapTimers.remove(name);
	}
	
	public void runAction(CCAction action) {
		m_arrActions.add(action);
	}
	
	public void stopAllActions() {
		m_arrActions.clear();
	}
	
	public void pauseSchedulerAndActions() {
		m_bPaused = true;
	}
	
	public void resumeSchedulerAndActions() {
		m_bPaused = false;
	}
	
	void cleanup() {
		stopAllActions();
		m_mapTimers.clear();
		for(CCNode child : m_arrChildren) child.cleanup();
	}
	
	/**
	 * Advances this node's timers and then its children's by dt seconds.
	 */
	void tick(float dt) {
		for(String name : new ArrayList<String>(m_mapTimers.keySet())) {
			float[] timer = m_mapTimers.get(name);
			if(timer == null || !m_bRunning || m_bPaused) continue;
			timer[1] += dt;
			// A timer unscheduled, or scheduled anew, by its own call stops firing here.
			while(timer[1] >= timer[0] && m_mapTimers.get(name) == timer && m_bRunning && !m_bPaused) {
				timer[1] -= timer[0];
				try {
					// Each call gets the interval, not the time passed, and a timer that is behind
					// fires once for each whole interval, keeping the rest. The cocos2d engine
					// instead passes the time elapsed, fires at most once a tick and starts again
					// from zero.
					getClass().getMethod(name, float.class).invoke(this, timer[0]);
				} catch(InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch(ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
		for(CCNode child : new ArrayList<CCNode>(m_arrChildren)) {
			if(child.m_pParent == this) child.tick(dt);
		}
	}
}
