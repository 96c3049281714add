/*
 * Lists the user's uploaded photos or videos page by page, grouped into date sections that each
 * hold a three-column thumbnail grid. Search results, pull-to-refresh, EventBus events and
 * successful uploads all write the shared filter and paging fields, then call initData or
 * getPhotoList, which regroup every page loaded so far. Tapping a photo opens a preview whose edit
 * button fetches the photo's details, saves a local copy and starts the doodle editor. The edited
 * image returns under request 101, is uploaded to OSS and has its metadata posted; failed records
 * go to a local greenDAO table that controls the upload icon.
 */
package com.dratera.activity.cameraphoto;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import cn.cb.watermarkcamera.bean.CamearBean;
import cn.cb.watermarkcamera.event.PhotoEvent;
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
import com.dratera.activity.cameraphoto.bean.PhotoInfoBean;
import com.dratera.activity.cameraphoto.bean.PhotosBean;
import com.dratera.activity.evevtbus.DeleteEvent;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.greenDao.CamerModel;
import com.dratera.greenDao.CamerModelDao;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.DaoSession;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.ImageUtils;
import com.dratera.utils.LoadingUtils;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Every Rx subscription in this activity is handed to addDisposable, and the views below are
 * injected by ButterKnife.bind in onCreate.
 */
