/*
 * Maps each SoundKeyType constant, shifted to a 0-based index, to playKey's case numbers 1 to 4.
 */
package com.bralerix.sound;

final class KeySoundTypeMap {
	static final int[] ordinalMap = new int[SoundKeyType.values().length];

	static {
		// If a constant is absent at runtime, its slot stays 0, so playKey plays nothing for it.
		try {
			ordinalMap[SoundKeyType.STANDARD - 1] = 1;
		} catch (NoSuchFieldError ex) {
		}
		try {
			ordinalMap[SoundKeyType.DELETE - 1] = 2;
		} catch (NoSuchFieldError ex ) {
		}
		try {
			ordinalMap[SoundKeyType.ENTER - 1] = 3;
		} catch (NoSuchFieldError ex)  {
		}
		try {
			ordinalMap[SoundKeyType.SPACE - 1] = 4;
		} catch (NoSuchFieldError ex) {
		}
	}

}
