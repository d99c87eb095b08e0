/*
 * Tests the clip queue of AudioPlayer with ShadowMediaPlayer. A media info provider gives each
 * source a one-second clip and adds its player to a set when the half-way event fires; when
 * badFirst is set, it instead schedules a decode error on the first source. One test queues two
 * clips at once and expects both to play. The other queues a failing clip, then a good one, and
 * expects the good one to play.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/** The queue of synthesized clips that a translated call plays one after another. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    /**
     * Holds the first data source the provider sees, so the error is scheduled for that source
     * alone.
     */
    private final AtomicReference<Object> first = new AtomicReference<>();
    /**
     * A set of players, so the count is the number of distinct MediaPlayers that reached the 500
     * ms event.
     */
    private final Set<MediaPlayer> played = ConcurrentHashMap.newKeySet();

    /** Each clip lasts one second and counts as played half-way through; the first one fails to decode if badFirst. */
    private void clips(boolean badFirst) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
            first.compareAndSet(null, source);
            // Comparing sources rather than counting calls keeps the error on the first clip even
            // if the provider is asked about that source again.
            if (badFirst && source.equals(first.get())) {
                info.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            } else {
                info.scheduleEventAtOffset(500, (mp, smp) -> played.add(mp));
            }
            return info;
        });
    }

    private static void idle() {
        // Three seconds covers a one-second clip and the hand-off to the next; the first test
        // idles twice to let two clips play one after the other.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void twoClipsAddedTogetherBothPlay() {
        clips(false);
        AudioPlayer player = new AudioPlayer();
        player.addAudioData(new byte[]{1, 2, 3});
        player.addAudioData(new byte[]{4, 5, 6});
        idle();
        idle();
        assertEquals(2, played.size());
    }

    @Test
    public void clipAfterUndecodableOnePlays() {
        clips(true);
        AudioPlayer player = new AudioPlayer();
        player.addAudioData(new byte[]{1, 2, 3});
        idle();
        player.addAudioData(new byte[]{4, 5, 6});
        idle();
        // Only the second clip reaches its half-way event, because the first errors at 100 ms.
        assertEquals(1, played.size());
    }
}
