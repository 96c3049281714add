/*
 * Shows a purchase confirmation with title, item, struck-through original price, current price and
 * discount, and charges the wallet when the user confirms. The expected order is: construct,
 * drawConfirmDialog, setPrice, then one of the three show… methods to install the confirm handler,
 * then show(). Each handler compares the stored wallet balance with price. If the balance covers
 * the price it submits through rechargeUtils and observes the reply with the given LifecycleOwner;
 * otherwise it opens a RechargeDialog. A reply containing "10" triggers the follow-up for that
 * flow: a DownloadEvent, a WebView load, or opening MainActivity.
 */
package com.dratera.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.MainActivity;
import com.dratera.R;
import com.dratera.activity.WebViewActivity;
import com.dratera.activity.evevtbus.DownloadEvent;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.MoneyUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayConfirmDialog extends Dialog {

    @BindView(R.id.btn_confirm)
    Button confirmButton;

    @BindView(R.id.btn_cancel)
    Button cancelButton;

    @BindView(R.id.comfirm_title)
    TextView comfirmTitle;

    @BindView(R.id.pay_something_name)
    TextView paySomethingName;

    @BindView(R.id.original_price_text)
    TextView originalPriceText;

    @BindView(R.id.present_price_text)
    TextView presentPriceText;

    @BindView(R.id.pay_price_text)
    TextView payPriceText;

    @BindView(R.id.discount_text)
    TextView discountText;

    @BindView(R.id.pay_price_text_line_show)
    LinearLayout payPriceTextLineShow;

    @BindView(R.id.pay_price_line_show)
    LinearLayout payPriceLineShow;

    private WebViewActivity activity;
    /**
     * Amount charged, compared against the converted balance and passed to feeSubmit; it stays 0
     * until setPrice is called.
     */
    Integer price = 0;
    /**
     * One instance per dialog, shared by onCreate's getPayWallet call and every confirm handler.
     */
    RechargeUtils rechargeUtils = new RechargeUtils();

    public PayConfirmDialog(@NonNull Context context) {
        super(context);
        // 1. 禁用默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 2. 设置布局文件
        setContentView(R.layout.dialog_pay_confirm);
        // Binding here, after setContentView, makes the @BindView fields usable before show(), so
        // drawConfirmDialog and the show… methods can run on a dialog that is not yet shown.
        ButterKnife.bind(this);

    }

    /**
     * Same setup as the Context constructor, but also keeps the WebViewActivity in activity.
     */
    public PayConfirmDialog(@NonNull WebViewActivity context) {
        super(context);
        activity = context;
        // 1. 禁用默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 2. 设置布局文件
        setContentView(R.layout.dialog_pay_confirm);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置窗口属性
        Window window = getWindow();
        // Clears the default window background so only the layout is drawn, and widens the window
        // to the full screen width while height follows the content.
        if (window != null) {
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // 设置窗口大小（宽度铺满，高度自适应）
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Called each time the dialog is created, which happens on its first show().
        rechargeUtils.getPayWallet();
        // 取消按钮
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });

    }

    public void drawConfirmDialog(String confirmTitle, String payName, String originalPrice, String presentPrice, String discount, String treatyName){
        comfirmTitle.setText(confirmTitle);
        paySomethingName.setText(payName);
        // The flags overload of Html.fromHtml exists only from API 24 (N), so older devices use
        // the one-argument form. The <s> tag strikes through the original price, so "99.00"
        // renders as crossed-out 99.00.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            originalPriceText.setText(Html.fromHtml("<s>"+originalPrice+"</s>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            originalPriceText.setText(Html.fromHtml("<s>"+originalPrice+"</s>"));
        }
        payPriceText.setText(presentPrice);
        presentPriceText.setText(presentPrice);
        discountText.setText(discount);
        confirmButton.setText(treatyName);
        String userRole = FastDataUtils.getUserRoleType();
        // Only role "2" gets the pay-price rows made visible here; other roles keep the visibility
        // set by the layout or by an earlier call.
        if("2".equals(userRole)){
            payPriceLineShow.setVisibility(View.VISIBLE);
            payPriceTextLineShow.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Installs the confirm handler for a paid download; the download arguments go unchanged into
     * the DownloadEvent posted on success. Calling this again replaces the previous handler.
     */
    public void showDownloadConfirmDialog(LifecycleOwner lifecycleOwner, String clientId, Integer applyDeptId, String hId, String appId, String appUrl, String fileName, String apkVersionCode, String fileMd5, String commandId){
        confirmButton.setOnClickListener(v -> {
            try {
                // A null balance makes the click do nothing: no toast and no recharge prompt.
                if(FastDataUtils.getPayWalletBalance() != null){
                    //余额转分单位
                    if(MoneyUtils.yuanToFen(FastDataUtils.getPayWalletBalance()) >= price){
                        //开始付款
                        LoadingUtils.show(getContext());
                        // price is read when the button is clicked, not when this handler is
                        // installed, so a later setPrice still applies.
                        rechargeUtils.feeSubmit("platform_tenant", "wallet", clientId, price, appId, applyDeptId, hId, AppUtils.getLocalIPAddress(getContext()))
                                .observe(lifecycleOwner, response -> {
                                    // Only a non-null reply containing "10" counts as paid. Any
                                    // other reply leaves the dialog open and does not call
                                    // LoadingUtils.hide.
                                    if(response != null && response.contains("10")){
                                        EventBus.getDefault().post(new DownloadEvent(appUrl, fileName, apkVersionCode, fileMd5, commandId));
                                        dismiss();
                                        Toast.makeText(getContext(), "支付成功！", Toast.LENGTH_SHORT).show();
                                        LoadingUtils.hide();
                                    }
                                });

                    }else{
                        Toast.makeText(getContext(), "余额不足！请立即充值！", Toast.LENGTH_SHORT).show();
                        // The recharge dialog only forwards the entered amount to
                        // createRechargeCodeView, and this dialog stays open behind it.
                        RechargeDialog rechargeDialog = new RechargeDialog(getContext(), new RechargeDialog.OnRechargeListener() {
                            @Override
                            public void onRecharge(double amount) {
                                rechargeUtils.createRechargeCodeView(amount, getContext());
                            }
                        });
                        rechargeDialog.show();
                    }
                }
            } catch (Exception e) {
                // Any exception from the balance check or the submission lands here. Hiding undoes
                // a LoadingUtils.show that may already have run.
                e.printStackTrace();
                LoadingUtils.hide();
            }
        });
    }

    /**
     * Same balance check and wallet submission as showDownloadConfirmDialog, but on success it
     * loads appUrl into the given WebView instead of posting an event.
     */
    public void showConfirmDialog(LifecycleOwner lifecycleOwner, String clientId, Integer applyDeptId, String hId, String appId, WebView view, String appUrl){
        confirmButton.setOnClickListener(v -> {
            try {
                if(FastDataUtils.getPayWalletBalance() != null){
                    //余额转分单位
                    if(MoneyUtils.yuanToFen(FastDataUtils.getPayWalletBalance()) >= price){
                        //开始付款
                        LoadingUtils.show(getContext());
                        rechargeUtils.feeSubmit("platform_tenant", "wallet", clientId, price, appId, applyDeptId, hId, AppUtils.getLocalIPAddress(getContext()))
                                .observe(lifecycleOwner, response -> {
                                    if(response != null && response.contains("10")){
                                        dismiss();
                                        Toast.makeText(getContext(), "支付成功！", Toast.LENGTH_SHORT).show();
                                        LoadingUtils.hide();
                                        view.loadUrl(appUrl);
                                    }
                                });

                    }else{
                        Toast.makeText(getContext(), "余额不足！请立即充值！", Toast.LENGTH_SHORT).show();
                        RechargeDialog rechargeDialog = new RechargeDialog(getContext(), new RechargeDialog.OnRechargeListener() {
                            @Override
                            public void onRecharge(double amount) {
                                rechargeUtils.createRechargeCodeView(amount, getContext());
                            }
                        });
                        rechargeDialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoadingUtils.hide();
            }
        });
    }

    /**
     * Autoboxes the int into the Integer field used by both the balance comparison and the
     * submission.
     */
    public void setPrice(int price){
        this.price = price;
    }

    /**
     * Subscribes to package selectedPkgId with subscribeMap instead of calling feeSubmit, and
     * shows loading on the passed context rather than getContext().
     */
    public void showPackageConfirmDialog(LifecycleOwner lifecycleOwner, Map<String, String> subscribeMap,
                                         Long selectedPkgId, String tenantId, Context context){
        // Unlike drawConfirmDialog, this shows the pay-price rows for every user role.
        payPriceLineShow.setVisibility(View.VISIBLE);
        payPriceTextLineShow.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(v -> {
            try {
                if(FastDataUtils.getPayWalletBalance() != null){
                    //余额转分单位
                    if(MoneyUtils.yuanToFen(FastDataUtils.getPayWalletBalance()) >= price){
                        //开始付款
                        LoadingUtils.show(context);
                        rechargeUtils.pkgInstanceSubscribe("platform_tenant", "wallet", subscribeMap, selectedPkgId)
                                .observe(lifecycleOwner, response -> {
                                    if(response != null && response.contains("10")){
                                        dismiss();
                                        Toast.makeText(getContext(), "支付成功！", Toast.LENGTH_SHORT).show();
                                        MainActivity.open(getContext());
                                    }
                                    // Unlike the other two flows, every reply, paid or not, hides
                                    // loading and dismisses the dialog here, even after the
                                    // success branch.
                                    LoadingUtils.hide();
                                    dismiss();


                                });

                    }else{
                        Toast.makeText(getContext(), "余额不足！请立即充值！", Toast.LENGTH_SHORT).show();
                        RechargeDialog rechargeDialog = new RechargeDialog(getContext(), new RechargeDialog.OnRechargeListener() {
                            @Override
                            public void onRecharge(double amount) {
                                rechargeUtils.createRechargeCodeView(amount, getContext());
                            }
                        });
                        rechargeDialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoadingUtils.hide();
            }
        });
    }
}
