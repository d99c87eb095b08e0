/*
 * One test adds a brand, a model and an activation code on the test server, then activates a
 * headset through PZHttpManager. It starts MainActivity and calls checkConnect with the same
 * address and name. The vip item of the bottom bar appears only after that check, so the test
 * waits for it before selecting the tab. The grid must then hold three features, and tapping its
 * second row must start SuperSimultaneousActivity.
 */
package com.dalvetro.nebulabuds.activity.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SuperSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.OwnServer;

/** Feature garage: a checked headset reveals the tab with the features the server shows by default, whose grid opens super translation. */
@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {
    @Test
    public void revealedFeatureOpensFromGrid() throws Exception {
        TestSupport.signInByEmail("garage@mail.example");
        OwnServer server = TestSupport.server();
        server.addModel(server.addBrand("Nebula", "nebula.png"), "NebulaBuds Air", "NB-AIR", "air.png", "0", "4");
        server.addActivationCode("GARAGE01", "");
        // The same name and address go to checkConnect below, so the activation must be on the
        // server before the screen opens.
        TestSupport.call(cb -> PZHttpManager.getInstance().HeadsetActivate("NebulaBuds Air", "11:22:33:44:55:77", "GARAGE01", cb));
        // Robolectric creates a manifest provider only on first use; a device creates Picasso's at start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);

        // The call is made directly and does not wait for a Bluetooth broadcast.
        main.checkConnect("11:22:33:44:55:77", "NebulaBuds Air");
        // The check is answered later, so the test polls the menu item's visibility and does not
        // read it once.
        TestSupport.waitFor(() -> bar.getMenu().findItem(R.id.navigation_vip).isVisible());
        bar.setSelectedItemId(R.id.navigation_vip);
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("vip").getView().findViewById(R.id.recycler);
        // Row 1 of these three default features is the tile the test expects to open super
        // translation.
        assertEquals(3, grid.getAdapter().getItemCount());
        TestSupport.row(grid, 1).performClick();
        assertEquals(SuperSimultaneousActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.close(screen);
    }
}
