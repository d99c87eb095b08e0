package com.dalvetro.nebulabuds.activity.Meditation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.OwnServer;

/** Signs a new user in to the own-server stand-in; list rows, waiting, and served tracks for the player. */
public final class MusicTestSupport {
    private MusicTestSupport() {
    }

    public static OwnServer signIn() {
        OwnServer server = OwnServer.start();
        PZHttpManager.HttpRequestHeader = PZHttpManager.ensureHttpRequestHeader();
        AtomicBoolean joined = new AtomicBoolean();
        PZHttpManager.getInstance().join("US", "en-US", new PZHttpCallBack() {
            @Override
            public void fail(String result) {
            }

            @Override
            public void success(String result) {
                joined.set(true);
            }
        });
        waitFor(joined::get);
        return server;
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at a position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a row whose text view shows the text; returns its position. */
    public static int waitForRow(RecyclerView list, int textId, String text) {
        int[] found = {-1};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (text.equals(((TextView) row(list, i).findViewById(textId)).getText().toString())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static byte[] asset(String name) throws Exception {
        return Files.readAllBytes(Paths.get("src/main/assets", name));
    }

    /** The shadow player knows a track only if the stand-in serves it at that address (5 s long). */
    public static void serveToPlayer(String url) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(DataSource.toDataSource(url))
                && fetch(url).length > 0 ? new ShadowMediaPlayer.MediaInfo(5000, 0) : null);
    }

    private static byte[] fetch(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().bytes() : new byte[0];
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
