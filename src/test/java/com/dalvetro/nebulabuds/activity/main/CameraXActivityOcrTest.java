package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.mine.bean.LanguageDisplayName;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Photo translation from the album: the server translates the picture and one use is counted, also on the screen opened again; at the quota no request goes out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real picture bytes for the server to read
public class CameraXActivityOcrTest {
    @Test
    public void albumPictureIsTranslatedWithinQuota() throws Exception {
        TestSupport.signInByEmail("ocr@mail.example");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Uri picture = writePicture(app);

        PZInfoUtils.getInstance().saveInfo(Constants.pic_num, "0");
        CameraXActivity activity = pickAndTranslate(picture);
        ImageView result = activity.findViewById(R.id.resultImageView);
        TestSupport.waitFor(() -> picDayNum().equals("1") && result.getDrawable() != null);

        // The day numbers arrive (as MainActivity asks for them after each use): the screen opened again counts on.
        CameraXActivity again = pickAndTranslate(picture);
        assertEquals(app.getString(R.string.equipment_photograph_name2) + "," + app.getString(R.string.equipment_photograph_name4)
                + 13 + app.getString(R.string.equipment_photograph_name5), ShadowToast.getTextOfLatestToast());
        ImageView second = again.findViewById(R.id.resultImageView);
        TestSupport.waitFor(() -> picDayNum().equals("2") && second.getDrawable() != null);

        PZInfoUtils.getInstance().saveInfo(Constants.pic_num, "15"); // today's free uses spent
        pickAndTranslate(picture);
        TextView title = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.vip_title);
        assertEquals(app.getString(R.string.VIP_camera_title), title.getText().toString()); // the VIP popup
        assertEquals("2", picDayNum());
    }

    /** The language picker lists the app's languages by name; the chosen one is shown and kept by its translation code. */
    @Test
    public void languageIsPickedByName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CameraXActivity activity = Robolectric.buildActivity(CameraXActivity.class).setup().get();
        activity.findViewById(R.id.headset_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LanguageSelectorDialog")).getDialog();
        assertEquals(23, ((RecyclerView) picker.findViewById(R.id.allLanguageRecycler)).getAdapter().getItemCount());
        ((EditText) picker.findViewById(R.id.searchEditText)).setText("Chinese");
        TestSupport.row(picker.findViewById(R.id.searchLanguageRecycler), 0).findViewById(R.id.alphabet_lin).performClick();

        assertEquals("Chinese", ((TextView) activity.findViewById(R.id.headset_tv)).getText().toString());
        assertEquals("zh-CHS", PZInfoUtils.getInstance().getInfo(Constants.photograph_left_Language, ""));
    }

    /** The picker's labels keep Haitian Creole and Filipino apart. */
    @Test
    public void haitianCreoleIsNotLabelledFilipino() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotEquals(LanguageDisplayName.INSTANCE.getLanguageDisplayName(app, "tl"),
                LanguageDisplayName.INSTANCE.getLanguageDisplayName(app, "ht"));
    }

    /** The camera permission comes after the screen opens, so no camera preview starts (CameraX needs a device). */
    private static CameraXActivity pickAndTranslate(Uri picture) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CameraXActivity activity = Robolectric.buildActivity(CameraXActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestSupport.later(); // the screen ignores taps closer than 500 ms
        activity.findViewById(R.id.albumIv).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
        TestSupport.later();
        activity.findViewById(R.id.captureBtn).performClick();
        return activity;
    }

    private static String picDayNum() {
        try {
            return new JSONObject(TestSupport.call(cb -> PZHttpManager.getInstance().dayUseNum(cb)))
                    .getJSONObject("data").getString("pic_day_num");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A white page with two dark bars, like two lines of print. */
    private static Uri writePicture(Application app) throws Exception {
        Bitmap page = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        canvas.drawRect(20, 20, 180, 35, ink);
        canvas.drawRect(20, 60, 120, 75, ink);
        File file = new File(app.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
