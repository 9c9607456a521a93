/*
 * Robolectric shadow for SoundPool that numbers sounds 1, 2, 3 in load order and records the id of
 * every played sound in the static played list, so tests can see which sounds the game asked for.
 */
package com.game.android.fleximino;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/** The host's SoundPool, as a device gives it: ids in load order, and a log of the ids played. */
@Implements(SoundPool.class)
public class CountingSoundPool extends ShadowSoundPool {
    /**
     * Static and never cleared here or by freshProcess, so it collects plays from every instance.
     */
    static final List<Integer> played = new ArrayList<>();
    private int loaded;

    @Implementation
    protected int load(AssetFileDescriptor file, int priority) {
        // Pre-increment makes the first id 1, keeping every id nonzero, since SoundPool uses 0 for
        // a failed load.
        return ++loaded;
    }

    @Override
    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int player) {
        played.add(soundId);
        // The stream id is the play count, for example 1 for the first play, so it is always
        // nonzero.
        return played.size();
    }
}
