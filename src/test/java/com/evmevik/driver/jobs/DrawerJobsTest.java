/*
 * Drives the app's drawer screens end to end under Robolectric against the server supplied by
 * StandInServerTest. Each test logs in through LoginActivity, reaches a drawer entry by view id or
 * by visible text, and lets the host settle for a number of milliseconds. It then checks three
 * things: the current screen's class, the texts shown, and the request bodies the server recorded
 * per action. All helpers share the one AppHost field that login sets, so login must run before
 * click, clickRow, back or assertShows. Server data and the app's singletons are reset in forget
 * after every test.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.StandInServerTest;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService;
import com.evmevik.driver.z_new_entry.activity.sidebar.*;
import com.evmevik.driver.z_new_entry.local_cache.LocalCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.util.SharedPreferencesUtil;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.*;
import java.util.List;

/** The drawer's screens, each opened from MainActivity's drawer after a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerJobsTest extends StandInServerTest {
    /**
     * Assigned by each call to login; JUnit makes a new test instance per test, so it stays null
     * until login runs and any helper used earlier throws NullPointerException.
     */
    private AppHost host;

    /** The app's objects outlive a test: stop location and forget the login, as a fresh start would have them. */
    @After
    public void forget() {
        for (JSONObject o : server.orders()) if (!"destroyed".equals(o.getString("state"))) o.put("state", "destroyed"); // the server forgets this test's order
        // Status 0 is what the repair test reads after going offline and 2 after going online, so
        // this puts driver 10086 offline for the next test.
        server.driver("10086").put("status", 0);
        // Empties the notice list that helpPagesAndWebViews fills, so that notice and its poster
        // do not carry into later tests.
        server.data().getJSONObject("lists").put("get_dianxin_gonggao", new JSONArray());
        // These singletons keep their state within the same JVM across tests; clearing them makes
        // the next login start with no saved driver, drive or cache.
        MainLocationService.INSTANCE.destroy();
        DriverModel.INSTANCE.clear();
        DrivingModel.INSTANCE.clear();
        LocalCache.INSTANCE.clear();
    }

    /** Logs in through LoginActivity and returns the main screen once the driver's data is in. */
    private MainActivity login(String sn, String password) throws Exception {
        // A new AppHost per login, with the manifest permissions granted and a first GPS fix at
        // 23.129163, 113.264435.
        host = new AppHost().grantManifestPermissions().gpsFix(23.129163, 113.264435);
        Activity login = host.start(new Intent(host.app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.driver_sn_et)).setText(sn);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        // The agreement is ticked before the login button, so the form is complete when login_bu
        // fires.
        login.findViewById(R.id.agree_img).performClick();
        login.findViewById(R.id.login_bu).performClick();
        // 4000 ms covers the login request and the driver data load; the assert message shows the
        // actual current activity if it is not MainActivity.
        host.settle(4000);
        assertTrue(String.valueOf(host.current()), host.current() instanceof MainActivity);
        return (MainActivity) host.current();
    }

    /** Taps a view of the current screen (or of the drawer) by id and lets the app answer. */
    private Activity click(int id, long millis) throws Exception {
        View v = host.current().findViewById(id);
        // A missing view fails with the id's resource entry name instead of a NullPointerException
        // on performClick.
        assertTrue("no view " + host.current().getResources().getResourceEntryName(id), v != null);
        v.performClick();
        // Returns whatever activity is current after settling, which is the new screen when the
        // click opened one.
        host.settle(millis);
        return host.current();
    }

    /**
     * Latest toast Robolectric recorded; tests read it right after a click, so if that click
     * showed none an earlier toast text comes back.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the child view {@code childId} of a RecyclerView's row. */
    private void clickRow(RecyclerView rv, int row, int childId) throws Exception {
        // 720x1280 px is 360x640 dp at xhdpi, the configured qualifiers; measuring and laying out
        // makes the layout manager bind rows, otherwise findViewByPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        // row is an adapter position and must be one of the rows laid out within the 1280 px
        // height; childId 0 clicks the whole row.
        View item = rv.getLayoutManager().findViewByPosition(row);
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        host.settle(1500);
    }

    /**
     * Picks a list by its adapter class rather than by id, so a tab's list is found whatever its
     * view id; the first match in tree order wins.
     */
    private static RecyclerView list(Activity a, Class<?> adapterType) {
        java.util.List<RecyclerView> out = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        for (RecyclerView rv : out) if (adapterType.isInstance(rv.getAdapter())) return rv;
        throw new AssertionError("no list with " + adapterType.getSimpleName());
    }

    /**
     * Depth-first walk that also descends into RecyclerViews, so nested lists are collected too.
     */
    private static void collect(View v, java.util.List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Body of the most recent request under this action, or null when none was posted; callers use
     * getString on it directly, so a missing request surfaces as NullPointerException.
     */
    private static JSONObject last(String action) {
        List<JSONObject> l = server.posted(action);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /**
     * Closes the current screen with finish() and waits 500 ms so the screen below becomes current
     * again.
     */
    private void back() throws Exception {
        host.current().finish();
        host.settle(500);
    }

    /**
     * Each text must equal one entry of host.texts() exactly, not just occur inside one; the
     * failure message lists every text shown.
     */
    private void assertShows(String... texts) {
        List<String> t = host.texts();
        for (String x : texts) assertTrue(x + " not in " + t, t.contains(x));
    }

    /**
     * Walks order management: the default list, the unpaid and history tabs with one row opened in
     * each, then the partner subsidy screen, checking the page or type each list requests.
     */
    @Test
    public void orderManagementTabsDetailsAndPartnerSubsidy() throws Exception {
        login("8001", "123456");
        Activity manage = click(R.id.history_order, 2500);
        assertTrue(manage instanceof OrderManageActivity);
        assertShows("客户电话：13955556666", "订单来源：电话下单");
        assertEquals("1", last("no_report_order_list").getString("page"));

        click(R.id.order_unpaid_tv, 2500);
        // The unpaid tab asks reported_order for type 1 and the history tab asks for type 2.
        assertEquals("1", last("reported_order").getString("type"));
        clickRow(list(manage, UnpaidOrderFragmentAdapter.class), 0, R.id.order_Rl);
        assertTrue(host.current() instanceof UnpaidOrderDetailActivity);
        assertShows("订  单  号: 40003", "珠江新城", "琶洲", "￥41.00");
        back();

        click(R.id.order_tv, 2500);
        assertEquals("2", last("reported_order").getString("type"));
        // Row 1, the second history row, is order 40002.
        clickRow(list(manage, OrderHistoryOrderFragmentAdapter.class), 1, R.id.order_Rl);
        assertTrue(host.current() instanceof HistoryOrderDetailActivity);
        assertShows("订  单  号: 40002", "海珠广场", "番禺万达", "微信支付", "￥79.00");
        back();

        // The partner subsidy entry is reached by its visible text rather than an id.
        host.tap("合作商补贴").settle(2500);
        assertTrue(host.current() instanceof PartnerOrderActivity);
        assertShows("12.00", "订单编号: 40001");
        assertEquals("1", last("hzs_order").getString("page"));
    }

    /** Runs with the no-report list emptied (a driver with nothing left to report), restoring it after. */
    private interface Body { void run() throws Exception; }

    /**
     * The server's no_report_order_list is saved, emptied for the body and refilled in finally, so
     * a failing body still leaves the rows in place for later tests.
     */
    private void withNothingToReport(Body body) throws Exception {
        JSONArray rows = server.data().getJSONObject("lists").getJSONArray("no_report_order_list");
        JSONArray saved = (JSONArray) rows.clone();
        rows.clear();
        try { body.run(); } finally { rows.clear(); rows.addAll(saved); }
    }

    /**
     * With nothing to report, driver 8001 goes online (status 2), files a repair order after two
     * refused attempts and goes offline again (status 0).
     */
    @Test
    public void repairOrderWhileOnlineRefreshesTheList() throws Exception {
        withNothingToReport(() -> {
            login("8001", "123456");
            click(R.id.new_home_center_online_iv, 5000);
            assertEquals(2, server.driver("10086").getIntValue("status"));
            click(R.id.history_order, 2500);
            Activity repair = click(R.id.budan_btn, 1500);
            assertTrue(String.valueOf(repair), repair instanceof RepairOrderActivity);

            ((EditText) repair.findViewById(R.id.client_phone)).setText("12345");
            // A five-digit phone is refused by the phone check with a toast.
            click(R.id.create_order, 300);
            assertEquals("请输入正确的手机号", toast());
            ((EditText) repair.findViewById(R.id.client_phone)).setText("13977770000");
            click(R.id.create_order, 300);
            // With a valid phone, the missing time is the next thing refused.
            assertEquals("请输入时间", toast());
            click(R.id.out_time, 300);
            host.dialog().dismiss(); // the time wheel reports the time it shows (now)
            // 4000 ms covers the repair_order request and the return to a refreshed order
            // management list.
            click(R.id.create_order, 4000);

            assertEquals("13977770000", last("repair_order").getString("user_phone"));
            assertEquals("2", last("repair_order").getString("order_from"));
            assertTrue(host.current() instanceof OrderManageActivity);
            assertTrue(DrivingModel.INSTANCE.hasAppendedOrder());
            assertShows("客户电话：13977770000");
            // The call time must read as yyyy-MM-dd HH:mm, the time the wheel reported.
            assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.matches("呼叫时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));
            // The order appended by the repair is cleared from the model before the screen closes.
            DrivingModel.INSTANCE.clear();
            back();
            click(R.id.new_home_bottom_offline_ll, 300);
            // Going offline asks for confirmation, answered by the 确定 button.
            host.tap("确定").settle(2000);
            assertEquals(0, server.driver("10086").getIntValue("status"));
        });
    }

    /**
     * Driver 8002 never goes online: the first attempt is refused for being offline, and once the
     * list is restored the second is refused because order 40011 awaits reporting.
     */
    @Test
    public void repairOrderRefusedOfflineOrWithAnOrderToReport() throws Exception {
        withNothingToReport(() -> {
            login("8002", "654321");
            click(R.id.history_order, 2500);
            click(R.id.budan_btn, 500);
            assertEquals("请先上线，再补单！", toast());
            assertTrue(host.current() instanceof OrderManageActivity);
        });
        // Runs after withNothingToReport has restored the rows, so reopening order management
        // fetches a list that includes 40011.
        back();
        click(R.id.history_order, 2500); // 40011 still waits to be reported
        click(R.id.budan_btn, 500);
        assertEquals("当前在服务中，不能补单！", toast());
        assertTrue(server.posted("repair_order").isEmpty() || host.current() instanceof OrderManageActivity);
    }

    /**
     * Checks the promo code text and that the QR view is visible with a drawable set, then opens
     * the distribution earnings screen by its tab text.
     */
    @Test
    public void promoCodeAndDistributionEarnings() throws Exception {
        login("8001", "123456");
        Activity promo = click(R.id.introdcut_code, 3000);
        assertTrue(promo instanceof PromoCodeActivity);
        assertShows("00010086");
        android.widget.ImageView qr = promo.findViewById(R.id.promo_code);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertTrue(qr.getDrawable() != null);

        host.tap("我的收益").settle(2500);
        assertTrue(host.current() instanceof DistributionActivity);
        assertShows("¥ 25.00", "3人", "单号: 40001", "+15.00元");
        assertEquals("1", server.posted("earning_list").get(0).getString("page"));
    }

    @Test
    public void recommendPrizeSharesAndShowsReferralsAndGiftLog() throws Exception {
        login("8001", "123456");
        Activity prize = click(R.id.recommend_prize, 3000);
        assertTrue(prize instanceof RecommendPrizeActivity);
        assertShows("尾号1234邀请你领红包");
        // Opening the prize screen must have fetched the mini program QR code with a GET.
        assertTrue(server.calls().stream().anyMatch(c -> c.startsWith("GET /manager/index.php/InterfaceDriver2017/get_newuser_wx_mini_qrcode")));

        click(R.id.wx_friend_ll, 500);
        // No WeChat package is installed yet, so the friend share is refused with a toast.
        assertEquals("您没有安装微信，请先安装后再分享", toast());
        installWeChat();
        // host.outside records intents sent outside the app; the friend share must add one whose
        // component is in package com.tencent.mm.
        int before = host.outside.size();
        click(R.id.wx_friend_ll, 1000);
        assertTrue(host.outside.size() > before);
        assertEquals("com.tencent.mm", host.outside.get(host.outside.size() - 1).getComponent().getPackageName());

        click(R.id.wx_friend_circle_ll, 3000);
        // The moments share first saves a poster into the public Pictures directory; only that
        // some file is there is checked.
        java.io.File[] saved = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved != null && saved.length > 0);
        before = host.outside.size();
        host.dialog().findViewById(R.id.close_rl).performClick(); // shares the saved poster to the moments
        host.settle(1000);
        // Closing the dialog adds exactly one outside intent and leaves no dialog shown.
        assertEquals(before + 1, host.outside.size());
        assertTrue(host.dialog() == null);

        host.tap("我的收益").settle(2500);
        assertTrue(host.current() instanceof MyEarningActivity);
        assertShows("￥50.00", "推荐客户数量：2人", "完成首单 奖励 20 元", "2024-05-30 00:26");
        assertEquals(1, java.util.Collections.frequency(host.texts(), "完成首单 奖励 20 元")); // paging asks for the next page, not page 1 again
        // From the earnings screen, the register entry opens the log of registered users with
        // masked phones.
        click(R.id.new_user_register_rl, 2500);
        assertTrue(host.current() instanceof UserRegisterLogActivity);
        assertShows("139****1111", "139****2222", "2024-05-31 04:13");
    }

    /** The device has the WeChat app (package com.tencent.mm, signed as the SDK expects). */
    private void installWeChat() throws Exception {
        // Reads the SDK's WXApiImplComm class file from the same class loader, byte by byte, into
        // memory.
        java.io.InputStream in = com.tencent.mm.opensdk.openapi.IWXAPI.class.getClassLoader()
                .getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        // ISO-8859-1 maps each byte to one char, so the regex can find the first run of at least
        // 203 lowercase hex digits that begins with 308 inside the class bytes.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("308[0-9a-f]{200,}").matcher(new String(out.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1));
        // Fails the test if the class holds no such run.
        assertTrue(m.find());
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = "com.tencent.mm";
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        // The matched hex text becomes the package's one Signature; installPackage then makes
        // com.tencent.mm visible to the app's PackageManager queries.
        p.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(m.group())};
        shadowOf(host.app.getPackageManager()).installPackage(p);
    }

    @Test
    public void vipRankingAndLogThenHandoverLogAndDetails() throws Exception {
        login("8001", "123456");
        click(R.id.today_mession, 3000);
        assertTrue(host.current() instanceof PromotionVIPActivity);
        assertShows("卡号: VIP0001", "卡号: VIP0002");
        // The VIP ranking must open with no dialog in front of it.
        assertTrue(host.dialog() == null);
        host.tap("推广收益").settle(2500);
        assertTrue(host.current() instanceof PromotionVIPLogActivity);
        assertShows("60.00", "订单号 :40002", "时间 :2024-06-11 15:13");
        back();
        // Two backs close the VIP log and the ranking, returning to the main screen whose drawer
        // holds tv_change_driver.
        back();

        Activity change = click(R.id.tv_change_driver, 2500);
        assertTrue(change instanceof ChangeDriverActivity);
        assertShows("转单时间: 2024-06-10", "订单编号: 40005");
        // A gone empty_view means the handover list has rows.
        assertEquals(View.GONE, change.findViewById(R.id.empty_view).getVisibility());
        // Row 0 is order 40005, whose details the particulars screen then shows.
        clickRow(list(change, ChangeDriverListAdapter.class), 0, R.id.item_list_rl);
        assertTrue(host.current() instanceof OrderParticularsActivity);
        assertShows("40005", "客户电话: 13911110005", "下单地址: 天河城", "终点地址: 广州南站", "距离过远", "下单时间: 2024-06-10 14:13");
    }

    @Test
    public void profilePhotoTakenAndUploadedForReview() throws Exception {
        login("8002", "654321");
        Activity review = click(R.id.driver_profile_review, 2500);
        assertTrue(review instanceof DriverProfileReviewActivity);
        assertShows("头像审核中,请稍候");
        click(R.id.review_avatar_img, 500);
        // The avatar click shows a popup window rather than a screen; its take-picture entry is
        // clicked through Robolectric's latest popup.
        shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.take_picture_rl).performClick();
        host.settle(1500);
        Activity camera = host.current();
        assertTrue(String.valueOf(camera), camera instanceof CameraActivity);
        android.view.SurfaceView preview = camera.findViewById(R.id.camera_surface);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder); // the camera's surface is up
        click(R.id.camera_take, 1500);
        // the device's camera wrote an empty picture: put a real one in its place
        java.io.File photo = new java.io.File(camera.getExternalCacheDir(), "certificate_1.jpg");
        // A 300x400 px single-colour bitmap saved as JPEG at quality 90 overwrites
        // certificate_1.jpg in the camera screen's external cache.
        android.graphics.Bitmap face = android.graphics.Bitmap.createBitmap(300, 400, android.graphics.Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFF806040);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(photo)) { face.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o); }
        click(R.id.camera_result_ok, 300);
        // A second short settle lets the camera screen finish before its result code and intent
        // are read.
        host.settle(300);
        // Android hands the camera's result back to the screen that asked for it
        shadowOf(review).receiveResult(new Intent(review, CameraActivity.class), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        host.settle(3000);
        // Driver 10087's check_status is 2 once the portrait upload is stored, and its
        // check_portrait ends with companyInfoCrop.jpg.
        assertEquals(2, server.driver("10087").getIntValue("check_status"));
        assertTrue(server.files().keySet().stream().anyMatch(n -> n.startsWith("post_check_portrait")));
        assertTrue(server.driver("10087").getString("check_portrait").endsWith("companyInfoCrop.jpg"));
        assertTrue(server.calls().stream().anyMatch(c -> c.startsWith("GET /files/post_check_portrait"))); // the photo under review shows
    }

    /** uCrop measures and cuts the real picture: Android's own graphics, not Robolectric's stand-in bitmaps. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void profilePhotoPickedFromGalleryCroppedAndUploaded() throws Exception {
        login("8002", "654321");
        Activity review = click(R.id.driver_profile_review, 2500);
        click(R.id.review_avatar_img, 500);
        shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.photo_album_rl).performClick();
        host.settle(500);
        // The album entry sends an ACTION_PICK intent outside the app, the last entry of
        // host.outside.
        Intent pick = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the gallery hands back the picture the driver chose
        java.io.File photo = new java.io.File(review.getCacheDir(), "gallery.jpg");
        android.graphics.Bitmap face = android.graphics.Bitmap.createBitmap(600, 800, android.graphics.Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFF406080);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(photo)) { face.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o); }
        // Returns the picked file's file: Uri to the review screen as a RESULT_OK result for that
        // pick intent, which must open MyUCropActivity.
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        host.settle(2500);
        Activity crop = host.current();
        assertTrue(String.valueOf(crop), crop instanceof MyUCropActivity);
        // File count before cropping, so exactly one more upload can be checked.
        int files = server.files().size();
        // the driver leaves the screen before the server answers the upload
        synchronized (server) {
            // Choosing uCrop's crop menu item finishes the crop screen within the 4000 ms.
            shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
            host.settle(4000);
            assertTrue(crop.isFinishing());
            review.finish();
            host.settle(500);
        }
        host.settle(1500);
        assertEquals(files + 1, server.files().size());
    }

    @Test
    public void electronicWorkCardFromTheDrawerButton() throws Exception {
        MainActivity main = login("8002", "654321");
        // For driver 8002 the work card button is visible on the main screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.electronic_work_card).getVisibility());
        click(R.id.electronic_work_card, 1500);
        assertTrue(host.current() instanceof ElectronicWorkCardActivity);
        assertShows("李卫东", "编号：8002", "3", "51");
    }

    @Test
    public void moreSettingsSwitchesHotlineTtsAndOfflineMaps() throws Exception {
        login("8001", "123456");
        Activity more = click(R.id.setting_data, 1500);
        assertTrue(more instanceof MoreActivity);
        // Each checkbox click turns a stored preference from its default true to false; the voice
        // switch turns off both audiotips and order_play_music.
        click(R.id.more_sendsms_prompt_ck, 300);
        assertTrue(!SharedPreferencesUtil.getBoolean(more, "SendSMS", true));
        click(R.id.more_voice_prompt_ck, 300);
        assertTrue(!SharedPreferencesUtil.getBoolean(more, "audiotips", true));
        assertTrue(!SharedPreferencesUtil.getBoolean(more, "order_play_music", true));

        click(R.id.phone_number, 1000);
        // The hotline button sends a tel: intent outside the app.
        assertEquals("tel:4000000000", host.outside.get(host.outside.size() - 1).getDataString());
        click(R.id.tts_status_ll, 500);
        // Confirming the TTS dialog sends a view intent for the speech engine APK download URL.
        host.tap("确定").settle(1000);
        assertEquals("https://downloads.example/android/com.google.android.tts.apk", host.outside.get(host.outside.size() - 1).getDataString());

        click(R.id.more_offline_map_rl, 1500);
        assertTrue(host.current() instanceof BaiDuOffLineActivity);
        assertShows("广州市", "深圳市", "杭州市", "佛山市");
        // Tapping 下载 starts a download; after 600 ms its button reads 暂停.
        host.tap("下载").settle(600);
        assertShows("暂停"); // 广州市 downloads, its progress shown
        // 3500 ms more lets that download and its install finish.
        host.settle(3500);
        assertShows("安装完成", "已下载");
    }

    /** Driver 8001 takes a pool order and reports arrival at the customer; returns the SMS the phone sent, if any. */
    private org.robolectric.shadows.ShadowSmsManager.TextMultipartParams arriveAtCustomer() throws Exception {
        org.robolectric.shadows.ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1); // a phone with a SIM that texts
        // Any source Robolectric's MediaPlayer gets reports a 1000 ms duration and no prepare
        // delay, so sounds played on an order push can prepare and complete.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        JSONObject o = new JSONObject();
        // Copies the first pool order's top-level fields, so the pool entry itself is left
        // unchanged by the assignment.
        o.putAll(server.data().getJSONArray("order_pool").getJSONObject(0));
        // The assigned order returned carries the order_id checked below.
        o = server.assignOrder("10086", o);
        android.app.Dialog push = null;
        // Polls up to 30 times at 500 ms, 15 s in all, for a shown dialog that holds a count_down
        // view, the order push.
        for (int i = 0; i < 30 && push == null; i++) {
            host.settle(500);
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(R.id.count_down) != null) push = d;
        }
        // The push dialog's right button takes the order.
        push.findViewById(com.util.lib.R.id.right).performClick();
        host.settle(3000);
        // A fix at the customer's position comes before the arrive button, which is tapped next.
        host.gpsFix(23.1312, 113.2701).settle(2500); // at the customer's door
        click(R.id.btn_arrive, 1500);
        assertEquals("arrived", server.order(o.getString("order_id")).getString("state"));
        // Returns null when no multipart SMS went out on subscription 1.
        return shadowOf(android.telephony.SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams();
    }

    @Test
    public void arrivalSmsSentWhileTheSwitchIsOn() throws Exception {
        login("8001", "123456");
        org.robolectric.shadows.ShadowSmsManager.TextMultipartParams sms = arriveAtCustomer();
        assertEquals("13911112222", sms.getDestinationAddress());
        // The SMS parts are joined before the search, since the text may be split across parts.
        assertTrue(String.join("", sms.getParts()).contains("每30分钟20元"));
    }

    @Test
    public void noArrivalSmsOnceTheSwitchIsOff() throws Exception {
        login("8001", "123456");
        click(R.id.setting_data, 1500);
        // Turning the SMS switch off shows the toast 已关, and arriveAtCustomer then expects no SMS.
        click(R.id.more_sendsms_prompt_ck, 300);
        assertEquals("已关", toast());
        back();
        assertEquals(null, arriveAtCustomer());
    }

    @Test
    public void helpPagesAndWebViews() throws Exception {
        // One notice of type 2 with empty image and url; the login that follows fetches it.
        server.data().getJSONObject("lists").put("get_dianxin_gonggao", JSONArray.parseArray("[{type:'2',title:'邀请好友',img:'',url:''}]"));
        login("8001", "123456");
        // A second fix at the same point after login brings up the notice poster dialog.
        host.gpsFix(23.129163, 113.264435).settle(2000);
        // the poster of the first fix: type 2 opens the share page
        host.dialog().findViewById(R.id.img).performClick();
        host.settle(1500);
        assertTrue(host.current() instanceof WebViewsActivity);
        assertShows("邀请好友");
        // The share page is opened with an empty code and type=3.
        assertEquals("http://notice.example/Share.html?code=&type=3", shadowOf((android.webkit.WebView) host.current().findViewById(R.id.webView)).getLastLoadedUrl());
        back();
        click(R.id.system_common_problem_tv, 1500);
        assertTrue(host.current() instanceof CommonProblemActivity);
        assertShows("常见问题");
        back();
        // The rules entry is reached through the recommend prize screen.
        click(R.id.recommend_prize, 2000);
        click(R.id.description_rl, 1500);
        assertTrue(host.current() instanceof WebViewActivity);
        assertShows("规则说明");
        android.webkit.WebView web = host.current().findViewById(R.id.webView);
        // The rules page is loaded from 127.0.0.1.
        assertEquals("http://127.0.0.1/pages/newuser_rule.html", shadowOf(web).getLastLoadedUrl());
    }
}
