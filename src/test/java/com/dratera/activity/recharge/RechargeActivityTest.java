/*
 * Covers balance recharge. The recharge screen requires an amount, then creates an order and opens
 * the cashier with the amount and pay order id. The cashier tests create an order through Api,
 * wait for both QR codes and require the agreement checkbox. An unpaid result from either channel
 * must open PayResultActivity with a failure title and a retry button that closes it. The WeChat
 * path is completed by calling WXPayEntryActivity.onResp with a user-cancel response.
 */
package com.dratera.activity.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.bean.CreateOrderArgBean;
import com.dratera.common.Api;
import com.dratera.utils.FastDataUtils;
import com.dratera.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 余额充值 → 收银台 → 支付结果（支付渠道在这里都答未支付）
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        FastDataUtils.setFirstInApp(false);
        TestBackend.loginAs("13800000002");
    }

    /**
     * Polls until any activity start is recorded, storing it in an array cell that the lambda can
     * write.
     */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void rechargeAmountCreatesOrderAndOpensCashier() {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        activity.findViewById(R.id.btn_recharge).performClick();
        // With no amount entered, the button only shows a toast.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        // The first preset amount fills the field with 50.
        activity.findViewById(R.id.tv_amount0).performClick();
        assertEquals("50", ((EditText) activity.findViewById(R.id.editTextNumberSigned)).getText().toString());
        activity.findViewById(R.id.btn_recharge).performClick();
        Intent cashier = nextStarted(activity);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("50", cashier.getStringExtra(CashierActivity.AMOUNT));
        assertNotNull(cashier.getStringExtra(CashierActivity.PAY_ORDER_ID));
    }

    private CashierActivity openCashier() {
        CreateOrderArgBean order = new CreateOrderArgBean();
        // A payPrice of 5000 cents matches the amount extra of "50" passed below.
        order.payPrice = 5000;
        // Creates the order synchronously through Api, so the cashier is opened with a real server
        // id.
        String id = Api.getInstance().createOrder(order).blockingFirst().data.payOrderId;
        Intent intent = new Intent().putExtra(CashierActivity.PAY_ORDER_ID, id).putExtra(CashierActivity.AMOUNT, "50");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        // 两个二维码都从 submitRechargeOrder 取到后进度层消失
        TestBackend.waitFor(() -> cashier.findViewById(R.id.fl_ali_progress).getVisibility() == View.GONE
                && cashier.findViewById(R.id.fl_wechat_progress).getVisibility() == View.GONE);
        // The cashier shows the amount taken from the intent extra.
        assertEquals("50", ((TextView) cashier.findViewById(R.id.tv_amount)).getText().toString());
        return cashier;
    }

    private static void assertFailurePage(Intent result) {
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // Launches the result page from the captured intent. It must show failure, and its retry
        // button must finish the page.
        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("充值失败", ((TextView) page.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals("重新充值", ((TextView) page.findViewById(R.id.bt_confirm)).getText().toString());
        page.findViewById(R.id.bt_confirm).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaidAndShowsFailurePage() {
        CashierActivity cashier = openCashier();
        cashier.findViewById(R.id.btn_recharge).performClick();
        // Until the agreement checkbox is ticked, the button only shows a toast.
        assertEquals("请阅读并同意《充值协议》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) cashier.findViewById(R.id.checkBox)).setChecked(true);
        cashier.findViewById(R.id.btn_recharge).performClick();
        assertFailurePage(nextStarted(cashier));
        // The cashier stays open under the result page.
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void wechatResultFromPayEntryShowsFailurePage() {
        CashierActivity cashier = openCashier();
        cashier.findViewById(R.id.rb_wechat).performClick();
        ((CheckBox) cashier.findViewById(R.id.checkBox)).setChecked(true);
        // With WeChat selected and the agreement ticked, the order pay request is sent.
        cashier.findViewById(R.id.btn_recharge).performClick();
        // orderPay 答复后加载框关闭，支付请求已交给微信 SDK
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // No toast appeared, so no error was reported before the request reached the WeChat SDK.
        assertNull(ShadowToast.getTextOfLatestToast());

        // 微信回调支付结果页（用户取消）
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertFailurePage(nextStarted(cashier));
    }
}
