/*
 * Creates one of eight track switches from a 0-based index, giving it a 1-based number, a screen
 * position and the two roads it joins. Every switch starts with m_bSwitch true.
 */
package com.garlenex.happypigs;

import org.cocos2d.types.CGPoint;

public class RoadSwitch {
	int m_nRoadNum;
	int m_nConnectedRoadNum;
	CGPoint m_ptPoint;
	int m_nIdx;	//From 1
	boolean m_bSwitch;
	
	
	public static RoadSwitch createRoadSwitchWithNum(int nIndex){
		RoadSwitch temp = new RoadSwitch();
		// Example: index 1 gives m_nIdx 2 and joins roads 1 and 12 at (333,251), the gap where
		// RailRoad road 0 ends and road 1 begins.
		temp.m_nIdx = nIndex + 1;
		temp.m_bSwitch = true;
		
		// An index outside 0–7 leaves both road numbers at 0 and the point null.
		switch(nIndex){
		case 0:
			temp.m_nRoadNum = 4;
			temp.m_nConnectedRoadNum = 9;

			temp.m_ptPoint = CGPoint.ccp(252f,468f);
			break;
		case 1:
			temp.m_nRoadNum = 1;
			temp.m_nConnectedRoadNum = 12;

			temp.m_ptPoint = CGPoint.ccp(333f,251f);
			

			break;
		case 2:
			temp.m_nRoadNum = 2;
			temp.m_nConnectedRoadNum = 11;

			temp.m_ptPoint = CGPoint.ccp(256f,46f);
			
			break;
		case 3:
			temp.m_nRoadNum = 3;
			temp.m_nConnectedRoadNum = 5;

			temp.m_ptPoint = CGPoint.ccp(44f,213f);
			
			break;
		case 4:
			temp.m_nRoadNum = 5;
			temp.m_nConnectedRoadNum = 10;

			temp.m_ptPoint = CGPoint.ccp(107f,214f);
			
			break;
		case 5:
			temp.m_nRoadNum = 6;
			temp.m_nConnectedRoadNum = 7;

			temp.m_ptPoint = CGPoint.ccp(149f,266f);
			
			break;
		case 6:
			temp.m_nRoadNum = 9;
			temp.m_nConnectedRoadNum = 8;

			temp.m_ptPoint = CGPoint.ccp(251,400f);
			
			break;
		case 7:
			temp.m_nRoadNum = 12;
			temp.m_nConnectedRoadNum = 10;

			temp.m_ptPoint = CGPoint.ccp(248f,88f);
			
			break;
		}
		return temp;
	}

}
