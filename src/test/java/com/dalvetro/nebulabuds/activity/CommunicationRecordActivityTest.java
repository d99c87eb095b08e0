/*
 * Creates call logs on the server through PZHttpManager, opens CommunicationRecordActivity and
 * works its list rows. The first test checks a row's status label and that redialling adds a log
 * for the other party. The second test, with no call time left, checks the tip shown on redial.
 */
package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Call log: the server's logs are listed with their status, and tapping one calls the other party back and logs that call. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationRecordActivityTest {
    @Test
    public void listsLogsAndRedials() throws Exception {
        TestSupport.signInByEmail("caller@mail.example");
        TestSupport.speechSettings();
        String me = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
        // TestSupport.call returns the reply as a string, which the contains check below relies
        // on. The log must exist before the activity loads its list.
        TestSupport.call(cb -> PZHttpManager.getInstance().createCallLog(me, "B77", 2, 0, "zh", "en", cb));

        CommunicationRecordActivity activity = Robolectric.buildActivity(CommunicationRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.RvSpeech);
        // The list is filled asynchronously, so the test polls until exactly one log is there.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // measure(0, 0) uses an unspecified spec. The layout that follows gives the list bounds,
        // so row view holders exist for findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(activity.getString(R.string.communication_record_to2),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.TvCallType)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.IvCallType).performClick();

        // Redialling logs a new call, so the test polls the first page of logs until one has B77
        // as caller_id.
        TestSupport.waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().callLogList(1, cb))
                .contains("\"caller_id\":\"B77\""));
    }

    /** No call time left: the redial shows the tip; its first option, shown selected when the tip opens again, leads to the brand page even after the second was picked in an earlier tip. */
    @Test
    public void reopenedTipLeadsToItsShownOption() throws Exception {
        TestSupport.signInByEmail("no-time@mail.example");
        TestSupport.speechSettings();
        // With zero remaining record time, the redial shows the tip instead of calling.
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "0");
        String me = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
        TestSupport.call(cb -> PZHttpManager.getInstance().createCallLog(me, "B78", 1, 0, "zh", "en", cb));
        CommunicationRecordActivity activity = Robolectric.buildActivity(CommunicationRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.RvSpeech);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View redial = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.IvCallType);

        redial.performClick();
        View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks the second option and closes the tip, which leaves that pick behind for the next
        // tip.
        tip.findViewById(R.id.ble_rv2).performClick();
        tip.findViewById(R.id.fins_iv).performClick();
        TestSupport.later();
        redial.performClick();
        // vip_complete confirms the reopened tip, and the activity it starts shows which option it
        // acted on.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.vip_complete).performClick();
        assertEquals(BleBrandActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
