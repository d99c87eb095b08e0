/*
 * Checks speech region switching. The test server's config is given US speech values and read
 * through readConfig, then the fourth tile on the region screen is clicked. The test registers
 * itself on EventBus to collect event codes. It asserts the stored country, the speech key and
 * region in Constants, and a single event. A second test checks the mapping from the country AE to
 * its region code and prefix.
 */
package com.dalvetro.nebulabuds.activity.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.main.RegionCodeSet;
import com.dalvetro.nebulabuds.activity.main.RegionUtils;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.OwnServer;

/** Speech region: tapping the US tile takes the US key and region from the regions the server's readConfig gave and tells the app (Event "8"). */
@RunWith(RobolectricTestRunner.class)
public class ServiceNodeActivityTest {
    /**
     * Filled by onEvent while the test is registered; it is compared as a whole list, so any extra
     * event fails the assertion.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        events.add(event.getCode());
    }

    @Test
    public void usTileSwitchesRegion() throws Exception {
        OwnServer server = TestSupport.server();
        server.setConfig("speech_key.us", "test-us-key");
        server.setConfig("speech_region.us", "eastus");
        TestSupport.call(cb -> PZHttpManager.getInstance().readConfig(cb)); // as MainActivity does at start
        // Registered after readConfig, so anything posted during that call is not recorded.
        EventBus.getDefault().register(this);
        ServiceNodeActivity activity = Robolectric.buildActivity(ServiceNodeActivity.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.RvServiceNode);
        // Measuring and laying out the list by hand creates its view holders, since
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.TvServiceNode).performClick();

        assertEquals("US", PZInfoUtils.getInstance().getInfo(Constants.JieCountry, ""));
        assertEquals("test-us-key", Constants.speechSubscriptionKey);
        assertEquals("eastus", Constants.serviceRegion);
        assertEquals(List.of("8"), events);
        EventBus.getDefault().unregister(this);
        // Clears the static region JSON so later tests in the same process do not see this test's
        // regions.
        Constants.TranslatorRegionJson = "";
    }

    /** A Middle East country's region gives the prefix of the UAE node, not South America's. */
    @Test
    public void middleEastRegionGivesUaePrefix() {
        assertEquals(RegionCodeSet.MIDDLE_EAST.getValue(), RegionUtils.getRegionCodeByCountry("AE"));
        assertEquals("uae", RegionUtils.getRegionPrefix(RegionUtils.getRegionCodeByCountry("AE")));
    }
}
