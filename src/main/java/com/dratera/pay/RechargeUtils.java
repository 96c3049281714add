/*
 * Runs the client side of wallet recharge, item purchase and package subscription against the
 * payment API, each call posting its JSON and handling the reply on the main thread. A recharge is
 * a chain: createRechargeCodeView creates the order, submitAndGetQrCodeContent submits it for a QR
 * payload, payQRCodeCreate shows it in the dialog held in mDialog, and createCycleCheckPayStatus
 * polls the order once a second while that dialog is showing. When the poll reaches the ending
 * status, getPayWallet refreshes the cached wallet amounts. The other public methods return a
 * fresh LiveData that receives at most one value from the server reply and stays empty on failure.
 * Every subscription is registered through addDisposable, and the LoadingUtils spinner opened at
 * the start of a recharge is closed by whichever step ends the chain.
 */
package com.dratera.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dratera.MainActivity;
import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterFragment;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.MoneyUtils;
import com.leo.utilspro.utils.ToastUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BasePresenterFragment for its addDisposable; it shows no view of its own,
 * since initView and onLazyLoadData are empty.
 */
public class RechargeUtils extends BasePresenterFragment {

    private AlertDialog mDialog;

    /**
     * 创建充值二维码  1.创建充值订单 2.提交订单获取二维码内容 3.生成二维码 4.轮询支付状态
     */
    public void createRechargeCodeView(double price, Context mContext) {
        // Zero, negative and NaN prices all fail this test, so no request is sent and only the
        // toast appears.
        if (price > 0) {
            LoadingUtils.show(mContext);
            // A JSONException from put lands in the catch below, which closes the spinner opened
            // just above.
            try {
                JSONObject jo = new JSONObject();
                // 元转分并四舍五入成整数分（如 19.99 元为 1999 分），免得浮点误差少算一分
                jo.put("payPrice", Math.round(price * 100));
                jo.put("userIp", AppUtils.getLocalIPAddress(mContext));
                // Uses the OkHttp 3 RequestBody.create(MediaType, String) form, and every request
                // body in this class is built the same way.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
                // 加载框跨两个请求显示：建单失败、订单号无效或出错时在这里关闭，否则由
                // submitAndGetQrCodeContent 的回调关闭
                addDisposable(Api.getInstance().rechargeWallet(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((entity -> {
                            // An exception thrown inside this lambda, such as Integer.valueOf
                            // failing or submitAndGetQrCodeContent throwing JSONException, is
                            // passed by RxJava to the error consumer below, which shows a toast
                            // and closes the spinner.
                            if (entity.getCode() == 0) {
                                //提交支付订单金额获取二维码链接 参数Infoid
                                int infoid = Integer.valueOf(entity.getData().get("payOrderId").toString().replace(".0", ""));
                                if (infoid > 0) {
                                    submitAndGetQrCodeContent(infoid, mContext);
                                } else {
                                    LoadingUtils.hide();
                                }
                                // Shown whenever the code is 0, including when the order id is not
                                // positive and no QR step follows.
                                ToastUtils.showToast("创建订单成功");
                            } else {
                                ToastUtils.showToast("创建订单失败");
                                LoadingUtils.hide();
                            }
                        }), e -> {
                            ToastUtils.showToast("出错了");
                            LoadingUtils.hide();
                        }));

            } catch (Exception e) {
                e.getMessage();
                LoadingUtils.hide();
            }
        } else {
            ToastUtils.showToast("充值金额必须大于0元！");
        }
    }

    /**
     * 2提交支付订单，创建支付生成二维码内容
     */
    private void submitAndGetQrCodeContent(int infoid, Context mContext) throws Exception {
        JSONObject jo = new JSONObject();
        // The same channel string is passed to payQRCodeCreate below to choose the dialog label
        // and logo.
        jo.put("channelCode", "alipay_qr");
        JSONObject channelExtras = new JSONObject();
        channelExtras.put("property1", "property1");
        channelExtras.put("property2", "property2");
        jo.put("channelExtras", channelExtras);
        jo.put("displayMode", "url");
        jo.put("id", infoid);
        jo.put("returnUrl", "https://shop.example");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        addDisposable(Api.getInstance().submitRechargeOrder(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entity -> {
                    if (entity.getCode() == 0) {
                        //生成二维码
                        payQRCodeCreate((String) entity.getData().get("displayContent"), "alipay_qr", mContext);
                        // Must run after the dialog is created and shown on the line above,
                        // because the poll returns at once when mDialog is not showing.
                        createCycleCheckPayStatus(infoid);
                        ToastUtils.showToast("获取并生成二维码成功");
                    } else {
                        ToastUtils.showToast("获取并生成二维码失败");
                    }
                    // Closes the spinner on both branches and ends the loading state that
                    // createRechargeCodeView opened.
                    LoadingUtils.hide();
                }), e -> {
                    ToastUtils.showToast("出错了");
                    LoadingUtils.hide();
                }));
    }

