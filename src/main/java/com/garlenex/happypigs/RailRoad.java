/*
 * Defines a fixed track layout of 15 roads, numbered 0 to 14. Each road is an ordered polyline of
 * screen points, with the numbers of the switches at its two ends. Switch numbers start at 1,
 * matching RoadSwitch.m_nIdx, and 0 marks an end with no switch. Roads 0–3 form a closed loop in
 * which each road's second switch is the next road's first. Roads 12–14 have no first switch and
 * run into that loop. Curved corners are drawn as two short intermediate points between straight
 * runs.
 */
package com.garlenex.happypigs;

import java.util.Vector;

import org.cocos2d.types.CGPoint;

public class RailRoad {
	
	/**
	 * Consecutive points form straight segments, walked in list order.
	 */
	Vector<CGPoint> m_arrTurningPoints;
	
	/**
	 * 1-based switch numbers at the road's first and last ends.
	 */
	int m_nSwitch1;
	int m_nSwitch2;
	
	/**
	 * Set per road and not read in this class; most roads use false at the first end and true at
	 * the second.
	 */
	boolean m_fToSwitchDirect1;
	boolean m_fToSwitchDirect2;
	
	/**
	 * Any nRoadNum outside 0–14 falls through the switch and returns a road with null turning
	 * points, switch numbers 0 and both flags false.
	 */
	public static RailRoad createRailRoadWithNum(int nRoadNum){
		RailRoad temp = new RailRoad();
		switch(nRoadNum){
		// Corner example: after the run along y=468 to x=326, the points (335,463) and (338,454)
		// bend the road into its vertical run down to y=258.
		case 0:
			temp.m_nSwitch1 = 1;
			temp.m_nSwitch2 = 2;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();
			temp.m_arrTurningPoints.add(CGPoint.ccp(275f,468f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(275f,468f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(326f,468f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(335f,463f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(338f,454f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(338f,258f));
			break;
		// Road 1 starts at (338,228), 30 units below road 0's end at (338,258). Switch 2, which
		// both roads name, lies between them at (333,251).
		case 1: 
			temp.m_nSwitch1 = 2;
			temp.m_nSwitch2 = 3;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();		
			temp.m_arrTurningPoints.add(CGPoint.ccp(338f,228f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(338f,54f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(334f,45f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(324f,41f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(266f,41f));
			break;
		case 2:
			temp.m_nSwitch1 = 3;
			temp.m_nSwitch2 = 4;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();		
			temp.m_arrTurningPoints.add(CGPoint.ccp(232f,41f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(58f,41f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(46f,44f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(41f,55f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(41f,198f));
			break;
		case 3:
			temp.m_nSwitch1 = 4;
			temp.m_nSwitch2 = 1;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();			
			temp.m_arrTurningPoints.add(CGPoint.ccp(41f,243f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(41f,454f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(44f,463f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(55f,463f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(242f,463f));
			break;
		// A single straight segment along y=215. It leaves switch 4 at (44,213), which also ends
		// road 2 and starts road 3.
		case 4:
			temp.m_nSwitch1 = 4;
			temp.m_nSwitch2 = 5;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();					
			temp.m_arrTurningPoints.add(CGPoint.ccp(65f,215f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(96f,215f));
			break;
			
		case 5:
			temp.m_nSwitch1 = 5;
			temp.m_nSwitch2 = 6;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();			
			temp.m_arrTurningPoints.add(CGPoint.ccp(125f,215f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(134f,215f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(142f,219f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(146f,228f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(146f,252f));			
			break;
			
		// Roads 6 and 7 share both switch numbers, 6 and 7, and both have their flags false.
		case 6:
			temp.m_nSwitch1 = 6;
			temp.m_nSwitch2 = 7;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = false;
			temp.m_arrTurningPoints = new Vector<CGPoint>();
			temp.m_arrTurningPoints.add(CGPoint.ccp(173f,268f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(243f,268f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(251f,272f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(256f,280f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(256f,374f));
			break;
		case 7:
			temp.m_nSwitch1 = 6;
			temp.m_nSwitch2 = 7;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = false;
			temp.m_arrTurningPoints = new Vector<CGPoint>();		
			temp.m_arrTurningPoints.add(CGPoint.ccp(146f,295f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(146f,379f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(149f,389f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(159f,395f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(228f,395f));
			break;
		// The only road whose first flag is true and second flag is false.
		case 8:
			temp.m_nSwitch1 = 7;
			temp.m_nSwitch2 = 1;
			temp.m_fToSwitchDirect1 = true;
			temp.m_fToSwitchDirect2 = false;
			temp.m_arrTurningPoints = new Vector<CGPoint>();				

			temp.m_arrTurningPoints.add(CGPoint.ccp(256f,408f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(256f,444f));
			break;
		case 9:
			temp.m_nSwitch1 = 5;
			temp.m_nSwitch2 = 8;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = false;
			temp.m_arrTurningPoints = new Vector<CGPoint>();	
			temp.m_arrTurningPoints.add(CGPoint.ccp(111f,190f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(111f,97f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(116f,86f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(126f,83f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(225f,83f));
			break;
		case 10:
			temp.m_nSwitch1 = 8;
			temp.m_nSwitch2 = 3;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = false;
			temp.m_arrTurningPoints = new Vector<CGPoint>();	
			temp.m_arrTurningPoints.add(CGPoint.ccp(253f,63f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(253f,55f));			
			break;
		// Starts with a diagonal segment from (314,229) to (257,171) before turning into its
		// vertical run at x=253.
		case 11:
			temp.m_nSwitch1 = 2;
			temp.m_nSwitch2 = 8;
			temp.m_fToSwitchDirect1 = false;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();			
			temp.m_arrTurningPoints.add(CGPoint.ccp(314f,229f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(257f,171f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(253f,162f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(253f,94f));
			break;
		case 12://end point road, switch 1 is 0
			temp.m_nSwitch1 = 0;
			temp.m_nSwitch2 = 3;
			temp.m_fToSwitchDirect1 = true;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();			
			// Equals the spawn position that Pig uses for road index 13.
			temp.m_arrTurningPoints.add(CGPoint.ccp(384f,128f));
			
			temp.m_arrTurningPoints.add(CGPoint.ccp(351f,128f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(343f,126f));
			// Ends on road 1's vertical run at x=338; its second switch, 3, is also road 1's
			// second switch.
			temp.m_arrTurningPoints.add(CGPoint.ccp(338f,114f));			
	
			break;
		case 13://end point road, switch 1 is 0
			temp.m_nSwitch1 = 0;
			temp.m_nSwitch2 = 4;
			temp.m_fToSwitchDirect1 = true;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();			
			temp.m_arrTurningPoints.add(CGPoint.ccp(115f,0f));
			
			temp.m_arrTurningPoints.add(CGPoint.ccp(115f,30f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(111f,37f));
			// Starts at y=0 and ends on road 2's run along y=41; its second switch, 4, matches
			// road 2's.
			temp.m_arrTurningPoints.add(CGPoint.ccp(102f,41f));			
	
			break;
		case 14://end point road, switch 1 is 0
			temp.m_nSwitch1 = 0;
			temp.m_nSwitch2 = 1;
			temp.m_fToSwitchDirect1 = true;
			temp.m_fToSwitchDirect2 = true;
			temp.m_arrTurningPoints = new Vector<CGPoint>();			
			temp.m_arrTurningPoints.add(CGPoint.ccp(0f,295f));
			
			temp.m_arrTurningPoints.add(CGPoint.ccp(31f,295f));
			temp.m_arrTurningPoints.add(CGPoint.ccp(38f,298f));
			// Starts at x=0 and ends on road 3's run along x=41; its second switch, 1, matches
			// road 3's.
			temp.m_arrTurningPoints.add(CGPoint.ccp(41f,310f));			
	
			break;
		}
		
		return temp;
	}

}
