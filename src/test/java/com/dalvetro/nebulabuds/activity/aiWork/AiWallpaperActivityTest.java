/*
 * Checks the case-screen wallpaper grid by feeding picked pictures straight into onActivityResult
 * with request code 1001. Both the grid and the server list read back through getWallpaper are
 * checked. Each upload adds one grid row after a leading row, so n uploads give n + 1 items, and
 * uploaded wallpapers start at adapter position 1.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Case-screen wallpapers: a picked picture is uploaded, listed from the server and deleted there. */
@RunWith(RobolectricTestRunner.class)
public class AiWallpaperActivityTest {
    /** A small PNG in the app's cache, as a picked photo. */
    static Uri photo(int colour) throws Exception {
        // The colour goes into the file name so each call writes its own file: 0xff000002 is the
        // int -16777214, giving photo-16777214.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + colour + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void pickedPictureIsUploadedListedAndDeleted() throws Exception {
        TestSupport.signInByEmail("wallpaper@example.com");
        AiWallpaperActivity activity = Robolectric.buildActivity(AiWallpaperActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(photo(0xff3366cc)));

        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // A layout pass at a fixed 1080x1920 size is needed before
        // findViewHolderForAdapterPosition can return a holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View item = grid.findViewHolderForAdapterPosition(1).itemView;
        ImageView thumbnail = item.findViewById(R.id.img_name);
        TestSupport.waitFor(() -> thumbnail.getDrawable() != null);
        item.findViewById(R.id.iv_delete).performClick();

        // The grid drops the row at once, while the server side is awaited below until the
        // getWallpaper(1, 12) response has an empty data array.
        assertEquals(1, grid.getAdapter().getItemCount());
        TestSupport.waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().getWallpaper(1, 12, cb)).contains("\"data\":[]"));
    }

    @Test
    public void quickDeletesRemoveTheTappedWallpapers() throws Exception {
        TestSupport.signInByEmail("wallpapers@example.com");
        AiWallpaperActivity activity = Robolectric.buildActivity(AiWallpaperActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        for (int count = 2; count <= 4; count++) {
            activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(photo(0xff000000 + count)));
            // An effectively final copy of count for the lambda: after 1, 2 and 3 uploads the grid
            // holds 2, 3 and 4 items.
            int rows = count;
            TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == rows);
        }
        // The server's list is captured before any delete so the expected survivor can be looked
        // up afterwards.
        JSONArray listed = new JSONObject(TestSupport.call(cb -> PZHttpManager.getInstance().getWallpaper(1, 12, cb))).getJSONArray("data");
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View first = grid.findViewHolderForAdapterPosition(1).itemView;
        View second = grid.findViewHolderForAdapterPosition(2).itemView;

        // the second tap comes before the grid is laid out again
        first.findViewById(R.id.iv_delete).performClick();
        second.findViewById(R.id.iv_delete).performClick();

        String[] left = new String[1];
        // Exactly one "id" key leaves two pieces after the split, meaning one wallpaper is left;
        // the one-element array lets the lambda hand that response out.
        TestSupport.waitFor(() -> (left[0] = TestSupport.call(cb -> PZHttpManager.getInstance().getWallpaper(1, 12, cb))).split("\"id\"").length == 2);
        assertEquals(listed.getJSONObject(2).getInt("id"), new JSONObject(left[0]).getJSONArray("data").getJSONObject(0).getInt("id"));
    }
}
