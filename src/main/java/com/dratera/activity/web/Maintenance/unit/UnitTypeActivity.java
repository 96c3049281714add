/*
 * Lets the user pick a unit for the web page. It loads unit types as a horizontal tab row, then
 * pages through the units of the selected tab, filtered by an optional search string. The "which"
 * intent extra picks the module and role code sent with every unit query. Tab clicks, searches and
 * pull-to-refresh all reset to page 1, while load-more appends the next page. Tapping a unit posts
 * it on the default EventBus and closes the screen.
 */
package com.dratera.activity.web.Maintenance.unit;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratera.R;
import com.dratera.activity.online.adapter.IViewHolder;
import com.dratera.activity.online.adapter.RecyclerViewAdapter;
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
 * 单位类型选择（同 ProjectTypeActivity）：单位类型做标签，列出所选类型的单位，点击后通过 UnitTypeEvent 交给 H5
 */
public class UnitTypeActivity extends BasePresenterActivity {

    /**
     * Both lists are owned by this activity and shared with their adapters, so they are changed in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private final List<UnitTypeBean.Data> types = new ArrayList<>();
    private final List<UnitTypeNameBean.Data.Lists> units = new ArrayList<>();
    private RecyclerViewAdapter typeAdapter;
    private RecyclerViewAdapter unitAdapter;
    private EditText etInfoSearch;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout layoutNodata;
    private String roleCode;
    private String module;
    /**
     * Search text sent with every unit query; it stays in effect across tab switches and refreshes
     * until the next search replaces it.
     */
    private String queStr = "";
    /**
     * Index into types of the highlighted tab; it starts at 0, the first type returned.
     */
    private int select = 0;
    private int pageNo = 1;
    private int pageSize = 20;
    private int total;

    @Override
    public int getContentView() {
        return R.layout.activity_unittype;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        ((TextView) findViewById(R.id.tv_top_title)).setText("单位名称");
        findViewById(R.id.rel_top_back).setOnClickListener(v -> finish());
        etInfoSearch = findViewById(R.id.et_info_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        layoutNodata = findViewById(R.id.layout_nodata);
        setModule(getIntent().getStringExtra("which"));

        RecyclerView rvType = findViewById(R.id.rv_unit_type);
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new RecyclerViewAdapter(this, R.layout.item_onlinelearn_label, types);
        typeAdapter.setCallBack(new RecyclerViewAdapter.CallBack() {
            @Override
            public <T> void convert(IViewHolder holder, T t, int position) {
                // Only the tab whose position equals select gets the main color and all others are
                // drawn black, so changing select needs a full rebind.
                holder.setText(R.id.tv_learn_label, ((UnitTypeBean.Data) t).uniTypeName);
                ((TextView) holder.getView(R.id.tv_learn_label)).setTextColor(position == select ? getResources().getColor(R.color.main_color) : Color.BLACK);
            }
        });
        typeAdapter.setOnItemClickListner((v, pos) -> {
            select = pos;
            typeAdapter.notifyDataSetChanged();
            // The new type starts from its first page, and the current search text is kept.
            pageNo = 1;
            getUnits();
        });
        rvType.setAdapter(typeAdapter);

        RecyclerView recycleview = findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        unitAdapter = new RecyclerViewAdapter(this, R.layout.item_web_project_unit, units);
        unitAdapter.setCallBack(new RecyclerViewAdapter.CallBack() {
            @Override
            public <T> void convert(IViewHolder holder, T t, int position) {
                // The expression adds before concatenating, so position 0 shows "1." and not
                // "01.".
                holder.setText(R.id.tv_ry_num, position + 1 + ".");
                holder.setText(R.id.tv_ry_name, ((UnitTypeNameBean.Data.Lists) t).company_name);
            }
        });
        unitAdapter.setOnItemClickListner((v, pos) -> choose(units.get(pos)));
        recycleview.setAdapter(unitAdapter);

        //点击搜索或回车搜索
        findViewById(R.id.rel_photo_search).setOnClickListener(v -> search());
        // Consumes both the down and up events of the Enter key but searches only on ACTION_UP, so
        // one key press runs one search.
        etInfoSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) search();
                return true;
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(refresh -> {
            pageNo = 1;
            getUnits();
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            // For example, with total 45 and pageSize 20, loads go 20, 40, 45; at 45 the check
            // fails and the footer reports no more data.
            if (units.size() < total) {
                pageNo++;
                getUnits();
            } else {
                refresh.finishLoadMoreWithNoMoreData();
            }
        });

        // Unit loading starts from the types callback, because getUnits needs types.get(select) to
        // exist.
        getTypes();
    }

    //模块与角色同 ProjectNameFragment
    private void setModule(String which) {
        // The literal comes first, so a missing extra (null) matches no branch and leaves module
        // and roleCode null.
        if ("Maintenance".equals(which)) {
            module = "maintenance";
            roleCode = "maintenance_operator";
        } else if ("Dailycheck".equals(which)) {
            module = "daily_check";
            roleCode = "daily_check_driver";
        } else if ("installation".equals(which)) {
            module = "install";
            roleCode = "install_operator";
        } else if ("site".equals(which)) {
            module = "site";
            roleCode = "site_operator";
        } else if ("patrol".equals(which)) {
            module = "patrol";
            roleCode = "patrol_leader";
        } else if ("eva".equals(which)) {
            module = "eva";
            roleCode = "eva_leader";
        } else if ("work_task".equals(which)) {
            module = "work_task";
            roleCode = "work_task_creator";
        }
    }

    private void search() {
        // Trimmed text replaces the filter; an empty box sends an empty string.
        queStr = etInfoSearch.getText().toString().trim();
        pageNo = 1;
        getUnits();
    }

    private void getTypes() {
        addDisposable(Api.getInstance().getUnitType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Code 0 means success; any other code only shows the server message and
                    // leaves the previous tabs in place.
                    if (bean.code == 0) {
                        types.clear();
                        types.addAll(bean.data);
                        typeAdapter.notifyDataSetChanged();
                        if (!types.isEmpty()) {
                            getUnits();
                        }
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了")));
    }

    private void getUnits() {
        addDisposable(Api.getInstance().getUnitNameList(roleCode, module, types.get(select).id, queStr, pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Both refresh indicators are stopped on every reply, whichever gesture
                    // started it, so neither spinner stays running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (bean.code == 0) {
                        // Page 1 replaces the old rows and any higher page appends, matching the
                        // load-more check against total.
                        if (pageNo == 1) {
                            units.clear();
                        }
                        units.addAll(bean.data.list);
                        total = bean.data.total;
                        unitAdapter.notifyDataSetChanged();
                        layoutNodata.setVisibility(units.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.showToast("出错了");
                }));
    }

    private void choose(UnitTypeNameBean.Data.Lists item) {
        UnitBean bean = new UnitBean();
        bean.setId(item.id);
        bean.setCreateTime(item.createTime);
        bean.setCreator(item.creator);
        bean.setUpdateTime(item.updateTime);
        bean.setUpdater(item.updater);
        bean.setUniStatus(item.uniStatus);
        bean.setCompany_name(item.company_name);
        bean.setUniConfigId(item.uniConfigId);
        // The type name is not in the list item, so it comes from the currently selected tab.
        bean.setUniConfigName(types.get(select).uniTypeName);
        List<UnitBean> lists = new ArrayList<>();
        lists.add(bean);
        UnitTypeEvent event = new UnitTypeEvent();
        event.setLists(lists);
        EventBus.getDefault().post(event);
        // Closes the picker once the choice is posted; no result is set on an intent.
        finish();
    }
}
