/*
 * Loads the supervision units once, shows each company name as a row, and on a tap turns that row
 * into the picker's result. The request result is observed on the main thread and appended to the
 * adapter's own list. A tap copies the tapped item into a SuperUnitListBean and wraps it in a
 * one-element list inside a SuperUnitEvent. It then posts the event on the default EventBus and
 * closes the screen. initView must run after the views are bound, since it writes to the title,
 * back button and list fields.
 */
package com.dratera.activity.web.Maintenance.superunit;

import android.os.Bundle;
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
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 监管单位选择界面，选中后通过 EventBus 发送 SuperUnitEvent。
 */

public class SuperUnitActivity extends BasePresenterActivity {
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;//返回
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.top_text_right)
    TextView topTextRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.et_info_search)
    EditText etInfoSearch;//内容搜索
    @BindView(R.id.rel_photo_search)
    RelativeLayout relPhotoSearch;//照片搜索
    @BindView(R.id.btn_main_architecture)
    RelativeLayout btnMainArchitecture;//组织架构
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView; the request callback in getData writes into it, so it must exist before
     * getData runs.
     */
    private QyglAdapter qyglAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_jobcontent;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        tvTopTitle.setText("监管单位");
        relTopBack.setOnClickListener(v -> finish());
        // Keeps the list out of nested scrolling with its parent.
        recycleview.setNestedScrollingEnabled(false);
        qyglAdapter = new QyglAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(qyglAdapter);
       // Called only after the adapter is attached, so the success callback always has an adapter
       // to fill.
       getData();
    }

    private void getData() {

        // Observed on the main thread because the callback updates the adapter and shows toasts;
        // the subscription is handed to the base class through addDisposable.
        addDisposable(Api.getInstance().getSupervisionUnit().observeOn(AndroidSchedulers.mainThread()).subscribe(superUnitBean -> {
            // Code 0 is success; any other code shows the server's msg. A successful but empty
            // list leaves the rows as they were.
            if (superUnitBean.code == 0) {
                if (superUnitBean.data.size() > 0) {
                    qyglAdapter.setList(superUnitBean.data);
                    qyglAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showToast(superUnitBean.msg);
            }
        }, throwable -> ToastUtils.showToast("出错了")));
    }

    /**
     * Keeps its own list, so the rows only change through setList or remove followed by a notify
     * call.
     */
    public class QyglAdapter extends RecyclerView.Adapter {
        private List<SuperUnitBean.Data> alist = new ArrayList<>();

        /**
         * Appends rather than replaces: loading 3 items and then 2 more gives 5 rows unless remove
         * is called first.
         */
        void setList(List<SuperUnitBean.Data> alist) {
            this.alist.addAll(alist);
        }

        void remove() {
            this.alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so the layout params are set by hand to make the row fill
            // the list's width and wrap its height.
            View view = LayoutInflater.from(SuperUnitActivity.this).inflate(R.layout.item_web_jobcontent, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new QyglAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final QyglAdapter.ViewHolder viewHolder = (QyglAdapter.ViewHolder) holder;
            // Only the company name is shown; the other fields are copied only when the row is
            // tapped.
            viewHolder.tvRyName.setText(alist.get(position).company_name);
            viewHolder.relItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it matches the row's current place in the adapter.
                    int pos = viewHolder.getAdapterPosition();
                    List<SuperUnitListBean> lists = new ArrayList<>();
                    SuperUnitListBean bean = new SuperUnitListBean();
                    bean.setCreator(alist.get(pos).creator);
                    bean.setUniConfigId(alist.get(pos).uniConfigId);
                    // The Long times become strings by concatenation: 1500 gives "1500", and a
                    // null time gives the text "null".
                    bean.setUpdateTime(alist.get(pos).updateTime+"");
                    bean.setUniStatus(alist.get(pos).uniStatus);
                    bean.setUpdater(alist.get(pos).updater);
                    bean.setCreateTime(alist.get(pos).createTime+"");
                    bean.setCompany_name(alist.get(pos).company_name);
                    bean.setId(alist.get(pos).id);
                    // The event always carries exactly one bean, the tapped unit.
                    lists.add(bean);
                      SuperUnitEvent superUnitEvent = new SuperUnitEvent();
                      superUnitEvent.setLists(lists);
                      // Only subscribers registered on the default bus at this moment receive the
                      // selection; finish then closes the picker.
                      EventBus.getDefault().post(superUnitEvent);
                      finish();
                }
            });

        }


        @Override
        public int getItemCount() {
            return alist.size();
        }

        /**
         * Its three fields are filled by the generated ViewHolder binding through
         * ButterKnife.bind(this, itemView).
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_ry_name)
            TextView tvRyName;
            @BindView(R.id.rel_project_ry)
            RelativeLayout relProjectRy;
            @BindView(R.id.rel_item_name)
            RelativeLayout relItemName;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }
}
