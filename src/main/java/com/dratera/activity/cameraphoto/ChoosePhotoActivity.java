/*
 * Lets the user pick up to num remote photos or videos, shown grouped by shooting date, and hands
 * the chosen URLs back through an EventBus PhotoListEvent. initView reads the saved filter and the
 * intent extras, then wires refresh, paging, permission and button handlers. onStart triggers a
 * refresh, which runs initData; each fetched page is merged into mList by date, sorted newest
 * first and shown through RvAdapter rows, each holding a three-column RvvAdapter grid. Selection
 * flags live on the shared CameraPhotoBean objects inside mList, so the grids, the count label and
 * the confirm button all read the same state. Tapping a photo opens a preview whose edit button
 * fetches the details, saves a local copy and opens the doodle editor.
 */
package com.dratera.activity.cameraphoto;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import cn.cb.watermarkcamera.bean.CamearBean;
import cn.cb.watermarkcamera.event.WebDoodleEvent;
import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.activity.VideoPlayActivity;
import com.dratera.activity.cameraphoto.bean.CameraPhotoBean;
import com.dratera.activity.cameraphoto.bean.ListBean;
import com.dratera.activity.cameraphoto.bean.PhotoFileBean;
import com.dratera.activity.cameraphoto.bean.PhotoInfoBean;
import com.dratera.activity.cameraphoto.bean.PhotosBean;
import com.dratera.activity.evevtbus.PhotoListEvent;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.greenDao.CamerModel;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.ImageUtils;
import com.dratera.utils.OssFileLoadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;
import com.leo.utilspro.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Fields marked with BindView are filled by ButterKnife.bind in onCreate, so they are only usable
 * after that call.
 */
