/*
 * Tests the record detail screen. Each test uploads a record as the signed-in user with
 * UploadAudio, opens RecordActivity's history, taps its first row, and builds
 * SimultaneousRecordActivity from the intent that tap started. openFromHistory packages that path.
 * layOut gives a RecyclerView a size so its view holders exist before they are clicked. Results
 * are checked through the server's audioRecord("1", ...) answer, the clipboard, the started
 * chooser intent and the MP3 file written for sharing.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import static com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.RecordActivity;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.UploadAudio;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.VoiceUtils.PcmToMp3;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import server.OwnServer;

/** Record detail: a stored record opens from the history with its rows; a summary is made, saved on the server and copied from the share list. */
@RunWith(RobolectricTestRunner.class)
public class SimultaneousRecordActivityTest {

    @Test
    public void storedRecordShowsRowsSummarizesAndShares() throws Exception {
        TestSupport.signInByEmail("detail@example.com");
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifUpload, "1");
        File audio = File.createTempFile("rec", ".mp3");
        // This test never plays or decodes the audio, so three arbitrary bytes are enough for the
        // upload.
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        String rows = "[{\"bTime\":\"0\",\"eTime\":\"20000000\",\"word\":\"guten Morgen allerseits\",\"translate\":\"good morning everyone\"}]";
        // The last argument is the record type, as in openFromHistory; here it is "3".
        TestSupport.call(cb -> UploadAudio.uploadAudio(audio, "Berlin", rows, "de-DE", "2", "", "3", cb));

        RecordActivity history = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Waiting for exactly one item ensures the adapter holds the uploaded record before its
        // row is tapped.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // findViewHolderForAdapterPosition returns null until the list has been laid out, hence
        // layOut.
        layOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent from the queue, so a later check sees only
        // newer starts.
        Intent open = shadowOf(history).getNextStartedActivity();
        SimultaneousRecordActivity activity = Robolectric.buildActivity(SimultaneousRecordActivity.class, open).setup().get();
        assertTrue(shows(activity.findViewById(R.id.recyclerView), "good morning everyone"));

