/*
 * Lists the camera.db rows for the current tenant and tab ("1" photos, "2" videos) in a
 * three-column grid with checkboxes. The user can delete or upload the selection. list and
 * selected are shared by the adapter, the buttons and load(), and every load() rebuilds list and
 * empties selected. The static upload, also called by CameraActivity, sends a file through
 * OssFileLoadUtils on an io thread, then registers it with Api.upload and emits the returned URL
 * on the main thread. After a delete or an upload, the handled files and rows are removed and a
 * DeleteEvent is posted.
 */
package com.dratera.activity.cameraphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.activity.evevtbus.DeleteEvent;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.greenDao.CamerModel;
import com.dratera.greenDao.CamerModelDao;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.ImageUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.OssFileLoadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片上传：列出 camera.db 中当前租户上传失败的照片/视频，选中后重新上传或删除
 */
public class UploadPhotoActivity extends BasePresenterActivity {
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.tv_photo_zp)
    TextView tvPhotoZp;
    @BindView(R.id.tv_photo_zp_num)
    TextView tvPhotoZpNum;
    @BindView(R.id.view_xian1)
    View viewXian1;
    @BindView(R.id.rel_photo_pz)
    RelativeLayout relPhotoPz;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_photo_sp)
    TextView tvPhotoSp;
    @BindView(R.id.tv_photo_sp_num)
    TextView tvPhotoSpNum;
    @BindView(R.id.view_xian2)
    View viewXian2;
    @BindView(R.id.rel_photo_sp)
    RelativeLayout relPhotoSp;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rel_photo_camera)
    LinearLayout relPhotoCamera;
    @BindView(R.id.tv_djpz)
    TextView tvDjpz;
    @BindView(R.id.rel_photo_camera1)
    RelativeLayout relPhotoCamera1;
    @BindView(R.id.btn_photo_delete)
    Button btnPhotoDelete;
    @BindView(R.id.btn_photo_upload)
    Button btnPhotoUpload;

    /**
     * "1" 照片，"2" 视频
     */
    private String type = "1";
    /**
     * list holds the rows of the current tab; selected holds the checked rows taken from it.
     */
    private final List<CamerModel> list = new ArrayList<>();
    private final List<CamerModel> selected = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(UploadPhotoActivity.this).inflate(R.layout.item_detail_option, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CamerModel model = list.get(position);
            ImageUtils.displayRoundImage(10, model.getPath(), holder.itemView.findViewById(R.id.image));
            // The play icon marks items on the video tab.
            holder.itemView.findViewById(R.id.image_paly).setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
            CheckBox checkBox = holder.itemView.findViewById(R.id.cb_item);
            // The old listener is cleared before setChecked so that rebinding a recycled row does
            // not edit selected for the wrong item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selected.contains(model));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selected.add(model);
                } else {
                    selected.remove(model);
                }
                showSelected();
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_upload_photo;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        tvTopTitle.setText("照片上传");
        relTopBack.setOnClickListener(v -> finish());
        MyApplication.camerModelDao = new DaoMaster(new DaoMaster.DevOpenHelper(new GreenDaoContext(), "camera.db", null).getWritableDatabase()).newSession().getCamerModelDao();

        recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        recycleview.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refresh -> {
            load();
            refresh.finishRefresh();
        });
        relPhotoPz.setOnClickListener(v -> switchTab("1"));
        relPhotoSp.setOnClickListener(v -> switchTab("2"));
        // 全选 / 取消全选
        relPhotoCamera1.setOnClickListener(v -> {
            // If everything is already selected, all are cleared; otherwise all are selected. For
            // example, 3 of 5 becomes 5 of 5, and 5 of 5 becomes 0. With an empty list, 0 == 0 and
            // nothing is selected.
            boolean all = selected.size() == list.size();
            selected.clear();
            if (!all) {
                selected.addAll(list);
            }
            // Rebinding every row redraws each checkbox from selected.
            adapter.notifyDataSetChanged();
            showSelected();
        });
        btnPhotoDelete.setOnClickListener(v -> {
            if (selected.isEmpty()) {
                ToastUtils.showToast("请选择要删除的文件");
                return;
            }
            for (CamerModel model : selected) {
                // Files are deleted first, then their rows in one transaction; load() then clears
                // the selection.
                new File(model.getPath()).delete();
            }
            MyApplication.camerModelDao.deleteInTx(selected);
            load();
            EventBus.getDefault().post(new DeleteEvent());
        });
        btnPhotoUpload.setOnClickListener(v -> {
            if (selected.isEmpty()) {
                ToastUtils.showToast("请选择要上传的文件");
                return;
            }
            LoadingUtils.show(this);
            // 逐个上传（OSS 上传工具不能并行），失败的留在本地
            addDisposable(Observable.fromIterable(new ArrayList<>(selected))
                    .concatMap(model -> upload(this, model).map(url -> model).onErrorResumeNext(Observable.empty()))
                    .toList()
                    .subscribe(done -> {
                        LoadingUtils.hide();
                        for (CamerModel model : done) {
                            // Only uploaded items lose their local file and row; failed ones stay
                            // listed for another try.
                            new File(model.getPath()).delete();
                        }
                        MyApplication.camerModelDao.deleteInTx(done);
                        // For example, 5 selected and 3 done gives failed = 2 and the toast
                        // "2个文件上传失败".
                        int failed = selected.size() - done.size();
                        ToastUtils.showToast(failed == 0 ? "上传成功！" : failed + "个文件上传失败");
                        load();
                        EventBus.getDefault().post(new DeleteEvent());
                    }));
        });
        load();
    }

    private void switchTab(String tab) {
        type = tab;
        // Only the active tab's underline shows; the text colour also marks it.
        viewXian1.setVisibility(tab.equals("1") ? View.VISIBLE : View.GONE);
        viewXian2.setVisibility(tab.equals("2") ? View.VISIBLE : View.GONE);
        tvPhotoZp.setTextColor(getResources().getColor(tab.equals("1") ? R.color.main_color : R.color.black));
        tvPhotoSp.setTextColor(getResources().getColor(tab.equals("2") ? R.color.main_color : R.color.black));
        load();
    }

    /**
     * 读出当前租户待上传的照片/视频
     */
    private void load() {
        // Both tab counts are recomputed on every load, whichever tab is active.
        tvPhotoZpNum.setText(String.valueOf(query("1").size()));
        tvPhotoSpNum.setText(String.valueOf(query("2").size()));
        list.clear();
        list.addAll(query(type));
        // Reloading drops all checks, so switching tabs or refreshing starts with nothing
        // selected.
        selected.clear();
        adapter.notifyDataSetChanged();
        showSelected();
    }

    private List<CamerModel> query(String fileType) {
        // A row must match both the type and the current tenant; rows saved under another tenant
        // stay hidden.
        return MyApplication.camerModelDao.queryBuilder().where(CamerModelDao.Properties.Type.eq(fileType), CamerModelDao.Properties.TenantId.eq(FastDataUtils.getTenantId())).build().list();
    }

    private void showSelected() {
        // For example, 2 checked out of 6 shows "全选  已选(2/6)".
        tvDjpz.setText("全选  已选(" + selected.size() + "/" + list.size() + ")");
    }

    /**
     * 上传一个文件：先传 OSS，再把地址和拍摄信息登记到服务器；成功时给出 OSS 地址，失败时报错
     */
    static Observable<String> upload(Context context, CamerModel model) {
        // The single path is wrapped in a list for uploadList, and get(0) takes its only result;
        // the blocking call runs on an io thread.
        return Observable.fromCallable(() -> OssFileLoadUtils.uploadList(Collections.singletonList(model.getPath())).get(0))
                .subscribeOn(Schedulers.io())
                .flatMap(url -> {
                    // A result without "http" counts as a failed upload and errors the chain
                    // before the server is called.
                    if (!url.contains("http")) {
                        throw new IOException("OSS 上传失败");
                    }
                    return Api.getInstance().upload(body(context, model, url)).map(entity -> {
                        // A non-zero code errors the chain with the server's message, which sends
                        // CameraActivity and the batch upload down their failure paths.
                        if (entity.getCode() != 0) {
                            throw new IOException(entity.getMsg());
                        }
                        // Emits the file's URL rather than the server response.
                        return url;
                    });
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static RequestBody body(Context context, CamerModel model, String url) throws JSONException {
        File file = new File(model.getPath());
        JSONObject object = new JSONObject();
        object.put("checkCode", "000");
        object.put("corporateId", FastDataUtils.getCorporateId());
        object.put("corporateName", FastDataUtils.getCorporateName());
        object.put("deviceId", model.getDeviceId());
        object.put("fileType", model.getFileType());
        object.put("installLocation", model.getInstallLocation());
        object.put("ip", AppUtils.getLocalIPAddress(context));
        object.put("latitude", model.getLatitude());
        object.put("longitude", model.getLongitude());
        object.put("mac", "1024");
        object.put("mainType", model.getMainType());
        object.put("mobile", FastDataUtils.getUserLoginName());
        // path carries only the file name; url carries the full uploaded location.
        object.put("path", file.getName());
        object.put("photoAdd", model.getPhotoAdd());
        object.put("photoTime", model.getPhotoTime());
        object.put("projectId", model.getProjectId());
        object.put("sim", "000000");
        // The size is the local file's length in bytes, read when the request is built;
        // File.length() returns 0 if the file is gone.
        object.put("size", file.length());
        object.put("sonType", model.getSonType());
        object.put("temperature", "20");
        object.put("url", url);
        object.put("weather", "0000");
        object.put("projectName", model.getProjectName());
        // The JSON text is sent with a UTF-8 JSON media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }
}
