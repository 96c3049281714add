/*
 * Covers the package screen, which login opens for verified organisation accounts without a
 * package, and the wallet payment dialogs behind it. openPackages logs in and waits for the two
 * server packages. The wallet reads zero and recharge QR orders stay unpaid, so the buying tests
 * walk through insufficient balance, recharge and the once-a-second order poll. second() steps the
 * paused looper one second, then sleeps briefly so the real poll request can return. Other tests
 * cover tab switching, the back prompt and PayConfirmDialog built on another activity.
 */
package com.dratera.activity.packagepurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.recharge.PayResultActivity;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.pay.PayConfirmDialog;
import com.dratera.utils.FastDataUtils;
import com.google.gson.JsonArray;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 套餐购买（登录的套餐关口）与钱包付款；钱包为 0，二维码充值永远未支付
 */
@RunWith(RobolectricTestRunner.class)
public class PackagePurchaseActivityTest {
    /** 种子里已通过认证、没有套餐的法人账号 */
    private static final String ORG = "13800000002";

    @Before
    public void setUp() {
        TestBackend.start();
        // Clears the first-run flag for every test; only the login test sets it back to true.
        FastDataUtils.setFirstInApp(false);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Login comes first, so the requests made while the screen sets up carry the session.
     */
    private PackagePurchaseActivity openPackages() {
        TestBackend.loginAs(ORG);
        PackagePurchaseActivity activity = Robolectric.buildActivity(PackagePurchaseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        return activity;
    }

    /** 时钟走一秒（轮询查单的间隔），再给查单请求留出往返的时间 */
    private static void second() throws InterruptedException {
        // idleFor runs the looper tasks due within one second, which fires the poll. The 300 ms
        // real sleep lets the HTTP answer arrive, and the final idle delivers it on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the list an exact 320 by 470 size and lays it out, so holders exist; row calls this
     * before looking one up.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void verifiedOrganisationWithoutPackageIsSentToPackages() {
        FastDataUtils.setFirstInApp(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(ORG);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123456");
        // The tenant name field fills asynchronously after the phone is entered, so login is
        // clicked only once it has text.
        TestBackend.waitFor(() -> text(login.getWindow().getDecorView(), R.id.et_tenant_name).length() > 0);
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        // The array cell lets the lambda keep the intent. Each poll consumes one recorded start,
        // so other screens started first are skipped until the package screen appears.
        TestBackend.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(PackagePurchaseActivity.class.getName()));
    }

    @Test
    public void listsServerPackagesAndEmptyPurchasedList() {
        PackagePurchaseActivity activity = openPackages();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        View first = row(list, 0);
        assertEquals("基础版", text(first, R.id.line_package_name));
        // The price is shown with two decimals and the account count comes from the package's user
        // number.
        assertEquals("价格（￥）：999.00", text(first, R.id.line_package_price));
        assertEquals("人数：5", text(first, R.id.line_account_num));

        activity.findViewById(R.id.tv_purchased_package).performClick();
        // The purchased tab loads behind a loading dialog. Once that closes, the list reflects the
        // empty purchased list.
        TestBackend.waitFor(() -> !latestDialog().isShowing());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void switchingTabDropsShownRowsBeforeReloadReturns() {
        PackagePurchaseActivity activity = openPackages();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        // The first layout attaches the old rows. The second layout runs right after the tab
        // click, before any reload answer, and must show no children.
        layout(list);
        activity.findViewById(R.id.tv_purchased_package).performClick();
        // 重载答复之前的下一次布局就不能再有旧行：点它的“详情”会读已清空的列表
        layout(list);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void buyingWithEmptyWalletEndsInRechargeQrThatStaysUnpaid() throws InterruptedException {
        PackagePurchaseActivity activity = openPackages();
        // Clearing the cached balance lets the test detect when the wallet refresh has written a
        // value.
        FastDataUtils.setPayWalletBalance("");
        row(activity.findViewById(R.id.recycleview), 0).findViewById(R.id.line_package_detail).performClick();
        Dialog detail = latestDialog();
        assertEquals("5个账号，拍照与报检", text(detail.getWindow().getDecorView(), R.id.package_descripttion));
        detail.findViewById(R.id.btn_pay).performClick();

        View confirm = latestDialog().getWindow().getDecorView();
        assertEquals("套餐购买", text(confirm, R.id.comfirm_title));
        assertEquals("999.00", text(confirm, R.id.pay_price_text));
        // 钱包刷新把服务端的 0 分存成 "0.00"
        TestBackend.waitFor(() -> !FastDataUtils.getPayWalletBalance().isEmpty());
        assertEquals("0.00", FastDataUtils.getPayWalletBalance());
        confirm.findViewById(R.id.btn_confirm).performClick();
        // 0.00 is less than 999.00, so confirm gives the toast and opens the recharge dialog.
        assertEquals("余额不足！请立即充值！", ShadowToast.getTextOfLatestToast());

        Dialog recharge = latestDialog();
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("19.99");
        recharge.findViewById(R.id.btn_confirm).performClick();
        // The QR dialog is the only AlertDialog in this flow, so its appearance shows the order
        // was created.
        TestBackend.waitFor(() -> latestDialog() instanceof AlertDialog);
        Dialog qr = latestDialog();
        JsonArray orders = TestBackend.db().getAsJsonArray("orders");
        // The entered 19.99 is stored on the order in cents as 1999.
        assertEquals(1999, orders.get(0).getAsJsonObject().get("price").getAsInt());
        assertEquals("请用支付宝支付", text(qr.getWindow().getDecorView(), R.id.tv_name));
        assertNotNull(((ImageView) qr.findViewById(R.id.imageview)).getDrawable());

        // 每秒查一次订单：替身一直答未支付，二维码留着，钱包不变
        for (int i = 0; i < 3; i++) {
            second();
        }
        assertTrue(qr.isShowing());
        assertNotEquals("充值成功！刷新钱包！", ShadowToast.getTextOfLatestToast());
        // Nothing was paid, so no package code was stored.
        assertEquals("", FastDataUtils.getPackageCode());

        // 关掉二维码就不再查单：删掉订单后也等不到“支付订单不存在”
        qr.cancel();
        // Two polls' worth of time passes after cancel before the order is removed. A poll still
        // running would then answer "支付订单不存在".
        second();
        second();
        orders.remove(0);
        second();
        second();
        assertNotEquals("支付订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingShowsZeroPricePromptAndCancelFinishes() {
        PackagePurchaseActivity activity = openPackages();
        // 音量键不弹框，返回键弹框且不关页面
        Dialog loading = latestDialog();
        // A volume key must leave the latest dialog as the loading one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertSame(loading, latestDialog());
        // Back is sent as a down and an up, since the activity acts on back at key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        Dialog prompt = latestDialog();
        // The prompt reports how many packages cost 0. The two seeded packages give a count of 0.
        assertEquals("存在0个0元套餐", text(prompt.getWindow().getDecorView(), R.id.package_descripttion));
        // 只有恰好一个 0 元套餐时“购买”才继续
        prompt.findViewById(R.id.btn_pay).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.rel_top_back).performClick();
        // The top back button shows the prompt again, and its cancel button is the path that
        // finishes the screen.
        latestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payPerItemConfirmShowsStruckPriceAndAsksToRecharge() throws InterruptedException {
        TestBackend.loginAs(ORG);
        PayResultActivity host = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        FastDataUtils.setPayWalletBalance("");
        // The dialog is built on a PayResultActivity host, away from the package screen. Its price
        // and texts are set before it is shown.
        PayConfirmDialog dialog = new PayConfirmDialog(host);
        dialog.create();
        dialog.setPrice(200);
        dialog.drawConfirmDialog("推送确认", "报告推送", "3.00", "2.00", "6.67折", "确认推送");
        dialog.showConfirmDialog(host, "report_push", 1, "1", "推送", null, "https://app.example/push");
        dialog.show();
        View view = dialog.getWindow().getDecorView();
        CharSequence original = ((TextView) view.findViewById(R.id.original_price_text)).getText();
        assertEquals("3.00", original.toString());
        // The original price carries exactly one strike-through span.
        assertEquals(1, ((Spanned) original).getSpans(0, original.length(), StrikethroughSpan.class).length);
        // 法人账号（角色 2）看到实付一行
        assertEquals(View.VISIBLE, view.findViewById(R.id.pay_price_text_line_show).getVisibility());

        // Confirm is clicked only after the wallet refresh has stored "0.00", so the
        // insufficient-balance branch is taken.
        TestBackend.waitFor(() -> "0.00".equals(FastDataUtils.getPayWalletBalance()));
        view.findViewById(R.id.btn_confirm).performClick();
        assertEquals("余额不足！请立即充值！", ShadowToast.getTextOfLatestToast());
        Dialog recharge = latestDialog();
        assertTrue(recharge.findViewById(R.id.et_amount) != null);

        // 查单一次出错后照样每秒再查：删掉订单后下一次查单答“支付订单不存在”
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("50");
        recharge.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitFor(() -> latestDialog() instanceof AlertDialog);
        // 服务器停两秒：Api 每次调用都读 dratera.api，指向无人监听的端口
        String api = System.getProperty("dratera.api");
        // The API base now points at port 1 on loopback, where nothing listens, so the next two
        // polls fail. The saved value is restored after them.
        System.setProperty("dratera.api", "http://127.0.0.1:1/");
        second();
        second();
        System.setProperty("dratera.api", api);
        // Once the order is gone, the next poll that reaches the server answers not-exist. Each
        // wait step idles 100 ms so due polls keep firing.
        TestBackend.db().getAsJsonArray("orders").remove(0);
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "支付订单不存在".equals(ShadowToast.getTextOfLatestToast());
        });

        // 建单答非 0（会话已失效）时加载框也要关掉
        FastDataUtils.setToken("expired");
        recharge.findViewById(R.id.btn_confirm).performClick();
        TestBackend.waitFor(() -> "创建订单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(latestDialog().isShowing());
    }
}
