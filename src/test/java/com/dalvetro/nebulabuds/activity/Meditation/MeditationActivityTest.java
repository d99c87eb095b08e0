/*
 * Three tests of the meditation feature against the shared test server. The first adds a category
 * with one track backed by the bundled music_cs.mp3 and binds a hand-made MusicService. It then
 * picks the category, favourites and plays the track, and removes the favourite from
 * MusicFavoriteListActivity. The second taps unfavourite twice on the first of two favourites and
 * expects the other to remain. The third pauses straight after asking to play and expects no
 * playback.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.Meditation.Adapter.AudioAdapter;
import com.dalvetro.nebulabuds.activity.Meditation.bean.Music;
import com.dalvetro.nebulabuds.activity.Meditation.service.MusicService;
import com.dalvetro.nebulabuds.activity.Meditation.util.MeditationCacheManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.OwnServer;

/** Meditation: categories and tracks from the server, a track played by MusicService, a favourite added and removed. */
@RunWith(RobolectricTestRunner.class)
public class MeditationActivityTest {
    @Test
    public void browsePlayAndFavourite() throws Exception {
        TestSupport.signInByEmail("calm@mail.example");
        OwnServer server = TestSupport.server();
        // The nanoTime suffix makes the category name unique, so the row searched for below
        // belongs to this run.
        String name = "Calm" + System.nanoTime();
        String url = "https://media-cn.example/meditation/" + name + ".mp3";
        // The file path on the server is the URL's path after the host, /meditation/<name>.mp3.
        server.addFile("/meditation/" + name + ".mp3", Files.readAllBytes(Paths.get("src/main/assets", "music_cs.mp3")));
        server.addMusic(server.addMusicCategory(name), "Waves", "Sea", url, 5);
        TestSupport.serveToPlayer(url);
        Application app = RuntimeEnvironment.getApplication();
        // The service's binder is taken directly from onBind. Registering it for MusicService
        // makes the app's bindService calls receive this same binder, so the test observes the
        // player the screens control.
        MusicService.MusicServiceBinder binder = (MusicService.MusicServiceBinder)
                Robolectric.buildService(MusicService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), binder);

        MeditationActivity screen = Robolectric.buildActivity(MeditationActivity.class).setup().get();
        MeditationCacheManager cache = MeditationCacheManager.getInstance(screen);
        // the first category's tracks load by themselves; then this test's category is chosen
        TestSupport.waitFor(() -> cache.loadCategoriesCache() != null
                && cache.loadMusicListCache(cache.loadCategoriesCache().get(0).getId()) != null);
        RecyclerView categories = screen.findViewById(R.id.recyclerCategories);
        // The returned position is used both to click the category and, for tracks, to index the
        // adapter's music list.
        int category = TestSupport.waitForRow(categories, R.id.btnCategory, name);
        TestSupport.row(categories, category).findViewById(R.id.btnCategory).performClick();
        RecyclerView tracks = screen.findViewById(R.id.recyclerAudios);
        int track = TestSupport.waitForRow(tracks, R.id.tvTitle, "Waves");

        TestSupport.row(tracks, track).findViewById(R.id.btnFavorite).performClick();
        // Favouriting is checked on the adapter's Music object at the same position as the tapped
        // row.
        TestSupport.waitFor(() -> ((AudioAdapter) tracks.getAdapter()).getMusicList().get(track).isFavorite());

        TestSupport.row(tracks, track).performClick();
        // The list's started intent is passed in, so the player gets whatever extras the track row
        // put there.
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(binder::isPlaying);
        assertEquals(url, binder.getCurrentMusic().songUrl);
        assertEquals("Waves", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());

        MusicFavoriteListActivity favourites = Robolectric.buildActivity(MusicFavoriteListActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rvFavoriteList);
        TestSupport.row(list, TestSupport.waitForRow(list, R.id.tvTitle, "Waves")).findViewById(R.id.btnFavorite).performClick();
        // The empty view shows once the only favourite is gone.
        TestSupport.waitFor(() -> favourites.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void secondTapBeforeTheReplyKeepsTheNextFavourite() throws Exception {
        TestSupport.signInByEmail("twice@mail.example");
        OwnServer server = TestSupport.server();
        // Both tracks are favourited on the server through PZHttpManager, so the list opens with
        // exactly two rows.
        int category = server.addMusicCategory("Twice" + System.nanoTime());
        for (String title : new String[]{"Dawn", "Dusk"}) {
            int song = server.addMusic(category, title, "Sky", "https://media-cn.example/meditation/" + title + ".mp3", 5);
            TestSupport.call(cb -> PZHttpManager.getInstance().musicFavorite(song, "add", cb));
        }
        ActivityController<MusicFavoriteListActivity> screen = Robolectric.buildActivity(MusicFavoriteListActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rvFavoriteList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The second title is noted now, because after row 0 is removed it should be the one at
        // position 0.
        String kept = ((TextView) TestSupport.row(list, 1).findViewById(R.id.tvTitle)).getText().toString();

        View unfavourite = TestSupport.row(list, 0).findViewById(R.id.btnFavorite);
        unfavourite.performClick();
        unfavourite.performClick(); // tapped again before the first reply arrives
        TestSupport.close(screen);
        // One row left, holding the kept title, means the second tap did not remove the track that
        // moved up.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept, ((TextView) TestSupport.row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void pauseWhileTheTrackPrepares() throws Exception {
        OwnServer server = TestSupport.server();
        String name = "Rain" + System.nanoTime();
        String url = "https://media-cn.example/meditation/" + name + ".mp3";
        server.addFile("/meditation/" + name + ".mp3", Files.readAllBytes(Paths.get("src/main/assets", "music_cs.mp3")));
        TestSupport.serveToPlayer(url);
        MusicService.MusicServiceBinder binder = (MusicService.MusicServiceBinder)
                Robolectric.buildService(MusicService.class).create().get().onBind(null);

        // Play is asked for and then paused at once, before the track can finish preparing; idling
        // the main looper lets pending callbacks run before isPlaying is read.
        binder.playMusicListAtIndex(Collections.singletonList(new Music(1, url, "Rain", "Sky", "", true)), 0);
        binder.playOrPause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binder.isPlaying());
    }
}
