package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

/**
 * Stand-in for the cocos2d engine's texture cache: one texture an image file of the app's
 * assets, cached by name. Only the image's size is read; nothing is uploaded or drawn.
 */
public class CCTextureCache {
	static CCTextureCache s_pSharedCache;
	HashMap<String, CCTexture2D> m_mapTextures = new HashMap<String, CCTexture2D>();
	
	public static CCTextureCache sharedTextureCache() {
		if(s_pSharedCache == null) s_pSharedCache = new CCTextureCache();
		return s_pSharedCache;
	}
	
	/**
	 * A file missing from the assets is an error.
	 */
	public CCTexture2D addImage(String fileName) {
		CCTexture2D texture = m_mapTextures.get(fileName);
		if(texture != null) return texture;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = CCDirector.sharedDirector().getContext().getAssets().open(fileName);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch(IOException e) {
			throw new IllegalArgumentException("No image " + fileName, e);
		}
		texture = new CCTexture2D(options.outWidth, options.outHeight);
		m_mapTextures.put(fileName, texture);
		return texture;
	}
}
