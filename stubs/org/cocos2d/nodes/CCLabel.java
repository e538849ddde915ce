package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Stand-in for the cocos2d engine's text label. Its typeface is the font file fontName + ".ttf"
 * in the app's assets; the text is measured with it and not drawn.
 */
public class CCLabel extends CCNode {
	Paint m_pPaint = new Paint();
	String m_sString;
	
	public static CCLabel makeLabel(String text, String fontName, float fontSize) {
		CCLabel temp = new CCLabel();
		temp.m_pPaint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getContext().getAssets(), fontName + ".ttf"));
		temp.m_pPaint.setTextSize(fontSize);
		temp.setString(text);
		return temp;
	}
	
	public void setString(String text) {
		m_sString = text;
		m_fWidth = m_pPaint.measureText(text);
		m_fHeight = m_pPaint.getFontSpacing();
	}
	
	public String getString() {
		return m_sString;
	}
}
