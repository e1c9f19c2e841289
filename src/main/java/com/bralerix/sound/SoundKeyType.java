package com.bralerix.sound;

/**
 * Key types for KeySoundPlayer.playKey, numbered from 1.
 */
public final class SoundKeyType {
    public static final int STANDARD = 1;
    public static final int DELETE = 2;
    public static final int ENTER = 3;
    public static final int SPACE = 4;

    private SoundKeyType() {
    }

    /**
     * A new array on each call, so callers cannot change the values.
     */
    public static int[] values() {
        return new int[]{STANDARD, DELETE, ENTER, SPACE};
    }
}
