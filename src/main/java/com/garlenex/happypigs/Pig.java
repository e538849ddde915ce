/*
 * Builds an animated pig sprite for the cocos2d scene and keeps the pig's facing in step with its
 * movement direction. createPigWithType sets the speed from the pig type and places the sprite at
 * the spawn point for road 13, 14 or 15. It then preloads three looping walk animations from the
 * shared sprite frame cache and starts the one for the initial direction. changeAnimate later
 * swaps the sprite for one showing a new direction, and reverseAnimate turns the pig around
 * through it. The caller must add the sprite to a parent before either is used, because the
 * replacement sprite is re-added to that parent.
 */
package com.garlenex.happypigs;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public class Pig {
	/**
	 * Type codes are also the first digit of every frame file name, so frame 5 of the up walk for
	 * type 2 is "2205.png".
	 */
	public static final int WHITE_PIG = 0;
	public static final int SPOT_PIG = 1;
	public static final int BLACK_PIG = 2;
	
	/**
	 * Per-type speeds: the spot pig is slowest and the black pig fastest.
	 */
	public static final float WHITE_PIG_SPEED = 2.0f;
	public static final float SPOT_PIG_SPEED = 1.0f;
	public static final float BLACK_PIG_SPEED = 3.0f;
	
	/**
	 * Directions are numbered so that opposite directions differ by 2, which reverseAnimate relies
	 * on.
	 */
	public static final int RIGHT = 2;
	public static final int TOP = 1;
	public static final int LEFT = 0;
	public static final int BOTTOM = 3;

	
	int m_nPigType;//frame files: type, then 0 side, 1 down, 2 up, then frame 01~32
	
	float m_rSpeed;
	/**
	 * Holds one of LEFT, TOP, RIGHT or BOTTOM; changeAnimate compares against it to skip swaps
	 * that change nothing.
	 */
	int m_nDirect; 
	
	
	int m_nRoadNum;
	
	CCSprite m_uiPigImage;

	CGPoint m_pCurrentPos;
	
	boolean m_bDangerous;
	
	/**
	 * Horn sprite, created hidden at the spawn position with the same anchor as the pig.
	 */
	CCSprite m_pDangerImage;
	
	int m_nCurrentTargetTurningPointIdx;
	boolean m_bPigDirect;
	
	
	CCAnimate m_aniLeft;
	CCAnimate m_aniUp;
	CCAnimate m_aniDown;
	//will not point to right, we use Filp to make it... more easy to load
	
	
	int m_nInitPigRotation;
	
	/**
	 * nRoadIdx must be 13, 14 or 15: any other value leaves m_uiPigImage null when its scale is
	 * set just after the branches. A pigType outside 0–2 matches no case and leaves m_rSpeed at 0.
	 */
	public static Pig createPigWithType(int pigType, int nRoadIdx){
		Pig temp = new Pig();
		
		temp.m_nPigType = pigType;
		temp.m_bDangerous = false;
		switch(temp.m_nPigType) {
		case WHITE_PIG:
			temp.m_rSpeed = Pig.WHITE_PIG_SPEED;
			break;
		case SPOT_PIG:
			temp.m_rSpeed = Pig.SPOT_PIG_SPEED;
			break;
		case BLACK_PIG:
			temp.m_rSpeed = Pig.BLACK_PIG_SPEED;
			break;
		}
		
		// This spawn point (384,128) equals the first turning point of RailRoad road 12.
		if (nRoadIdx == 13){
			temp.m_uiPigImage = CCSprite.sprite(
					String.format("%d001.png",temp.m_nPigType), true);
			temp.m_uiPigImage.setPosition(384f, 128f);
			temp.m_pCurrentPos = CGPoint.ccp(384f, 128f);
			temp.m_nRoadNum = 13;
		}
		
		else if (nRoadIdx == 14){
			temp.m_uiPigImage = CCSprite.sprite(
					String.format("%d201.png",temp.m_nPigType), true);
			temp.m_uiPigImage.setPosition(115f, 0f);
			temp.m_pCurrentPos = CGPoint.ccp(115f, 0f);
			temp.m_nRoadNum = 14;
		}
		else if (nRoadIdx == 15){
			// Road 15 shows the side frame mirrored, so the pig faces right.
			temp.m_uiPigImage = CCSprite.sprite(
					String.format("%d001.png",temp.m_nPigType), true);
			temp.m_uiPigImage.setFlipX(true);
			temp.m_uiPigImage.setPosition(0f, 297f);
			temp.m_pCurrentPos = CGPoint.ccp(0f,297f);
			temp.m_nRoadNum = 15;
		}
		
		// changeAnimate applies scale and anchor again, because it builds a fresh sprite.
		temp.m_uiPigImage.setScaleX(1.2f);
		temp.m_uiPigImage.setAnchorPoint(0.5f, 0.2f);
		
		//Below is Load the animation
		ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();
		int i = 0;
		// Each direction loads frames 01 to 32, and each animation plays them at 0.1 s per frame,
		// giving a 3.2 s loop.
		for (i =0;i< 32; i++){
			String fileName = String.format("%d0%02d.png"
					,temp.m_nPigType,i+1);
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().
				spriteFrameByName(fileName);
			frames.add(frame);
		}
		CCAnimation animation = CCAnimation.animation("", 0.1f, frames);
		temp.m_aniLeft = CCAnimate.action(animation,true);
		// Empties the list so that the next direction's frames start at index 0.
		frames.removeAll(frames);

		for (i =0;i< 32; i++){
			String fileName = String.format("%d2%02d.png"
					,temp.m_nPigType,i+1);
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().
				spriteFrameByName(fileName);
			frames.add(frame);
		}
		temp.m_aniUp = CCAnimate.action(CCAnimation.animation("", 0.1f, frames),true);
		frames.removeAll(frames);

		for (i =0;i< 32; i++){
			String fileName = String.format("%d1%02d.png"
					,temp.m_nPigType,i+1);
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().
				spriteFrameByName(fileName);
			frames.add(frame);
		}
		temp.m_aniDown = CCAnimate.action(CCAnimation.animation("", 0.1f, frames),true);
		frames.removeAll(frames);
		
		
		temp.m_bPigDirect = true;
		temp.m_nCurrentTargetTurningPointIdx = 1;
		
		temp.m_nInitPigRotation = -90;
		
		temp.m_pDangerImage = CCSprite.sprite("horn.png");
		temp.m_pDangerImage.setAnchorPoint(0.5f, 0.2f);
		temp.m_pDangerImage.setPosition(temp.m_uiPigImage.getPosition());
		temp.m_pDangerImage.setVisible(false);
		
		// Clears the flip set in the road 15 branch; only the road 15 case below flips it back, so
		// a right-facing pig uses the mirrored left frames.
		temp.m_uiPigImage.setFlipX(false);
		if (nRoadIdx == 13){
			temp.m_uiPigImage.runAction(CCRepeatForever.action(temp.m_aniLeft));
			temp.m_nDirect = LEFT;
		}
		if (nRoadIdx == 14){
			temp.m_uiPigImage.runAction(CCRepeatForever.action(temp.m_aniUp));
			temp.m_nDirect = TOP;
		}
		if (nRoadIdx == 15){
			temp.m_uiPigImage.runAction(CCRepeatForever.action(temp.m_aniLeft));
			temp.m_nDirect = RIGHT;
			temp.m_uiPigImage.setFlipX(true);
		}
		
		return temp;
	}
	
	/**
	 * Replaces the sprite rather than re-animating it. The old sprite is detached and cleaned up,
	 * and a new one showing the direction's first frame is re-added to the same parent at z-order
	 * 3. A direction outside 0–3 matches no case, so the detached old sprite is re-added with no
	 * animation running.
	 */
	void changeAnimate(int direct) {
		if (this.m_nDirect == direct) {
			return;
		}
		this.m_nDirect = direct;
		this.m_uiPigImage.stopAllActions();
		
		this.m_uiPigImage.setFlipX(false);
		// Parent and position are read before removal, because removal detaches the sprite.
		CCNode parent = this.m_uiPigImage.getParent();
		CGPoint pt = this.m_uiPigImage.getPosition();
		this.m_uiPigImage.removeFromParentAndCleanup(true);
		
		switch(this.m_nDirect) {
		case LEFT:
			this.m_uiPigImage = CCSprite.sprite(
					String.format("%d001.png",this.m_nPigType), true);
			this.m_uiPigImage.setFlipX(false);
			this.m_uiPigImage.runAction(
					CCRepeatForever.action(m_aniLeft));
			break;
		case TOP:
			this.m_uiPigImage = CCSprite.sprite(
					String.format("%d201.png",this.m_nPigType), true);
			this.m_uiPigImage.setFlipX(false);
			this.m_uiPigImage.runAction(
					CCRepeatForever.action(m_aniUp));
			break;
		case RIGHT:
			this.m_uiPigImage = CCSprite.sprite(
					String.format("%d001.png",this.m_nPigType), true);
			this.m_uiPigImage.setFlipX(true);
			this.m_uiPigImage.runAction(
					CCRepeatForever.action(m_aniLeft));
			break;
		case BOTTOM:
			this.m_uiPigImage = CCSprite.sprite(
					String.format("%d101.png",this.m_nPigType), true);
			this.m_uiPigImage.setFlipX(false);
			this.m_uiPigImage.runAction(
					CCRepeatForever.action(m_aniDown));
			break;
		}
		// Restores position, anchor and scale, since the new sprite starts with default values.
		this.m_uiPigImage.setPosition(pt);
		this.m_uiPigImage.setAnchorPoint(0.5f, 0.2f);
		this.m_uiPigImage.setScaleX(1.2f);
		parent.addChild(this.m_uiPigImage, 3);
	}
	
	void reverseAnimate() {
		int nDirect = this.m_nDirect;
		// Example: TOP (1) becomes (1+2)%4 = 3, which is BOTTOM; RIGHT (2) becomes 0, which is
		// LEFT.
		nDirect = (nDirect + 2) % 4;
		changeAnimate(nDirect);
	}
}
