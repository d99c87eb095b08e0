/*
 * Exercises the Me page fragment hosted in a bare AppCompatActivity. Its private group click
 * handlers are called by reflection with a made-up MineBean, and the activity each one starts is
 * checked. The user data screen is then built on its own to check the loaded user id, the export
 * share chooser and the history link. A second test signs out an account known only by its X id,
 * then rebuilds the fragment to see the guest label in the account list.
 */
package com.dalvetro.nebulabuds.activity.mine;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.RecordActivity;
import com.dalvetro.nebulabuds.activity.UserDataActivity;
import com.dalvetro.nebulabuds.activity.WebActivity;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineUpdateFragment;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** Me page links: privacy and agreement pages, activation codes, the user data page with its export; sign-out leaves a guest. */
@RunWith(RobolectricTestRunner.class)
public class MineUpdateFragmentTest {
    /**
     * Looks up the private handler named by group that takes a MineBean and calls it with a bean
     * built from itemId and fixed other arguments. It returns the next activity the host started,
     * which Robolectric gives as null when the handler started none.
     */
    private static Intent tap(AppCompatActivity host, MineUpdateFragment page, String group, int itemId) throws Exception {
        Method click = MineUpdateFragment.class.getDeclaredMethod(group, MineBean.class);
        click.setAccessible(true);
        click.invoke(page, new MineBean(itemId, 0, "", "", 2));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirPages() throws Exception {
        String userId = TestSupport.signInByEmail("me@mail.example");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineUpdateFragment page = new MineUpdateFragment();
        // commitNow attaches the page synchronously, so its view and handlers exist before the
        // first reflective tap.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The ids passed pick the item each handler acts on; WebActivity learns which page to show
        // from its name extra, which differs between items 8 and 9.
        Intent privacy = tap(host, page, "onGroup3ItemClick", 8);
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("1", privacy.getStringExtra("name"));
        assertEquals("2", tap(host, page, "onGroup3ItemClick", 9).getStringExtra("name"));
        assertEquals(ActivateCodeActivity.class.getName(), tap(host, page, "onGroup1ItemClick", 4).getComponent().getClassName());
        assertEquals(UserDataActivity.class.getName(), tap(host, page, "onGroup3ItemClick", 21).getComponent().getClassName());

        // The data screen is built directly rather than from the intent above, and it fills its
        // fields asynchronously, so the test waits for the user id before reading it.
        UserDataActivity data = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        TextView id = data.findViewById(R.id.user_id_tv);
        waitFor(() -> userId.contentEquals(id.getText()));
        // The member level reads "-" for this freshly signed-in user.
        assertEquals("-", ((TextView) data.findViewById(R.id.member_level_tv)).getText().toString());
        data.findViewById(R.id.export_button).performClick();
        Intent export = shadowOf(data).getNextStartedActivity();
        // Export goes through a share chooser; the text of the wrapped intent begins with the user
        // id.
        assertEquals(Intent.ACTION_CHOOSER, export.getAction());
        assertTrue(((Intent) export.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(userId));
        data.findViewById(R.id.history_link_tv).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutOfAnXAccountShowsAGuest() throws Exception {
        TestSupport.signInByEmail("x@mail.example");
        // Clearing the email and saving an X id leaves the stored user signed in through X alone.
        PZInfoUtils.getInstance().saveInfo(Constants.User_Email, "");
        PZInfoUtils.getInstance().saveInfo(Constants.User_x, "x-user");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineUpdateFragment page = new MineUpdateFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Item 14 in group 5 signs out; the returned intent is not used.
        tap(host, page, "onGroup5ItemClick", 14);

        // A new host and fragment are built so the account list is read as it is first drawn after
        // sign-out.
        AppCompatActivity again = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineUpdateFragment fresh = new MineUpdateFragment();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fresh).commitNow();
        RecyclerView account = fresh.getView().findViewById(R.id.mRev5);
        assertEquals(again.getString(R.string.mine_up_tourist), ((TextView) TestSupport.row(account, 0).findViewById(R.id.arrowsNTv)).getText().toString());
    }
}
