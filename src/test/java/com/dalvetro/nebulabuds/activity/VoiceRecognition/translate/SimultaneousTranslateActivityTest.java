package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Holding the phone button while a sentence is spoken gives a phone row with its translation and its spoken audio; leaving the page keeps the record. */
@RunWith(RobolectricTestRunner.class)
public class SimultaneousTranslateActivityTest {

    @Test
    public void pushToTalkShowsRecognizedAndTranslatedRow() throws Exception {
        TestSupport.speechSettings();
        TestSupport.signInByEmail("face@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
        ActivityController<SimultaneousTranslateActivity> c = Robolectric.buildActivity(SimultaneousTranslateActivity.class).setup();
        SimultaneousTranslateActivity activity = c.get();
        View phoneButton = activity.findViewById(R.id.cellphone_recordBt);
        long t = SystemClock.uptimeMillis();
        phoneButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        try {
            waitFor(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView word = list.getChildAt(i).findViewById(R.id.speech_text_view);
                    TextView translate = list.getChildAt(i).findViewById(R.id.translate);
                    if (word.getText().length() > 0 && translate.getText().toString().startsWith("[")) {
                        return true;
                    }
                }
                return false;
            });
            // The translation is spoken into the row's audio file, which the row offers to play.
            waitFor(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_play).getVisibility() == View.VISIBLE;
            });
        } finally {
            phoneButton.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            c.pause().stop().destroy();
        }
        // The used time is reported and the rest the server gives is kept.
        waitFor(() -> !"600".equals(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")));
        // Leaving the page keeps the conversation as a two-way (type "4") record.
        waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().audioRecord("1", cb)).contains("\"audioType\":\"4\""));
    }
}
