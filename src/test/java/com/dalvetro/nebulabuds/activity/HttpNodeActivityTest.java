package com.dalvetro.nebulabuds.activity;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Server node: the country of the caller's public address is looked up; picking the EU row saves its base URL as RequestHeader and joins through it. */
@RunWith(RobolectricTestRunner.class)
public class HttpNodeActivityTest {
    @Test
    public void euRowSavesHeaderAndJoins() {
        TestSupport.server().ipCountries.put("127.0.0.1", "FR"); // this machine's address as the server sees it
        HttpNodeActivity activity = Robolectric.buildActivity(HttpNodeActivity.class).setup().get();
        // Waiting for the stored country means the lookup reply was handled before any row is
        // touched.
        waitFor(() -> "FR".equals(PZInfoUtils.getInstance().getInfo(Constants.country, "")));
        RecyclerView rows = activity.findViewById(R.id.RvServiceNode);
        // Measuring and laying out make the RecyclerView bind rows; without this,
        // findViewHolderForAdapterPosition returns null. The 2000 px height must leave room for
        // position 2.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.codetv).performClick();

        assertEquals("https://eu.node.example/api/", PZInfoUtils.getInstance().getInfo(Constants.RequestHeader, ""));
        assertEquals("https://eu.node.example/api/", PZHttpManager.HttpRequestHeader);
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A non-empty User_ID shows the join sent through the new base finished.
        waitFor(() -> !PZInfoUtils.getInstance().getInfo(Constants.User_ID, "").isEmpty());
    }
}
