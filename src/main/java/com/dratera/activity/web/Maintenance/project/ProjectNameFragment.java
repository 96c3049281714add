/*
 * Shows a list of project names fetched from the server for the module chosen in
 * ProjectTypeActivity, and returns the tapped project to the caller. Loading is lazy: initView
 * sets isInit, and only after that does setUserVisibleHint reach onLazyLoadData. onLazyLoadData
 * reads the config id and name from the arguments and the query from ProjectTypeActivity's static
 * field, then calls getData. getData maps the static ProjectTypeActivity.which to a module and
 * role code, requests page 1 and fills the adapter on the main thread. A tap copies the row into a
 * ProjectBean, posts it in a ProjectTypeEvent and finishes the activity.
 */
package com.dratera.activity.web.Maintenance.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratera.R;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterFragment;
import com.leo.utilspro.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectNameFragment extends BasePresenterFragment {

    /**
     * Set by initView and reset in onDestroyView; it keeps any load from running before the views
     * and adapter exist.
     */
    protected boolean isInit = false;
    /**
     * Records that a load ran for this view; it is only used to decide whether hiding the fragment
     * calls stopLoad.
     */
    protected boolean isLoad = false;
    Unbinder unbinder;
    /**
     * Argument key for the config id; EXTRA_TEXT_NAME is the key for the config name.
     */
    public static final String EXTRA_TEXT = "extra_text";
    public static final String EXTRA_TEXT_NAME = "extra_text_name";
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    RelativeLayout layout_nodata;

    private QyglAdapter qyglAdapter;
    private int pageTotal;
    /**
     * Starts as ""; Bundle.getString returns null for a missing key, so it can become null before
     * the request is sent.
     */
    private String prjConfigId = "";
    private String prjConfigName = "";
    private String queStr = "";
    /**
     * Nothing in this class changes pageNo from 1, so every request asks for the first 20 rows.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Both keep their last values when which matches none of the seven cases, which means null on
     * the first call, and the request is sent anyway.
     */
    private String roleCode;
    private String module;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_penson_manger, container, false);

        // The Unbinder returned here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            onLazyLoadData();
            isLoad = true;
        } else {
            if (isLoad) {
                // stopLoad is a hook that does nothing in this class.
                stopLoad();
            }
        }
    }

    /**
     * Resetting the flags keeps later visibility changes from loading into a destroyed view until
     * initView runs again. The bound views are released with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isInit = false;
        isLoad = false;
    }

    @Override
    protected void onLazyLoadData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            prjConfigId = arguments.getString(EXTRA_TEXT);
            prjConfigName = arguments.getString(EXTRA_TEXT_NAME);
            // The shared query is read only when arguments exist; otherwise the previous queStr is
            // kept.
            queStr = ProjectTypeActivity.queStr;
        }
        getData();
    }

    private void getData() {
        // ProjectTypeActivity.which must be non-null here because equals is called on it.
        if (ProjectTypeActivity.which.equals("Maintenance")) {
            module = "maintenance";
            roleCode = "maintenance_operator";
        } else if (ProjectTypeActivity.which.equals("Dailycheck")) {
            module = "daily_check";
            roleCode = "daily_check_driver";
        } else if (ProjectTypeActivity.which.equals("installation")) {
            module = "install";
            roleCode = "install_operator";
        } else if (ProjectTypeActivity.which.equals("site")) {
            module = "site";
            roleCode = "site_operator";
        } else if (ProjectTypeActivity.which.equals("patrol")) {
            module = "patrol";
            roleCode = "patrol_leader";
        } else if (ProjectTypeActivity.which.equals("eva")) {
            module = "eva";
            roleCode = "eva_leader";
        } else if (ProjectTypeActivity.which.equals("work_task")) {
            module = "work_task";
            roleCode = "work_task_creator";
        }

        // observeOn moves the result handling to the main thread so it can touch the views, and
        // any stream error shows a fixed toast.
        addDisposable(Api.getInstance().getPeojectNameList(roleCode, module, prjConfigId, queStr, pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        // setList appends, so page 1 clears the old rows first; without this, each
                        // refresh would duplicate the list.
                        if (pageNo == 1) {
                            qyglAdapter.remove();
                        }
                        // A non-empty page shows the list and hides the empty panel; for example,
                        // 3 rows with total 3 set pageTotal to 3. An empty page swaps the
                        // visibility the other way.
                        if (bean.data.list.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            layout_nodata.setVisibility(View.GONE);
                            pageTotal = bean.data.total;
                            qyglAdapter.setList(bean.data.list);
                            qyglAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            layout_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-zero code shows the server's message and leaves the current rows
                        // as they are.
                        ToastUtils.showToast(bean.msg);
                    }

                }, e -> ToastUtils.showToast("出错了")));
    }

    @Override
    public void initView() {
        isInit = true;
        recycleview.setNestedScrollingEnabled(false);
        qyglAdapter = new QyglAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(qyglAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both the activity's static query and the local copy are cleared, so later lazy
                // loads also run without a filter.
                ProjectTypeActivity.queStr = "";
                queStr = "";
                pageNo = 1;
                getData();
                // The refresh indicator is stopped right after the request is issued, not from the
                // response callback.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more never requests another page; it only marks that there is no more data.
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.finishLoadMore();
            }
        });

    }

    protected void stopLoad() {
    }


    /**
     * Owns the rows; setList appends and remove clears, and the caller must call
     * notifyDataSetChanged afterwards.
     */
    public class QyglAdapter extends RecyclerView.Adapter {

        private List<ProjectTypeNameBean.Data.Lists> alist = new ArrayList<>();


        void setList(List<ProjectTypeNameBean.Data.Lists> list) {
            alist.addAll(list);
        }

        void remove() {
            if (alist.size() > 0) {
                alist.clear();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the root's XML layout params, so full width and
            // wrap height are set explicitly.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_web_project_unit, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder myholder, int position) {
            ViewHolder viewHolder = (ViewHolder) myholder;

            // Integer addition runs before string concatenation, so position 0 shows "1." rather
            // than "01.".
            viewHolder.tvRyNum.setText(position + 1 + ".");
            viewHolder.tvRyName.setText(alist.get(position).project_name);

            viewHolder.rel_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current adapter position at click time, not the position
                    // captured when the row was bound.
                    int position = viewHolder.getAdapterPosition();
                    List<ProjectBean> lists = new ArrayList<>();

                    ProjectBean item = new ProjectBean();
                    item.setInvestment_unit_str_(alist.get(position).investment_unit_str_);
                    item.setCreator(alist.get(position).creator);
                    item.setInvestment_unit(alist.get(position).investment_unit);
                    item.setProject_address(alist.get(position).project_address);
                    item.setMonitoring_unit_str_(alist.get(position).monitoring_unit_str_);
                    item.setPrjStatus(alist.get(position).prjStatus);
                    item.setConstruction_unit(alist.get(position).construction_unit);
                    item.setUpdateTime(alist.get(position).updateTime);
                    item.setMonitoring_unit(alist.get(position).monitoring_unit);
                    item.setProject_name(alist.get(position).project_name);
                    item.setMain_contractor_unit_str_(alist.get(position).main_contractor_unit_str_);
                    item.setSupervising_unit(alist.get(position).supervising_unit);
                    item.setUpdater(alist.get(position).updater);
                    item.setCreateTime(alist.get(position).createTime);
                    item.setPrjConfigId(alist.get(position).prjConfigId);
                    // Uses the fragment's config name for every row, not a value from the tapped
                    // item.
                    item.setPrjConfigName(prjConfigName);
                    item.setConstruction_permit_number(alist.get(position).construction_permit_number);
                    item.setId(alist.get(position).id);
                    item.setMain_contractor_unit(alist.get(position).main_contractor_unit);
                    item.setConstruction_unit_str_(alist.get(position).construction_unit_str_);
                    item.setSupervising_unit_str_(alist.get(position).supervising_unit_str_);
                    lists.add(item);


                    // The event always carries exactly one ProjectBean.
                    ProjectTypeEvent event = new ProjectTypeEvent();
                    event.setLists(lists);
                    EventBus.getDefault().post(event);

                    // The activity is finished right after posting, so the selection reaches
                    // whichever EventBus subscriber handles ProjectTypeEvent.
                    getActivity().finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return alist.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_ry_name)
            TextView tvRyName;

            @BindView(R.id.tv_ry_num)
            TextView tvRyNum;

            @BindView(R.id.rel_item_name)
            RelativeLayout rel_item_name;

            /**
             * ButterKnife.bind uses the generated ViewHolder binding, and its Unbinder is
             * discarded, so these views are never unbound.
             */
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }
}
