/*
 * Runs the offline two-way translation screen under Robolectric, with real model files written to
 * the app's files directory. Tapping a side's recognition button without a ready model opens a
 * download dialog. Pressing OK starts the recognition service, which the test builds and starts by
 * hand from the recorded intent. A side's readiness shows in its language label's color. With a
 * model ready, a tone on the microphone is recognized, the phone list gets a line, and the headset
 * list and TTS get its translation marked [en].
 */
package com.dalvetro.nebulabuds.activity.offLine;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.offLine.service.SpeechSherpaRecognitionService;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/** Offline two-way translation: the phone side's model is downloaded, then speech on it becomes a line translated into the headset side and spoken. */
@RunWith(RobolectricTestRunner.class)
public class LineActivityTest {
    /**
     * The Robolectric application, whose shadow records started services and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static because JUnit creates a new test object for each test, so an instance field could not
     * keep the providers from being set up again.
     */
    private static boolean processStarted;

    /** A phone starts the manifest's content providers (ML Kit's init provider among them) once, as the app's process starts; Robolectric leaves that to the test. */
    @Before
    public void startManifestProviders() throws Exception {
        if (processStarted) {
            return;
        }
        processStarted = true;
        // Reads the provider list from the package's manifest and creates each one from its class
        // name; a provider class missing from the test classpath makes Class.forName throw here.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
        }
    }

    private void runService() {
        // Robolectric does not run services started with startService, so the last recorded start
        // intent is replayed into a newly built service, with create called before startCommand as
        // the system does.
        Robolectric.buildService(SpeechSherpaRecognitionService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private static String text(RecyclerView list) {
        // Reads the original-text field of row 0, the first line in a side's list.
        return ((TextView) TestSupport.row(list, 0).findViewById(R.id.tv_original)).getText().toString();
    }

    @Test
    public void downloadedModelTurnsSpeechIntoSpokenTranslation() {
        TestSupport.server();
        // The recording permission is granted and US English TTS is made available so the screen
        // can listen and speak.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        TestSupport.toneOnMicrophone();
        ActivityController<LineActivity> c = Robolectric.buildActivity(LineActivity.class).setup();
        LineActivity activity = c.get();
        // Init success is delivered by hand through the captured listener so the screen treats TTS
        // as ready before any speech is expected.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // The phone side (zh-CN) has no model yet: the tap offers the download.
        activity.findViewById(R.id.phoneRecognition).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        runService();
        File model = new File(app.getFilesDir(), "models/sherpa-onnx-streaming-zipformer-zh-14M-2023-02-23");
        // The model counts as ready only once both the .ready marker and tokens.txt exist,
        // matching the second test, where tokens.txt alone is not enough.
        waitFor(() -> new File(model, ".ready").exists() && new File(model, "tokens.txt").isFile());
        TextView phoneLanguage = activity.findViewById(R.id.tv_phone_original);
        // 0xFF333333 is the color the phone language label turns once its model is ready;
        // 0xFF999999, checked in the next test, is its color while the model is missing.
        waitFor(() -> phoneLanguage.getCurrentTextColor() == 0xFF333333);

        AtomicBoolean heard = new AtomicBoolean();
        // Flags the first recognition result marked as speech; compareAndSet keeps the flag true
        // once it is set, and observeForever needs no lifecycle owner.
        BMApplication.getInstance().getViewModel().getSpeechRecognitionResultWithId().observeForever(r -> heard.compareAndSet(false, r.isSpeech));
        // This tap starts listening and starts the service again; the tap after speech is heard
        // stops listening before the lists are read.
        activity.findViewById(R.id.phoneRecognition).performClick();
        runService();
        waitFor(heard::get);
        activity.findViewById(R.id.phoneRecognition).performClick();

        RecyclerView phone = activity.findViewById(R.id.phoneReV);
        RecyclerView headset = activity.findViewById(R.id.headsetReV);
        String line = text(phone);
        assertTrue(line, !line.isEmpty());
        waitFor(() -> headset.getAdapter().getItemCount() == 1);
        // The translation here is the original line prefixed with [en], and the same text is the
        // last thing TTS spoke.
        assertEquals("[en] " + line, text(headset));
        assertEquals("[en] " + line, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Takes the activity through its teardown callbacks so it does not linger into the next
        // test.
        c.pause().stop().destroy();
    }

    /** A model folder left without the marker (an unpack cut short) counts as missing: the screen and the language picker offer the download. */
    @Test
    public void modelWithoutReadyMarkerIsNotReady() throws Exception {
        // A one-byte tokens.txt is written without a .ready marker, so the file alone must not
        // make the model count as ready.
        File model = new File(app.getFilesDir(), "models/sherpa-onnx-streaming-zipformer-zh-14M-2023-02-23");
        model.mkdirs();
        Files.write(new File(model, "tokens.txt").toPath(), new byte[] {1});
        ActivityController<LineActivity> c = Robolectric.buildActivity(LineActivity.class).setup();
        LineActivity activity = c.get();
        // Idling the main looper lets posted work finish before the label color is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF999999, ((TextView) activity.findViewById(R.id.tv_phone_original)).getCurrentTextColor());

        activity.findViewById(R.id.phoneRecognition).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // The tap alone starts no service; the dialog has to be confirmed first.
        assertNull(shadowOf(app).getNextStartedService());

        activity.findViewById(R.id.phone_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a DialogFragment found by its tag, and its list lives in the dialog's view
        // rather than in the activity's.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("country_picker");
        RecyclerView options = picker.getDialog().findViewById(R.id.rv);
        // Row 0 shows the same not-ready color as the side label.
        assertEquals(0xFF999999, ((TextView) TestSupport.row(options, 0).findViewById(R.id.tvPrimary)).getCurrentTextColor());

        // Picking English sets the phone side's language and closes the picker.
        TestSupport.row(options, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag lookup returns null once the picker has been dismissed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("country_picker"));
        // Row 1 stores en-US as the phone side's model language, and the side label shows that
        // language's name.
        assertEquals("en-US", PZInfoUtils.getInstance().getInfo(Constants.phone_model, ""));
        assertEquals(PZInfoUtils.getInstance().getLanguageName(activity, "en-US"), ((TextView) activity.findViewById(R.id.tv_phone_original)).getText().toString());
        c.pause().stop().destroy();
    }

    /** OK in the download dialog of the headset side fetches that side's model, not the phone side's. */
    @Test
    public void headsetSideDownloadsItsOwnModel() {
        TestSupport.server();
        // The headset side's stored language decides which model its download dialog fetches.
        PZInfoUtils.getInstance().saveInfo(Constants.headse_model, "ko-KR");
        ActivityController<LineActivity> c = Robolectric.buildActivity(LineActivity.class).setup();
        LineActivity activity = c.get();

        activity.findViewById(R.id.headsetRecognition).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        runService();
        File models = new File(app.getFilesDir(), "models");
        waitFor(() -> new File(models, "sherpa-onnx-streaming-zipformer-korean-2024-06-16/.ready").exists());
        TextView headsetLanguage = activity.findViewById(R.id.tv_headset_original);
        waitFor(() -> headsetLanguage.getCurrentTextColor() == 0xFF333333);
        // No zh model folder is created, so the download followed the headset side's language
        // alone.
        assertFalse(new File(models, "sherpa-onnx-streaming-zipformer-zh-14M-2023-02-23").exists());
        c.pause().stop().destroy();
    }
}