public class ChoosePhotoActivity extends BasePresenterActivity {

    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.image_upload)
    ImageView imageUpload;
    @BindView(R.id.tv_djpz)
    TextView tvDjpz;
    @BindView(R.id.rel_photo_camera)
    RelativeLayout relPhotoCamera;
    @BindView(R.id.layout_nodata)
    RelativeLayout layout_nodata;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_photo_zp)
    TextView tvPhotoZp;
    @BindView(R.id.tv_photo_sp)
    TextView tvPhotoSp;
    @BindView(R.id.tv_photo_zp_num)
    TextView tvPhotoZpNum;
    @BindView(R.id.tv_photo_sp_num)
    TextView tvPhotoSpNum;
    @BindView(R.id.view_xian1)
    View viewXian1;
    @BindView(R.id.view_xian2)
    View viewXian2;
    @BindView(R.id.rel_photo_pz)
    RelativeLayout relPhotoPz;
    @BindView(R.id.rel_photo_sp)
    RelativeLayout relPhotoSp;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;

    @BindView(R.id.rel_photo_search)
    RelativeLayout relPhotoSearch;

    @BindView(R.id.tv_info_xmmc)
    TextView tvInfoXmmc;
    @BindView(R.id.tv_info_zxlb)
    TextView tvInfoZxlb;
    @BindView(R.id.tv_info_zixlb)
    TextView tvInfoZixlb;
    @BindView(R.id.tv_info_wzxx)
    TextView tvInfoWzxx;
    @BindView(R.id.tv_info_problemName)
    TextView tvInfoProblemName;

    /**
     * One-based page index sent to the server; reset to 1 by refresh, by filter results and after
     * a successful upload.
     */
    private int pageNo = 1;
    /**
     * Page size for the request, and also the divisor in the load-more check; the filter result
     * path sets it to 10 for all later loads.
     */
    private int pageSize = 20;
    /**
     * Date groups currently shown, each holding the CameraPhotoBean list whose select flags make
     * up the user's selection.
     */
    private List<PhotosBean> mList = new ArrayList<>();
    /**
     * Flat buffer for the rows of the latest response only; it is cleared before each page is
     * merged into mList.
     */
    private List<ListBean> list = new ArrayList<>();
    private RvAdapter mRvAdapter;
    /**
     * Holds whichever grid adapter was bound last; each row bind replaces it.
     */
    private RvAdapter.RvvAdapter mRvvAdapter;
    /**
     * Screen width in pixels, used to size the square grid tiles.
     */
    private int width;
    /**
     * Chooses photo or video handling in the grid (thumbnail query, play icon, tap action); set to
     * false together with fileType "flv" in onStart.
     */
    private boolean isPhoto = true;
    private String fileType = "jpg";
    private String beginCreateTime = "";
    private String endCreateTime = "";
    private String mainType = "";
    private String projectName = "";
    private String projectId = "";
    private String mainTypeId;
    private String mainTypeName;
    private String minTypeId;
    private String minTypeName;
    private String equTypeId;
    private String equTypeName;
    private String equipMentName = "";
    private String problemName = "";
    /**
     * Total item count reported by the server; load-more compares it with pageNo * pageSize.
     */
    private int pageTotal;
    private String photoInfo;
    /**
     * Upper limit on selected items, read from the intent; 0 when the extra is missing, which
     * blocks every selection.
     */
    private int num;
    private String sonType;
    private String userId;
    private String uploaduel;
    private String editurl;
    /**
     * Intent extra read in initView; onStart calls equals on it, so the caller must supply it, and
     * the value "4" switches the screen to video mode.
     */
    private String photoVideo;

    @Override
    public int getContentView() {
        return R.layout.activity_choosephoto;
    }

    /**
     * Rebuilt on every checkbox change with one entry per selected item; only its size is read, as
     * the count for the cap and for the label.
     */
    List<CameraPhotoBean> isClickPhoto = new ArrayList<>();

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        relTopBack.setOnClickListener(view -> finish());
        photoVideo = getIntent().getStringExtra("photoVideo");
        relTop.setVisibility(View.GONE);

        // Saved filter as a JSON array of PhotoInfoBean; only the first element is read below.
        photoInfo = FastDataUtils.getWebphotoinfo();
        num = getIntent().getIntExtra("num", 0);
        userId = getIntent().getStringExtra("userId");
        problemName = getIntent().getStringExtra("problemName");
        // The confirm label starts at 0 selected out of num and is rewritten on each selection
        // change and on each first-page load.
        tvDjpz.setText("确定  已选(0/" + num + ")张");
        tvDjpz.setCompoundDrawables(null, null, null, null);
        width = UIUtils.getScreenWidth();

        if (!AppUtils.isEmpty(photoInfo)) {
            List<PhotoInfoBean> photoList = null;
            try {
                //创建一个Gson实例
                Gson gson = new Gson();
                photoList = gson.fromJson(photoInfo, new TypeToken<ArrayList<PhotoInfoBean>>() {
                }.getType());
            } catch (Exception e) {
                e.getMessage();
            }

            // A day-only value is widened to a full-day range: a start day D becomes "D 00:00:00"
            // and an end day D becomes "D 23:59:59", so the server filter includes that whole day.
            if (AppUtils.isEmpty(photoList.get(0).getBeginCreateTime())) {
                beginCreateTime = "";
            } else {
                beginCreateTime = photoList.get(0).getBeginCreateTime() + " 00:00:00";
            }

            if (AppUtils.isEmpty(photoList.get(0).getEndCreateTime())) {
                endCreateTime = "";
            } else {
                endCreateTime = photoList.get(0).getEndCreateTime() + " 23:59:59";
            }

            projectName = photoList.get(0).getProjectName();
            projectId = photoList.get(0).getProjectId();
            mainTypeName = photoList.get(0).getMainTypeName();
            mainTypeId = photoList.get(0).getMainTypeId();
            minTypeName = photoList.get(0).getMinTypeName();
            minTypeId = photoList.get(0).getMinTypeId();
            equTypeName = photoList.get(0).getEquTypeName();
            equTypeId = photoList.get(0).getEquTypeId();
            equipMentName = photoList.get(0).getEquipMentName();

            if (!AppUtils.isEmpty(projectName)) {
                tvInfoXmmc.setText("项目名称：" + projectName);
            } else {
                tvInfoXmmc.setVisibility(View.GONE);
            }

            // mainType is only taken from the id when a name exists; with no name it keeps its ""
            // default.
            if (!AppUtils.isEmpty(mainTypeName)) {
                mainType = mainTypeId;
                tvInfoZxlb.setVisibility(View.VISIBLE);
                tvInfoZxlb.setText("主项类别：" + mainTypeName);
            }

            if (!AppUtils.isEmpty(minTypeName)) {
                sonType = minTypeId;
                tvInfoZixlb.setVisibility(View.VISIBLE);
                tvInfoZixlb.setText("子项类别：" + minTypeName);
            }

            // If both a sub type and an equipment type are present, the equipment type wins,
            // because it is applied second and overwrites both sonType and the label text.
            if (!AppUtils.isEmpty(equTypeName)) {
                sonType = equTypeId;
                tvInfoZixlb.setVisibility(View.VISIBLE);
                tvInfoZixlb.setText("子项类别：" + equTypeName);
            }

            if (!AppUtils.isEmpty(equipMentName)) {
                tvInfoWzxx.setVisibility(View.VISIBLE);
                tvInfoWzxx.setText("位置信息：" + equipMentName);
            }

            if (!AppUtils.isEmpty(problemName)) {
                tvInfoProblemName.setVisibility(View.VISIBLE);
                tvInfoProblemName.setText(problemName);
            }

            // With a location but no main type name, the main type label still appears, with a
            // fixed text.
            if (!AppUtils.isEmpty(equipMentName)) {
                if (AppUtils.isEmpty(mainTypeName)) {
                    tvInfoZxlb.setVisibility(View.VISIBLE);
                    tvInfoZxlb.setText("主项类别：实体部分");
                }
            }
        }

        mRvAdapter = new RvAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(mRvAdapter);
        // Pull-to-refresh restarts at page 1; initData clears mList and the selection for page 1.
        // finishRefresh runs right away, not when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                pageNo = 1;
                initData();
                refreshLayout.finishRefresh();
            }
        });

        // Load-more asks for the next page only while items remain. Example: pageNo 2 and pageSize
        // 20 give 40; with pageTotal 45 page 3 is loaded, and with pageTotal 40 the footer shows
        // no more data. finishLoadMore runs in both branches.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if ((pageNo * pageSize) < pageTotal) {
                    pageNo++;
                    initData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });

        // Storage read and write access is requested. Only when every permission is granted does
        // the callback open the local database and store its DAO in the static
        // MyApplication.camerModelDao field, which photoUpload uses when an upload fails.
        XXPermissions.with(this)
                .permission(PermissionLists.getReadExternalStoragePermission()) //读取
                .permission(PermissionLists.getWriteExternalStoragePermission())    //写入
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(List<IPermission> granted, List<IPermission> denied) {
                        // Any denied permission leaves the DAO field unset and the upload button
                        // visible.
                        if (!denied.isEmpty()) {
                            return;
                        }
                        try {
                            SQLiteDatabase db = new DaoMaster.DevOpenHelper(new GreenDaoContext(), "camera.db", null).getWritableDatabase();
                            MyApplication.camerModelDao = new DaoMaster(db).newSession().getCamerModelDao();
                            imageUpload.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });

        // throttleFirst keeps only the first tap within each second, so a double tap opens one
        // screen.
        addDisposable(RxView.clicks(imageUpload)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    startActivity(new Intent(this, UploadPhotoActivity.class));
                }, error -> Log.e("Error", "error", new Exception(error))));

        // Confirm collects every selected item across all date groups, in display order. It posts
        // the URLs as a JSON array string, plus file beans with ids and URLs, then closes the
        // screen. With nothing selected it only shows a toast.
        addDisposable(RxView.clicks(relPhotoCamera)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    List<String> stringList = new ArrayList<>();
                    List<PhotoFileBean> fileBeanList = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        List<CameraPhotoBean> itemList = mList.get(i).getItemList();
                        for (int j = 0; j < itemList.size(); j++) {
                            if (itemList.get(j).isSelect()) {
                                stringList.add(itemList.get(j).getPath());
                                PhotoFileBean fileBean = new PhotoFileBean();
                                fileBean.setFileId(itemList.get(j).getFileId());
                                fileBean.setUrl(itemList.get(j).getPath());
                                fileBeanList.add(fileBean);
                            }
                        }
                    }
                    if (stringList.size() > 0) {
                        Gson gson = new Gson();
                        PhotoListEvent event = new PhotoListEvent();
                        event.setImageList(gson.toJson(stringList).toString());
                        event.setFileList(fileBeanList);
                        EventBus.getDefault().post(event);
                        finish();
                    } else {
                        ToastUtils.showToast("当前未选择任何照片");
                    }
                }, error -> Log.e("Error", "error", new Exception(error))));

        // The filter screen is started with request code 3; its result is applied in
        // onActivityResult.
        addDisposable(RxView.clicks(relPhotoSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(this, PhotoRouteActivity.class);
                    intent.putExtra("page", "3");
                    startActivityForResult(intent, 3);
                }, error -> Log.e("Error", "error", new Exception(error))));
    }


    /**
     * Runs each time the screen becomes visible, so returning to it reloads page 1 through
     * autoRefresh and clears the current selection.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (photoVideo.equals("4")) {
            isPhoto = false;
            fileType = "flv";
            viewXian1.setVisibility(View.GONE);
            viewXian2.setVisibility(View.VISIBLE);
            tvPhotoZp.setTextColor(getResources().getColor(R.color.black));
            tvPhotoSp.setTextColor(getResources().getColor(R.color.main_color));
            refreshLayout.autoRefresh();
        } else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Fetches one page with the current filter fields and merges it into mList. The result is
     * handled on the main thread because it touches views and adapters.
     */
    private void initData() {
        addDisposable(Api.getInstance().getPhoto(beginCreateTime, endCreateTime, fileType, mainType, pageNo, pageSize, projectId, sonType, "", userId, equipMentName)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bean -> {
                            // Code 0 means success; any other code only shows a failure toast and
                            // leaves the list as it was.
                            if (bean.code == 0) {
                                // An empty result hides the list and shows the empty view,
                                // whatever the page number.
                                if (bean.data.list.size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    layout_nodata.setVisibility(View.GONE);
                                    list.clear();
                                    // Page 1 starts over: groups, selections and the count label
                                    // are reset. Later pages append to the existing groups, so
                                    // earlier selections stay.
                                    if (pageNo == 1) {
                                        list.clear();
                                        mList.clear();
                                        // 勾选随旧的 mList 一起丢掉，已选数也归零
                                        isClickPhoto.clear();
                                        tvDjpz.setText("确定  已选(0/" + num + ")张");
                                    }
                                    // The adapter's own list is emptied before setList, because
                                    // setList appends; without this, each page would show every
                                    // group again.
                                    mRvAdapter.remove();
                                    mRvAdapter.notifyDataSetChanged();
                                    pageTotal = bean.data.total;
                                    for (int i = 0; i < bean.data.list.size(); i++) {
                                        ListBean listBean = new ListBean();
                                        listBean.setCreator(bean.data.list.get(i).creator);
                                        listBean.setId(bean.data.list.get(i).id);
                                        listBean.setMainType(bean.data.list.get(i).mainType);
                                        listBean.setPath(bean.data.list.get(i).path);
                                        listBean.setPhotoTime(bean.data.list.get(i).photoTime);
                                        listBean.setProjectId(bean.data.list.get(i).projectId);
                                        listBean.setSonType(bean.data.list.get(i).sonType);
                                        listBean.setUrl(bean.data.list.get(i).url);
                                        list.add(listBean);
                                    }

                                    // Groups rows by the first ten characters of photoTime, so
                                    // photoTime must be at least ten characters long or substring
                                    // throws. Two rows with the same prefix land in one group, and
                                    // a new prefix creates a new group. Groups are only created
                                    // when no match exists, so at most one group matches.
                                    for (int j = 0; j < list.size(); j++) {
                                        boolean isExist = false;
                                        //判断拍摄时间是否在该日期下存在
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (mList.get(i).getDate().equals(list.get(j).photoTime.substring(0, 10))) {
                                                CameraPhotoBean cameraPhotoBean = new CameraPhotoBean();
                                                cameraPhotoBean.setDate(list.get(j).photoTime.substring(0, 10));
                                                cameraPhotoBean.setId((long) list.get(j).id);
                                                // path holds the full URL used for display and
                                                // return; pathName holds the server path, later used
                                                // as the local file name when editing.
                                                cameraPhotoBean.setPath(list.get(j).url);
                                                cameraPhotoBean.setPathName(list.get(j).path);
                                                mList.get(i).getItemList().add(cameraPhotoBean);
                                                isExist = true;
                                            }
                                        }

                                        //不存在则直接创建时间并存储数据
                                        if (!isExist) {
                                            List<CameraPhotoBean> itemList = new ArrayList<>();
                                            PhotosBean photoTimesDTO = new PhotosBean();
                                            photoTimesDTO.setDate(list.get(j).photoTime.substring(0, 10));
                                            CameraPhotoBean cameraPhotoBean = new CameraPhotoBean();
                                            cameraPhotoBean.setDate(list.get(j).photoTime.substring(0, 10));
                                            cameraPhotoBean.setId((long) list.get(j).id);
                                            cameraPhotoBean.setPath(list.get(j).url);
                                            cameraPhotoBean.setPathName(list.get(j).path);
                                            itemList.add(cameraPhotoBean);
                                            photoTimesDTO.setItemList(itemList);
                                            mList.add(photoTimesDTO);
                                        }
                                    }

                                    // Orders groups newest first: the comparator returns 1 when
                                    // p1's date is earlier, which places p1 after p2. Dates are
                                    // parsed through AppUtils.stringToDate from the ten-character
                                    // group keys.
                                    Collections.sort(mList, new Comparator<PhotosBean>() {
                                        @Override
                                        public int compare(PhotosBean p1, PhotosBean p2) {
                                            Date dt1 = AppUtils.stringToDate(p1.getDate());
                                            Date dt2 = AppUtils.stringToDate(p2.getDate());
                                            if (dt1.before(dt2)) {
                                                return 1;
                                            } else {
                                                return -1;
                                            }
                                        }
                                    });

                                    // The adapter gets the same PhotosBean objects as mList, so
                                    // select flags set in the grid are visible to the confirm
                                    // handler.
                                    mRvAdapter.setList(mList);
                                    mRvAdapter.notifyDataSetChanged();

                                } else {
                                    refreshLayout.setVisibility(View.GONE);
                                    layout_nodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.showToast("失败");
                            }
                        },
                        e -> ToastUtils.showToast("出错了")));
    }

    /**
     * Loads one photo's details, copies them into static DoodleActivity fields for the editor to
     * read, then loads the image as a bitmap. Once the bitmap is ready, saveToGalleay writes it
     * under the given path name and opens the editor. A non-zero code shows the server message.
     */
    private void alertDialog(String photoId, String path) {
        addDisposable(Api.getInstance().photoDetail(photoId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bean -> {
                            if (bean.code == 0) {
                                DoodleActivity.editprojectId = bean.data.projectId;
                                DoodleActivity.editprojectName = bean.data.projectName;
                                editurl = bean.data.url;
                                DoodleActivity.editmainType = bean.data.mainType;
                                DoodleActivity.editsonType = bean.data.sonType;
                                DoodleActivity.editdeviceId = bean.data.deviceId;
                                DoodleActivity.editinstallLocation = bean.data.installLocation;
                                DoodleActivity.editweather = bean.data.weather;
                                DoodleActivity.edittemperature = bean.data.temperature;
                                DoodleActivity.editmac = bean.data.mac;
                                DoodleActivity.editsim = bean.data.sim;
                                DoodleActivity.editip = bean.data.ip;
                                DoodleActivity.editmobile = bean.data.mobile;
                                DoodleActivity.editcheckCode = bean.data.checkCode;
                                DoodleActivity.editcorporateName = bean.data.corporateName;
                                DoodleActivity.editcorporateId = bean.data.corporateId;
                                DoodleActivity.editlongitude = bean.data.longitude;
                                DoodleActivity.editlatitude = bean.data.latitude;
                                DoodleActivity.editphotoAdd = bean.data.photoAdd;
                                DoodleActivity.editphotoTime = bean.data.photoTime;

                                // clearMemory empties Glide's memory cache before loading; Glide
                                // requires this call on the main thread, which observeOn
                                // guarantees here.
                                Glide.get(this).clearMemory();
                                Glide.with(this).asBitmap().load(editurl).into(new CustomTarget<Bitmap>() {

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        saveToGalleay(resource, path);
                                    }
                                });
                            } else {
                                ToastUtils.showToast(bean.msg);
                            }
                        },
                e -> ToastUtils.showToast("出错了")));
    }

    /**
     * Writes the bitmap as a full-quality JPEG into the app's external files dir, under a preview
     * subfolder, named by path. It then starts the doodle editor with request code 101 and
     * finishes this screen. path is used as a file name inside that folder, so it must not need
     * folders that do not exist. Any I/O error is swallowed and no editor opens.
     */
    final void saveToGalleay(Bitmap bm, String path) {
        String rootPath = this.getExternalFilesDir(null).getAbsolutePath() + "/chengtayunnan/preview";
        File dir = new File(rootPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(rootPath, path);
        try {
            // The stream is closed in finally, so a failed compress or flush still releases the
            // file handle.
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            if (file.getPath() != null) {
                DoodleParams doodleParams = new DoodleParams();
                doodleParams.mIsFullScreen = true;
                // 图片路径
                doodleParams.mImagePath = file.getPath();
                // 初始画笔大小
                doodleParams.mPaintUnitSize = 10;
                // 画笔颜色
                doodleParams.mPaintColor = Color.RED;
                // 是否支持缩放item
                doodleParams.mSupportScaleItem = true;
                DoodleActivity.startActivityForResult(ChoosePhotoActivity.this, doodleParams, 101, "choosePhoto", FastDataUtils.getUserName());
                finish();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * ButterKnife.bind resolves every BindView id against the current content view, and throws if
     * a required view is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen usually returns null data, which is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == 101) {

        } else if (requestCode == 3) {
            beginCreateTime = data.getStringExtra("beginCreateTime");
            endCreateTime = data.getStringExtra("endCreateTime");
            pageNo = 1;
            pageSize = 10;
            mainType = data.getStringExtra("mainType");
            sonType = data.getStringExtra("sonType");
            projectId = data.getStringExtra("projectId");
            projectName = data.getStringExtra("projectName");
            equipMentName = data.getStringExtra("equipMentName");
            // Unlike initView, each label here is shown or hidden explicitly, so a filter that
            // drops a field also hides its old label.
            if (!AppUtils.isEmpty(projectName)) {
                tvInfoXmmc.setVisibility(View.VISIBLE);
                tvInfoXmmc.setText("项目名称：" + projectName);
            } else {
                tvInfoXmmc.setVisibility(View.GONE);
            }

            if (!AppUtils.isEmpty(data.getStringExtra("mainTypeName"))) {
                tvInfoZxlb.setVisibility(View.VISIBLE);
                tvInfoZxlb.setText("主项类别：" + data.getStringExtra("mainTypeName"));
            } else {
                tvInfoZxlb.setVisibility(View.GONE);
            }

            if (!AppUtils.isEmpty(data.getStringExtra("sonTypeName"))) {
                tvInfoZixlb.setVisibility(View.VISIBLE);
                tvInfoZixlb.setText("子项类别：" + data.getStringExtra("sonTypeName"));
            } else {
                tvInfoZixlb.setVisibility(View.GONE);
            }

            if (!AppUtils.isEmpty(data.getStringExtra("equipMentName"))) {
                tvInfoWzxx.setVisibility(View.VISIBLE);
                tvInfoWzxx.setText("位置信息：" + data.getStringExtra("equipMentName"));
            } else {
                tvInfoWzxx.setVisibility(View.GONE);
            }
            initData();
        }
    }

    /**
     * Outer adapter: one row per date group, showing the date, the item count and a nested grid of
     * that day's items.
     */
    public class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<PhotosBean> alist = new ArrayList<>();

        /**
         * Appends rather than replaces; callers must call remove first, as initData does, or rows
         * repeat.
         */
        void setList(List<PhotosBean> list) {
            alist.addAll(list);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated without a parent, so it gets no layout params from one. Setting
            // match_parent width by hand keeps the row full width.
            View view = LayoutInflater.from(ChoosePhotoActivity.this).inflate(R.layout.item_detaillist, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            holder.rvItemItem.setTag(i);

            holder.tv_title.setText(alist.get(i).getDate());
            holder.tv_num.setText("(" + alist.get(i).getItemList().size() + ")");
            holder.tv_num.setTextColor(getResources().getColor(R.color.text_999));

            GridLayoutManager mLayoutManager = new GridLayoutManager(ChoosePhotoActivity.this, 3);
            holder.rvItemItem.setLayoutManager(mLayoutManager);
            mRvvAdapter = new RvvAdapter(alist.get(i).getItemList());
            holder.rvItemItem.setAdapter(mRvvAdapter);
            mRvvAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return alist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_num)
            TextView tv_num;
            @BindView(R.id.rv_item)
            RecyclerView rvItemItem;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Grid adapter for one date group. productList is the group's own list object, not a copy,
         * so remove would empty that group in mList too.
         */
        public class RvvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            private List<CameraPhotoBean> productList = new ArrayList<>();

            public RvvAdapter(List<CameraPhotoBean> itemList) {
                productList = itemList;
            }

            void remove() {
                productList.clear();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(ChoosePhotoActivity.this).inflate(R.layout.item_detail_option, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
                final ViewHolder holder = (ViewHolder) viewHolder;
                holder.tvOption.setTag(i);
                // The item URL gets a processing query, so a reduced image is loaded; in video
                // mode the query asks for a snapshot frame and a play icon is shown.
                if (isPhoto) {
                    holder.imagePaly.setVisibility(View.GONE);
                    ImageUtils.displayRoundImage(10, productList.get(i).getPath() + "?x-oss-process=image/resize,p_80/format,webp/quality,q_50", holder.tvOption);
                } else {
                    holder.imagePaly.setVisibility(View.VISIBLE);
                    ImageUtils.displayRoundImage(10, productList.get(i).getPath() + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto", holder.tvOption);
                }

                // Square tiles a third of the screen width minus 40 px, e.g. width 1080 gives
                // (1080 - 40) / 3 = 346 px. The cast requires the image's parent to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvOption.getLayoutParams();
                layoutParams.height = ((width - 40) / 3);
                layoutParams.width = ((width - 40) / 3);
                holder.tvOption.setLayoutParams(layoutParams);

                holder.lay_option.setVisibility(View.VISIBLE);

                holder.lay_option.setTag(i);

                // The adapter position is read at click time, not the bound i, so the tap stays
                // correct if the position changes after binding.
                holder.tvOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPhoto) {
                            // Three parallel lists are built from the whole group, so a preview
                            // position maps to the same photo's URL, id and path name.
                            stringList = new ArrayList<>();
                            stringIdList = new ArrayList<>();
                            stringPathList = new ArrayList<>();
                            for (int f = 0; f < productList.size(); f++) {
                                stringList.add(productList.get(f).getPath());
                                stringIdList.add(String.valueOf(productList.get(f).getId()));
                                stringPathList.add(productList.get(f).getPathName());
                            }
                            ImagePreview
                                    .getInstance()
                                    .setContext(ChoosePhotoActivity.this, FastDataUtils.getUserName(), "0")
                                    .setIndex(holder.getAdapterPosition())
                                    .setImageList(stringList)
                                    .setShowDownButton(true)
                                    .setDownIconResId(R.mipmap.icon_edit)
                                    .setShowCloseButton(false)
                                    .setDownloadClickListener(new OnDownloadClickListener() {
                                        // The download button shows an edit icon;
                                        // isInterceptDownload returning true stops the library's
                                        // own download. Instead, the photo at that position is
                                        // sent to alertDialog and the preview closes.
                                        @Override
                                        public void onClick(Activity activity, View view, int position) {
                                            alertDialog(stringIdList.get(position), stringPathList.get(position));
                                            activity.finish();
                                        }

                                        @Override
                                        public boolean isInterceptDownload() {
                                            return true;
                                        }
                                    })
                                    .setShowOriginButton(true)
                                    .setFolderName("BigImageViewDownload")
                                    .setScaleLevel(1, 3, 8)
                                    .setZoomTransitionDuration(500)
                                    .start();
                        } else {
                            // In video mode a tap plays the item's URL in VideoPlayActivity
                            // instead of previewing it.
                            Intent intent = new Intent(ChoosePhotoActivity.this, VideoPlayActivity.class);
                            intent.putExtra("palyUrl", productList.get(holder.getAdapterPosition()).getPath());
                            startActivity(intent);
                        }
                    }
                });

                CameraPhotoBean cameraPhotoBean = productList.get(i);
                // 先解除之前绑定的changed事件，再setChecked，最后重新绑定onCheckedChanged事件，避免复用时勾选状态错乱
                holder.lay_option.setOnCheckedChangeListener(null);
                holder.lay_option.setChecked(cameraPhotoBean.isSelect());
                holder.lay_option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The cap uses the count from before this change. Example: num 3 with 2
                        // selected lets a third tick through (2 < 3), but a fourth sees 3 and is
                        // forced off. Unticking at the cap also lands in the else branch, which
                        // clears the flag, the same result.
                        if (isClickPhoto.size() < num) {
                            cameraPhotoBean.setSelect(isChecked);
                            holder.lay_option.setChecked(isChecked);
                        } else {
                            cameraPhotoBean.setSelect(false);
                            // Unchecking inside the callback fires it once more with false; that
                            // pass takes the same branch and stops, because the state no longer
                            // changes.
                            holder.lay_option.setChecked(false);
                        }
                        // Recounts selections across every group rather than adjusting a counter,
                        // so the count also reflects ticks made in grids that are not visible.
                        isClickPhoto = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            List<CameraPhotoBean> itemList = mList.get(i).getItemList();
                            for (int j = 0; j < itemList.size(); j++) {
                                if (itemList.get(j).isSelect()) {
                                    CameraPhotoBean photoBean = new CameraPhotoBean();
                                    photoBean.setId(itemList.get(j).getId());
                                    isClickPhoto.add(photoBean);
                                }
                            }
                            // The label is rewritten after each group; the text left after the
                            // last group shows the full total.
                            tvDjpz.setText("确定  已选(" + isClickPhoto.size() + "/" + num + ")张");
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return productList.size();
            }

            public class ViewHolder extends RecyclerView.ViewHolder {

                @BindView(R.id.image)
                ImageView tvOption;
                @BindView(R.id.cb_item)
                CheckBox lay_option;
                @BindView(R.id.image_paly)
                ImageView imagePaly;

                public ViewHolder(View view) {
                    super(view);
                    ButterKnife.bind(this, view);

                }
            }
        }
    }

    /**
     * Uploads each local file in order, using image upload for "jpg" and audio upload for other
     * types. It then registers the returned URL through photoUpload with that item's index.
     * uploaduel is overwritten on each pass, so each call gets its own item's URL.
     */
    private void uploadOss(List<CamearBean> bean) {
        for (int i = 0; i < bean.size(); i++) {
            OssFileLoadUtils ossFileLoadUtils = new OssFileLoadUtils();
            if (bean.get(i).getFileType().equals("jpg")) {
                uploaduel = OssFileLoadUtils.uploadImage(bean.get(i).getPath());
            } else {
                uploaduel = OssFileLoadUtils.uploadAudio(bean.get(i).getPath());
            }
            photoUpload(bean, uploaduel, i);
        }
    }

    /**
     * Registers one uploaded file with the server when the local file still exists. A CamerModel
     * copy is built first so the item can be saved to the local database if registration fails.
     * Success deletes the local file and reloads page 1.
     */
    private void photoUpload(List<CamearBean> camearBeanList, String uploadUel, int position) {
        File file = new File(camearBeanList.get(position).getPath());
        try {
            if (file.exists()) {
                CamerModel camerModel = new CamerModel();
                camerModel.setType(camearBeanList.get(position).getType());
                camerModel.setDate(camearBeanList.get(position).getDate());
                camerModel.setPath(camearBeanList.get(position).getPath());
                camerModel.setFileType(camearBeanList.get(position).getFileType());
                camerModel.setCheckCode(camearBeanList.get(position).getCheckCode());
                camerModel.setCorporateId(camearBeanList.get(position).getCorporateId());
                camerModel.setCorporateName(camearBeanList.get(position).getCorporateName());
                camerModel.setDeviceId(camearBeanList.get(position).getDeviceId());
                camerModel.setInstallLocation(camearBeanList.get(position).getInstallLocation());
                camerModel.setLatitude(camearBeanList.get(position).getLatitude());
                camerModel.setLongitude(camearBeanList.get(position).getLongitude());
                camerModel.setMainType(camearBeanList.get(position).getMainType());
                camerModel.setPhotoAdd(camearBeanList.get(position).getPhotoAdd());
                camerModel.setPhotoTime(camearBeanList.get(position).getPhotoTime());
                camerModel.setProjectId(camearBeanList.get(position).getProjectId());
                camerModel.setProjectName(camearBeanList.get(position).getProjectName());
                camerModel.setSonType(camearBeanList.get(position).getSonType());
                camerModel.setTemperature(camearBeanList.get(position).getTemperature());
                camerModel.setWeather(camearBeanList.get(position).getWeather());
                //upload
                JSONObject postBody = new JSONObject();
                try {
                    postBody.put("checkCode", "000");
                    postBody.put("corporateId", FastDataUtils.getCorporateId());
                    postBody.put("corporateName", FastDataUtils.getCorporateName());
                    postBody.put("deviceId", camearBeanList.get(position).getDeviceId());
                    postBody.put("fileType", camearBeanList.get(position).getFileType());
                    postBody.put("installLocation", camearBeanList.get(position).getInstallLocation());
                    postBody.put("ip", AppUtils.getLocalIPAddress(this));
                    postBody.put("latitude", camearBeanList.get(position).getLatitude());
                    postBody.put("longitude", camearBeanList.get(position).getLongitude());
                    postBody.put("mac", "1024");
                    postBody.put("mainType", camearBeanList.get(position).getMainType());
                    postBody.put("mobile", FastDataUtils.getUserLoginName());
                    postBody.put("path", file.getName());
                    postBody.put("photoAdd", camearBeanList.get(position).getPhotoAdd());
                    postBody.put("photoTime", camearBeanList.get(position).getPhotoTime());
                    postBody.put("projectId", camearBeanList.get(position).getProjectId());
                    postBody.put("sim", "000000");
                    postBody.put("size", file.length());
                    postBody.put("sonType", camearBeanList.get(position).getSonType());
                    postBody.put("temperature", "20");
                    postBody.put("url", uploadUel);
                    postBody.put("weather", "0000");
                    postBody.put("projectName", camearBeanList.get(position).getProjectName());
                } catch (Exception e) {
                    e.getMessage();
                }

                // The JSON body is sent as UTF-8 application/json.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody.toString());

                addDisposable(Api.getInstance()
                                .upload(body)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bean -> {
                                    if (bean.getCode() == 0) {
                                        file.delete();
                                        pageNo = 1;
                                        ToastUtils.showToast("上传成功！");
                                        initData();
                                    } else {
                                        ToastUtils.showToast("上传失败");
                                        // Both a failure code and a request error store the item
                                        // in the local database. This relies on the DAO set by the
                                        // permission callback; without it, insert throws inside
                                        // the callback.
                                        MyApplication.camerModelDao.insert(camerModel);
                                    }
                                },
                        e -> {
                            MyApplication.camerModelDao.insert(camerModel);
                            ToastUtils.showToast("出错了");
                        }));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Rebuilt on each preview tap; the edit callback reads stringIdList and stringPathList by
     * preview position, so all three must stay the same length and order.
     */
    private List<String> stringList;
    private List<String> stringIdList;
    private List<String> stringPathList;


    /**
     * Closes this screen when a WebDoodleEvent is posted; the handler runs on the main thread
     * because finish touches the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebDoodleEvent event) {
        finish();
    }
}
