/*
 * Lets the user send feedback text to the server, and closes the screen once the server accepts
 * it. Taps on the submit view are throttled. The trimmed content is then checked for emptiness,
 * wrapped as a JSON body with a single feedbackContent key, and posted through Api.reportCreate.
 * The response is handled on the main thread.
 */
package com.dratera.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.AppUtils;
import com.dratera.view.EditTextWithDel;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FeedBackActivity extends BasePresenterActivity {
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.top_text_right)
    TextView topTextRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.et_feed_content)
    EditTextWithDel etFeedContent;
    @BindView(R.id.et_feed_lxfs)
    EditTextWithDel etFeedLxfs;


    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        tvTopTitle.setText("意见反馈");
        relTopBack.setOnClickListener(v -> {
            finish();
        });
        // throttleFirst passes the first tap and drops further taps for 2 seconds, so a quick
        // double tap sends one report. A tap 3 seconds later is handled again.
        addDisposable(RxView.clicks(tvSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The check uses the trimmed text, so input made only of spaces counts as
                    // empty and no request is sent.
                    if (!AppUtils.isEmpty(etFeedContent.getText().toString().trim())) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("feedbackContent", etFeedContent.getText().toString().trim());
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        // The body is the JSON object's text, for example {"feedbackContent":"slow
                        // login"}, sent with a UTF-8 JSON media type.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                        addDisposable(Api.getInstance()
                                .reportCreate(requestBody)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bin -> {
                                    // Only code 0 closes the screen. Any other code shows the
                                    // server's message and keeps the typed text so the user can
                                    // try again.
                                    if (bin.getCode() == 0) {
                                        ToastUtils.showToast("反馈成功");
                                        finish();//返回上一页面

                                    } else {
                                        ToastUtils.showToast(bin.getMsg());
                                    }
                                }, throwable -> {
                                    ToastUtils.showToast("出错了");
                                }));
                    } else {
                        ToastUtils.showToast("请填写反馈信息户提交！");
                    }
                }, throwable -> {
                    // handle exception
                    Log.e("Error", "error", new Exception(throwable));
                }));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate. Until this call returns, the view fields stay
        // null.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_feedback;
    }
}
