/*
 * One test opens OpinionFeedbackActivity, taps the add view in the first row of its recycler view,
 * and checks that the last runtime permission request included READ_MEDIA_IMAGES.
 */
package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opinion feedback: the screen opens with its image grid, whose add tile asks for the media permissions. */
@RunWith(RobolectricTestRunner.class)
public class OpinionFeedbackActivityTest {
    @Test
    public void addTileAsksForMedia() {
        OpinionFeedbackActivity screen = Robolectric.buildActivity(OpinionFeedbackActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);

        // The add view is looked up inside row 0, so the grid must show that tile first when the
        // screen opens.
        TestSupport.row(grid, 0).findViewById(R.id.LlyAddWallpaper).performClick();
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_MEDIA_IMAGES));
    }
}
