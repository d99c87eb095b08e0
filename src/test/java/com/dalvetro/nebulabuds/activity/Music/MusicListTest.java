/*
 * A server language track backed by en_jm.mp3 must appear at the same position in MusicFragment
 * (hosted by a plain FragmentActivity) and in MusicListActivity. A row click starts MusicActivity
 * with that position in the "position" extra. Building MusicActivity from that intent must show
 * the track name and a total time of 00:05, and afterwards a music count is stored.
 */
package com.dalvetro.nebulabuds.activity.Music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.Fragment.MusicFragment;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OwnServer;

/** Language-learning music: MusicFragment and MusicListActivity list the server's tracks; MusicActivity plays one. */
@RunWith(RobolectricTestRunner.class)
public class MusicListTest {
    @Test
    public void listsServerTracksAndPlaysOne() throws Exception {
        TestSupport.signInByEmail("music@mail.example");
        OwnServer server = TestSupport.server();
        String mp3 = "lesson" + System.nanoTime() + ".mp3";
        server.addLanguageMusic("Lesson One", "xx", mp3, Files.readAllBytes(Paths.get("src/main/assets", "en_jm.mp3")));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its RecyclerView can be looked up on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MusicFragment()).commitNow();
        RecyclerView fragmentList = host.findViewById(R.id.innerRecyclerView);
        int position = TestSupport.waitForRow(fragmentList, R.id.tv_name, "Lesson One");
        TestSupport.row(fragmentList, position).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing "position" extra fail this comparison.
        assertEquals(position, started.getIntExtra("position", -1));

        MusicListActivity screen = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        // Equal positions show both lists present the server's tracks in the same order.
        assertEquals(position, TestSupport.waitForRow(screen.findViewById(R.id.innerRecyclerView), R.id.tv_name, "Lesson One"));

        // Country CN pairs with the media-cn URL served to the player on the next line.
        Constants.User_country = "CN";
        TestSupport.serveToPlayer("https://media-cn.example/mp3/" + mp3);
        MusicActivity player = Robolectric.buildActivity(MusicActivity.class, started).setup().get();
        // The wait ends when total_time shows 00:05, five seconds in mm:ss form.
        TestSupport.waitFor(() -> ((TextView) player.findViewById(R.id.total_time)).getText().toString().equals("00:05"));
        assertEquals("Lesson One", ((TextView) player.findViewById(R.id.tv_name)).getText().toString());
        TestSupport.waitFor(() -> !PZInfoUtils.getInstance().getInfo(Constants.User_musicNum, "").isEmpty());
    }
}
