/*
 * Balance top-up screen. The user types an amount or taps a preset, and the recharge button turns
 * that text into a price, asks the server to create an order and opens the cashier screen with the
 * returned order id. Presets and typing share the one amount field, which the button reads only
 * when clicked. The order request is passed to addDisposable, and the loading dialog shown before
 * it is hidden on both the success and the error path.
 */
package com.dratera.activity.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.bean.CreateOrderArgBean;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.pay.RechargeUtils;
import com.dratera.utils.AppUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.MoneyTextUtils;
import com.dratera.utils.MoneyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;

public class RechargeActivity extends BasePresenterActivity {

  @BindView(R.id.rel_top_back)
  RelativeLayout relTopBack;
  @BindView(R.id.tv_top_title)
  TextView tvTopTitle;
  @BindView(R.id.btn_recharge)
  Button btnRecharge;
  @BindView(R.id.editTextNumberSigned)
  EditText etNumber;


  private RechargeUtils rechargeUtils = new RechargeUtils();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_recharge;
  }

  @Override
  public void initView() {
    ImmersionBar.with(this)
      .statusBarColor(R.color.main_color)
      .init();
    // Presets write through setText, and Android applies a field's input filters to setText, so
    // presets pass the same money filter as typed input.
    MoneyTextUtils.setMoneyFilter(etNumber);


    tvTopTitle.setText("余额充值");

    relTopBack.setOnClickListener(v -> finish());

    for (Integer id : Arrays.asList(
      R.id.tv_amount0,
      R.id.tv_amount1,
      R.id.tv_amount2,
      R.id.tv_amount3,
      R.id.tv_amount4,
      R.id.tv_amount5,
      R.id.tv_amount6
    )) {
      // Each preset copies its label into the amount field with the 元 suffix removed; for example,
      // a label of 100元 writes 100.
      findViewById(id).setOnClickListener(v -> {
        String text = ((TextView) v).getText().toString();
        text = text.replace("元", "");
        etNumber.setText(text);
      });
    }

    btnRecharge.setOnClickListener(v -> {
      String content = etNumber.getText().toString().trim();
      if (TextUtils.isEmpty(content)) {
        ToastUtils.showToast("请输入充值金额");
        return;
      }

      // A price of zero or below is refused before any loading dialog or request is started.
      int payPrice = MoneyUtils.yuanToFen(content);
      if (payPrice <= 0) {
        ToastUtils.showToast("请输入正确的充值金额");
        return;
      }
      LoadingUtils.show(this);

      CreateOrderArgBean param = new CreateOrderArgBean();
      param.payPrice = payPrice;
      param.userIp = AppUtils.getLocalIPAddress(RechargeActivity.this);
      addDisposable(
        Api.getInstance()
          .createOrder(param)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(data -> {
            if (data.code == 0) {
              // The cashier receives the amount text as entered, not the converted price.
              CashierActivity.actionStart(this, data.data.payOrderId, content);
            } else {
              ToastUtils.showToast(data.msg);
            }
            LoadingUtils.hide();
          }, error -> {
            error.printStackTrace();
            ToastUtils.showToast("出错了");
            LoadingUtils.hide();
          })
      );

    });


  }


}
