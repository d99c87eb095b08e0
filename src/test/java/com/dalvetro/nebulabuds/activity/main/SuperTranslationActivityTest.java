/*
 * One test follows a language pair across two activities. The page starts the picker for a result,
 * and the picker is built from that same intent. The test sets two wheels and taps Done.
 * Robolectric does not pass results between activities by itself, so the test hands the picker's
 * result back to the page with receiveResult.
 */
package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Super translation: the language pair is picked on the wheel screen and comes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class SuperTranslationActivityTest {
    @Test
    public void pickedPairReturnsToPage() {
        SuperTranslationActivity page = Robolectric.buildActivity(SuperTranslationActivity.class).setup().get();
        page.findViewById(R.id.userTv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();

        LanguagePickerActivity picker = Robolectric.buildActivity(LanguagePickerActivity.class, request.intent).setup().get();
        FrameLayout container = picker.findViewById(R.id.pickerContainer);
        // The wheels sit in the second child of the container's first child, left wheel first, so
        // this lookup depends on the picker's layout order.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(8); // ja
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(9); // ko
        picker.findViewById(R.id.btnDone).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker saves the left language to preferences itself, before the page receives any
        // result.
        assertEquals("ja", PZInfoUtils.getInstance().getInfo(Constants.super_left_Language, ""));
        // The request intent and the picker's result intent are handed back together, as the page
        // would get them on a device.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(PZInfoUtils.getInstance().getTxLanguageName(page, "ko"),
                ((TextView) page.findViewById(R.id.otherTv)).getText().toString());
    }
}
