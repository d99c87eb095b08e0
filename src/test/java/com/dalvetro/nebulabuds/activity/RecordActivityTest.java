/*
 * Uploads a temporary audio file with its texts through UploadAudio for a signed-in user, then
 * opens RecordActivity and waits for exactly one row. SwipeToDeleteCallback.onSwiped is then
 * called directly on that row. The adapter drops the row at once, and the server's
 * audioRecord("1") reply eventually lists no records.
 */
package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.record.RecordAdapter;
import com.dalvetro.nebulabuds.activity.Fragment.record.SwipeToDeleteCallback;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.UploadAudio;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Transcript history: the server's records are listed and a swipe deletes one on the server. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    @Test
    public void listsRecordsAndSwipeDeletes() throws Exception {
        TestSupport.signInByEmail("notes@mail.example");
        File audio = File.createTempFile("rec", ".mp3");
        // Three arbitrary bytes are enough file content for the upload exercised here.
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        TestSupport.call(cb -> UploadAudio.uploadAudio(audio, "Paris", "hello there", "bonjour", "12", "", "1", cb));

        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is checked for null before counting, since the list may have none until
        // records load.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Layout binds the row so a ViewHolder exists at position 0 for the swipe.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Calling onSwiped directly skips touch handling; the callback wraps the list's own
        // adapter so the removal hits the displayed data.
        new SwipeToDeleteCallback((RecordAdapter) list.getAdapter())
                .onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);

        assertEquals(0, list.getAdapter().getItemCount());
        // The server is queried repeatedly until its JSON has an empty records array, since the
        // delete reaches it after the local removal.
        TestSupport.waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().audioRecord("1", cb))
                .contains("\"records\":[]"));
    }
}
