package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Text to image: the prompt goes to text2Img and the picture the server drew in the chosen shape is shown. */
@RunWith(RobolectricTestRunner.class)
public class ImgAiActivityTest {
    @Test
    public void promptBecomesPicture() throws Exception {
        TestSupport.signInByEmail("picture@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgAiActivity.class)
                .putExtra("prompt", "a red cat on a blue roof").putExtra("size", "1"); // the tile AiImgActivity pairs with 1024*1334
        ImgAiActivity activity = Robolectric.buildActivity(ImgAiActivity.class, intent).setup().get();
        ImageView picture = activity.findViewById(R.id.chat_img);

        TestSupport.waitFor(() -> picture.getDrawable() != null);
        TestSupport.waitFor(() -> activity.findViewById(R.id.progress_rv).getVisibility() == View.INVISIBLE);
        assertEquals(true, activity.findViewById(R.id.imgbt).isEnabled());
        assertTrue(picture.getDrawable().getIntrinsicHeight() > picture.getDrawable().getIntrinsicWidth()); // drawn taller than wide
    }
}
