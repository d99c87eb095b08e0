/*
 * Tests the detail screen of a two-way translate record, whose rows carry an equipment value for
 * the phone or headset side, and checks how speaker transcription is gated for a free user.
 * openFromHistory uploads a record of a given type, opens the history, taps the top row and builds
 * whichever activity class the tap's intent names. This lets a test assert which screen a record
 * type leads to. shows and layOut come from the sibling test classes.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import static com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivityTest.shows;
import static com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousRecordActivityTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.RecordActivity;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.UploadAudio;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

/** Record detail of a two-way (phone and headset) translate record, type "4", opened from the history. */
@RunWith(RobolectricTestRunner.class)
public class SimultaneousTranslateRecordActivityTest {

    /** Uploads a record of this type and opens it from the history (newest first) as a user taps it. */
    private static Activity openFromHistory(String type, String rows) throws Exception {
        File audio = File.createTempFile("rec", ".mp3");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        // The last argument is the record type passed in by each test.
        TestSupport.call(cb -> UploadAudio.uploadAudio(audio, "Wien", rows, "de-DE", "75", "", type, cb));
        RecordActivity history = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The check is "more than zero" rather than exactly one because the gating test uploads a
        // second record to the same account. The newest record is on top.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // The activity class is read from the intent and loaded with Class.forName, so the record
        // type alone decides which screen is built.
        return (Activity) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();
    }

    @Test
    public void translateRecordShowsBothSidesSummarizesTranslationsAndCopies() throws Exception {
        TestSupport.signInByEmail("twoway@example.com");
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifUpload, "1");
        // The equipment value of row 1 becomes the phone label in the copied transcript, and that
        // of row 2 the headset label, as the final assertion checks.
        Activity activity = openFromHistory("4", "[{\"id\":1,\"equipment\":\"手机\",\"word\":\"wo ist der Bahnhof\",\"translate\":\"where is the station\"},"
                + "{\"id\":2,\"equipment\":\"耳机\",\"word\":\"straight ahead please\",\"translate\":\"geradeaus bitte\"}]");
        // Type "4" has to open the translate-record screen, not the one-way detail screen.
        assertTrue(activity instanceof SimultaneousTranslateRecordActivity);
        View rows = activity.findViewById(R.id.recyclerView);
        assertTrue(shows(rows, "wo ist der Bahnhof") && shows(rows, "where is the station") && shows(rows, "geradeaus bitte"));

        // Playback fetches the stored audio from the server and plays it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        activity.findViewById(R.id.playButton).performClick();
        // The seek bar's maximum reaches the clip's 5000 ms duration only once the player has been
        // prepared with the fetched audio.
        TestSupport.waitFor(() -> ((SeekBar) activity.findViewById(R.id.progressBar)).getMax() == 5000);

        // A translate record is summarized from its translations; the summary is stored on the server.
        TestSupport.waitFor(() -> {
            activity.findViewById(R.id.LvChatreport).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_complete).performClick();
        // The summary starts with the first row's translation, not its spoken word, which shows it
        // was built from the translations.
        TestSupport.waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().audioRecord("1", cb))
                .contains("\"summary\":\"## where is the station"));

        // The transcript copy labels each side: phone or headset.
        activity.findViewById(R.id.share_item).performClick();
        // Row 0 of the share list copies the transcript.
        layOut(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        String copied = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // Each row is copied as label, ":", word, "\nTranslate: ", translation, with rows
        // separated by a blank line. startsWith allows text after the two rows.
        assertTrue(copied, copied.startsWith(activity.getString(R.string.translater_phone) + ":wo ist der Bahnhof\nTranslate: where is the station\n\n"
                + activity.getString(R.string.translater_headset) + ":straight ahead please\nTranslate: geradeaus bitte"));
    }

    @Test
    public void speakerTranscriptionStaysGatedForFreeUser() throws Exception {
        TestSupport.signInByEmail("free@example.com");
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifUpload, "1");
        // As MainActivity stores it when the server's user_model lacks the app's model.
        PZInfoUtils.getInstance().saveInfo(Constants.User_Pay, "0");

        // A one-way record: the speaker button shows, but a tap offers membership instead of transcribing.
        Activity record = openFromHistory("2", "[{\"bTime\":\"0\",\"eTime\":\"20000000\",\"word\":\"guten Tag\",\"translate\":\"good day\"}]");
        View speaker = record.findViewById(R.id.spokesman_item);
        assertEquals(View.VISIBLE, speaker.getVisibility());
        speaker.performClick();
        // A btn_yes in the newest dialog means the tap opened the membership offer rather than
        // starting transcription.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));

        // A translate record offers no speaker transcription at all.
        Activity translate = openFromHistory("4", "[{\"id\":1,\"equipment\":\"手机\",\"word\":\"hallo\",\"translate\":\"hello\"}]");
        // isShown is false if the button or any parent is not visible.
        assertFalse(translate.findViewById(R.id.spokesman_item).isShown());
    }
}
