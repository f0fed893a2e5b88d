/*
 * Runs the driver app's money screens under Robolectric against one test server that all tests in
 * the class share. Each test logs in through CreatedOrderJobsTest.login, taps a main-screen or
 * drawer button to open a screen, fills fields, and clicks. It then checks two things: what the
 * app shows (texts, toasts, the current activity) and what the server kept (posted action bodies,
 * the driver record, rows under "lists"). The @Before method resets the two balances that tests
 * change, so each test starts from 520.50 in the wallet and 120.00 of team income. The helpers
 * find list rows, register a WeChat package, and build the intent that carries WeChat's auth
 * answer back.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.StandInServerTest;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.activity.wxapi.WXEntryActivity;
import com.evmevik.driver.z_new_entry.activity.apply_cash.ApplyCashActivity;
import com.evmevik.driver.z_new_entry.activity.apply_cash.ApplyCashDetailActivity;
import com.evmevik.driver.z_new_entry.activity.apply_cash.ApplyCashRecordActivity;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.DriverCaptainActivity;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.TransferRecordActivity;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.TransferWalletActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.FundPoolActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.NewRechargeActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.RechargeRecordActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.WalletDetailsActivity;
import com.zenbevio.secure.layout.ResIds.ViewIds;
import com.zenbevio.secure.ui.SecureActivity;
import com.zenbevio.secure.ui.SmsVerifyRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Money: recharge, recharge records, withdraw, withdrawal records, wallet and fund pool, captain. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoneyJobsTest extends StandInServerTest {

    /** Logs in, then taps the main screen's (drawer's) button. */
    private static Activity open(AppHost host, int button) throws Exception {
        // Login is delegated so that every job test enters the app the same way; the returned
        // activity is the main screen that owns the button.
        Activity main = CreatedOrderJobsTest.login(host);
        host.settle(1000);
        main.findViewById(button).performClick();
        // Settling alone can return before the new screen is on top, so this polls until the
        // current activity is no longer the main screen; the later settle lets the new screen load
        // its data.
        until(host, () -> host.current() != main);
        host.settle(1000);
        return host.current();
    }

    /** The balances the tests start from (tests in this class share one server). */
    @Before
    public void resetBalances() {
        // Tests share one server, so balances changed by an earlier test would leak; both values
        // are written back before every test.
        server.driver("10086").put("driver_money", "520.50");
        server.data().getJSONObject("lists").getJSONObject("leaderEarning").put("surplus_earning", "120.00");
    }

    /**
     * Quick pay goes through the secure payment screens: pick the bound card, sign, and confirm
     * with an SMS code. With setPaid(false) the flow ends on the unpaid message and the server's
     * order row stays unpaid.
     */
    @Test
    public void rechargeByQuickPayRunsThePaymentScreensAndStaysUnpaid() throws Exception {
        SmsVerifyRequest.setPaid(false);
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        Activity recharge = open(host, R.id.recharge_money);
        assertTrue(recharge instanceof NewRechargeActivity);
        host.tap("300元");
        recharge.findViewById(R.id.recharge_submit).performClick();
        until(host, () -> host.current() instanceof SecureActivity);
        assertEquals("300", last("llpay_create_order").getString("money"));
        assertTrue(host.current() + " " + host.texts(), host.current() instanceof SecureActivity);
        ListView cards = host.current().findViewById(ViewIds.CARD_LIST);
        cards.performItemClick(cards.getChildAt(0), 0, 0); // the bound card
        host.tap("签约");
        host.settle(1000);
        ((EditText) host.current().findViewById(ViewIds.SMS_CODE_INPUT)).setText("123456");
        host.current().findViewById(ViewIds.SMS_CONFIRM_BUTTON).performClick();
        host.settle(1000);
        assertTrue(host.texts().toString(), host.texts().contains(SmsVerifyRequest.UNPAID_MESSAGE));
        // The first recharge_orders row is the one this flow created, and its paid flag must still
        // be 0.
        assertEquals(0, rows("recharge_orders").get(0).getIntValue("paid"));
    }

    /**
     * Covers the empty-amount rule, which never reaches the server, and a WeChat pay order. The
     * order is created on the server even though launching WeChat then fails.
     */
    @Test
    public void rechargeRulesAndWeChatPay() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        Activity recharge = open(host, R.id.recharge_money);
        // The count is taken before the click so the later equality proves that this click posted
        // nothing, whatever earlier tests posted to the shared server.
        int sent = server.posted("llpay_create_order").size();
        recharge.findViewById(R.id.recharge_submit).performClick(); // no amount: not sent
        host.settle(500);
        assertEquals(sent, server.posted("llpay_create_order").size());
        assertEquals("充值金额不能低于0元", ShadowToast.getTextOfLatestToast());
        host.tap("微信支付");
        ((EditText) recharge.findViewById(R.id.et_recharge)).setText("100");
        recharge.findViewById(R.id.recharge_submit).performClick();
        // The toast comes after the server call returns, so the test polls for it before reading
        // the posted body.
        until(host, () -> "调起微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The amount typed into et_recharge is sent unchanged as the money field of
        // wxpay_create_order.
        assertEquals("100", last("wxpay_create_order").getString("money"));
        assertEquals("调起微信支付失败", ShadowToast.getTextOfLatestToast()); // no WeChat app on this device
    }

    @Test
    public void rechargeRecords() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        // The my_order button opens the recharge record list, which must show the server's first
        // record number.
        assertTrue(open(host, R.id.my_order) instanceof RechargeRecordActivity);
        until(host, () -> host.texts().contains("单号：R0001"));
        assertTrue(host.texts().toString(), host.texts().contains("单号：R0001"));
    }

    /**
     * Bank withdrawal: the bank is picked, branch and card are typed, and 400 is withdrawn. The
     * server balance drops 520.50 − 400 = 120.50, and the drawer on the main screen then shows
     * "¥120.50".
     */
    @Test
    public void withdrawToBankCard() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        Activity cash = open(host, R.id.cash_money);
        assertTrue(cash instanceof ApplyCashActivity);
        assertFalse(server.posted("get_bank_type_list").isEmpty());
        cash.findViewById(R.id.apply_to_bank_layout).performClick();
        cash.findViewById(R.id.bank_name).performClick();
        host.tap("确定"); // the picker's first bank
        ((EditText) cash.findViewById(R.id.bank_type_name)).setText("天河支行");
        ((EditText) cash.findViewById(R.id.bank_number)).setText("6222000011112222");
        ((EditText) cash.findViewById(R.id.withdraw_money)).setText("400");
        cash.findViewById(R.id.confirm).performClick();
        // Both conditions are needed: the main screen can be on top before it has reloaded the
        // wallet, and wallet() only works on the main screen.
        until(host, () -> host.current() instanceof MainActivity && wallet(host).equals("¥120.50"));
        JSONObject sent = last("cash_out");
        // The bank chosen in the picker is sent as bank_address, while the typed card number goes
        // as bank_card.
        assertEquals("中国工商银行", sent.getString("bank_address"));
        assertEquals("6222000011112222", sent.getString("bank_card"));
        assertEquals("120.50", server.driver("10086").getString("driver_money"));
        assertTrue(host.current() + " " + host.texts(), host.current() instanceof MainActivity);
        assertEquals("¥120.50", wallet(host)); // the drawer's wallet
    }

    /**
     * Reads wallet_money from whatever activity is current; if that activity has no such view,
     * findViewById returns null and the call throws NullPointerException.
     */
    private static String wallet(AppHost host) {
        return ((android.widget.TextView) host.current().findViewById(R.id.wallet_money)).getText().toString();
    }

    /**
     * Each case types an amount, confirms, and must end in its own toast. The cases are an empty
     * amount, 500 (over the withdrawable amount), 150 (not a whole hundred) and 100, which passes
     * the amount checks but has no bank chosen. At the end cash_out must not have been posted even
     * once.
     */
    @Test
    public void withdrawRules() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        Activity cash = open(host, R.id.cash_money);
        int sent = server.posted("cash_out").size();
        cash.findViewById(R.id.electron_money).performClick(); // the balance "520.50" is read as money
        cash.findViewById(R.id.apply_to_bank_layout).performClick();
        String[][] cases = {{"", "请输入提现金额"}, {"500", "超过可提现金额"}, {"150", "提现金额必须为整百"}, {"100", "请选择银行名称"}};
        for (String[] c : cases) {
            ((EditText) cash.findViewById(R.id.withdraw_money)).setText(c[0]);
            cash.findViewById(R.id.confirm).performClick();
            host.settle(300);
            // The typed amount is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(sent, server.posted("cash_out").size());
    }

    @Test
    public void withdrawToWeChatAfterBinding() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        // The package is registered before the cash screen is opened, so it is already present
        // when WeChat binding is started.
        installWeChat(host);
        Activity cash = open(host, R.id.cash_money);
        cash.findViewById(R.id.apply_to_wechat_layout).performClick();
        cash.findViewById(R.id.btn_wechat).performClick();
        host.settle(1000);
        // host.outside collects intents sent out of the app; the last one is the auth request to
        // WeChat, and its state extra is read next.
        Intent toWeChat = host.outside.get(host.outside.size() - 1);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode-1";
        // The answer carries the same state the request held, as WeChat returns it.
        resp.state = toWeChat.getStringExtra("_wxapi_sendauth_req_state");
        // The answer enters the app the way WeChat sends it, through WXEntryActivity; the cash
        // screen then shows the binding result dialog.
        host.start(fromWeChat(host, resp));
        until(host, () -> host.texts().contains("成功绑定微信:王师傅"));
        assertTrue(host.texts().toString(), host.texts().contains("成功绑定微信:王师傅"));
        host.tap("好的");
        ((EditText) cash.findViewById(R.id.withdraw_money)).setText("100");
        cash.findViewById(R.id.confirm).performClick();
        until(host, () -> host.current() instanceof MainActivity);
        // After binding, the withdrawal is posted as wx_cash_out with the open_id the server tied
        // to that account.
        assertEquals("oWX_driver_8001", last("wx_cash_out").getString("open_id"));
        assertTrue(host.current() + " " + host.texts(), host.current() instanceof MainActivity);
    }

    @Test
    public void withdrawalRecordAndDetail() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        open(host, R.id.cash_money);
        host.tap("提现记录");
        // The record list loads from the server; "200.00" is an amount in its rows, so its
        // presence means the list has been filled.
        until(host, () -> host.texts().toString().contains("200.00"));
        Activity records = host.current();
        assertTrue(records instanceof ApplyCashRecordActivity);
        // rv_layout is a container from the util library; firstRow searches inside it for the
        // RecyclerView and clicks its first row.
        firstRow(records.findViewById(com.util.lib.R.id.rv_layout)).performClick();
        until(host, () -> host.current() instanceof ApplyCashDetailActivity);
        assertTrue(host.current() + " " + host.texts(), host.current() instanceof ApplyCashDetailActivity);
        JSONObject row = rows("cash_list").get(0);
        // The detail must show the first cash_list row's amount with a leading "-", and its card
        // number.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("-" + row.getString("money"), row.getString("bank_card"))));
    }

    @Test
    public void walletDetailsAndFundPool() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        // The check_deatil button opens wallet details; the total, an order number and an income
        // entry must show there. The 收益 tab then lists a withdrawal at -200.00元, and the 基金池
        // button opens the fund pool.
        assertTrue(open(host, R.id.check_deatil) instanceof WalletDetailsActivity);
        until(host, () -> host.texts().contains("¥ 1260.50"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("¥ 1260.50", "单号: 40001", "+95.20元")));
        host.tap("收益");
        until(host, () -> host.texts().contains("来自: 提现"));
        assertTrue(host.texts().toString(), host.texts().contains("-200.00元"));
        host.tap("基金池");
        until(host, () -> host.texts().contains("￥ 3560.00"));
        assertTrue(host.current() + " " + host.texts(), host.current() instanceof FundPoolActivity);
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("￥ 3560.00", "广州市", "1 6月第一周 安全奖励 200 元")));
    }

    /**
     * A captain moves team income into the wallet twice, checks the record, and sends a third
     * transfer whose screen closes before the answer. Finally the captain puts a driver on manual
     * dispatch with a reason. Worked balances: 520.50 + 50 = 570.50, + 20 = 590.50, + 10 = 600.50,
     * with the team income at 120.00 − 50 = 70.00 and then 70.00 − 20 = 50.00.
     */
    @Test
    public void captainTransfersTeamIncomeAndManagesDrivers() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        Activity captain = open(host, R.id.team_leader_tv);
        assertTrue(captain instanceof DriverCaptainActivity);
        until(host, () -> host.texts().contains("¥ 320.00"));
        assertTrue(host.texts().toString(), host.texts().contains("¥ 320.00"));
        Locale.setDefault(Locale.GERMANY); // a comma decimal separator where the screen opens
        captain.findViewById(R.id.single_electronic).performClick();
        until(host, () -> host.current() instanceof TransferWalletActivity);
        // The default goes back to US right after the screen opens, so only its opening ran under
        // the comma separator.
        Locale.setDefault(Locale.US);
        Activity transfer = host.current();
        assertTrue(transfer instanceof TransferWalletActivity);
        ((EditText) transfer.findViewById(R.id.withdraw_money)).setText("50");
        transfer.findViewById(R.id.confirm_bt).performClick();
        // The result dialog appears only after the server has answered, so the balance is checked
        // after it shows.
        until(host, () -> host.dialog() != null);
        assertEquals("570.50", server.driver("10086").getString("driver_money"));
        // 120.00 of team income minus 50 leaves the 70.00 this dialog must show.
        assertTrue(host.texts().toString(), host.texts().contains("70.00"));
        host.tap("我知道了");
        // the second transfer reads the balance that the first one wrote
        ((EditText) transfer.findViewById(R.id.withdraw_money)).setText("20");
        transfer.findViewById(R.id.confirm_bt).performClick();
        until(host, () -> host.texts().contains("50.00"));
        // 570.50 + 20 = 590.50: the second transfer added to the balance the first one left.
        assertEquals("590.50", server.driver("10086").getString("driver_money"));
        host.tap("我知道了");
        host.tap("转账记录");
        until(host, () -> host.current() instanceof TransferRecordActivity && host.texts().toString().contains("50"));
        assertTrue(host.current() + " " + host.texts(), host.current() instanceof TransferRecordActivity);
        assertTrue(host.texts().toString(), host.texts().contains("- 50元"));
        // Closing the record screen brings the transfer screen back for the third transfer.
        host.current().finish();
        host.settle(1000);
        // the driver leaves before the server answers: the answer comes to a closed screen
        ((EditText) transfer.findViewById(R.id.withdraw_money)).setText("10");
        synchronized (server) {
            transfer.findViewById(R.id.confirm_bt).performClick();
            transfer.finish();
            host.settle(500);
        }
        host.settle(1000);
        // 590.50 + 10 = 600.50: the server applied the transfer even though its screen was already
        // closed.
        assertEquals("600.50", server.driver("10086").getString("driver_money"));
        host.tap("收益");
        host.settle(1500);
        until(host, () -> host.texts().contains("李师傅"));
        // The captain screen's second fragment holds the team's drivers list shown after tapping
        // 收益; the index depends on the order in which the fragments were added.
        View drivers = ((DriverCaptainActivity) captain).getSupportFragmentManager().getFragments().get(1).getView();
        firstRow(drivers.findViewById(R.id.recyclerview), R.id.disable_bt).performClick(); // manual dispatch for 8002
        ((EditText) drivers.findViewById(R.id.edit_submit)).setText("多次拒单");
        drivers.findViewById(R.id.single_submit).performClick();
        until(host, () -> !server.posted("changeIsable").isEmpty());
        JSONObject sent = last("changeIsable");
        // Manual dispatch is sent to changeIsable as is_able "2", and the typed reason is stored
        // on the first myDrivers row.
        assertEquals("2", sent.getString("is_able"));
        assertEquals("多次拒单", rows("myDrivers").get(0).getString("disable_reason"));
    }

    /**
     * 9999 is more than the 120.00 of team income, so the transfer is refused with a toast and the
     * server's surplus_earning stays 120.00.
     */
    @Test
    public void captainTransferRefusedOverTheTeamIncome() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        Activity captain = open(host, R.id.team_leader_tv);
        until(host, () -> host.texts().contains("¥ 320.00"));
        captain.findViewById(R.id.single_electronic).performClick();
        until(host, () -> host.current() instanceof TransferWalletActivity);
        ((EditText) host.current().findViewById(R.id.withdraw_money)).setText("9999");
        host.current().findViewById(R.id.confirm_bt).performClick();
        until(host, () -> "可转金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("可转金额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("120.00", server.data().getJSONObject("lists").getJSONObject("leaderEarning").getString("surplus_earning"));
    }

    // ------------------------------------------------------------------ helpers

    private static void until(AppHost host, java.util.function.BooleanSupplier done) throws Exception {
        // Delegates to the polling helper shared with the other job tests, so waits behave the
        // same in every class.
        CreatedOrderJobsTest.until(host, done);
    }

    /**
     * Returns the body of the most recent post of this action; when there is none it fails the
     * test and lists every call the server saw.
     */
    private static JSONObject last(String action) {
        List<JSONObject> l = server.posted(action);
        assertFalse(action + " not called: " + server.calls(), l.isEmpty());
        return l.get(l.size() - 1);
    }

    /**
     * Turns a stored list under "lists" into JSONObjects. A missing list name makes getJSONArray
     * return null, and the call then throws NullPointerException.
     */
    private static List<JSONObject> rows(String list) {
        return server.data().getJSONObject("lists").getJSONArray(list).toJavaList(JSONObject.class);
    }

    /** The first row of the first RecyclerView under v (or that row's child view). */
    private static View firstRow(View v, int... child) {
        RecyclerView rv = v instanceof RecyclerView ? (RecyclerView) v : null;
        // The loop stops at the first direct child that is, or contains, a RecyclerView, so a
        // later sibling is never chosen.
        for (int i = 0; rv == null && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            // A child group with no RecyclerView inside makes the cast a cast of null, which
            // leaves rv null and lets the loop go on.
            if (c instanceof ViewGroup) rv = (RecyclerView) (c instanceof RecyclerView ? c : firstRowParent((ViewGroup) c));
        }
        // Only laid-out rows are children, so index 0 is the first row on screen; with no
        // RecyclerView found at all, rv is null and this throws NullPointerException.
        View row = rv.getChildAt(0);
        // Only the first id in child is used; it picks a view inside the row, such as a button.
        return child.length == 0 ? row : row.findViewById(child[0]);
    }

    /**
     * A depth-first search that returns the first RecyclerView in child order, or null when the
     * subtree holds none.
     */
    private static View firstRowParent(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof RecyclerView) return c;
            // A nested group is searched before its later siblings, so a match deep in an early
            // child wins.
            if (c instanceof ViewGroup && firstRowParent((ViewGroup) c) != null) return firstRowParent((ViewGroup) c);
        }
        return null;
    }

    /** The device has the WeChat app (package com.tencent.mm, signed as the SDK expects). */
    private static void installWeChat(AppHost host) throws Exception {
        // The SDK's own class file is read as raw bytes through its class loader, and the
        // signature for the registered package is taken from those bytes.
        InputStream in = com.tencent.mm.opensdk.openapi.IWXAPI.class.getResourceAsStream("WXApiImplComm.class");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads one byte at a time until read returns -1 at end of stream.
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        // ISO_8859_1 maps each byte to exactly one char, so the bytes pass intact to the regex.
        // The match is the first run of lowercase hex digits that starts with "308" and has at
        // least 203 characters.
        Matcher m = Pattern.compile("308[0-9a-f]{200,}").matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
        // Fails here if the SDK class holds no such run, rather than later with a package whose
        // signature cannot match.
        assertTrue(m.find());
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        // Signature(String) takes the hex text as the signature bytes.
        p.signatures = new Signature[]{new Signature(m.group())};
        // Robolectric's package manager now reports com.tencent.mm as installed with this
        // signature.
        shadowOf(host.app.getPackageManager()).installPackage(p);
    }

    /** The intent the WeChat app hands to the app's WXEntryActivity with an auth response. */
    private static Intent fromWeChat(AppHost host, SendAuth.Resp resp) {
        Bundle b = new Bundle();
        // The auth answer's fields are written into the bundle in the SDK's own form, so the app
        // reads them back with the same SDK.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = 0x27000D00;
        // The explicit component sends the intent straight to WXEntryActivity; the extras mirror
        // those WeChat attaches to an answer it sends back.
        return new Intent(host.app, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
    }
}
