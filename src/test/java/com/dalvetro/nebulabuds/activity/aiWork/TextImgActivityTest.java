/*
 * Checks the photo-and-prompt drawing screen, which takes an imageUri string and a prompt as
 * extras. One test writes a real PNG and waits for a drawn picture and a reply naming a files/ai
 * path. It then waits for the screen to return to ready. The other points at a missing file and
 * only checks that the screen returns to ready.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Photo and text to image: the photo goes to img2Img on upload.example and the new picture is shown. */
@RunWith(RobolectricTestRunner.class)
public class TextImgActivityTest {
    @Test
    public void photoAndPromptBecomePicture() throws Exception {
        TestSupport.signInByEmail("photo@example.com");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextImgActivity.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString()).putExtra("prompt", "a green field at night");
        TextImgActivity activity = Robolectric.buildActivity(TextImgActivity.class, intent).setup().get();
        ImageView picture = activity.findViewById(R.id.chat_img);

        TestSupport.waitFor(() -> picture.getDrawable() != null);
        String reply = ((TextView) activity.findViewById(R.id.img_text)).getText().toString();
        // The reply text must carry the uploaded file's address under upload.example/files/ai/.
        assertTrue(reply, reply.contains("upload.example/files/ai/"));
        // Hidden progress and an enabled button mean the screen can take another request.
        TestSupport.waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.INVISIBLE);
        assertTrue(activity.findViewById(R.id.imgbt).isEnabled());
    }

    /** A photo that is gone when the screen opens leaves the screen ready for another try. */
    @Test
    public void missingPhotoLeavesScreenUsable() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        // Deleting first makes sure the file is absent whatever an earlier test left in the cache;
        // the result of delete is not needed.
        photo.delete();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextImgActivity.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString()).putExtra("prompt", "a green field at night");
        TextImgActivity activity = Robolectric.buildActivity(TextImgActivity.class, intent).setup().get();

        TestSupport.waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.INVISIBLE);
        assertTrue(activity.findViewById(R.id.imgbt).isEnabled());
    }
}
