/*
 * Shows a screen with a list of twenty locally built sample entries and a top-right button that
 * opens SignLoadActivity. initView sets up the status bar and title bar, fills the adapter, and
 * subscribes to clicks on the right button with a two-second throttle. The subscription is handed
 * to addDisposable. The adapter keeps its own copy of the entries. Each row's name comes from the
 * entry and its second text line from the row position.
 */
package com.dratera.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.bean.CertificateBean;
import com.dratera.common.base.BasePresenterActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
* 我的-签名管理
* */
public class MySignNameActivity extends BasePresenterActivity {


    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.top_text_right)
    TextView topTextRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.et_info_search)
    EditText etInfoSearch;
    @BindView(R.id.rel_photo_search)
    RelativeLayout relPhotoSearch;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private QyglAdapter qyglAdapter;
    private List<CertificateBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's window. Those fields stay null until this
        // call.
        ButterKnife.bind(this);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_mysignname;
    }


    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        // The back area simply closes this activity.
        relTopBack.setOnClickListener((view) -> {
            finish();
        });

        tvTopTitle.setText("签名管理");
        relTopRight.setVisibility(View.VISIBLE);
        topTvRight.setVisibility(View.VISIBLE);
        topTextRight.setVisibility(View.GONE);
        // Nested scrolling is turned off, so the list does not pass its scroll events to a
        // nested-scrolling parent.
        recycleview.setNestedScrollingEnabled(false);

        qyglAdapter = new QyglAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(MySignNameActivity.this));
        recycleview.setAdapter(qyglAdapter);
        list = new ArrayList<>();
        // Builds twenty entries named with their index from 0 to 19. No other CertificateBean
        // field is set.
        for (int i = 0; i < 20; i++) {
            CertificateBean certificateBean = new CertificateBean();
            certificateBean.setName("示例公司" + i);
            list.add(certificateBean);
        }
        // Clears before adding because setList appends. Without remove, any repeated fill would
        // duplicate the rows.
        qyglAdapter.remove();
        qyglAdapter.setList(list);
        qyglAdapter.notifyDataSetChanged();
        // throttleFirst lets the first click through and drops further clicks for two seconds, so
        // a quick double tap opens SignLoadActivity once. Stream errors are logged instead of
        // being thrown.
        addDisposable(RxView.clicks(relTopRight).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> startActivity(new Intent(MySignNameActivity.this, SignLoadActivity.class))
                                , e -> {
                                    Log.e("Error", "error", new Exception(e));
                                }));

    }

    /**
     * setList appends and remove clears, so callers pair them to replace the list.
     */
    public class QyglAdapter extends RecyclerView.Adapter {

        private List<CertificateBean> alist = new ArrayList<>();

        void setList(List<CertificateBean> list) {
            alist.addAll(list);
        }

        void remove() {
            alist.clear();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Inflated without a parent, so the XML root's layout params are lost and are set on
            // the next line.
            View view = LayoutInflater.from(MySignNameActivity.this).inflate(R.layout.fragment_person_manger_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The second line is built from the row position, not from the entry: row 3 shows the
            // sample text followed by 3.
            viewHolder.tvItemPhone.setText("示例地区示例公司" + position);
            viewHolder.tvItemName.setText(alist.get(position).getName());
        }


        @Override
        public int getItemCount() {
            return alist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_phone)
            TextView tvItemPhone;
            @BindView(R.id.tv_item_name)
            TextView tvItemName;
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.rel_personmanger)
            RelativeLayout relPersonManger;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
