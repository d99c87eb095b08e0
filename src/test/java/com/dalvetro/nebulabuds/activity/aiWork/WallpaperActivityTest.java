/*
 * Tests WallpaperActivity's two fragment pages, found by the tags page_text and page_image. One
 * test hands a photo result and a prompt to the image page, then waits until the generated picture
 * and the uploading label are both visible. The other switches to the image page, recreates the
 * activity and expects the text page to be shown again.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** AI wallpaper from photos: the picked photo and the prompt go to bananaImage and the new picture is shown. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    @Test
    public void photoAndPromptBecomeWallpaper() throws Exception {
        TestSupport.signInByEmail("banana@example.com");
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("page_image");
        // The pick result goes straight to the fragment with request code 1001 and a generated
        // photo URI, skipping the system picker.
        page.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(AiWallpaperActivityTest.photo(0xff33cc66)));
        View view = page.requireView();
        ((EditText) view.findViewById(R.id.editEt)).setText("a meadow in spring");
        view.findViewById(R.id.button_tv).performClick();

        ImageView picture = view.findViewById(R.id.aiWallIv);
        // Waiting for the drawable as well as visibility proves that a picture actually arrived.
        TestSupport.waitFor(() -> picture.getVisibility() == View.VISIBLE && picture.getDrawable() != null);
        TestSupport.waitFor(() -> view.findViewById(R.id.uploading_tv).getVisibility() == View.VISIBLE);
    }

    /** Turned while the image page shows, the screen comes back with the text page shown. */
    @Test
    public void turnedOnImagePageShowsTextPage() {
        ActivityController<WallpaperActivity> screen = Robolectric.buildActivity(WallpaperActivity.class).setup();
        screen.get().findViewById(R.id.titleTuRv2).performClick();
        // Idling the main looper lets the fragment transaction from the tab click commit before
        // isHidden is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.get().getSupportFragmentManager().findFragmentByTag("page_image").isHidden());

        // recreate runs the full destroy and re-create cycle with saved state, so the fragments
        // below are the restored instances.
        screen.recreate();
        FragmentManager fm = screen.get().getSupportFragmentManager();
        assertFalse(fm.findFragmentByTag("page_text").isHidden());
        assertTrue(fm.findFragmentByTag("page_image").isHidden());
    }
}
