/*
 * Shows a recharge success or failure page, chosen by a boolean extra. The title, image and button
 * label all follow that flag, and both the button and the back bar simply finish the activity.
 */
package com.dratera.activity.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.common.base.BasePresenterActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 支付 结果
 */
public class PayResultActivity extends BasePresenterActivity {

    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.bt_confirm)
    Button btnConfirm;

    public static final String IS_SUCCESS = "is_success";
    public static final String PAYEE = "payee";
    public static final String AMOUNT = "amount";
    public static final String SERIAL_NUMBER = "serial_number";

    /**
     * Launches the page with only the success flag set.
     */
    public static void actionStart(Context context, boolean isSuccess) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(IS_SUCCESS, isSuccess);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        Intent intent = getIntent();
        // A missing extra defaults to false, so the failure page shows.
        boolean isSuccess = intent.getBooleanExtra(IS_SUCCESS, false);
        tvTopTitle .setText(isSuccess ? "充值成功" : "充值失败");
        ivCover.setImageResource(isSuccess ? R.mipmap.ic_pay_success : R.mipmap.ic_pay_failed);
        // On failure the label offers to recharge again. Finishing returns to the screen beneath,
        // which is the cashier after a failed Alipay callback.
        btnConfirm.setText(isSuccess ? "完成" : "重新充值");
        btnConfirm.setOnClickListener(v -> {
            finish();
        });
        relTopBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from views in the current window.
        ButterKnife.bind(this);

    }
}
