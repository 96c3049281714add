/*
 * Shows the about screen, with a back row and two rows that each open WebViewHtmlActivity; the two
 * rows differ only in the "page" string extra they pass. onCreate fills the annotated view fields,
 * which initView then uses to set the status bar colour and the title and to attach the click
 * listeners.
 */
package com.dratera.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.common.base.BasePresenterActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 关于我们
 */
public class AboutActivity extends BasePresenterActivity {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.rel_mine_yszc)
    RelativeLayout relYszc;
    @BindView(R.id.rel_mine_yhxy)
    RelativeLayout relYhxy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; initView dereferences them, so
        // they must be bound before it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();
        tvTopTitle.setText("关于我们");
        relTopBack.setOnClickListener(v -> {
            finish();
        });
        relYszc.setOnClickListener(v->{
            Intent intent=new Intent(AboutActivity.this, WebViewHtmlActivity.class);
            // This row passes "1" and the relYhxy row below passes "0"; nothing else about the two
            // intents differs.
            intent.putExtra("page","1");
            startActivity(intent);
        });
        relYhxy.setOnClickListener(v->{
            Intent intent=new Intent(AboutActivity.this, WebViewHtmlActivity.class);
            intent.putExtra("page","0");
            startActivity(intent);
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_about;
    }
}
