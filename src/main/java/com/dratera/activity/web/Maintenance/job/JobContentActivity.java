/*
 * Lists work-content entries for a project and passes the one the user taps to event-bus
 * subscribers. initView reads the launch extras, sets up the list and calls getData, which maps
 * the which extra to a module name and to one of three server queries; each query fills the shared
 * adapter on the main thread. A row tap either posts a JobEvent with that entry and closes, or,
 * when isok is true, asks for confirmation, deletes the record for infoId, posts a DeleteDataEvent
 * and closes. Server error codes and request failures only show a toast.
 */
package com.dratera.activity.web.Maintenance.job;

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

import cn.cb.watermarkcamera.widget.CommonDialogView;

import com.dratera.R;
import com.dratera.activity.web.DeleteDataEvent;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JobContentActivity extends BasePresenterActivity {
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
    @BindView(R.id.btn_main_architecture)
    RelativeLayout btnMainArchitecture;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Single adapter, created in initView and filled by whichever query getData chooses.
     */
    private QyglAdapter qyglAdapter;

    /**
     * All but module come from launch extras; module is set by getData. infoId is used only for
     * deletion, equipmentId only by get4Project, and projectId by every query.
     */
    private String infoId, deviceType, equipmentId, projectId, which = "", module;
    /**
     * Decides what a row tap does: true leads to the delete dialog, false returns the tapped
     * entry.
     */
    private boolean isok;//是否为重新选择项目

    @Override
    public int getContentView() {
        return R.layout.activity_jobcontent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's layout by id.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();
        tvTopTitle.setText("工作内容");
        relTopBack.setOnClickListener(v -> finish());

        // getStringExtra gives null for any extra the caller did not put in the intent.
        deviceType = getIntent().getStringExtra("deviceType");
        which = getIntent().getStringExtra("which");
        isok = getIntent().getBooleanExtra("isok", false);
        infoId = getIntent().getStringExtra("infoId");
        equipmentId = getIntent().getStringExtra("equipmentId");
        projectId = getIntent().getStringExtra("projectId");

        // 给RecyclerView关联适配器
        recycleview.setNestedScrollingEnabled(false);

        // The layout manager and adapter are attached before getData, so the asynchronous result
        // has an adapter to fill.
        qyglAdapter = new QyglAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(qyglAdapter);

        getData();
    }

    /**
     * Maps which to the module string the server expects and to the query that serves it: four
     * values share get4Project, while patrol and eva each have their own. Any other value sets no
     * module and loads nothing, leaving the list empty. For example, which = "Dailycheck" gives
     * module "daily_check" and calls get4Project.
     */
    private void getData() {
        if (which.equals("Maintenance")) {
            module = "maintenance";
            get4Project();
        } else if (which.equals("Dailycheck")) {
            module = "daily_check";
            get4Project();
        } else if (which.equals("installation")) {
            module = "install";
            get4Project();
        } else if (which.equals("site")) {
            module = "site";
            get4Project();
        } else if (which.equals("patrol")) {
            module = "patrol";
            getXJProject();
        } else if (which.equals("eva")) {
            module = "eva";
            getPJProject();
        }
    }

    /**
     * Loads eva entries from the evaluation endpoint with projectId and module, observing on the
     * main thread because the adapter and toasts touch the UI. Code 0 with entries appends them
     * and redraws the whole list; code 0 with an empty list changes nothing; any other code shows
     * the server's message, and a stream error shows a generic toast.
     */
    private void getPJProject() {
        addDisposable(Api.getInstance()
                .getEvaDeployList(projectId, module)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        if (bean.data.size() > 0) {
                            qyglAdapter.setList(bean.data);
                            qyglAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了"))
        );
    }

    /**
     * Same flow as getPJProject, but against the patrol endpoint; equipmentId is not sent.
     */
    private void getXJProject() {
        addDisposable(Api.getInstance()
                .getPatrolDeployListForApp(projectId, module)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        if (bean.data.size() > 0) {
                            qyglAdapter.setList(bean.data);
                            qyglAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了"))
        );
    }

    /**
     * Same flow again, shared by four modules, and the only query that also sends equipmentId.
     */
    private void get4Project() {
        addDisposable(Api.getInstance()
                .getDeployListForApp(projectId, module, equipmentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        if (bean.data.size() > 0) {
                            qyglAdapter.setList(bean.data);
                            qyglAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了"))
        );
    }

    /**
     * Deletes the record for infoId through the endpoint that matches which. Only four values are
     * handled, so patrol, eva or any other value does nothing. On success it posts a
     * DeleteDataEvent and closes this screen; otherwise it shows the server message or a generic
     * toast, and the screen stays open.
     */
    private void deleteDate() {
        if (which.equals("Maintenance")) {
            addDisposable(Api.getInstance()
                    .maintenancedeleteDataByInfoId(infoId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        if (entity.getCode() == 0) {
                            DeleteDataEvent deleteDataEvent = new DeleteDataEvent();
                            EventBus.getDefault().post(deleteDataEvent);
                            finish();
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }, e -> ToastUtils.showToast("出错了"))
            );
        } else if (which.equals("Dailycheck")) {
            addDisposable(Api.getInstance()
                    .dailycheckdeleteDataByInfoId(infoId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        if (entity.getCode() == 0) {
                            DeleteDataEvent deleteDataEvent = new DeleteDataEvent();
                            EventBus.getDefault().post(deleteDataEvent);
                            finish();
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }, e -> ToastUtils.showToast("出错了"))
            );
        } else if (which.equals("installation")) {
            addDisposable(Api.getInstance()
                    .installdeleteDataByInfoId(infoId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        if (entity.getCode() == 0) {
                            DeleteDataEvent deleteDataEvent = new DeleteDataEvent();
                            EventBus.getDefault().post(deleteDataEvent);
                            finish();
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }, e -> ToastUtils.showToast("出错了"))
            );
        } else if (which.equals("site")) {
            addDisposable(Api.getInstance()
                    .sitedeleteDataByInfoId(infoId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        if (entity.getCode() == 0) {
                            DeleteDataEvent deleteDataEvent = new DeleteDataEvent();
                            EventBus.getDefault().post(deleteDataEvent);
                            finish();
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }, e -> ToastUtils.showToast("出错了"))
            );
        }
    }

    /**
     * Reads the activity's isok flag and calls deleteDate and finish, so it needs an enclosing
     * activity instance.
     */
    public class QyglAdapter extends RecyclerView.Adapter {
        /**
         * Owned by the adapter; callers add data through setList and must notify the adapter
         * themselves.
         */
        private List<JobContentBean.Data> alist = new ArrayList<>();

        /**
         * Appends rather than replaces, so entries from any earlier load stay in front of the new
         * ones.
         */
        void setList(List<JobContentBean.Data> list) {
            alist.addAll(list);
        }

        /**
         * Empties the list without notifying the RecyclerView; a caller must send a notify call
         * afterwards.
         */
        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout's own root params, so full width and
            // wrapped height are set by hand.
            View view = LayoutInflater.from(JobContentActivity.this).inflate(R.layout.item_web_jobcontent, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvRyName.setText(alist.get(position).appShowName);
            // A new listener is set on every bind and replaces the one left from the row's
            // previous position.
            viewHolder.relItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With isok true a tap never returns an entry; it only offers to delete the
                    // current record and close.
                    if (isok) {
                        final CommonDialogView dialog = new CommonDialogView(JobContentActivity.this);
                        dialog.setMessage("重新选择项目将返回到列表页面？")
                                .setTitle("提示")
                                .setPositive("是")
                                .setNegtive("否")
                                .setSingle(false).setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                deleteDate();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        // Reads the holder's current position at tap time, because the position
                        // passed to bind can be stale by then.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        // Copies the tapped entry's fields into a JobBean, leaving out ruleName;
                        // it goes in a one-element list because JobEvent carries a list.
                        List<JobBean> alists = new ArrayList<>();
                        JobBean jobBean = new JobBean();
                        jobBean.setDeviceType(alist.get(adapterPosition).deviceType);
                        jobBean.setActivityId(alist.get(adapterPosition).activityId);
                        jobBean.setCompanyId(alist.get(adapterPosition).companyId);
                        jobBean.setCreateTime(alist.get(adapterPosition).createTime);
                        jobBean.setAppShowName(alist.get(adapterPosition).appShowName);
                        jobBean.setCompanyName(alist.get(adapterPosition).companyName);
                        jobBean.setStartTime(alist.get(adapterPosition).startTime);
                        jobBean.setEndTime(alist.get(adapterPosition).endTime);
                        jobBean.setId(alist.get(adapterPosition).id);
                        jobBean.setNotify(alist.get(adapterPosition).notify);
                        jobBean.setIsUsed(alist.get(adapterPosition).isUsed);
                        jobBean.setRuleId(alist.get(adapterPosition).ruleId);
                        jobBean.setEvaRuleId(alist.get(adapterPosition).evaRuleId);
                        alists.add(jobBean);
                        //返回的项目
                        JobEvent jobEvent = new JobEvent();
                        jobEvent.setLists(alists);
                        // Any subscriber registered on the default bus for JobEvent receives the
                        // chosen entry before this screen closes.
                        EventBus.getDefault().post(jobEvent);
                        finish();
                    }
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
