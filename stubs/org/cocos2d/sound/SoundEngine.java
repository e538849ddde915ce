package org.cocos2d.sound;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Stand-in for the cocos2d engine's sound engine, handing effects and music on to Android's
 * SoundPool; the music is a sound that loops there.
 */
public class SoundEngine {
	static SoundEngine s_pSharedEngine;
	
	SoundPool m_pSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Raw resource id to the pool's sound id.
	 */
	HashMap<Integer, Integer> m_mapSounds = new HashMap<Integer, Integer>();
	int m_nMusicStream;
	
	public static SoundEngine sharedEngine() {
		if(s_pSharedEngine == null) s_pSharedEngine = new SoundEngine();
		return s_pSharedEngine;
	}
	
	/**
	 * Stops the music and releases every sound that the shared engine loaded; the engine itself
	 * stays usable.
	 */
	public static void purgeSharedEngine() {
		if(s_pSharedEngine == null) return;
		SoundEngine engine = s_pSharedEngine;
		if(engine.m_nMusicStream != 0) engine.m_pSoundPool.stop(engine.m_nMusicStream);
		engine.m_nMusicStream = 0;
		for(int soundId : engine.m_mapSounds.values()) engine.m_pSoundPool.unload(soundId);
		engine.m_mapSounds.clear();
	}
	
	int load(Context context, int resId) {
		Integer soundId = m_mapSounds.get(resId);
		if(soundId == null) {
			soundId = m_pSoundPool.load(context, resId, 1);
			m_mapSounds.put(resId, soundId);
		}
		return soundId;
	}
	
	public void preloadEffect(Context context, int resId) {
		load(context, resId);
	}
	
	public void playEffect(Context context, int resId) {
		m_pSoundPool.play(load(context, resId), 1.0f, 1.0f, 1, 0, 1.0f);
	}
	
	public void preloadSound(Context context, int resId) {
		load(context, resId);
	}
	
	public void playSound(Context context, int resId, boolean loop) {
		m_nMusicStream = m_pSoundPool.play(load(context, resId), 1.0f, 1.0f, 1, loop ? -1 : 0, 1.0f);
	}
}
