/*
 * Asks for a recharge amount and passes a validated positive value to an OnRechargeListener; the
 * confirm button does not dismiss the dialog, only cancel does. Views are looked up in onCreate,
 * so initViews must run before setupListeners uses etAmount and tvPriceInfo.
 */
package com.dratera.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dratera.R;
import com.dratera.utils.MoneyTextUtils;

public class RechargeDialog extends Dialog {
    
    private EditText etAmount;
    private TextView tvPriceInfo;
    /**
     * Set once in the constructor and may be null.
     */
    private OnRechargeListener listener;
    
    public interface OnRechargeListener {
        void onRecharge(double amount);
    }
    
    public RechargeDialog(@NonNull Context context, OnRechargeListener listener) {
        super(context);
        this.listener = listener;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 禁用默认标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // 设置布局
        setContentView(R.layout.dialog_recharge);
        
        // 设置对话框宽度为屏幕宽度的90%
        if (getWindow() != null) {
            // Width is 90% of the screen, truncated to int: a display 1080 px wide gives 972 px.
            getWindow().setLayout(
                (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9),
                WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
        
        initViews();
        setupListeners();
    }
    
    private void initViews() {
        etAmount = findViewById(R.id.et_amount);
        tvPriceInfo = findViewById(R.id.tv_price_info);
        MoneyTextUtils.setMoneyFilter(etAmount);
    }
    
    private void setupListeners() {
        // 取消按钮
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        
        // 确定按钮
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Checks run in order: empty text, then a parse failure, then a value at or below
            // zero. Each check shows its own toast and stops.
            String amountStr = etAmount.getText().toString().trim();
            if (TextUtils.isEmpty(amountStr)) {
                showToast("请输入充值金额");
                return;
            }
            
            try {
                double amount = Double.parseDouble(amountStr);
                // Inputs such as "0" or "0.00" parse to 0.0 and are rejected here.
                if (amount <= 0) {
                    showToast("充值金额必须大于0");
                    return;
                }
                
                // With no listener, a valid amount is accepted silently and the dialog stays open.
                if (listener != null) {
                    listener.onRecharge(amount);
                }
            } catch (NumberFormatException e) {
                showToast("请输入有效的金额");
            }
        });
        
        // 价格信息点击
        tvPriceInfo.setOnClickListener(v -> {
        });
    }
    
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
