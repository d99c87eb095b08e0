package com.dalvetro.nebulabuds.activity.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;


/** The guide the home tab shows on first run: after the server's help list, "has card" plays the first clip from the CDN, and the page's action opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideDialogFragmentTest {
    @Test
    public void guidePlaysHelpClip() throws Exception {
        TestSupport.server().addFile("/audio/static/card.wav", wav());
        ActivityController<MainActivity> screen = openGuide("guide@mail.example");
        MainActivity main = screen.get();
        View guide = guideOf(main);
        guide.findViewById(R.id.btnPrev).performClick();
        Player player = ((PlayerView) guide.findViewById(R.id.player_view)).getPlayer();
        TestSupport.waitFor(() -> {
            // The player's thread waits on the app clock, which moves only when the test moves it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return player.getPlaybackState() == Player.STATE_READY;
        });
        assertEquals("https://cdn.product.example/audio/static/card.wav", player.getCurrentMediaItem().localConfiguration.uri.toString());

        // The first page's action, for a user with a card, opens the brand list to connect.
        guide.findViewById(R.id.viewPager).getRootView().findViewById(R.id.guideTv2).performClick();
        assertEquals(BleBrandActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.close(screen);
    }

    /** On the first page the button labelled as having no card takes the no-card path. */
    @Test
    public void noCardButtonTakesNoCardPath() throws Exception {
        ActivityController<MainActivity> screen = openGuide("nocard@mail.example");
        MainActivity main = screen.get();
        View guide = guideOf(main);
        shadowOf(Looper.getMainLooper()).idle();
        String noCard = main.getString(R.string.Leader_Card_No);
        TextView prev = guide.findViewById(R.id.btnPrev);
        TextView next = guide.findViewById(R.id.btnNext);
        TextView button = noCard.equals(prev.getText().toString()) ? prev : next;
        assertEquals(noCard, button.getText().toString());
        button.performClick();
        assertEquals(2, Constants.Kindex);
        TestSupport.close(screen);
    }

    /** A user who opens another tab before choosing on the first page: Next moves on to the following tab. */
    @Test
    public void nextOnAnotherTabAdvances() throws Exception {
        for (int i = 0; i < 3; i++) {
            TestSupport.server().addHelpAudio("en", "card.wav", "cover.png");
        }
        ActivityController<MainActivity> screen = openGuide("tabs@mail.example");
        View guide = guideOf(screen.get());
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) guide.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager2) guide.findViewById(R.id.viewPager)).getCurrentItem());
        TestSupport.close(screen);
    }

    /** Signs in, serves an English help list and opens the home screen; returns once the guide's buttons take taps. */
    private static ActivityController<MainActivity> openGuide(String email) throws Exception {
        TestSupport.signInByEmail(email);
        PZInfoUtils.getInstance().saveInfo(Constants.Language, "en");
        TestSupport.server().addHelpAudio("en", "card.wav", "cover.png");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> guideOf(screen.get()).findViewById(R.id.btnPrev).isEnabled());
        return screen;
    }

    private static View guideOf(MainActivity main) {
        return ((GuideDialogFragment) main.getSupportFragmentManager().findFragmentByTag("GuideDialog")).getView();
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