        // The summary modules arrive from summaryTypeList; the first one is confirmed.
        TestSupport.waitFor(() -> {
            activity.findViewById(R.id.LvChatreport).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_complete).performClick();
        // The server is polled until the stored summary starts with the row's translation as a
        // "##" heading.
        TestSupport.waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().audioRecord("1", cb))
                .contains("\"summary\":\"## good morning everyone"));

        activity.findViewById(R.id.share_item).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Row 1 of the share list copies the summary. Row 0 copies the transcript, as the
        // translate-record test shows, and row 2 shares the audio.
        layOut(share.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("## good morning everyone"));
    }

    /** Speakers of a record: its MP3 is decoded to WAV and transcribed by speaker; sharing its audio re-encodes the MP3. */
    @Test
    public void speakersAreSeparatedAndAudioIsShared() throws Exception {
        TestSupport.signInByEmail("speakers@example.com");
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifUpload, "1");
        OwnServer server = TestSupport.server();
        // The speaker credentials are stored on the server, and readConfig makes the app fetch
        // them before the record is opened.
        server.setConfig("speaker_key", "speaker-key");
        server.setConfig("speaker_region", "westus");
        TestSupport.call(cb -> PZHttpManager.getInstance().readConfig(cb));
        // A bright voice, a pause, then a dull one, at 16 kHz as the app records.
        ByteBuffer samples = ByteBuffer.allocate(16000 * 2 * 3).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 16000 * 3; i++) {
            // Samples 0–15999 step 0.9 rad per sample, about 16000 × 0.9 / 2π ≈ 2292 Hz. Samples
            // 16000–31999 are silent. The last second steps 0.04 rad, about 102 Hz, all at
            // amplitude 9000.
            samples.putShort((short) (i < 16000 ? 9000 * Math.sin(i * 0.9) : i < 32000 ? 0 : 9000 * Math.sin(i * 0.04)));
        }
        File pcm = File.createTempFile("talk", ".pcm");
        Files.write(pcm.toPath(), samples.array());
        File audio = File.createTempFile("talk", ".mp3");
        // A real MP3 is encoded here because this test decodes it for speaker separation and
        // re-encodes it for sharing.
        PcmToMp3.convertAudioFiles(pcm.getPath(), audio.getPath());
        String rows = "[{\"bTime\":\"0\",\"eTime\":\"30000000\",\"word\":\"bonjour\",\"translate\":\"hello\"}]";
        TestSupport.call(cb -> UploadAudio.uploadAudio(audio, "Lyon", rows, "fr-FR", "3", "", "2", cb));

        RecordActivity history = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        SimultaneousRecordActivity activity = Robolectric.buildActivity(SimultaneousRecordActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.spokesman_item).performClick();
        // The speaker button is hidden once separation has finished, which is the signal to read
        // the stored record.
        TestSupport.waitFor(() -> activity.findViewById(R.id.spokesman_item).getVisibility() == View.GONE);
        String stored = TestSupport.call(cb -> PZHttpManager.getInstance().audioRecord("1", cb));
        // Both labels must appear, so the two voices were assigned to different speakers.
        assertTrue(stored, stored.contains("Guest-1") && stored.contains("Guest-2"));

        activity.findViewById(R.id.share_item).performClick();
        layOut(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Sharing works asynchronously, so the test waits for the chooser intent to be started.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // The shared copy lands in the app's external music directory under the downloaded_audio_
        // prefix.
        File[] shared = activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC).listFiles((dir, name) -> name.startsWith("downloaded_audio_"));
        byte[] mp3 = Files.readAllBytes(shared[0].toPath());
        // & 0xFF widens the signed byte to 0–255 before comparing it with 0xFF.
        assertTrue(mp3.length > 1000 && (mp3[0] & 0xFF) == 0xFF); // MPEG audio frames
    }

    /** A one-way record in which no sentence was recognized opens with an empty transcript. */
    @Test
    public void recordWithoutSentencesOpens() throws Exception {
        TestSupport.signInByEmail("silent@example.com");
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifUpload, "1");
        // "[]" uploads no rows, and the empty roles string skips the speaker update.
        SimultaneousRecordActivity activity = openFromHistory("[]", "");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A record whose speakers were separated before: reopened, tapping a speaker offers every speaker's name to rename. */
    @Test
    public void separatedSpeakersAreRenamedAfterReopening() throws Exception {
        TestSupport.signInByEmail("rename@example.com");
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifUpload, "1");
        // The two row objects are left unclosed so that each can be closed plainly with "}" or
        // extended with ",\"speaker\":\"Guest-1\"}" before closing.
        String first = "{\"bTime\":\"0\",\"eTime\":\"20000000\",\"word\":\"bonjour\",\"translate\":\"hello\"";
        String second = "{\"bTime\":\"20000000\",\"eTime\":\"30000000\",\"word\":\"salut\",\"translate\":\"hi\"";
        // The plain rows are the uploaded content, and the rows with speakers become the record's
        // stored roles.
        SimultaneousRecordActivity activity = openFromHistory("[" + first + "}," + second + "}]",
                "[" + first + ",\"speaker\":\"Guest-1\"}," + second + ",\"speaker\":\"Guest-2\"}]");
        // Tapping the speaker on row 0 opens the rename popup.
        TestSupport.row(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.speaker_rv).performClick();
        LinearLayout names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.editTextContainer);
        // The popup holds one EditText per distinct speaker, in row order, so the second field
        // holds Guest-2.
        assertEquals(2, names.getChildCount());
        assertEquals("Guest-2", ((EditText) names.getChildAt(1)).getText().toString());
    }

    /** Uploads a one-way record (type "2") with these rows and, unless empty, these speaker rows, and opens it from the history. */
    private static SimultaneousRecordActivity openFromHistory(String rows, String roles) throws Exception {
        File audio = File.createTempFile("rec", ".mp3");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        // The upload answer is JSON, and its "id" identifies the record for the roles update.
        String id = new JSONObject(TestSupport.call(cb -> UploadAudio.uploadAudio(audio, "Lyon", rows, "fr-FR", "3", "", "2", cb))).getString("id");
        // Speaker rows are stored only when given, so an empty string leaves the record without
        // separated speakers.
        if (!roles.isEmpty()) {
            TestSupport.call(cb -> PZHttpManager.getInstance().updateAudioContentWithRoles(id, roles, cb));
        }
        RecordActivity history = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The signed-in user has only this upload, so exactly one row appears.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        return Robolectric.buildActivity(SimultaneousRecordActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
    }

    static RecyclerView layOut(RecyclerView list) {
        // 0 as a MeasureSpec means UNSPECIFIED with size 0. The fixed 1080×1920 layout that
        // follows is what creates and binds the visible view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
