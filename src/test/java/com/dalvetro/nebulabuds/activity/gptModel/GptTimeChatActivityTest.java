/*
 * Exercises GptTimeChatActivity's start-up against the test server. On open, the screen asks for a
 * key. With a key, it builds a peer connection held in its rtc field and sends an SDP offer, which
 * the server records. Without a key, rtc stays null. The tests wait on server records, toasts and
 * the HTTP dispatcher because the work is asynchronous.
 */
package com.dalvetro.nebulabuds.activity.gptModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.PeerConnection;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import server.OwnServer;

/** GPT realtime voice: the server's key goes with the app's SDP offer (audio and data channel); ICE then fails and no conversation starts; past the daily AI allowance no key is given. */
@RunWith(RobolectricTestRunner.class)
public class GptTimeChatActivityTest {
    @Test
    public void offerSentWithKeyThenIceFails() throws Exception {
        TestSupport.signInByEmail("realtime@mail.example");
        OwnServer server = TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GptTimeChatActivity chat = Robolectric.buildActivity(GptTimeChatActivity.class).setup().get();

        TestSupport.waitFor(() -> server.realtimeOffers.size() == 1);
        String offer = server.realtimeOffers.get(0);
        // The offer text is passed as the failure message so a mismatch shows the whole SDP; the
        // three markers check for an audio line, two-way media and a data channel.
        assertTrue(offer, offer.contains("m=audio") && offer.contains("a=sendrecv") && offer.contains("webrtc-datachannel"));
        PeerConnection peer = (PeerConnection) field(field(chat, "rtc"), "peer");
        // ICE reaching FAILED marks the end of the attempt, and no toast may have been shown on
        // the way.
        TestSupport.waitFor(() -> peer.iceConnectionState() == PeerConnection.IceConnectionState.FAILED);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void noKeyPastDailyAllowance() throws Exception {
        TestSupport.signInByEmail("realtime-spent@mail.example");
        // Fifty assistant requests spend the account's AI uses for the day before the screen
        // opens.
        for (int i = 0; i < 50; i++) {
            TestSupport.call(cb -> PZHttpManager.getInstance().gpt3Assistant("Hello", "", "", "en", cb));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GptTimeChatActivity chat = Robolectric.buildActivity(GptTimeChatActivity.class).setup().get();

        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("data is empty"));
        assertNull(field(chat, "rtc"));
    }

    /** Closing the screen before the key arrives: the late key starts no connection. */
    @Test
    public void keyAfterCloseStartsNothing() throws Exception {
        TestSupport.signInByEmail("realtime-closed@mail.example");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // No step here runs the main looper, so the key's reply reaches the screen only after it is gone.
        ActivityController<GptTimeChatActivity> screen = Robolectric.buildActivity(GptTimeChatActivity.class).create().start().resume();
        GptTimeChatActivity chat = screen.get();
        // Destroying right after resume, with the main looper never run, means the key request is
        // still outstanding when the screen is gone.
        screen.pause().stop().destroy();

        OkHttpClient client = (OkHttpClient) field(PZHttpManager.getInstance(), "client");
        // No running calls means the key reply has come back, and an idle main looper means
        // whatever it posted has run, so a null rtc afterwards is final.
        TestSupport.waitFor(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertNull(field(chat, "rtc"));
    }

    /**
     * Reads a field declared by the object's own runtime class, whatever its access; a field
     * inherited from a superclass is not found and throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
