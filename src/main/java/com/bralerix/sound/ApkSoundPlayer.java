/*
 * Plays key clicks from the raw resources of another installed package, following a
 * comma-separated note sequence read from that package's "score_txt" resource. Each key press
 * ignores the key type, plays the current note's "note_<name>" sound from the SoundPool, advances
 * cyclically and loads the next note if it is not cached yet. Sounds load lazily one note ahead
 * and are cached by note name in loadedSounds. Two players are equal when they use the same
 * package name.
 */
package com.bralerix.sound;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.Log;

import com.bralerix.utils.CacheDirs;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ApkSoundPlayer extends KeySoundPlayer {

	private Map<String, Integer> loadedSounds = new HashMap<String, Integer>();

	String packageName;
	String[] scoreNotes;
	String[] scoreTypes;
	int noteIndex;

	/**
	 * The four-argument superclass constructor returns early on its null context, so nothing is
	 * set there. A source that is an ApkSoundPlayer has its package reloaded into the new pool;
	 * any other source leaves this player silent.
	 */
	public ApkSoundPlayer(
			KeySoundPlayer keySoundPlayer, Context context, SoundPool sp) {
		super(null, null, null, null);
		if (keySoundPlayer instanceof ApkSoundPlayer) {
			ApkSoundPlayer apkSoundPlayer = (ApkSoundPlayer) keySoundPlayer;
			loadPackage(sp, context, apkSoundPlayer.packageName,
					apkSoundPlayer.packageName != null);
		}
	}
	
	public ApkSoundPlayer(SoundPool sp, Context context,
			String packageName, boolean useIt) {
		super(null, null, null);
		loadPackage(sp, context, packageName, useIt);
	}

	private void loadPackage(SoundPool sp, Context context,
			String packageName, boolean useIt) {
		// On an early return soundPool stays null, so playKey plays nothing.
		if (!useIt || sp == null || context == null || TextUtils.isEmpty(packageName)) {
			return;
		}
		soundPool = sp;
		this.packageName = packageName;
		noteIndex = 0;
		try {
			// A package that is not installed throws NameNotFoundException, which is caught and
			// logged below.
			this.context = context.createPackageContext(packageName,
					Context.CONTEXT_IGNORE_SECURITY);
			noteIndex = 0;
			Resources resources = this.context.getResources();
			// A missing "score_txt" gives identifier 0, and openRawResource then throws
			// Resources.NotFoundException, which is also caught below.
			InputStream stream = resources
					.openRawResource(resources.getIdentifier("score_txt",
							"raw", this.context.getPackageName()));
			if (stream != null) {
				int resId;
				String scoreStr = CacheDirs.readStream(stream);
				if (!TextUtils.isEmpty(scoreStr) && scoreStr.trim().length() > 0) {
					// Items are not trimmed, so "c, d" yields "c" and " d", and the second is
					// looked up as "note_ d".
					scoreNotes = scoreStr.split(",");
				}

				scoreStr = CacheDirs
						.readStream(resources.openRawResource(resources
								.getIdentifier("score_txt", "raw",
										this.context.getPackageName())));
				if (!TextUtils.isEmpty(scoreStr) && scoreStr.trim().length() > 0) {
					scoreTypes = scoreStr.split(",");
				}

				// Only the first note is loaded here; later notes load one step ahead in playKey.
				if (scoreNotes != null && scoreNotes.length > 0) {
					String noteName = scoreNotes[noteIndex];
					try {
						resId = resources.getIdentifier("note_" + noteName,
								"raw", this.context.getPackageName());
						int id = this.soundPool.load(this.context,
								resId, 1);
						// A zero id is not cached, so the note is loaded again the next time it
						// comes up.
						if (id != 0) {
							loadedSounds.put(noteName, id);
						}
					} catch (Exception e) {
						Log.e("SoundPack", "don`t sound: note_" + noteName + " " + e.toString());
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("SoundPack", "don`t have app: " + packageName);
		} catch (Resources.NotFoundException e) {
			Log.e("SoundPack", "don`t have score: " + packageName);
		}
	}

	@Override
	public final void playKey(int type) {
		try {
			if (soundPool != null && scoreNotes != null
					&& noteIndex < scoreNotes.length) {
				// A note whose sound is not cached is skipped without a sound.
				Integer id = loadedSounds.get(scoreNotes[noteIndex]);
				if (id != null) {
					soundPool.play(id, volume, volume, 0, 0, 1.0f);
				}
			}
			if (scoreNotes.length > 0) {
				// With notes "c,d,e", index 2 wraps to (2 + 1) % 3 = 0.
				noteIndex = (noteIndex + 1) % scoreNotes.length;
			}
			if (soundPool != null && scoreNotes != null
					&& noteIndex < scoreNotes.length) {
				String noteName = scoreNotes[noteIndex];
				// Repeated note names share one cached sound id and are loaded only once.
				if (!loadedSounds.containsKey(noteName)) {
					try {
						Resources resources = context.getResources();
						int resId = resources.getIdentifier(
								"note_" + noteName, "raw",
								context.getPackageName());
						int id = this.soundPool.load(this.context,
								resId, 1);
						if (id != 0) {
							loadedSounds.put(noteName, id);
						}
					} catch (Exception e) {
						Log.e("SoundPack", "don`t sound: note_" + noteName + " " + e.toString());
					}
				}
			}
		} catch (Exception e) {
			Log.e("SoundPack", "sound apk is uninstalled");
		}
	}

	@Override
	public final boolean equals(Object o) {
		// Equal when it is the same object, or when the other player's package name is non-null
		// and matches this one.
		boolean result = super.equals(o);
		
		if (result) {
			return result;
		}
		
		if (o instanceof ApkSoundPlayer) {
			ApkSoundPlayer a = (ApkSoundPlayer) o;
			return a.packageName != null && a.packageName.equals(packageName);
		}
		
		return false;
	}
	
}
