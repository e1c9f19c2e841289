/*
 * Plays keyboard click sounds, either through the system keypress effects of an AudioManager or
 * from raw resources in the app's own package loaded into a SoundPool. A sound set name becomes a
 * resource base name, which is either one file shared by all keys or per-key variants with
 * "_other", "_delete", "_enter" and "_space" suffixes. playKey maps the key type through
 * KeySoundTypeMap to one of four sounds, and the AudioManager takes precedence when it is set. The
 * copy constructor rebuilds a player's sound set for a new pool.
 */
package com.bralerix.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.ixlefen.ikeyboard.R;

public class KeySoundPlayer {
	protected SoundPool soundPool;
	protected Context context;
	protected AudioManager audioManager;
	protected float volume;

	protected int standardId;
	protected int spaceId;
	protected int deleteId;
	protected int enterId;
	private String soundName;


	public KeySoundPlayer(SoundPool sp, Context context, String soundName) {
		volume = 0.1f;
		loadSounds(sp, context, soundName);
	}
	
	// Uses the system keypress sound effects
	public KeySoundPlayer(AudioManager aManager) {
		// With a null manager nothing is set and canPlay returns false; in this constructor volume
		// stays 0 until setVolume is called.
		if (aManager != null) {
			audioManager = aManager;
			soundName = "Default";
		}
	}

	public KeySoundPlayer(
			KeySoundPlayer keySoundPlayer, Context context, SoundPool sp,
			AudioManager audioManager) {
		// If any of these is null, the new player is left empty and cannot play.
		if (context == null || sp == null || audioManager == null) {
			return;
		}
		volume = keySoundPlayer.volume;
		// A source without a pool falls back to system effects, even a source that could not play.
		if (keySoundPlayer.soundPool != null) {
			loadSounds(sp, context, keySoundPlayer.soundName);			
		} else {
			this.audioManager = audioManager;
			this.soundName = "Default";
		}
	}

	private void loadSounds(SoundPool sp, Context context, String soundName) {
		if (sp == null || context == null || TextUtils.isEmpty(soundName)) {
			return;
		}
		soundPool = sp;
		this.context = context;
		this.soundName = soundName;
		// Lowercases and removes single spaces, so "Soft Click" becomes "softclick".
		String[] words = soundName.toLowerCase().split(" ");
		String fileName = "";
		for (String word : words) {
			fileName += word;
		}
		standardId = spaceId = enterId = deleteId = 0;
		// The lookup uses the package of the R class, so only this app's raw resources are
		// searched; a missing resource gives 0.
		int resId = context.getResources().getIdentifier(fileName, "raw", R.class.getPackage().getName());
		if (resId != 0) {
			// One shared file gives all four keys the same sound id.
			standardId = spaceId = enterId = deleteId = soundPool.load(context, resId, 1);
		} else {
			// These locals shadow the fields: they hold resource ids, while the this.* fields
			// receive SoundPool sound ids.
			int otherId = context.getResources().getIdentifier(fileName + "_other", "raw", R.class.getPackage().getName());
			int deleteId = context.getResources().getIdentifier(fileName + "_delete", "raw", R.class.getPackage().getName());
			int enterId = context.getResources().getIdentifier(fileName + "_enter", "raw", R.class.getPackage().getName());
			int spaceId = context.getResources().getIdentifier(fileName + "_space", "raw", R.class.getPackage().getName());
			
			// Missing variants fall back to the "_other" sound; for example, if only _other and
			// _delete exist, enter and space reuse the _other id.
			standardId = otherId != 0 ? soundPool.load(context, otherId, 1) : 0;
			this.deleteId = deleteId != 0 ? soundPool.load(context, deleteId, 1) : standardId;
			this.enterId = enterId != 0 ? soundPool.load(context, enterId, 1) : standardId;
			this.spaceId = spaceId != 0 ? soundPool.load(context, spaceId, 1) : standardId;
		}
	}

	public final void setVolume(float f) {
		// Stores a quarter of the value, with -1 meaning 0.1: setVolume(-1) gives 0.025 and
		// setVolume(0.8) gives 0.2.
		volume = (f == -1 ? 0.1f : f) / 4.0f;
	}

	/**
	 * The type is 1-based; a type that maps to 0 falls through to default and plays nothing.
	 */
	public void playKey(int type) {
		// KeySoundTypeMap translates the key type into one of the cases below
		switch (KeySoundTypeMap.ordinalMap[type - 1]) {
		case 1:
			if (audioManager != null) {
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume);
			} else if (soundPool != null && standardId != 0) {
				soundPool.play(standardId, volume, volume, 0, 0, 1.0f);
			}
			break;
		case 2:
			if (audioManager != null) {
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE, volume);
			} else if (soundPool != null && deleteId != 0) {
				soundPool.play(deleteId, volume, volume, 0, 0, 1.0f);
			}
			break;
		case 3:
			if (audioManager != null) {
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN, volume);
			} else if (soundPool != null && enterId != 0) {
				soundPool.play(enterId, volume, volume, 0, 0, 1.0f);
			}
			break;
		case 4:
			if (audioManager != null) {
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR, volume);
			} else if (soundPool != null && spaceId != 0) {
				soundPool.play(spaceId, volume, volume, 0, 0, 1.0f);
			}
			break;
		default:
			break;
		}
	}

	public final boolean canPlay() {
		// A pool player that loaded only its delete, enter or space variants still reports false,
		// because only standardId is checked.
		return audioManager != null || (standardId != 0 && soundPool != null);
	}
	
	@Override
	public boolean equals(Object o) {
		// Equal when it is the same object, when the sound names match, or when both players use
		// an AudioManager.
		boolean result = super.equals(o);
		
		if (result) {
			return result;
		}
		
		if (o instanceof KeySoundPlayer) {
			KeySoundPlayer a = (KeySoundPlayer) o;
			return (a.soundName != null && a.soundName.equals(soundName))
					||
					(a.audioManager != null && audioManager != null);
		}
		
		return false;
	}
	
}
