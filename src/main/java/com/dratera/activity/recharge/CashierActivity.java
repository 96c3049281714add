/*
 * Cashier screen for paying a recharge order. It reads the order id and amount from its launch
 * intent and requests the Alipay and WeChat QR codes for that order at once; a radio group
 * switches which code is shown. When the agreement box is ticked, the recharge button asks the
 * server to pay the order through the selected app channel and passes the returned content to the
 * Alipay or WeChat helper. PayResultActivity then opens from the Alipay callback, from a PayEvent,
 * or from the status poll.
 */
package com.dratera.activity.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.bean.PayArgBean;
import com.dratera.bean.PayContentBean;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.pay.AliPayUtils;
import com.dratera.pay.RechargeUtils;
import com.dratera.pay.WXPayUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.WxUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 收银台
 */
public class CashierActivity extends BasePresenterActivity {

    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;//支付金额
    @BindView(R.id.btn_recharge)
    Button btnRecharge;//充值按钮
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.fl_alipay)
    FrameLayout flAlipay;//展示支付宝二维码
    @BindView(R.id.fl_wechat)
    FrameLayout flWechat;//展示微信二维码
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.fl_ali_progress)
    FrameLayout progressBarAlipay;
    @BindView(R.id.fl_wechat_progress)
    FrameLayout progressBarWechat;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Channel that pay() sends. It starts as Alipay and follows the radio group.
     */
    private PAYTYPE mPaytype = PAYTYPE.ALIPAY_APP;
    public static final String PAY_ORDER_ID = "pay_order_id";
    public static final String AMOUNT = "amount";
    private RechargeUtils rechargeUtils;
    private String mPayOrderId;
    /**
     * Cached QR images. A non-null value means that channel's code has already arrived, so
     * selecting its tab again sends no new request.
     */
    private Bitmap aliBitmap;
    private Bitmap wechatBitmap;

    private boolean isFirst=true;

    {
        // Runs before any constructor body, so mPayOrderId holds an empty id until initView reads
        // the intent; initView may set it to null if the extra is absent.
        rechargeUtils = new RechargeUtils();
        mPayOrderId = "";
    }

    /**
     * @param id          充值订单id
     * @param rechargeFee 充值金额
     */
    public static void actionStart(Context context, String id, String rechargeFee) {
        // Both extras are strings. The id must be a decimal integer, because the QR requests parse
        // it with Integer.valueOf.
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtra(PAY_ORDER_ID, id);
        intent.putExtra(AMOUNT, rechargeFee);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        Intent intent = getIntent();
        mPayOrderId = intent.getStringExtra(PAY_ORDER_ID);
        String rechargeFee = intent.getStringExtra(AMOUNT);
        // The amount is shown exactly as passed, with no formatting.
        tvAmount.setText(rechargeFee);
        tvTopTitle.setText("收银台");
        relTopBack.setOnClickListener(v -> finish());

        // Each choice sets the pay channel and shows only that channel's QR frame. UnionPay hides
        // both frames.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_alipay) {
                mPaytype = PAYTYPE.ALIPAY_APP;
                flAlipay.setVisibility(View.VISIBLE);
                flWechat.setVisibility(View.INVISIBLE);
                // Requests the code again only if none has arrived yet. A null or non-numeric
                // order id throws NumberFormatException, which is swallowed, so the tab stays
                // empty.
                if (aliBitmap == null) {
                    try {
                        createPayQR(Integer.valueOf(mPayOrderId), "alipay_qr");
                    } catch (Exception e) {
                    }
                }
            } else if (checkedId == R.id.rb_wechat) {
                mPaytype = PAYTYPE.WECHAT_APP;
                flAlipay.setVisibility(View.INVISIBLE);
                flWechat.setVisibility(View.VISIBLE);
                if (wechatBitmap == null) {
                    try {
                        createPayQR(Integer.valueOf(mPayOrderId), "wx_native");
                    } catch (Exception e) {
                    }
                }
            } else if (checkedId == R.id.rb_unionpay) {
                flAlipay.setVisibility(View.INVISIBLE);
                flWechat.setVisibility(View.INVISIBLE);
                mPaytype = PAYTYPE.UNIONPAY;
            }
        });
        //直接加载主流二维码
        try {
            // Both codes are requested up front. If the id fails to parse, the first call throws
            // and neither request is sent.
            createPayQR(Integer.valueOf(mPayOrderId), "alipay_qr");
            createPayQR(Integer.valueOf(mPayOrderId), "wx_native");
        } catch (Exception e) {
        }
        btnRecharge.setOnClickListener(v -> {
            // Payment is blocked until the agreement box is ticked.
            if(!checkBox.isChecked()){
                ToastUtils.showToast("请阅读并同意《充值协议》");
                return;
            }
            pay(mPayOrderId);


        });
    }


    /**
     * 支付
     */
    private void pay(String id) {
        // Builds the pay request from the chosen channel. For example, WECHAT_APP sends
        // channelCode wx_app with displayMode app.
        PayArgBean bean = new PayArgBean();
        bean.channelCode = mPaytype.getValue();
        bean.displayMode = "app";
        bean.id = id;
        bean.returnUrl = "https://shop.example";
        // Loading is hidden on both the success path and the error path.
        LoadingUtils.show(this);
        addDisposable(Api.getInstance().orderPay(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payInfoBean -> {
                            LoadingUtils.hide();
                            // Code 0 means the server accepted the request, and displayContent
                            // then goes to the SDK helper for the chosen channel. Any other code
                            // shows the server message.
                            if (payInfoBean.code == 0) {
                                switch (mPaytype) {
                                    case ALIPAY_APP:
                                        handlerAliPay(payInfoBean.data.displayContent);
                                        break;
                                    case WECHAT_APP:
                                        handleWxPay(payInfoBean.data.displayContent);
                                        break;
                                }
                            } else {
                                ToastUtils.showToast("-s-" + payInfoBean.msg);
                            }
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                            ToastUtils.showToast("出错了");
                            LoadingUtils.hide();
                        }));

    }

    /**
     * On success the cashier finishes behind the result page. On failure it stays open, so closing
     * the result page returns here to try again.
     */
    private void handlerAliPay(String displayContent) {
        AliPayUtils.startPay(this, displayContent, new AliPayUtils.PayCallback() {

            @Override
            public void onPaySuccess() {
                Log.d(TAG, "onPaySuccess: ---------------------");
                ToastUtils.showToast("充值成功");
                PayResultActivity.actionStart(CashierActivity.this, true);
                finish();
            }

            @Override
            public void onPayFailed(String message) {
                ToastUtils.showToast(message);
                PayResultActivity.actionStart(CashierActivity.this, false);
            }

        });
    }

    private void handleWxPay(String displayContent) {
        // Parse errors are swallowed and leave the bean null, which leads to the failure branch
        // below.
        PayContentBean mPayContentBean = null;
        try {
            mPayContentBean = new Gson().fromJson(displayContent, PayContentBean.class);
        } catch (Exception ignored) {
        }
        if (mPayContentBean == null) {
            ToastUtils.showToast("支付失败！");
            return;
        }
        // Passes the server-prepared fields and the sign to the WeChat builder. This path opens no
        // result page itself; onEvent does that when a PayEvent is delivered.
        new WXPayUtils.WXPayBuilder().setApi(WxUtil.getWxApi(this, "YOUR_WECHAT_APP_ID")).setAppId("YOUR_WECHAT_APP_ID").setPartnerId(mPayContentBean.partnerId)
                .setPrepayId(mPayContentBean.prepayId).setPackageValue(mPayContentBean
                .packageValue).setNonceStr(mPayContentBean.nonceStr).setTimeStamp(mPayContentBean.timeStamp).build().toGetSign(mPayContentBean.sign);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        // Runs on the main thread for each PayEvent delivered to this subscriber. errCode 0 opens
        // the success page and any other value opens the failure page; the cashier stays open in
        // both cases.
        PayResultActivity.actionStart(this, event.errCode == 0);//0-成功
    }


    /**
     * Asks the server to pay the order on the given QR channel in url mode, then turns the
     * returned displayContent into a code image.
     */
    private void createPayQR(int id, String channelCode) throws Exception {

        JSONObject channelExtras = new JSONObject();
        channelExtras.put("property1", "property1");
        channelExtras.put("property2", "property2");
        JSONObject json = new JSONObject();
        json.put("channelCode", channelCode);
        json.put("channelExtras", channelExtras);
        json.put("displayMode", "url");
        json.put("id", id);//payOrderID
        json.put("returnUrl", "https://shop.example");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json.toString());
        addDisposable(Api.getInstance().submitRechargeOrder(body).
                observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {

            Log.d(TAG, "createPayQR: --code" + response.getCode() + "msg---" + response.getMsg());
            // Any code other than 0 is only logged, so that channel's progress overlay stays up.
            if (response.getCode() == 0) {
                // displayContent is cast to String. Any channel other than alipay_qr gets the
                // WeChat logo and the WeChat slot.
                String displayContent = (String) response.getData().get("displayContent");
                //得到bitmap
                Bitmap logo = "alipay_qr".equals(channelCode)? ((BitmapDrawable) getResources()
                        .getDrawable(R.mipmap.pay_alipay)).getBitmap(): ((BitmapDrawable) getResources()
                        .getDrawable(R.mipmap.pay_wechat)).getBitmap();
                Bitmap qrBitmap = CodeCreator.createQRCode(displayContent, 500, 500, logo);
                // Storing the bitmap stops the radio listener from requesting this channel again,
                // and hiding the overlay reveals the code.
                if ("alipay_qr".equals(channelCode)) {
                    aliBitmap = qrBitmap;
                    ivAlipay.setImageBitmap(qrBitmap);
                    progressBarAlipay.setVisibility(View.GONE);
                } else {
                    wechatBitmap = qrBitmap;
                    ivWechat.setImageBitmap(qrBitmap);
                    progressBarWechat.setVisibility(View.GONE);
                }
            }
        }, throwable -> {
            // Network or parse failures show a generic toast and also leave the overlay shown.
            ToastUtils.showToast("出错了");
        }));

    }

    /**
     * 验证状态
     */

    final void createCycleCheckPayStatus(Integer payOrderId) {
        // Polls the order and schedules itself again one second later while the status is not 10.
        // Polling stops when the status is 10, when the server returns a non-zero code (its
        // message is shown), or, silently, on a request error.
        addDisposable(Api.getInstance().payOrderGet(payOrderId, true).
                observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // Created on the main thread, where observeOn delivers, so the next poll is posted to
            // the main looper.
            Handler handler = new Handler();
            Runnable task = new Runnable() {
                public void run() {
                    createCycleCheckPayStatus(payOrderId);
                }
            };
            if (response.getCode() == 0) {
                // The status may arrive in decimal form; for example, 10.0 becomes "10" and then
                // 10 before the comparison.
                Integer status = Integer.valueOf(response.getData().get("status").toString().replace(".0", ""));
                // 10 表示支付成功
                if (status == 10) {
                    addDisposable(Api.getInstance().payOrderGet(payOrderId, true).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(responses -> {
                    }, throwable -> {
                    }));
                    handler.removeCallbacks(task);
                    addDisposable(Api.getInstance().payOrderGet(payOrderId, false).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(responses -> {
                    }));
                    // Success opens the success page but does not finish the cashier.
                    ToastUtils.showToast("充值成功！刷新钱包！");
                    PayResultActivity.actionStart(this, true);
                } else {
                    handler.postDelayed(task, 1000);
                }
            } else {
                ToastUtils.showToast(response.getMsg());
            }
        }, throwable -> {
        }));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated CashierActivity_ViewBinding, which
        // looks the views up in the window's decor view.
        ButterKnife.bind(this);

    }

    @Override
    public int getContentView() {
        // Layout id returned to the base activity.
        return R.layout.activity_cashier;
    }


}
