package com.dalvetro.nebulabuds.activity.main.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import server.OwnServer;

/** The guide the home tab shows on first run: after the server's help list, "has card" plays the first clip from the CDN. */
@RunWith(RobolectricTestRunner.class)
public class GuideDialogFragmentTest {
    @Test
    public void guidePlaysHelpClip() throws Exception {
        TestSupport.signInByEmail("guide@mail.example");
        OwnServer server = TestSupport.server();
        PZInfoUtils.getInstance().saveInfo(Constants.Language, "en");
        server.addHelpAudio("en", "card.wav", "cover.png");
        server.addFile("/audio/static/card.wav", wav());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View guide = ((GuideDialogFragment) main.getSupportFragmentManager().findFragmentByTag("GuideDialog")).getView();
        for (int i = 0; i < 50; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        GuideDialogFragment g = (GuideDialogFragment) main.getSupportFragmentManager().findFragmentByTag("GuideDialog");
        java.lang.reflect.Field fr = GuideDialogFragment.class.getDeclaredField("guideDataReady"); fr.setAccessible(true);
        System.out.println("DBG2 " + g.isAdded() + g.isDetached() + g.isRemoving() + (g.getView() != null) + fr.get(g) + main.getSupportFragmentManager().getFragments());
        System.out.println("DBG " + PZInfoUtils.getInstance().getInfo(Constants.Language, "") + " | " + PZInfoUtils.getInstance().getInfo(Constants.helpAudio2, "") + " | " + com.dalvetro.nebulabuds.utils.LogCollector.getLogs());
        TestSupport.waitFor(() -> guide.findViewById(R.id.btnPrev).isEnabled());
        guide.findViewById(R.id.btnPrev).performClick();
        Player player = ((PlayerView) guide.findViewById(R.id.player_view)).getPlayer();
        for (int i = 0; i < 100; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50); }
        System.out.println("DBG3 " + player.getPlaybackState() + " " + player.getPlayerError() + " " + player.getCurrentMediaItem());
        if (player.getPlayerError() != null) player.getPlayerError().printStackTrace(System.out);
        TestSupport.waitFor(() -> player.getPlaybackState() == Player.STATE_READY);
        assertEquals("https://cdn.product.example/audio/static/card.wav", player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** A tenth of a second of 8 kHz 16-bit mono silence. */
    private static byte[] wav() {
        ByteBuffer b = ByteBuffer.allocate(44 + 1600).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 1600).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(1600);
        return b.array();
    }
}
