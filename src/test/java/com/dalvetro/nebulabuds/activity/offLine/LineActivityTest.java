package com.dalvetro.nebulabuds.activity.offLine;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.offLine.service.SpeechSherpaRecognitionService;
import com.dalvetro.nebulabuds.application.BMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/** Offline two-way translation: the phone side's model is downloaded, then speech on it becomes a line translated into the headset side and spoken. */
@RunWith(RobolectricTestRunner.class)
public class LineActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void runService() {
        Robolectric.buildService(SpeechSherpaRecognitionService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private static String text(RecyclerView list) {
        return ((TextView) TestSupport.row(list, 0).findViewById(R.id.tv_original)).getText().toString();
    }

    @Test
    public void downloadedModelTurnsSpeechIntoSpokenTranslation() {
        TestSupport.server();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        TestSupport.toneOnMicrophone();
        ActivityController<LineActivity> c = Robolectric.buildActivity(LineActivity.class).setup();
        LineActivity activity = c.get();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // The phone side (zh-CN) has no model yet: the tap offers the download.
        activity.findViewById(R.id.phoneRecognition).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        runService();
        File model = new File(app.getFilesDir(), "models/sherpa-onnx-streaming-zipformer-zh-14M-2023-02-23");
        waitFor(() -> new File(model, ".ready").exists() && new File(model, "tokens.txt").isFile());
        TextView phoneLanguage = activity.findViewById(R.id.tv_phone_original);
        waitFor(() -> phoneLanguage.getCurrentTextColor() == 0xFF333333);

        AtomicBoolean heard = new AtomicBoolean();
        BMApplication.getInstance().getViewModel().getSpeechRecognitionResultWithId().observeForever(r -> heard.compareAndSet(false, r.isSpeech));
        activity.findViewById(R.id.phoneRecognition).performClick();
        runService();
        waitFor(heard::get);
        activity.findViewById(R.id.phoneRecognition).performClick();

        RecyclerView phone = activity.findViewById(R.id.phoneReV);
        RecyclerView headset = activity.findViewById(R.id.headsetReV);
        String line = text(phone);
        assertTrue(line, !line.isEmpty());
        waitFor(() -> headset.getAdapter().getItemCount() == 1);
        assertEquals("[en] " + line, text(headset));
        assertEquals("[en] " + line, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        c.pause().stop().destroy();
    }
}
