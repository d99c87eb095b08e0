/*
 * Calls PZHttpManager against the test server, which is started once for the class, and checks
 * both the JSON replies and the values the manager stores through PZInfoUtils. Each call goes
 * through a helper that captures the callback and pumps the main looper until the callback
 * arrives. Every test begins with join, which rebuilds the request header and registers a user.
 * The tests then cover login and token refresh, email-code login, one-time headset activation, and
 * the catalogue and music lists. Names are made unique with System.nanoTime so data added by one
 * test does not clash with another's.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.OwnServer;

/**
 * PZHttpManager against the own-server stand-in (stubs/server), reached through the hosts file and
 * trust store the build sets: requests, replies and the settings the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class PZHttpManagerTest {
    private static OwnServer server;

    @BeforeClass
    public static void startServer() {
        server = OwnServer.start();
    }

    /** Runs one call and waits for its callback on the main looper; returns "ok:<body>" or "fail:<msg>". */
    private static String call(java.util.function.Consumer<PZHttpCallBack> request) {
        // Whichever callback fires writes the result, and the null check in the loop below ends
        // the wait once it is set.
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(new PZHttpCallBack() {
            @Override
            public void fail(String message) {
                result.set("fail:" + message);
            }

            @Override
            public void success(String message) {
                result.set("ok:" + message);
            }
        });
        // Waits up to 15 seconds, idling the main looper about every 20 ms so callbacks posted
        // there run; if nothing arrives in time, the assertion fails with "no reply".
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertNotNull("no reply", result.get());
        return result.get();
    }

    private static JSONObject ok(String result) throws Exception {
        // A fail reply makes the assertion print the whole result as its message.
        assertTrue(result, result.startsWith("ok:"));
        // Drops the 3-character "ok:" prefix before parsing the body.
        return new JSONObject(result.substring(3));
    }

    private static String info(String key) {
        return PZInfoUtils.getInstance().getInfo(key, "");
    }

    private static void join() throws Exception {
        // The shared static header is rebuilt before joining, so each join starts from what
        // ensureHttpRequestHeader returns at that moment.
        PZHttpManager.HttpRequestHeader = PZHttpManager.ensureHttpRequestHeader();
        JSONObject reply = ok(call(cb -> PZHttpManager.getInstance().join("CN", "en-US", cb)));
        // Code "1" marks success in these replies; refusals come back as other codes in an ok
        // reply, such as -4 for a wrong email code below.
        assertEquals("1", reply.getString("code"));
    }

    @Test
    public void joinLoginAndTokenRefresh() throws Exception {
        join();
        String userId = info(Constants.User_ID);
        assertFalse(userId.isEmpty());
        assertFalse(info(Constants.ACCESS_TOKEN).isEmpty());

        // Login stores user info, which the VIP flag and user code checks below read back.
        JSONObject login = ok(call(cb -> PZHttpManager.getInstance().login(cb)));
        assertEquals(userId, login.getJSONObject("user_info").getString("user_id"));
        // licence answers: no paid model, no VIP
        assertEquals(0, login.getJSONArray("user_model").length());
        assertEquals("0", info(Constants.User_vip));
        assertFalse(info(Constants.User_code).isEmpty());

        // a stale access token is refused until the refresh token renews it
        server.expireAccessTokens();
        // With its access token expired on the server, login fails with a message starting 401.
        String refused = call(cb -> PZHttpManager.getInstance().login(cb));
        assertTrue(refused, refused.startsWith("fail:401"));
        String oldAccess = info(Constants.ACCESS_TOKEN);
        // auth takes no callback, so the test polls storage for up to 15 seconds until the access
        // token changes.
        PZHttpManager.getInstance().auth();
        long end = System.currentTimeMillis() + 15000;
        while (info(Constants.ACCESS_TOKEN).equals(oldAccess) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotEquals(oldAccess, info(Constants.ACCESS_TOKEN));
        // A login with the renewed token succeeds again.
        assertEquals("1", ok(call(cb -> PZHttpManager.getInstance().login(cb))).getString("code"));
    }

    @Test
    public void emailCodeLogin() throws Exception {
        join();
        // nanoTime keeps the address new for the server on each run.
        String email = "user" + System.nanoTime() + "@mail.test";
        assertEquals("1", ok(call(cb -> PZHttpManager.getInstance().sendEmail(email, "login", "en", cb))).getString("code"));
        // A wrong code is answered with code -4 in an ok reply, not through the fail callback.
        assertEquals("-4", ok(call(cb -> PZHttpManager.getInstance().emailLogin(email, "000000x", cb))).getString("code"));
        // The real code is read from the server's record of codes it sent.
        String code = server.codeFor(email);
        JSONObject reply = ok(call(cb -> PZHttpManager.getInstance().emailLogin(email, code, cb)));
        assertEquals("1", reply.getString("code"));
        // The user id from the email login is stored so that the next login loads that account,
        // whose email is then checked.
        PZInfoUtils.getInstance().saveInfo(Constants.User_ID, reply.getString("userid"));
        ok(call(cb -> PZHttpManager.getInstance().login(cb)));
        assertEquals(email, info(Constants.User_Email));
    }

    @Test
    public void headsetActivationBindsOnce() throws Exception {
        join();
        String brand = server.addBrand("Test Brand", "brand.png");
        // The third argument is made unique with nanoTime so this model does not clash with models
        // added by other tests.
        server.addModel(brand, "Test Buds", "TEST-BUDS-" + System.nanoTime() % 1000, "buds.png", "1", "1");
        String model = "Test Buds";
        String activeCode = "Ab" + (System.nanoTime() % 1000000);
        server.addActivationCode(activeCode, model);

        // The first MAC to use the code binds it and gets a client id; a second MAC with the same
        // code gets code 2, and an unknown code gets -3.
        JSONObject first = ok(call(cb -> PZHttpManager.getInstance().HeadsetActivate(model, "11:22:33:44:55:66", activeCode, cb)));
        assertEquals("1", first.getString("code"));
        String clientId = first.getString("clientid");
        JSONObject other = ok(call(cb -> PZHttpManager.getInstance().HeadsetActivate(model, "66:55:44:33:22:11", activeCode, cb)));
        assertEquals("2", other.getString("code"));
        assertEquals("-3", ok(call(cb -> PZHttpManager.getInstance().HeadsetActivate(model, "11:22:33:44:55:66", "nosuch", cb))).getString("code"));

        // The client id and activation code are saved first, then checkConnect is called with them
        // in storage: the bound MAC gets code 1 with the model's details, and the other MAC gets
        // 0.
        PZInfoUtils.getInstance().saveInfo(Constants.Client_ID, clientId);
        PZInfoUtils.getInstance().saveInfo(Constants.MacAddr_ID, activeCode);
        JSONObject check = ok(call(cb -> PZHttpManager.getInstance().checkConnect("11:22:33:44:55:66", model, cb)));
        assertEquals("1", check.getString("code"));
        assertEquals(model, check.getJSONObject("buds").getString("name"));
        assertEquals("0", ok(call(cb -> PZHttpManager.getInstance().checkConnect("66:55:44:33:22:11", model, cb))).getString("code"));
    }

    @Test
    public void catalogueAndMusicLists() throws Exception {
        join();
        String brand = server.addBrand("List Brand", "b.png");
        // A unique name lets the list checks find this model among the others on the shared
        // server.
        String blName = "LIST-" + System.nanoTime() % 100000;
        server.addModel(brand, "List Buds", blName, "l.png", "2", "3");
        JSONObject all = ok(call(cb -> PZHttpManager.getInstance().allBT(cb)));
        assertTrue(all.getJSONArray("allBT").toString().contains(blName));
        JSONObject brands = ok(call(cb -> PZHttpManager.getInstance().btBrands(new String[]{blName}, cb)));
        assertEquals("List Brand", brands.getJSONArray("brands").getJSONObject(0).getString("brandName"));
        JSONObject types = ok(call(cb -> PZHttpManager.getInstance().budsConnectTypeList(new String[]{blName}, cb)));
        // "3" is the last argument passed to addModel above, returned here as the model's
        // connectType.
        assertEquals("3", types.getJSONArray("data").getJSONObject(0).getString("connectType"));

        int category = server.addMusicCategory("Sleep");
        int song = server.addMusic(category, "Rain", "Nature", "https://cdn.example/rain.mp3", 60);
        // Reads page 1 with up to 20 items; the new category's first entry is the song just added.
        JSONObject list = ok(call(cb -> PZHttpManager.getInstance().musicListByCategory(category, 1, 20, false, "", "manual", cb)));
        assertEquals("Rain", list.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("title"));
        // The favourite is checked through the list: the list holds the song after adding it and
        // is empty after unfavoriteMusic.
        ok(call(cb -> PZHttpManager.getInstance().musicFavorite(song, "add", cb)));
        JSONObject favourites = ok(call(cb -> PZHttpManager.getInstance().getMusicFavoriteList(1, 20, "time", cb)));
        assertEquals(song, favourites.getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("music_id"));
        ok(call(cb -> PZHttpManager.getInstance().unfavoriteMusic(song, cb)));
        favourites = ok(call(cb -> PZHttpManager.getInstance().getMusicFavoriteList(1, 20, "time", cb)));
        assertEquals(0, favourites.getJSONObject("data").getJSONArray("list").length());
    }
}