public class PhotoListActivity extends BasePresenterActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_photo_zp)
    TextView tvPhotoZp;
    @BindView(R.id.tv_photo_zp_num)
    TextView tvPhotoZpNum;
    @BindView(R.id.tv_photo_sp)
    TextView tvPhotoSp;
    @BindView(R.id.tv_photo_sp_num)
    TextView tvPhotoSpNum;
    @BindView(R.id.rel_photo_pz)
    RelativeLayout relPhotoPz;
    @BindView(R.id.view_xian1)
    View viewXian1;
    @BindView(R.id.rel_photo_sp)
    RelativeLayout relPhotoSp;
    @BindView(R.id.rel_photo_search)
    RelativeLayout relPhotoSearch;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.rel_photo_camera)
    RelativeLayout relPhotoCamera;
    @BindView(R.id.tv_djpz)
    TextView tvDjpz;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.rel_top_path)
    RelativeLayout relTopPath;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.view_xian2)
    View viewXian2;
    @BindView(R.id.layout_nodata)
    RelativeLayout layout_nodata;
    @BindView(R.id.image_upload)
    ImageView imageUpload;
    /**
     * Screen width in pixels, read in initView; RvvAdapter derives each square thumbnail's side
     * from it.
     */
    private int width;
    /**
     * Search filters sent with every getPhoto request, where an empty string means no filter.
     * Pull-to-refresh clears them when isRefresh is true, and so do both EventBus handlers and a
     * successful upload; the search screen's result (request 2) sets them.
     */
    private String beginCreateTime = "", endCreateTime = "";
    private String mainType = "";
    /**
     * pageNo counts from 1. pageTotal is the total row count reported by the last successful
     * non-empty page. pageSize starts at 20 but becomes 10 once a search result is applied.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int pageTotal;
    private RvAdapter mRvAdapter;
    private RvAdapter.RvvAdapter mRvvAdapter;
    /**
     * mList holds the date groups shown by mRvAdapter and is rebuilt from list, which accumulates
     * the raw records of every page loaded since the last reset.
     */
    private List<PhotosBean> mList = new ArrayList<>();
    private List<ListBean> list = new ArrayList<>();
    /**
     * isPhoto and fileType change together: true with jpg on the photo tab, false with flv on the
     * video tab; fileType is the type getPhotoList requests.
     */
    boolean isPhoto = true;
    private String fileType = "jpg";
    private String sonType = "";
    String projectName = "";
    String projectId = "";
    /**
     * Category fields copied from the first saved photo-info entry when the camera button is
     * tapped; the permission callback derives sonTypeName and sonTypeId from them.
     */
    String mainTypeName;
    String mainTypeId;
    String minTypeName;
    String minTypeId;
    String equTypeName;
    String equTypeId;
    String equipMentName = "", equipMentNameBZ = "";
    String equipMentId;
    String info;
    /**
     * Static, so every instance of this activity shares it. When true, onStart auto-refreshes and
     * onRefresh clears the filters. The upload button sets it to true; onActivityResult and both
     * event handlers set it to false.
     */
    public static boolean isRefresh = true;
    /**
     * Details of the photo being edited. alertDialog fills them from photoDetail, and they are
     * copied into the upload record when the doodle editor returns under request 101.
     */
    private String editprojectId, editprojectName, editurl, editmainType, editsonType, editdeviceId, editinstallLocation;
    private String editweather, edittemperature, editcheckCode, editcorporateName, editcorporateId, editlongitude,
            editlatitude, editphotoAdd;
    String sonTypeName;
    String sonTypeId;
    /**
     * Parallel lists filled when a photo is tapped, holding the URL, id and path name at the same
     * index, so a preview position selects the matching id and file name.
     */
    private List<String> stringList;
    private List<String> stringIdList;
    private List<String> stringPathList;

    @Override
    public int getContentView() {
        return R.layout.activity_choosephoto;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();

        relTopBack.setOnClickListener(v -> finish());
        relTopPath.setVisibility(View.GONE);
        tvDjpz.setText("点击拍照");
        // setCompoundDrawables uses bounds exactly as set, so they are set first: a 60x50 box
        // starting at x = -10, which shifts the camera icon 10 px left.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo_camera);
        drawable.setBounds(-10, 0, 50, 50);
        tvDjpz.setCompoundDrawables(drawable, null, null, null);
        width = UIUtils.getScreenWidth();

        mRvAdapter = new RvAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(mRvAdapter);

        // Opens the local database and publishes its DAO in MyApplication.camerModelDao, which
        // getUploadRed and photoUpload depend on.
        initCamerModelDao();
        //刷新加载监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When isRefresh is false (after an activity result or an event) the current
                // filters are kept and only the paging restarts.
                if (isRefresh) {
                    beginCreateTime = "";
                    endCreateTime = "";
                    mainType = "";
                    projectId = "";
                    sonType = "";
                    projectName = "";
                    equipMentName = "";
                }
                // Clearing list and resetting pageNo makes initData fetch page 1 afresh.
                // finishRefresh runs immediately, not when the request completes.
                list.clear();
                pageNo = 1;
                initData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More pages exist while the rows already requested are fewer than pageTotal. For
                // example, with pageSize 20 and pageTotal 45: 20 < 45 loads page 2, 40 < 45 loads
                // page 3, and 60 >= 45 reports no more data.
                if (pageNo * pageSize < pageTotal) {
                    pageNo += 1;
                    initData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });

        // throttleFirst ignores repeat taps within 2 seconds. Setting isRefresh to true makes the
        // return from the upload screen clear the filters and reload.
        addDisposable(RxView.clicks(imageUpload)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                            isRefresh = true;
                            startActivity(new Intent(PhotoListActivity.this, UploadPhotoActivity.class));
                        },
                        e -> Log.e("Error", "error", new Exception(e))));

        addDisposable(RxView.clicks(relPhotoCamera)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                            CameraActivity.whichPage = "photoList";
                            // The saved photo info is a JSON array of PhotoInfoBean, and only its
                            // first entry is used. Without saved info, the route screen opens
                            // instead with page "1".
                            String PhotoInfo = FastDataUtils.getPhotoinfo();
                            if (!AppUtils.isEmpty(PhotoInfo)) {
                                List<PhotoInfoBean> photoInfoBeanList = new Gson().fromJson(PhotoInfo, new TypeToken<ArrayList<PhotoInfoBean>>() {
                                }.getType());
                                // 项目和位置用局部变量，不覆盖列表的搜索条件
                                String projectName = photoInfoBeanList.get(0).getProjectName();
                                String projectId = photoInfoBeanList.get(0).getProjectId();
                                mainTypeName = photoInfoBeanList.get(0).getMainTypeName();
                                mainTypeId = photoInfoBeanList.get(0).getMainTypeId();
                                minTypeName = photoInfoBeanList.get(0).getMinTypeName();
                                minTypeId = photoInfoBeanList.get(0).getMinTypeId();
                                equTypeName = photoInfoBeanList.get(0).getEquTypeName();
                                equTypeId = photoInfoBeanList.get(0).getEquTypeId();
                                String equipMentName = photoInfoBeanList.get(0).getEquipMentName();
                                // equipMentNameBZ is read only for equipment types containing 吊篮;
                                // for any other type it keeps its previous value.
                                if (equTypeName.contains("吊篮")) {
                                    equipMentNameBZ = photoInfoBeanList.get(0).getEquipMentNameBZ();
                                }
                                equipMentId = photoInfoBeanList.get(0).getEquipMentId();
                                info = photoInfoBeanList.get(0).getInfo();

                                // The camera opens only if every requested permission is granted;
                                // any denial returns without a message.
                                XXPermissions.with(this)
                                        .permission(PermissionLists.getReadExternalStoragePermission())
                                        .permission(PermissionLists.getWriteExternalStoragePermission())
                                        .permission(PermissionLists.getCameraPermission())
                                        .permission(PermissionLists.getRecordAudioPermission())
                                        .permission(PermissionLists.getAccessCoarseLocationPermission())
                                        .permission(PermissionLists.getAccessFineLocationPermission())
                                        .interceptor(new PermissionInterceptor())
                                        .description(new PermissionDescription())
                                        .request(new OnPermissionCallback() {

                                            @Override
                                            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                                boolean allGranted = deniedList.isEmpty();
                                                if (!allGranted) {
                                                    return;
                                                }
                                                try {
                                                    if(AppUtils.isEmpty(projectName)){
                                                        ToastUtils.showToast("请选择项目！");
                                                    }else {
                                                        Intent intent = new Intent(PhotoListActivity.this, CameraActivity.class);
                                                        if (isPhoto)
                                                            intent.putExtra("isPhoto", "1");//1 拍照，2录像
                                                        else
                                                            intent.putExtra("isPhoto", "2");
                                                        // The capture path lujing depends on info. For 设备类型
                                                        // it is built from the equipment: equipMentName "A"
                                                        // with sonTypeName "T" gives "A_T", and for 吊篮 types
                                                        // equipMentNameBZ is inserted before the "_".
                                                        // Otherwise it is mainTypeName followed by "_" and
                                                        // the minor type, or mainTypeName alone when the
                                                        // minor type is empty.
                                                        if (info.equals("设备类型")) {
                                                            sonTypeName = equTypeName;
                                                            sonTypeId = equTypeId;
                                                            if (AppUtils.isEmpty(equipMentName)) {
                                                                intent.putExtra("lujing", sonTypeName);
                                                            } else {
                                                                if (equTypeName.contains("吊篮"))
                                                                    intent.putExtra("lujing", equipMentName + equipMentNameBZ + "_" + sonTypeName);
                                                                else
                                                                    intent.putExtra("lujing", equipMentName + "_" + sonTypeName);
                                                            }

                                                        } else {
                                                            sonTypeName = minTypeName;
                                                            sonTypeId = minTypeId;
                                                            if (AppUtils.isEmpty(sonTypeName)) {
                                                                sonTypeName = "";
                                                                sonTypeId = "";
                                                                intent.putExtra("lujing", mainTypeName);

                                                            } else {
                                                                intent.putExtra("lujing", mainTypeName + "_" + sonTypeName);
                                                            }
                                                        }
                                                        intent.putExtra("projectName", projectName);
                                                        intent.putExtra("projectId", projectId);
                                                        intent.putExtra("mainTypeName", mainTypeName);
                                                        intent.putExtra("mainTypeId", mainTypeId);
                                                        intent.putExtra("sonTypeName", sonTypeName);
                                                        intent.putExtra("sonTypeId", sonTypeId);
                                                        intent.putExtra("equipMentName", equipMentName);
                                                        intent.putExtra("equipMentId", equipMentId);
                                                        startActivity(intent);
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception while building the intent is
                                                    // swallowed, and the camera does not open.
                                                    String error = e.getMessage();
                                                }
                                            }

                                        });

                            } else {
                                Intent intent = new Intent(this, PhotoRouteActivity.class);
                                intent.putExtra("page", "1");
                                intent.putExtra("isphoto", isPhoto);
                                startActivity(intent);
                            }
                        },
                        e -> Log.e("Error", "error", new Exception(e))));
        // The search screen returns its filters under request code 2, and onActivityResult applies
        // them.
        addDisposable(RxView.clicks(relPhotoSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                            //跳转页面，传递参数
                            Intent intent = new Intent(PhotoListActivity.this, PhotoRouteActivity.class);
                            intent.putExtra("page", "2");
                            startActivityForResult(intent, 2);
                        },
                        e -> Log.e("Error", "error", new Exception(e))));

        // Switches to the photo tab: it resets paging, empties both lists and the adapter, and
        // sets fileType to jpg before fetching page 1.
        relPhotoPz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNo = 1;
                tvDjpz.setText("点击拍照");
                list.clear();
                isPhoto = true;
                fileType = "jpg";
                mRvAdapter.remove();
                mList.clear();
                mRvAdapter.notifyDataSetChanged();
                viewXian1.setVisibility(View.VISIBLE);
                viewXian2.setVisibility(View.GONE);
                tvPhotoZp.setTextColor(getResources().getColor(R.color.main_color));
                tvPhotoSp.setTextColor(getResources().getColor(R.color.black));
                // A background thread hides the loading dialog after a fixed 500 ms, independent
                // of when getPhotoList's response arrives.
                LoadingUtils.show(PhotoListActivity.this);
                getPhotoList();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        //开子线程进行具体的操作
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        LoadingUtils.hide();
                    }
                }.start();
            }
        });
        // Same as the photo tab, but with isPhoto false and fileType flv; the camera label becomes
        // 录制视频.
        relPhotoSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNo = 1;
                tvDjpz.setText("录制视频");
                list.clear();
                isPhoto = false;
                fileType = "flv";
                mRvAdapter.remove();
                mList.clear();
                mRvAdapter.notifyDataSetChanged();
                viewXian1.setVisibility(View.GONE);
                viewXian2.setVisibility(View.VISIBLE);
                tvPhotoZp.setTextColor(getResources().getColor(R.color.black));
                tvPhotoSp.setTextColor(getResources().getColor(R.color.main_color));
                LoadingUtils.show(PhotoListActivity.this);
                getPhotoList();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        //开子线程进行具体的操作
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        LoadingUtils.hide();
                    }
                }.start();
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // autoRefresh triggers onRefresh, which also clears the filters because isRefresh is true
        // here.
        if (isRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Refreshes the upload icon, then requests the current filters with fileType flv only to
     * update the video counter, whichever tab is shown. After that it loads the current tab's page
     * through getPhotoList. The two requests are separate subscriptions, so their responses can
     * arrive in either order.
     */
    private void initData() {
        getUploadRed();
        addDisposable(Api.getInstance().getPhoto(beginCreateTime, endCreateTime, "flv", mainType, pageNo, pageSize, projectId, sonType, "", "", equipMentName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        tvPhotoSpNum.setText(bean.data.total + "");
                    } else {
                        ToastUtils.showToast("失败");
                    }
                }, e -> ToastUtils.showToast("出错了")));

        getPhotoList();
    }

    /**
     * Opens camera.db through greenDAO's DevOpenHelper and stores the DAO in the static
     * MyApplication.camerModelDao. The upload icon appears if the current tenant has any stored
     * record of type "1" or "2". Exceptions are swallowed; a failure before the assignment leaves
     * camerModelDao with whatever value it had.
     */
    private void initCamerModelDao() {
        try {
            DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(new GreenDaoContext(), "camera.db", null);
            SQLiteDatabase db = openHelper.getWritableDatabase();//获取可写数据库
            DaoSession session = new DaoMaster(db).newSession();
            MyApplication.camerModelDao = session.getCamerModelDao();
            List<CamerModel> cameraList1 = MyApplication.camerModelDao.queryBuilder().where(CamerModelDao.Properties.Type.eq("1"), CamerModelDao.Properties.TenantId.eq(FastDataUtils.getTenantId())).build().list();
            List<CamerModel> cameraList2 = MyApplication.camerModelDao.queryBuilder().where(CamerModelDao.Properties.Type.eq("2"), CamerModelDao.Properties.TenantId.eq(FastDataUtils.getTenantId())).build().list();
            if (cameraList1.size() <= 0 && cameraList2.size() <= 0) {
                imageUpload.setVisibility(View.GONE);
            } else {
                imageUpload.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            String error = e.getMessage();
        }
    }

    /**
     * Hides the icon first and shows it again only if the tenant has stored records of type "1" or
     * "2"; without a DAO it stays hidden.
     */
    private void getUploadRed() {
        imageUpload.setVisibility(View.GONE);
        if (MyApplication.camerModelDao == null)
            return;
        List<CamerModel> cameraList1 = MyApplication.camerModelDao.queryBuilder().where(CamerModelDao.Properties.Type.eq("1"), CamerModelDao.Properties.TenantId.eq(FastDataUtils.getTenantId())).build().list();
        List<CamerModel> cameraList2 = MyApplication.camerModelDao.queryBuilder().where(CamerModelDao.Properties.Type.eq("2"), CamerModelDao.Properties.TenantId.eq(FastDataUtils.getTenantId())).build().list();
        if (cameraList1.size() > 0 || cameraList2.size() > 0) {
            imageUpload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches page pageNo of the current fileType with the current filters. A non-empty page is
     * appended to list, which is cleared first on page 1. mList is then regrouped from all of
     * list, so the adapter always shows every page loaded so far.
     */
    private void getPhotoList() {
        addDisposable(Api.getInstance().getPhoto(beginCreateTime, endCreateTime, fileType, mainType, pageNo, pageSize, projectId, sonType, "", "", equipMentName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        if (bean.data.list.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            layout_nodata.setVisibility(View.GONE);
                            if (pageNo == 1) {
                                list.clear();
                            }
                            mList.clear();
                            mRvAdapter.remove();
                            mRvAdapter.notifyDataSetChanged();
                            // pageTotal is the total row count, which onLoadMore compares against
                            // pageNo * pageSize.
                            pageTotal = bean.data.total;
                            if (isPhoto) {
                                tvPhotoZpNum.setText(bean.data.total + "");

                            } else {
                                tvPhotoSpNum.setText(bean.data.total + "");
                            }
                            // Only these eight fields are copied into ListBean; photoTime and id
                            // are used below for grouping.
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
                            // Groups records by the first ten characters of photoTime, its
                            // yyyy-MM-dd part. A record joins the group with that date, or starts
                            // a new group if none matches. The inner loop scans every group for
                            // every record.
                            for (int i = 0; i < list.size(); i++) {
                                boolean isAdd = false;
                                for (int j = 0; j < mList.size(); j++) {
                                    if (mList.get(j).getDate().equals(list.get(i).photoTime.substring(0, 10))) {
                                        CameraPhotoBean cameraPhotoBean = new CameraPhotoBean();
                                        cameraPhotoBean.setDate(list.get(i).photoTime.substring(0, 10));
                                        // Long.valueOf throws on a non-numeric id. Inside the
                                        // subscriber, that sends the error to the handler below,
                                        // which shows 出错了.
                                        cameraPhotoBean.setId(Long.valueOf(list.get(i).id));
                                        cameraPhotoBean.setPath(list.get(i).url);
                                        cameraPhotoBean.setPathName(list.get(i).path);
                                        mList.get(j).getItemList().add(cameraPhotoBean);
                                        isAdd = true;
                                    }
                                }
                                if (!isAdd) {
                                    List<CameraPhotoBean> itemList = new ArrayList<>();
                                    PhotosBean photosBean = new PhotosBean();
                                    photosBean.setDate(list.get(i).photoTime.substring(0, 10));
                                    CameraPhotoBean cameraPhotoBean = new CameraPhotoBean();
                                    cameraPhotoBean.setDate(list.get(i).photoTime.substring(0, 10));
                                    cameraPhotoBean.setId(Long.valueOf(list.get(i).id));
                                    cameraPhotoBean.setPath(list.get(i).url);
                                    cameraPhotoBean.setPathName(list.get(i).path);
                                    itemList.add(cameraPhotoBean);

                                    photosBean.setItemList(itemList);
                                    mList.add(photosBean);
                                }
                            }
                            // Returns 1 when o1's date is earlier, so groups sort with the newest
                            // date first.
                            Collections.sort(mList, new Comparator<PhotosBean>() {
                                @Override
                                public int compare(PhotosBean o1, PhotosBean o2) {
                                    if (AppUtils.stringToDate(o1.getDate()).before(AppUtils.stringToDate(o2.getDate()))) {
                                        return 1;
                                    } else {
                                        return -1;
                                    }
                                }

                            });
                            // setList appends, which is why the adapter was emptied with remove()
                            // above.
                            mRvAdapter.setList(mList);
                            mRvAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page sets the current tab's counter to 0, hides the list
                            // and shows the no-data layout.
                            if (isPhoto) {
                                tvPhotoZpNum.setText("0");
                            } else {
                                tvPhotoSpNum.setText("0");
                            }
                            refreshLayout.setVisibility(View.GONE);
                            layout_nodata.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Only the failure paths here hide the loading dialog; the success path
                        // leaves it alone.
                        LoadingUtils.hide();
                        ToastUtils.showToast("失败");
                    }
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * Outer adapter with one row per date group, showing the date, the item count in parentheses
     * and a nested grid.
     */
    public class RvAdapter extends RecyclerView.Adapter {
        private List<PhotosBean> alist = new ArrayList<>();

        /**
         * Appends rather than replaces, so remove() must run first to avoid duplicated groups.
         */
        void setList(List<PhotosBean> list) {
            alist.addAll(list);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent drops the XML root's layout params, so explicit
            // MATCH_PARENT/WRAP_CONTENT params are set to keep each row full width.
            View v = LayoutInflater.from(PhotoListActivity.this).inflate(R.layout.item_detaillist, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.rvItemItem.setTag(position);
            viewHolder.tv_title.setText(alist.get(position).getDate());
            viewHolder.tv_num.setText("(" + alist.get(position).getItemList().size() + ")");
            viewHolder.tv_num.setTextColor(getResources().getColor(R.color.text_999));
            // Each bind creates a new three-column GridLayoutManager and a new RvvAdapter wrapping
            // that group's item list. mRvvAdapter ends up referring to the adapter of the row
            // bound most recently.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(PhotoListActivity.this, 3);

            viewHolder.rvItemItem.setLayoutManager(gridLayoutManager);
            mRvvAdapter = new RvvAdapter(alist.get(position).getItemList());
            viewHolder.rvItemItem.setAdapter(mRvvAdapter);
            mRvvAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return alist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.rv_item)
            RecyclerView rvItemItem;
            @BindView(R.id.tv_num)
            TextView tv_num;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Inner grid adapter over one date group's items. It keeps the list reference it is given,
         * so remove() also empties that group's list inside mList.
         */
        public class RvvAdapter extends RecyclerView.Adapter {
            private List<CameraPhotoBean> productList = new ArrayList<>();

            public RvvAdapter(List<CameraPhotoBean> itemList) {
                productList = itemList;
            }

            void remove() {
                productList.clear();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(PhotoListActivity.this).inflate(R.layout.item_detail_option, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tvOption.setTag(position);
                if (isPhoto) {
                    viewHolder.imagePaly.setVisibility(View.GONE);
                    // Appends OSS processing parameters so the grid loads a reduced image drawn
                    // with corner radius 10. Photos are resized to 80% and re-encoded as webp at
                    // quality 50; videos request a jpg snapshot taken at time 0.
                    ImageUtils.displayRoundImage(10, productList.get(position).getPath() + "?x-oss-process=image/resize,p_80/format,webp/quality,q_50", viewHolder.tvOption);
                } else {
                    viewHolder.imagePaly.setVisibility(View.VISIBLE);
                    ImageUtils.displayRoundImage(10, productList.get(position).getPath() + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto", viewHolder.tvOption);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.tvOption.getLayoutParams();
                // Square tiles: with width 1080 px, (1080 - 40) / 3 = 346 px after integer
                // division. The cast requires the image's layout params to be
                // RelativeLayout.LayoutParams.
                params.width = params.height = (width - 40) / 3;
                viewHolder.tvOption.setLayoutParams(params);
                // The selection checkbox is hidden on every bind in this list.
                viewHolder.lay_option.setVisibility(View.GONE);

                viewHolder.tvOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Photos open a full-screen preview of the whole group starting at the
                        // tapped item; videos open VideoPlayActivity with the item's URL.
                        if (isPhoto) {
                            stringList = new ArrayList<>();
                            stringIdList = new ArrayList<>();
                            stringPathList = new ArrayList<>();
                            for (int i = 0; i < productList.size(); i++) {
                                stringList.add(productList.get(i).getPath());
                                stringIdList.add(String.valueOf(productList.get(i).getId()));
                                stringPathList.add(productList.get(i).getPathName());
                            }
                            // The down button shows the edit icon. Its click handler takes the id
                            // and path name at the preview position, starts the edit flow in
                            // alertDialog, then closes the preview.
                            ImagePreview
                                    .getInstance()
                                    .setContext(PhotoListActivity.this, FastDataUtils.getUserName(), "0")
                                    .setIndex(viewHolder.getAdapterPosition())
                                    .setImageList(stringList)
                                    .setShowDownButton(true)
                                    .setDownIconResId(R.mipmap.icon_edit)
                                    .setShowCloseButton(false)
                                    .setDownloadClickListener(new OnDownloadClickListener() {
                                        @Override
                                        public void onClick(Activity activity, View view, int position) {
                                            // position indexes stringIdList and stringPathList,
                                            // which were filled in the same order as the preview's
                                            // image list.
                                            alertDialog(stringIdList.get(position), stringPathList.get(position));
                                            activity.finish();
                                        }

                                        @Override
                                        public boolean isInterceptDownload() {
                                            // Returning true stops the library from running its
                                            // own download when that button is tapped.
                                            return true;
                                        }
                                    }).setShowOriginButton(true).setFolderName("BigImageViewDownload")
                                    .setScaleLevel(1, 3, 8)
                                    .setZoomTransitionDuration(500)
                                    .start();
                        } else {
                            Intent intent = new Intent(PhotoListActivity.this, VideoPlayActivity.class);
                            // getAdapterPosition is read at click time, so it gives the item's
                            // current position rather than the one captured at bind.
                            intent.putExtra("palyUrl", productList.get(viewHolder.getAdapterPosition()).getPath());
                            startActivity(intent);
                        }
                    }
                });
                viewHolder.tvOption.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });

                // 点击事件
                final CameraPhotoBean cameraPhoto = productList.get(position);
                // The listener is removed before setChecked so that restoring a recycled
                // checkbox's state does not fire the previous item's listener.
                viewHolder.lay_option.setOnCheckedChangeListener(null);
                viewHolder.lay_option.setChecked(cameraPhoto.isSelect());
                viewHolder.lay_option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // The checked state is stored on the item itself, so it survives
                        // rebinding.
                        cameraPhoto.setSelect(isChecked);
                        List<CameraPhotoBean> mCameraPhotoList = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            List<CameraPhotoBean> list = mList.get(i).getItemList();
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).isSelect()) {
                                    CameraPhotoBean cameraPhotoBean = new CameraPhotoBean();
                                    cameraPhotoBean.setId(list.get(j).getId());
                                    cameraPhotoBean.setType(list.get(j).getType());
                                    cameraPhotoBean.setDate(list.get(j).getDate());
                                    cameraPhotoBean.setPath(list.get(j).getPath());
                                    mCameraPhotoList.add(cameraPhotoBean);
                                }
                            }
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

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }


    /**
     * Fetches the photo's details by id and keeps them in the edit* fields for the upload after
     * editing, then loads the full image as a bitmap with Glide and saves it under the name
     * fileUrls. On a non-zero code the server's msg is shown and nothing is saved.
     */
    private void alertDialog(String id, String fileUrls) {

        addDisposable(Api.getInstance().photoDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        editprojectId = bean.data.projectId;
                        editprojectName = bean.data.projectName;
                        editurl = bean.data.url;
                        editmainType = bean.data.mainType;
                        editsonType = bean.data.sonType;
                        editdeviceId = bean.data.deviceId;
                        editinstallLocation = bean.data.installLocation;
                        editweather = bean.data.weather;
                        edittemperature = bean.data.temperature;
                        editcheckCode = bean.data.checkCode;
                        editcorporateName = bean.data.corporateName;
                        editcorporateId = bean.data.corporateId;
                        editlongitude = bean.data.longitude;
                        editlatitude = bean.data.latitude;
                        editphotoAdd = bean.data.photoAdd;
                        // Clears Glide's memory cache before the load, so the bitmap is not served
                        // from an in-memory copy.
                        Glide.get(this).clearMemory();
                        Glide.with(this)
                                .asBitmap()
                                .load(editurl)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        //加载完成
                                        saveToGalleay(resource, fileUrls);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了")));
    }

    /**
     * 保存方法
     */
    final void saveToGalleay(Bitmap resource, String fileName) {
        // Writes the bitmap as a quality-100 JPEG to photoapp/preview/<fileName> under the app's
        // external files directory, overwriting any file of the same name. It then opens the
        // doodle editor on that file with request code 101, which onActivityResult handles. An
        // exception before the editor starts is swallowed, and the editor does not open.
        String dirpath = getExternalFilesDir(null).getAbsolutePath() + "/" + "photoapp" + "/preview";
        File file = new File(dirpath);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            file = new File(dirpath, fileName);
            FileOutputStream outStream = null;
            outStream = new FileOutputStream(file);
            try {
                resource.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
            } finally {
                // close runs in finally, so the stream is released even when compress or flush
                // throws.
                outStream.close();
            }
            String pathOrName = file.getPath();
            if (pathOrName != null) {
                final DoodleParams params = new DoodleParams();
                // Configures a full-screen editor with a red pen, paint unit size 10 and scalable
                // items.
                params.mIsFullScreen = true;
                // 图片路径
                params.mImagePath = file.getPath();
                params.mPaintUnitSize = 10;
                params.mPaintColor = Color.RED;
                params.mSupportScaleItem = true;
                DoodleActivity.startActivityForResult(PhotoListActivity.this, params, 101, "photoList", FastDataUtils.getUserName());
            }

        } catch (Exception e) {
            String error = e.getMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Every result sets isRefresh to false, so a later onStart does not auto-refresh and a
     * pull-to-refresh keeps the filters. A result with null data is ignored after that.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新
        isRefresh = false;
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                String imgPath = data.getStringExtra("key_image_path");
                if (TextUtils.isEmpty(imgPath)) {
                    return;
                }
                // Builds one upload record from the edited image and the edit* details saved by
                // alertDialog. Its date and photoTime are the current time, not the original
                // photo's.
                List<CamearBean> mlist = new ArrayList<>();
                CamearBean scannerBean = new CamearBean();
                scannerBean.setType("1");
                scannerBean.setDate(DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString());
                scannerBean.setCheckCode(editcheckCode);
                scannerBean.setCorporateId(editcorporateId);
                scannerBean.setCorporateName(editcorporateName);
                scannerBean.setDeviceId(editdeviceId);
                scannerBean.setInstallLocation(editinstallLocation);
                scannerBean.setLatitude(editlatitude);
                scannerBean.setLongitude(editlongitude);
                scannerBean.setMainType(editmainType);
                scannerBean.setPhotoAdd(editphotoAdd);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                String photoTime = format.format(new Date());// new Date()为获取当前系统时间，也可使用当前时间戳
                scannerBean.setPhotoTime(photoTime);
                scannerBean.setProjectId(editprojectId);
                scannerBean.setProjectName(editprojectName);
                scannerBean.setSonType(editsonType);
                scannerBean.setTemperature(edittemperature);
                scannerBean.setWeather(editweather);
                scannerBean.setPath(imgPath);
                scannerBean.setFileType("jpg");
                mlist.add(scannerBean);
                uploadOss(mlist);
            } else if (resultCode == DoodleActivity.RESULT_ERROR) {
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {
            // Applies the search screen's filters and reloads from page 1. pageSize drops to 10
            // and stays 10 for later loads.
            beginCreateTime = data.getStringExtra("beginCreateTime");
            endCreateTime = data.getStringExtra("endCreateTime");
            pageNo = 1;
            pageSize = 10;
            mainType = data.getStringExtra("mainType");
            sonType = data.getStringExtra("sonType");
            projectId = data.getStringExtra("projectId");
            projectName = data.getStringExtra("projectName");
            equipMentName = data.getStringExtra("equipMentName");
            initData();
        }
    }

    /**
     * Clears every filter and reloads from page 1. isRefresh is set to false first, so onRefresh
     * keeps these just-cleared values instead of clearing them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoEvent photoEvent) {
        isRefresh = false;
        pageNo = 1;
        beginCreateTime = "";
        endCreateTime = "";
        mainType = "";
        projectId = "";
        sonType = "";
        projectName = "";
        equipMentName = "";
        refreshLayout.autoRefresh();
    }

    /**
     * Performs the same reset as the PhotoEvent handler, in response to a DeleteEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent deleteEvent) {
        isRefresh = false;
        pageNo = 1;
        beginCreateTime = "";
        endCreateTime = "";
        mainType = "";
        projectId = "";
        sonType = "";
        projectName = "";
        equipMentName = "";
        refreshLayout.autoRefresh();
    }

    /**
     * Uploads the local files with OssFileLoadUtils.uploadList, then passes each record with its
     * URL to photoUpload. A null result sends every record with an empty URL, so each is stored
     * locally. Otherwise urlList[i] is paired with list[i], so both lists must keep the same
     * order, and records beyond urlList's size are not passed on. In that case a background thread
     * hides the loading dialog after a fixed 3 s, not when the posts finish.
     */
    private void uploadOss(List<CamearBean> list) {
        LoadingUtils.show(this);
        List<String> fileNameList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            fileNameList.add(list.get(i).getPath());
        }
        OssFileLoadUtils ossFileLoadUtils = new OssFileLoadUtils();
        List<String> urlList = ossFileLoadUtils.uploadList(fileNameList);
        if (urlList == null) {
            for (int i = 0; i < list.size(); i++) {
                photoUpload(list, "", i);
            }
            LoadingUtils.hide();
        } else {
            for (int i = 0; i < urlList.size(); i++) {
                photoUpload(list, urlList.get(i), i);
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    //开子线程进行具体的操作
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LoadingUtils.hide();
                }
            }.start();
        }
    }

    /**
     * An empty url, or the local path uploadList keeps when OSS fails, stores the record locally
     * and shows the upload button. Otherwise it posts the
     * metadata; a non-zero code or a network error also stores the record locally, so it can be
     * retried.
     */
    private void photoUpload(List<CamearBean> list, String url, int i) {
        try {
            File file = new File(list.get(i).getPath());
            // The local record carries the current tenant id, which the upload-icon queries filter
            // on.
            CamerModel camerModel = new CamerModel();
            camerModel.setType(list.get(i).getType());
            camerModel.setDate(list.get(i).getDate());
            camerModel.setPath(list.get(i).getPath());
            camerModel.setFileType(list.get(i).getFileType());
            camerModel.setCheckCode(list.get(i).getCheckCode());
            camerModel.setCorporateId(list.get(i).getCorporateId());
            camerModel.setCorporateName(list.get(i).getCorporateName());
            camerModel.setDeviceId(list.get(i).getDeviceId());
            camerModel.setInstallLocation(list.get(i).getInstallLocation());
            camerModel.setLatitude(list.get(i).getLatitude());
            camerModel.setLongitude(list.get(i).getLongitude());
            camerModel.setMainType(list.get(i).getMainType());
            camerModel.setPhotoAdd(list.get(i).getPhotoAdd());
            camerModel.setPhotoTime(list.get(i).getPhotoTime());
            camerModel.setProjectId(list.get(i).getProjectId());
            camerModel.setProjectName(list.get(i).getProjectName());
            camerModel.setSonType(list.get(i).getSonType());
            camerModel.setTemperature(list.get(i).getTemperature());
            camerModel.setWeather(list.get(i).getWeather());
            camerModel.setTenantId(FastDataUtils.getTenantId());
            if (AppUtils.isEmpty(url) || !url.contains("http")) {
                MyApplication.camerModelDao.insert(camerModel);
                getUploadRed();
                ToastUtils.showToast("上传失败");
            } else {
                // checkCode, mac, sim, temperature and weather are sent as fixed values. Corporate
                // id, corporate name and mobile come from FastDataUtils rather than from the
                // record. path holds only the file's name, and size is its byte length, which is 0
                // if the file does not exist.
                JSONObject object = new JSONObject();
                try {
                    object.put("checkCode", "000");
                    object.put("corporateId", FastDataUtils.getCorporateId());
                    object.put("corporateName", FastDataUtils.getCorporateName());
                    object.put("deviceId", list.get(i).getDeviceId());
                    object.put("fileType", list.get(i).getFileType());
                    object.put("installLocation", list.get(i).getInstallLocation());
                    object.put("ip", AppUtils.getLocalIPAddress(PhotoListActivity.this));
                    object.put("latitude", list.get(i).getLatitude());
                    object.put("longitude", list.get(i).getLongitude());
                    object.put("mac", "1024");
                    object.put("mainType", list.get(i).getMainType());
                    object.put("mobile", FastDataUtils.getUserLoginName());
                    object.put("path", file.getName());
                    object.put("photoAdd", list.get(i).getPhotoAdd());
                    object.put("photoTime", list.get(i).getPhotoTime());
                    object.put("projectId", list.get(i).getProjectId());
                    object.put("sim", "000000");
                    object.put("size", file.length());
                    object.put("sonType", list.get(i).getSonType());
                    object.put("temperature", "20");
                    object.put("url", url);
                    object.put("weather", "0000");
                    object.put("projectName", list.get(i).getProjectName());

                } catch (Exception e) {
                    // A failure while putting a field is swallowed, and the partly filled object
                    // is still posted.
                    String error = e.getMessage();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                addDisposable(Api.getInstance().upload(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(entity -> {
                            // On success every filter is cleared and the list auto-refreshes, so
                            // the new upload appears from page 1.
                            if (entity.getCode() == 0) {
                                pageNo = 1;
                                beginCreateTime = "";
                                endCreateTime = "";
                                mainType = "";
                                projectId = "";
                                sonType = "";
                                projectName = "";
                                equipMentName = "";
                                refreshLayout.autoRefresh();
                                ToastUtils.showToast("上传成功！");
                            } else {
                                ToastUtils.showToast("上传失败");
                                MyApplication.camerModelDao.insert(camerModel);
                            }
                        }, e -> {
                            LoadingUtils.hide();
                            MyApplication.camerModelDao.insert(camerModel);
                            ToastUtils.showToast("出错了");
                        }));
            }
        } catch (Exception e) {
            // Any exception that escapes the steps above hides the loading dialog and is otherwise
            // ignored.
            LoadingUtils.hide();
            String error = e.getMessage();
        }
    }
}
