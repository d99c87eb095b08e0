package com.dalvetro.nebulabuds.tool.Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

import java.time.Duration;

/** Checking for another app's music while that music plays. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlaybackCheckerTest {

    @Test
    public void checkingLeavesTheOtherAppsMusicPlaying() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        audio.setIsMusicActive(true);
        AudioPlaybackChecker checker = new AudioPlaybackChecker(app);
        checker.startChecking();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        checker.stopChecking();
        assertNotNull(audio.getLastAudioFocusRequest());
        // A request that lets the playing app duck for a moment, not one that takes its focus for good.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, audio.getLastAudioFocusRequest().audioFocusRequest.getFocusGain());
    }
}
