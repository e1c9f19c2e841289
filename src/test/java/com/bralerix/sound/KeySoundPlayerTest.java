package com.bralerix.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ixlefen.ikeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeySoundPlayerTest {

    @Test
    public void builtInSetsPlayTheirSoundPerKeyType() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's SoundPool shadow records which resources were played.
        SoundPool pool = new SoundPool.Builder().build();
        // "Type Writer" has one sound per key type
        KeySoundPlayer typewriter = new KeySoundPlayer(pool, context, "Type Writer");
        assertTrue(typewriter.canPlay());
        typewriter.playKey(SoundKeyType.DELETE);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.typewriter_delete));
        // Playing DELETE must not also play the space sound; each key type plays only its own.
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.typewriter_space));
        typewriter.playKey(SoundKeyType.SPACE);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.typewriter_space));

        // "Pop" has one sound for every key
        SoundPool popPool = new SoundPool.Builder().build();
        KeySoundPlayer pop = new KeySoundPlayer(popPool, context, "Pop");
        pop.playKey(SoundKeyType.ENTER);
        assertTrue(shadowOf(popPool).wasResourcePlayed(R.raw.pop));

        // a set the app does not have plays nothing
        assertFalse(new KeySoundPlayer(new SoundPool.Builder().build(), context, "Missing").canPlay());
    }

    @Test
    public void systemEffectsMatchTheKeyAndTheVolumeIsAQuarter() {
        final List<Integer> effects = new ArrayList<Integer>();
        final List<Float> volumes = new ArrayList<Float>();
        // The subclass records each effect and volume instead of playing it.
        AudioManager audio = new AudioManager(RuntimeEnvironment.getApplication()) {
            @Override
            public void playSoundEffect(int effectType, float volume) {
                effects.add(effectType);
                volumes.add(volume);
            }
        };
        KeySoundPlayer player = new KeySoundPlayer(audio);
        player.setVolume(0.8f);
        player.playKey(SoundKeyType.STANDARD);
        player.playKey(SoundKeyType.DELETE);
        player.playKey(SoundKeyType.ENTER);
        player.playKey(SoundKeyType.SPACE);
        // Each key type maps to its own FX_KEYPRESS constant; ENTER maps to RETURN.
        assertEquals(AudioManager.FX_KEYPRESS_STANDARD, (int) effects.get(0));
        assertEquals(AudioManager.FX_KEYPRESS_DELETE, (int) effects.get(1));
        assertEquals(AudioManager.FX_KEYPRESS_RETURN, (int) effects.get(2));
        assertEquals(AudioManager.FX_KEYPRESS_SPACEBAR, (int) effects.get(3));
        // The set volume is quartered: 0.8 / 4 = 0.2.
        assertEquals(0.2f, volumes.get(0), 0.0001f);
        player.setVolume(-1);
        player.playKey(SoundKeyType.STANDARD);
        // A negative volume does not become -0.25; the test expects 0.025.
        assertEquals(0.025f, volumes.get(4), 0.0001f);
    }
}