    /**
     * 生成支付二维码
     */
    private void payQRCodeCreate(String displayContent, String channelCode, Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.bklistDialog);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_qrcode, null);
        builder.setView(view);
        ImageView imageview = view.findViewById(R.id.imageview);
        TextView tv_name = view.findViewById(R.id.tv_name);
        // The Alipay logo is the default, so any channel not matched below keeps it.
        Drawable drawableImage = mContext.getResources().getDrawable(R.mipmap.pay_alipay);
        switch (channelCode) {
            case "alipay_qr":
                tv_name.setText("请用支付宝支付");
                drawableImage = mContext.getResources().getDrawable(R.mipmap.pay_alipay);
                break;
            case "wechat_qr":
                tv_name.setText("请用微信支付");
                drawableImage = mContext.getResources().getDrawable(R.mipmap.pay_wechat);
                tv_name.setText("请用支付宝支付");
                break;
            default:
                tv_name.setText("请用支付宝支付");
                break;
        }

        // Replaces any earlier dialog, and the polling in createCycleCheckPayStatus always reads
        // the latest one.
        mDialog = builder.create();
        // Once the user dismisses the dialog, the next scheduled poll sees it is no longer showing
        // and stops.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        // The mipmap must decode to a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap logoBitmap = ((BitmapDrawable) drawableImage).getBitmap();
        // The QR image is 500 by 500 pixels with the channel logo drawn in by CodeCreator.
        imageview.setImageBitmap(CodeCreator.createQRCode(displayContent, 500, 500, logoBitmap));
        mDialog.show();
    }

    /**
     * 获取支付钱包
     */
    public LiveData<String> getPayWallet() {
        // Each call returns a new LiveData, and callers that ignore it, such as
        // createCycleCheckPayStatus and feeSubmit, use the call only to refresh the cached values
        // in FastDataUtils.
        MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();
        Disposable disposable = Api.getInstance().getPayWallet()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bean) -> {
                    // The three amounts arrive as integers and are turned into strings by
                    // MoneyUtils.fenToYuan before caching, and only the balance string is posted.
                    if (bean.code == 0) {
                        Integer totalRecharge = bean.data.totalRecharge;
                        Integer balance = bean.data.balance;
                        Integer totalExpense = bean.data.totalExpense;
                        String balance_ = MoneyUtils.fenToYuan(balance);
                        String totalRecharge_ = MoneyUtils.fenToYuan(totalRecharge);
                        String totalExpense_ = MoneyUtils.fenToYuan(totalExpense);
                        //保存到本地
                        FastDataUtils.setPayWalletTotalRecharge(totalRecharge_);
                        FastDataUtils.setPayWalletBalance(balance_);
                        FastDataUtils.setPayWalletTotalExpense(totalExpense_);
                        stringMutableLiveData.postValue(balance_);
                        LoadingUtils.hide();
                    } else {
                        // The server's own message is shown on failure, and the LiveData gets no
                        // value.
                        ToastUtils.showToast(bean.msg);
                        LoadingUtils.hide();
                    }
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                });
        addDisposable(disposable);
        return stringMutableLiveData;
    }

    /**
     * 3支付成功检查状态
     */
    final void createCycleCheckPayStatus(Integer infoid) {
        // 二维码弹框关掉后不再轮询
        if (!mDialog.isShowing()) {
            return;
        }
        Disposable disposable = Api.getInstance().payOrderGet(infoid, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entity -> {
                    // This lambda runs on the main thread because of observeOn, so the Handler
                    // posts to the main looper.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The loop repeats by posting this runnable later, not by nesting
                            // calls, so each pass is a new request and the stack does not grow.
                            createCycleCheckPayStatus(infoid);// 开始自己调自己  这样就可以做到同任务循环 可以通过remove移除
                        }
                    };
                    if (entity.getCode() == 0) {
                        //支付状态
                        Integer payStatus = Integer.valueOf(entity.getData().get("status").toString().replace(".0", ""));
                        // Status 10 is the only value that stops the loop, and every other status
                        // schedules another check.
                        if (payStatus == 10) {


                            Disposable d_ = Api.getInstance().payOrderGet(infoid, true)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((entity_) -> {
                                    }, e_ -> {

                                    });
                            addDisposable(d_);
                            // Cancelling the dialog also makes any check already queued return at
                            // its isShowing test.
                            mDialog.cancel();
                            handler.removeCallbacks(runnable);// 停止delay
                            Disposable disposable_ = Api.getInstance().payOrderGet(infoid, false)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((entity_) -> {
                                    }, e_ -> {

                                    });
                            addDisposable(disposable_);
                            ToastUtils.showToast("充值成功！刷新钱包！");
                            // Refreshes the cached wallet amounts after the success toast.
                            getPayWallet();
                        } else {
                            // 延时自己调用自己  这样会实现循环
                            // 每秒执行一次
                            handler.postDelayed(runnable, 1 * 1000);
                        }
                    } else {
                        // A non-zero code shows the message and schedules no further check, so
                        // polling ends here.
                        ToastUtils.showToast(entity.getMsg());
                    }
                }), e -> {
                    // 查询出错（如网络抖动）时一秒后再查，不中断轮询
                    new Handler().postDelayed(() -> createCycleCheckPayStatus(infoid), 1 * 1000);
                });
        // Each pass registers its own subscription, so a long poll adds one disposable per second.
        addDisposable(disposable);
    }

    /**
     * 确认交易
     */
    public LiveData<Boolean> purchaseValidate(String feeItemCode, int infoId) {
        // Stays empty when the reply code is non-zero, the request fails, or building the JSON
        // throws.
        MutableLiveData<Boolean> booleanMutableLiveData = new MutableLiveData<>();
        JSONObject jo = new JSONObject();
        try {
            jo.put("feeItemCode", feeItemCode);
            JSONObject jo2 = new JSONObject();
            jo2.put("exportId", infoId);
            jo.put("feeItemExtras", jo2);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
            addDisposable(Api.getInstance().purchaseValidate(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((entity) -> {
                        if (entity.getCode() == 0) {
                            // Boolean.parseBoolean is true only for the text "true" in any letter
                            // case, so any other data, such as "1", posts false.
                            booleanMutableLiveData.postValue(Boolean.parseBoolean(entity.getData().toString()));
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }, e -> {
                        ToastUtils.showToast("出错了");
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return booleanMutableLiveData;
    }

    /**
     * 获取价格
     */
    public LiveData<String> getPrice(String feeItemCode, int infoId, int status) {
        // Receives only the discounted price as a string and stays empty on a failed reply.
        MutableLiveData<String> booleanMutableLiveData = new MutableLiveData<>();
        //获取价格
        JSONObject jo = new JSONObject();
        try {
            jo.put("feeItemCode", feeItemCode);
            JSONObject jo2 = new JSONObject();
            jo2.put("exportId", infoId);
            jo.put("feeItemExtras", jo2);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The request is sent even if building the JSON threw, with whatever fields were added
        // before the exception.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        addDisposable(Api.getInstance().getPrice(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        Integer originalPrice = bean.data.originalPrice;//          原价
                        Integer discountPrice = bean.data.discountPrice;//          折后价
                        Integer discountValue = bean.data.discountValue;//          优惠值

                        // The integer discounted price from the reply is converted with fenToYuan,
                        // and that string is what subscribers receive.
                        String discountPrice_ = MoneyUtils.fenToYuan(discountPrice);
                        booleanMutableLiveData.postValue(discountPrice_);
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> {
                    ToastUtils.showToast("出错了");
                }));


        return booleanMutableLiveData;
    }

    /**
     * 提交购买订单
     */
    public LiveData<String> feeSubmit(String appKey,
                                      String channelCode,
                                      String feeItemCode,
                                      int fee,
                                      String subject,
                                      Integer exportId,
                                      String infoId,
                                      String userIp) {
        //提交购买
        MutableLiveData<String> booleanMutableLiveData = new MutableLiveData<>();
        // The fee is sent under "price" as the int it was given, with exportId and infoId nested
        // under feeItemExtras.
        JSONObject jo = new JSONObject();
        try {
            jo.put("appKey", appKey);
            jo.put("channelCode", channelCode);
            jo.put("feeItemCode", feeItemCode);
            jo.put("price", fee);
            jo.put("subject", subject);

            JSONObject jo2 = new JSONObject();
            jo2.put("exportId", exportId);
            jo2.put("infoId", infoId);

            jo.put("feeItemExtras", jo2);
            jo.put("userIp", userIp);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        addDisposable(Api.getInstance().submitItemOrder(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entity) -> {
                    if (entity.getCode() == 0) {
                        // Posts the status from the reply data as a string, and the LiveData stays
                        // empty on failure or error.
                        booleanMutableLiveData.postValue(entity.getData().get("status").toString());
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                }, e -> {
                    ToastUtils.showToast("出错了");
                }));

        // The wallet refresh starts straight away, alongside the order request, not after its
        // reply arrives.
        getPayWallet();
        return booleanMutableLiveData;
    }

    /**
     * 4 订阅套餐实例
     */
    public LiveData<String> pkgInstanceSubscribe(String subscribeKey, String status, Map<String, String> remark, Long endTime) {
        MutableLiveData<String> ordersBeanMutableLiveData = new MutableLiveData<>();
        // The four arguments go to Api unchanged, and the reply's payOrderStatus is posted as a
        // string.
        addDisposable(Api.getInstance().pkgInstanceSubscribe(subscribeKey,status, remark,endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entity) -> {
                    if (entity.getCode() == 0) {
                        ordersBeanMutableLiveData.postValue(entity.getData().get("payOrderStatus").toString());
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                    // Closes the spinner after both a successful and a failed reply code.
                    LoadingUtils.hide();
                }, e -> {
                    ToastUtils.showToast("出错了");
                }));

        // As in feeSubmit, the wallet refresh runs alongside the subscribe request.
        getPayWallet();
        return ordersBeanMutableLiveData;
    }

    /**
     * 订阅默认值
     */
    public LiveData<String> pkgInstanceSubscribeDefault() {
        MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();
        addDisposable(Api.getInstance().pkgInstanceSubscribeDefault().observeOn(AndroidSchedulers.mainThread())
                .subscribe((entity) -> {
                    if (entity.getCode() == 0) {
                        // Posts the whole data object in its string form.
                        stringMutableLiveData.postValue(entity.getData().toString());
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                    // After the spinner closes, MainActivity opens on both reply branches, but the
                    // error branch below does not open it.
                    LoadingUtils.hide();
                    //进入主页
                    MainActivity.open(MyApplication.getInstanse());
                }, e -> {
                    ToastUtils.showToast("出错了");
                    LoadingUtils.hide();
                }));
        // The wallet refresh starts together with the default-package request.
        getPayWallet();
        return stringMutableLiveData;
    }


    @Override
    protected void onLazyLoadData() {
    }

    @Override
    public void initView() {
    }

}
