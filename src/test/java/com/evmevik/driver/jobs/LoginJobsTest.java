/*
 * Robolectric tests of start-up and account flows against the server. They cover launching through
 * the system check, logging in and its refusals, password reset by SMS code, password change, log
 * out, token expiry, and the unfinished-order check on resume. The helpers type, click and settle,
 * then return whatever activity is on top, so each test moves through screens by what the app
 * opened. DriverModel, DrivingModel, LocalCache and the location service are singletons, so
 * forget() clears them after every test. It also puts back the password of driver 10086, which the
 * reset and change tests alter.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.StandInServerTest;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.SharedPreferencesUtil;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.login.ForgotPasswordActivity;
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService;
import com.evmevik.driver.z_new_entry.activity.sidebar.ChangePasswordActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.MoreActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.SystemDetectionActivity;
import com.evmevik.driver.z_new_entry.local_cache.LocalCache;
import com.evmevik.driver.z_new_entry.service.DriverService;
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService;

/** App start, system check, log in, forgotten and changed password, log out, expired token. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest extends StandInServerTest {
    private static final double LAT = 23.1231, LNG = 113.2744;

    /** The app's objects outlive a test: stop location, forget the login and the account's changes. */
    @After
    public void forget() {
        MainLocationService.INSTANCE.destroy();
        DriverModel.INSTANCE.clear();
        DrivingModel.INSTANCE.clear();
        LocalCache.INSTANCE.clear();
        // The reset and change tests leave a new password on the server; putting 123456 back keeps
        // later logins working.
        server.driver("10086").put("password", "123456");
    }

    private static AppHost host() throws Exception {
        return new AppHost().grantManifestPermissions().gpsFix(LAT, LNG);
    }

    /** The launcher: the system check, whose first-run dialogs the driver answers, until the login screen. */
    private static Activity launchToLogin(AppHost host) throws Exception {
        host.launch();
        // Polls every 2.5 s, up to 20 times (50 s), until the login screen is on top. Any open
        // dialog is treated as a first-run question and answered with 去设置.
        for (int i = 0; i < 20 && !(host.current() instanceof LoginActivity); i++) {
            host.settle(2500);
            if (host.dialog() != null) host.tap("去设置");
            // a pass whose auto-advance was dropped as a double click: the driver taps the button
            else if (host.current() instanceof SystemDetectionActivity) click(host.current(), R.id.recheck_btn);
        }
        return host.current();
    }

    private static Activity login(AppHost host, Activity login, String sn, String password) throws Exception {
        type(login, R.id.driver_sn_et, sn);
        type(login, R.id.password_et, password);
        if (login.findViewById(R.id.agree_img).isSelected()) click(login, R.id.agree_img);
        click(login, R.id.login_bu);
        // Three seconds for the login request and any screen change; the caller checks which
        // screen resulted.
        host.settle(3000);
        return host.current();
    }

    private static Activity loginScreen(AppHost host) throws Exception {
        return host.start(new Intent(host.app, LoginActivity.class));
    }

    private static MainActivity loggedIn(AppHost host) throws Exception {
        return (MainActivity) login(host, loginScreen(host), "8001", "123456");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static Activity open(AppHost host, Activity from, int id) throws Exception {
        click(from, id);
        // Returns the activity on top after 1.5 s, which is the same one when the click opened
        // nothing.
        host.settle(1500);
        return host.current();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void appStartSyncsTimeStartsTasksAndLocation() throws Exception {
        AppHost host = host();
        host.launch();
        host.settle(1500);
        // An update after launch gives the location service a recent valid location.
        host.gpsFix(LAT, LNG).settle(1000);
        assertFalse(server.posted("get_server_time").isEmpty());
        // The time synced from the server at start agrees with the device clock to within 5 s.
        assertTrue(Math.abs(ServerTimeService.instance.getServerTimeMilli() - System.currentTimeMillis()) < 5000);
        assertTrue(MainLocationService.INSTANCE.getRecentLocation().isValid());
        assertEquals(LAT, MainLocationService.INSTANCE.getRecentLocation().getLatitude(), 0.01);
        // DriverService is among the services the launch started.
        assertTrue(host.services.stream().anyMatch(s -> s instanceof DriverService));
    }

    @Test
    public void resumedScreenRunsUnfinishedOrderCheck() throws Exception {
        AppHost host = host();
        MainActivity main = loggedIn(host);
        Activity more = open(host, main, R.id.setting_data);
        int before = server.posted("continue_unfinished_order").size();
        // Raising the flag while the settings screen is on top means finishing it resumes main,
        // which posts continue_unfinished_order at least once and clears the flag.
        DrivingModel.INSTANCE.setNeedCheckHasOrder(true);
        more.finish();
        host.settle(2000);
        assertSame(main, host.current());
        assertTrue(server.posted("continue_unfinished_order").size() > before);
        assertFalse(DrivingModel.INSTANCE.needCheckHasOrder());
    }

    @Test
    public void systemCheckRunsFirstRunStepsThenOpensLogin() throws Exception {
        AppHost host = host();
        Activity login = launchToLogin(host);
        assertTrue(login instanceof LoginActivity);
        // The first run leaves first_run false, stores version code 1 and records the
        // battery-optimization answer.
        assertEquals(Boolean.FALSE, LocalCache.INSTANCE.getObject("first_run"));
        assertEquals("1", LocalCache.INSTANCE.getStringNotNull("client_version_code", ""));
        assertEquals(Boolean.TRUE, LocalCache.INSTANCE.getObject("ignore_battery_opt"));
        // Answering the dialog with 去设置 sends the system's battery-optimization request intent
        // outside the app.
        assertTrue(host.outside.stream().anyMatch(i -> Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(i.getAction())));
        // the next start goes through without the first-run dialogs
        host.launch();
        host.settle(3500);
        assertTrue(host.current() instanceof LoginActivity);
        // The second launch reaches a new LoginActivity instance, not the one from the first
        // launch.
        assertNotSame(login, host.current());
    }

    @Test
    public void systemCheckShowsMissingPermissionsAndAsksForThem() throws Exception {
        // Only the two location permissions are granted. The check therefore reports GPS as 正常 and
        // the SMS/call and camera/recording rows as 异常, and it stays on its own screen.
        AppHost host = new AppHost().gpsFix(LAT, LNG);
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity check = host.launch();
        host.settle(3000);
        List<String> t = host.texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("GPS定位 :正常", "短信与通话 :异常", "拍照与录音 :异常", "重新检测")));
        assertSame(check, host.current());
        // Tapping the SMS row requests SEND_SMS and CALL_PHONE together.
        click(check, R.id.send_message_tv);
        List<String> asked = Arrays.asList(shadowOf(check).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList(Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE)));
    }

    @Test
    public void versionChangeKeepsLoginAndClearsTheRest() throws Exception {
        AppHost host = host();
        MainActivity main = loggedIn(host);
        main.finish();
        host.settle(500);
        // the next start is of a newer version
        LocalCache.INSTANCE.cacheObject("first_run", false);
        // Stores an older version code and name, plus an unrelated cache key and two preference
        // flags, to see what the upgrade launch keeps.
        LocalCache.INSTANCE.cacheString("client_version_code", "0");
        LocalCache.INSTANCE.cacheString("client_version_name", "0.9");
        LocalCache.INSTANCE.cacheString("unrelated", "x");
        SharedPreferencesUtil.saveBoolean(host.app, "SendSMS", false);
        SharedPreferencesUtil.saveBoolean(host.app, "offline", true);
        host.launch();
        host.settle(4000);
        // stored credentials: the login screen forwards to the main screen
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("1", LocalCache.INSTANCE.getStringNotNull("client_version_code", ""));
        // The upgrade wipes the cache except the login: the unrelated key reads empty, the version
        // code becomes 1, and the driver number survives.
        assertEquals("", LocalCache.INSTANCE.getStringNotNull("unrelated", ""));
        assertEquals("8001", DriverModel.INSTANCE.getDriverSN());
        // SendSMS must still be stored as false, because its read defaults to true; offline no
        // longer reads true.
        assertFalse(SharedPreferencesUtil.getBoolean(host.app, "SendSMS", true));
        assertFalse(SharedPreferencesUtil.getBoolean(host.app, "offline", false));
    }

    @Test
    public void logInOpensMainAndStoresCredentials() throws Exception {
        AppHost host = host();
        Activity main = login(host, launchToLogin(host), "8001", "123456");
        assertTrue(main instanceof MainActivity);
        List<JSONObject> posted = server.posted("driver_login");
        // The password reaches driver_login as a fixed 32-digit hex value, not as typed.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", posted.get(posted.size() - 1).getString("password"));
        assertEquals("8001", posted.get(posted.size() - 1).getString("driver_sn"));
        assertEquals("10086", DriverModel.INSTANCE.getDriverId());
        assertEquals("8001", DriverModel.INSTANCE.getDriverSN());
        // The plain password is kept locally in DriverModel.
        assertEquals("123456", DriverModel.INSTANCE.getPassword());
        // The server records the device the driver logged in from.
        assertEquals("robolectric-device", server.driver("10086").getString("device"));
        host.settle(2000);
        // Two more seconds let the driver's name from the server appear on the main screen.
        assertTrue(host.texts().toString(), host.texts().contains("王师傅"));
    }

    @Test
    public void logInRefusesEmptyFieldsUnagreedTermsAndWrongPassword() throws Exception {
        AppHost host = host();
        Activity login = loginScreen(host);
        int calls = server.posted("driver_login").size();
        type(login, R.id.driver_sn_et, "8001");
        click(login, R.id.agree_img);
        click(login, R.id.login_bu);
        host.settle(300);
        // With the password empty, the empty-field check answers, after one click on the
        // agreement.
        assertEquals("账号或者密码不能为空", toast());
        click(login, R.id.agree_img);
        type(login, R.id.password_et, "123456");
        click(login, R.id.login_bu);
        host.settle(300);
        // A second click on the agreement brings the prompt to read and agree.
        assertEquals("请选择已阅读并同意", toast());
        // Neither refusal reached driver_login: the count is unchanged.
        assertEquals(calls, server.posted("driver_login").size());
        click(login, R.id.agree_img);
        type(login, R.id.password_et, "000000");
        click(login, R.id.login_bu);
        host.settle(1500);
        // After a third click on the agreement, the wrong password reaches the server and is
        // refused with 密码错误; no driver number is stored.
        assertEquals("密码错误", toast());
        assertSame(login, host.current());
        assertEquals("", DriverModel.INSTANCE.getDriverSN());
    }

    @Test
    public void forgottenPasswordResetBySmsCode() throws Exception {
        AppHost host = host();
        Activity login = loginScreen(host);
        host.tap("忘记密码").settle(1000);
        Activity forgot = host.current();
        assertTrue(forgot instanceof ForgotPasswordActivity);
        type(forgot, R.id.driver_sn_et, "8001");
        type(forgot, R.id.phone_et, "13800001234");
        click(forgot, R.id.btn_code);
        host.settle(1500);
        assertTrue(host.texts().contains("验证码已发送"));
        host.tap("知道了");
        // The code is read from what the server sent to this phone, so it always matches.
        type(forgot, R.id.code_et, server.smsCode("13800001234"));
        type(forgot, R.id.password_et, "abc12345");
        type(forgot, R.id.password_again_et, "abc12345");
        // The confirm button's id comes from the shared library's R, not the app's.
        click(forgot, com.util.lib.R.id.btn_confirm);
        host.settle(1500);
        assertTrue(host.texts().contains("修改成功，请使用新密码登录"));
        host.tap("知道了").settle(500);
        // Dismissing the success dialog returns to the same login screen, where the new password
        // logs in.
        assertSame(login, host.current());
        assertEquals("abc12345", server.driver("10086").getString("password"));
        assertTrue(login(host, login, "8001", "abc12345") instanceof MainActivity);
    }

    @Test
    public void resetRefusesBadPhoneMismatchedPasswordsAndWrongCode() throws Exception {
        AppHost host = host();
        Activity forgot = host.start(new Intent(host.app, ForgotPasswordActivity.class));
        type(forgot, R.id.driver_sn_et, "8001");
        type(forgot, R.id.phone_et, "12345");
        click(forgot, R.id.btn_code);
        host.settle(300);
        // A five-digit phone number is refused.
        assertTrue(host.texts().contains("请输入有效的手机号码"));
        host.tap("知道了").settle(1000);
        type(forgot, R.id.phone_et, "13800005678");
        click(forgot, R.id.btn_code);
        host.settle(1500);
        // A well-formed number not registered to driver 8001 is refused.
        assertTrue(host.texts().contains("手机号与工号不匹配"));
        host.tap("知道了").settle(1000);
        type(forgot, R.id.phone_et, "13800001234");
        type(forgot, R.id.code_et, "000000");
        type(forgot, R.id.password_et, "abc12345");
        type(forgot, R.id.password_again_et, "abc12346");
        int calls = server.posted("update_pwd").size();
        click(forgot, com.util.lib.R.id.btn_confirm);
        host.settle(1500);
        assertTrue(host.texts().contains("两次输入的密码不一致"));
        // The mismatch is caught before update_pwd is posted.
        assertEquals(calls, server.posted("update_pwd").size());
        host.tap("知道了").settle(1000);
        type(forgot, R.id.password_again_et, "abc12345");
        click(forgot, com.util.lib.R.id.btn_confirm);
        host.settle(1500);
        // A wrong code is refused, and the server password stays 123456.
        assertTrue(host.texts().contains("验证码错误"));
        assertEquals("123456", server.driver("10086").getString("password"));
    }

    @Test
    public void changePasswordLogsOutAndNewPasswordLogsIn() throws Exception {
        AppHost host = host();
        MainActivity main = loggedIn(host);
        // Main, then settings (setting_data), then change password, each step settling 1.5 s.
        Activity change = open(host, open(host, main, R.id.setting_data), R.id.more_update_pwd_rl);
        assertTrue(change instanceof ChangePasswordActivity);
        type(change, R.id.et_old_pwd, "123456");
        type(change, R.id.et_new_pwd, "abc12345");
        type(change, R.id.et_renew_pwd, "abc12345");
        // A successful change sends the driver to the login screen with the stored driver number
        // cleared.
        Activity login = open(host, change, R.id.btn_change_pwd);
        assertTrue(login instanceof LoginActivity);
        assertEquals("abc12345", server.driver("10086").getString("password"));
        assertEquals("", DriverModel.INSTANCE.getDriverSN());
        assertTrue(login(host, login, "8001", "abc12345") instanceof MainActivity);
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongOldPassword() throws Exception {
        AppHost host = host();
        Activity change = open(host, open(host, loggedIn(host), R.id.setting_data), R.id.more_update_pwd_rl);
        int calls = server.posted("change_password").size();
        type(change, R.id.et_old_pwd, "123456");
        type(change, R.id.et_new_pwd, "abc12345");
        type(change, R.id.et_renew_pwd, "abc1234");
        click(change, R.id.btn_change_pwd);
        host.settle(300);
        assertEquals("密码不一致", toast());
        // Mismatched new passwords are refused without posting change_password.
        assertEquals(calls, server.posted("change_password").size());
        // et_new_pwd still holds abc12345; only the old password and the repeat change here.
        type(change, R.id.et_old_pwd, "111111");
        type(change, R.id.et_renew_pwd, "abc12345");
        click(change, R.id.btn_change_pwd);
        host.settle(1500);
        assertEquals("原密码错误", toast());
        assertSame(change, host.current());
        // The wrong old password is refused, the change screen stays, and the server password is
        // unchanged.
        assertEquals("123456", server.driver("10086").getString("password"));
    }

    @Test
    public void logOutTellsServerClearsCachesAndShowsSystemCheck() throws Exception {
        AppHost host = host();
        MainActivity main = loggedIn(host);
        String token = DriverModel.INSTANCE.getToken();
        Activity check = open(host, open(host, main, R.id.setting_data), R.id.log_out);
        assertTrue(check instanceof SystemDetectionActivity);
        List<JSONObject> posted = server.posted("driver_logout");
        // The logout post carries the token that login gave.
        assertEquals(token, posted.get(posted.size() - 1).getString("token"));
        assertEquals("退出成功", toast());
        assertEquals("", DriverModel.INSTANCE.getDriverSN());
        // After logout the token reads "unknown" while the driver number reads empty.
        assertEquals("unknown", DriverModel.INSTANCE.getToken());
        assertNull(LocalCache.INSTANCE.getObject("driverInfoData"));
    }

    @Test
    public void expiredTokenTakesDriverBackToLogin() throws Exception {
        AppHost host = host();
        MainActivity main = loggedIn(host);
        host.settle(1000);
        // The server now rejects this driver's tokens, so the refresh below sends the app to login
        // with the number and password cleared.
        server.expireTokens("10086");
        // Media played from here on is reported as one second long, shorter than the 2 s settle.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(main, R.id.new_home_refresh_iv);
        host.settle(2000);
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("", DriverModel.INSTANCE.getDriverSN());
        assertEquals("", DriverModel.INSTANCE.getPassword());
    }

    @Test
    public void systemCheckFromDrawerReturnsToMain() throws Exception {
        AppHost host = host();
        Activity main = login(host, launchToLogin(host), "8001", "123456");
        click(main, R.id.system_detection_tv);
        host.settle(300);
        Activity check = host.current();
        assertTrue(check instanceof SystemDetectionActivity);
        // Opened from the drawer, the check is told it came from main; it finishes by itself
        // within 20 × 500 ms, and main shows the driver's name again.
        assertEquals("main", check.getIntent().getStringExtra("from"));
        for (int i = 0; i < 20 && !check.isFinishing(); i++) host.settle(500);
        assertTrue(check.isFinishing());
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.texts().toString(), host.texts().contains("王师傅"));
    }
}
