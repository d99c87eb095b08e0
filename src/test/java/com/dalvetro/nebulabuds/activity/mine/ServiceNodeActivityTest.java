package com.dalvetro.nebulabuds.activity.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.StringEncryptor;
import com.dalvetro.nebulabuds.tool.constants.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Speech region: tapping the US tile takes the US key and region from the region settings and tells the app (Event "8"). */
@RunWith(RobolectricTestRunner.class)
public class ServiceNodeActivityTest {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        events.add(event.getCode());
    }

    @Test
    public void usTileSwitchesRegion() throws Exception {
        StringEncryptor encryptor = new StringEncryptor();
        JSONObject server = new JSONObject()
                .put("us_AzureKey", encryptor.encryptString("test-us-key"))
                .put("us_AzureServer", encryptor.encryptString("eastus"));
        Constants.TranslatorRegionJson = new JSONObject().put("code", "1")
                .put("config", new JSONObject().put("android_version", "9.9").put("Server", server)).toString();
        EventBus.getDefault().register(this);
        ServiceNodeActivity activity = Robolectric.buildActivity(ServiceNodeActivity.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.RvServiceNode);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.TvServiceNode).performClick();

        assertEquals("US", PZInfoUtils.getInstance().getInfo(Constants.JieCountry, ""));
        assertEquals("test-us-key", Constants.speechSubscriptionKey);
        assertEquals("eastus", Constants.serviceRegion);
        assertEquals("9.9", PZInfoUtils.getInstance().getInfo(Constants.Web_Version, ""));
        assertEquals(List.of("8"), events);
        EventBus.getDefault().unregister(this);
        Constants.TranslatorRegionJson = "";
    }
}
