/*
 * Walks the user down a selection path: spinner column, project, main type, then either a sub type
 * or an equipment type and its location, and passes the result on. The page extra picks the mode
 * and the FastDataUtils slot that the last path is restored from and saved to. Each level is
 * fetched through Api into its own RecyclerView adapter. whichtype tracks the level on screen, so
 * refresh, load-more and search reload that list. Tabs reset the path to their level, and confirm
 * either gets permissions and starts CameraActivity or returns the path through setResult.
 */
package com.dratera.activity.cameraphoto;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cb.watermarkcamera.widget.CommonDialogView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dratera.R;
import com.dratera.activity.cameraphoto.bean.PhotoInfoBean;
import com.dratera.bean.PZequTypeBean;
import com.dratera.bean.PZequipMentBean;
import com.dratera.bean.PZmainTypeBean;
import com.dratera.bean.PZprojectBean;
import com.dratera.bean.PZprojectNameBean;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.DateTimeHelperUtils;
import com.dratera.utils.FastDataUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 拍照、搜索信息的路线选择页面
 */
public class PhotoRouteActivity extends BasePresenterActivity {
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.tv_info_wzxx)//位置信息
            TextView tv_info_wzxx;
    @BindView(R.id.view_tab_info_wzxx)
    TextView viewTabInfoWzxx;
    @BindView(R.id.tv_tab_info_wzxx)
    TextView tvTabInfoWzxx;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rel_info_cz)//重置
            RelativeLayout rel_info_cz;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_info_zixlb)
    TextView tv_info_zixlb;
    @BindView(R.id.view_tab_info_zixlb)
    TextView viewTabInfoZixlb;
    @BindView(R.id.tv_tab_info_zixlb)
    TextView tvTabInfoZixlb;
    @BindView(R.id.tv_info_zxlb)
    TextView tv_info_zxlb;
    @BindView(R.id.view_tab_info_zxlb)
    TextView viewTabInfoZxlb;
    @BindView(R.id.tv_tab_info_zxlb)
    TextView tvTabInfoZxlb;
    @BindView(R.id.tv_info_xmmc)
    TextView tv_info_xmmc;
    @BindView(R.id.tv_info_xmlx)
    TextView tvInfoXmlx;
    @BindView(R.id.tv_tab_info_xmmc)
    TextView tvTabInfoXmmc;
    /**
     * Shows the column names from columnsList in list order, so a spinner position indexes list
     * directly. That position is kept as a string in select.
     */
    @BindView(R.id.tv_spinner)
    Spinner tvSpinner;
    /**
     * Read only by the Enter key listener, and acted on only while the project list (whichtype
     * "1") is on screen.
     */
    @BindView(R.id.et_info_search)
    EditText et_info_search;
    @BindView(R.id.rel_photo_search)
    RelativeLayout relPhotoSearch;
    @BindView(R.id.rel_date_start)
    RelativeLayout relDateStart;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.rel_date_end)
    RelativeLayout relDateEnd;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    /**
     * Holds the date range rows. It is hidden in page 1 mode and shown in pages 2 and 3, whose
     * confirm sends the dates back to the caller.
     */
    @BindView(R.id.rel_top_date)
    RelativeLayout relTopDate;

    /**
     * One-based page index sent with each paged request, together with the fixed page size.
     * Refresh, tab clicks and new selections set pageNo back to 1, and load-more increments it
     * before requesting.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Rebuilt by initStartTimePicker on each date row click, so a confirmed date goes to the row
     * that opened it.
     */
    private TimePickerView mStartDatePickerView;
    /**
     * Project search term; empty means no filter. The Enter key listener sets it, and
     * pull-to-refresh on the project list and the project tab clear it.
     */
    private String queStr = "";
    /**
     * Spinner position as a string, starting at "0". It is restored with the path and compared
     * with each selection event, so only a real change resets the path.
     */
    String select = "0";
    /**
     * Id and name of the chosen spinner column; prjId scopes the project list query and both are
     * saved with the path.
     */
    String prjId;
    String prjName;
    /**
     * The chosen path, one name/id pair per level; an empty name means that level is not picked
     * yet. Tab clicks, reset and a spinner change clear the pairs from their level downward.
     */
    String projectName = "";
    String projectId = "";
    String mainTypeName = "";
    String mainTypeId = "";
    String minTypeName = "";
    String minTypeId = "";
    String equTypeName = "";
    String equTypeId = "";
    String equipMentName = "";
    String equipMentId = "";
    /**
     * Set only in the note dialog branch of page 1 confirm, where a non-blank note becomes
     * "(note)" and is placed after the location in lujing.
     */
    String equipMentNameBZ = "";
    /**
     * Read from the isphoto extra in page 1 mode, defaulting to true. Confirm turns it into "1" or
     * "2" for CameraActivity.
     */
    boolean isPhoto;
    /**
     * Branch marker set when a main type row is picked: the equipment text when the row's value is
     * equipment_type, another text otherwise. Confirm compares it with the equipment text to
     * choose between the equipment type pair and the sub type pair.
     */
    String info = "";
    /**
     * Code of the last list loaded (1 project, 2 main type, 31 sub type, 32 equipment type, 4
     * location), saved and restored with the path.
     */
    String onclick = "";
    /**
     * "1" once initMinType runs, "2" once initEquType runs. The sub type tab uses it to reload the
     * same kind of second-level list.
     */
    String whichSon;
    /**
     * Filled on confirm from either the equipment type pair or the sub type pair, depending on
     * info, and sent as the son type extras.
     */
    String sonTypeName;
    String sonTypeId;
    /**
     * Level of the list on screen: "1" project, "2" main type, "3" sub type, "4" equipment type,
     * "5" location, and "0" before any list loads. Each load sets it in its success handler, so it
     * follows the last successful response rather than the last request.
     */
    private String whichtype = "0";
    /**
     * Saved path JSON for the current page mode. Empty means a fresh start, which lets the
     * columnsList response load the project list itself.
     */
    String photoInfo;
    /**
     * Key sent to the mainType request. "main_type" fetches the top-level main types; after a main
     * row is picked it holds that row's value, so the same request then fetches its sub types.
     */
    String dictType = "main_type";

    /**
     * Spinner columns from columnsList, with their names at matching indexes in nameList.
     */
    private List<String> nameList;
    private List<PZprojectNameBean.Data> list;

    /**
     * One adapter per level. A load with isRefresh set installs a fresh adapter for its level;
     * otherwise the new page is appended to the existing one.
     */
    private ProjectAdapter projectAdapter;
    private MainTypeAdapter mainTypeAdapter;
    private MinTypeAdapter minTypeAdapter;
    private EquTypeAdapter equTypeAdapter;
    private EquipMentAdapter equipMentAdapter;
    /**
     * True when the next response starts a fresh list, false when it is a further page; only
     * load-more sets it false.
     */
    boolean isRefresh = true;

    /**
     * Total row count from the last paged response; load-more compares it with pageNo * pageSize.
     */
    private int pageTotal;

    /**
     * Mode from the page extra: "1" ends in CameraActivity, while "2" and "3" end with setResult
     * and differ only in title and storage slot.
     */
    private String page = "";

    @Override
    public int getContentView() {
        return R.layout.activity_photoinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        relTopBack.setOnClickListener(view -> finish());


        // Enter in the search box runs a project search through onKey.
        et_info_search.setOnKeyListener(onKey);//设置输入键监听

        // The page extra picks the mode, the title, the date row visibility and which
        // FastDataUtils slot holds the saved path.
        page = getIntent().getStringExtra("page");

        // Without a page extra, initView stops here: no restore, no listeners and no columnsList
        // request.
        if (AppUtils.isEmpty(page)) {
            return;
        } else if (page.equals("1")) {
            tvTopTitle.setText("拍照信息");
            relTopDate.setVisibility(View.GONE);
            // Only page 1 reads isphoto. In the other modes isPhoto keeps its false default, and
            // confirm does not use it there.
            isPhoto = getIntent().getBooleanExtra("isphoto", true);
            photoInfo = FastDataUtils.getPhotoinfo();
        } else if (page.equals("2")) {
            tvTopTitle.setText("搜索信息");
            photoInfo = FastDataUtils.getSearchPhotoinfo();
            relTopDate.setVisibility(View.VISIBLE);
        } else if (page.equals("3")) {
            tvTopTitle.setText("项目信息");
            photoInfo = FastDataUtils.getWebphotoinfo();
            relTopDate.setVisibility(View.VISIBLE);
        }

        // With a saved path, the path is restored and the list of the deepest restored level
        // loads. Otherwise the columnsList response loads the project list.
        if (!AppUtils.isEmpty(photoInfo)) {
            // The save code in this class writes a one-element list, so only index 0 is read.
            List<PhotoInfoBean> beanList = new Gson().fromJson(photoInfo, new TypeToken<ArrayList<PhotoInfoBean>>() {
            }.getType());
            tvDateStart.setText(beanList.get(0).getBeginCreateTime());
            tvDateEnd.setText(beanList.get(0).getEndCreateTime());
            prjId = beanList.get(0).getPrjId();
            prjName = beanList.get(0).getPrjName();
            projectName = beanList.get(0).getProjectName();
            projectId = beanList.get(0).getProjectId();
            mainTypeName = beanList.get(0).getMainTypeName();
            // A blank saved main type falls back to a default name with the equipment_type id,
            // which is the value the main type list treats as the equipment branch.
            if (AppUtils.isEmpty(mainTypeName)) {
                mainTypeName = "实体部分";
            }
            mainTypeId = beanList.get(0).getMainTypeId();
            if (AppUtils.isEmpty(mainTypeId)) {
                mainTypeId = "equipment_type";
            }
            minTypeName = beanList.get(0).getMinTypeName();
            minTypeId = beanList.get(0).getMinTypeId();
            equTypeName = beanList.get(0).getEquTypeName();
            equTypeId = beanList.get(0).getEquTypeId();
            equipMentName = beanList.get(0).getEquipMentName();
            equipMentId = beanList.get(0).getEquipMentId();
            info = beanList.get(0).getInfo();
            onclick = beanList.get(0).getOnclick();
            whichSon = beanList.get(0).getWhichSon();
            // select is restored before columnsList answers, so the response picks prjId for the
            // same column and the spinner selection matches it.
            select = beanList.get(0).getSelect();
            dictType = beanList.get(0).getDictType();
            tv_info_xmmc.setText("项目名称：" + projectName);
            // Restore shows the deepest saved level. With a sub type the sub types of the saved
            // main type load. With a location the location list loads. With an equipment type but
            // no location the equipment types load. Otherwise the main types load.
            if (!AppUtils.isEmpty(mainTypeName)) {//主项类别
                // Colors mark progress: black for filled levels, main_color for the level left to
                // pick.
                tv_info_xmmc.setTextColor(getResources().getColor(R.color.black));
                tvTabInfoXmmc.setTextColor(getResources().getColor(R.color.black));
                tv_info_zxlb.setVisibility(View.VISIBLE);
                tv_info_zxlb.setText("主项类别：" + mainTypeName);
                tvTabInfoXmmc.setTextColor(getResources().getColor(R.color.black));
                viewTabInfoZxlb.setVisibility(View.VISIBLE);
                tvTabInfoZxlb.setVisibility(View.VISIBLE);
                if (!AppUtils.isEmpty(minTypeName)) {//子项类别的主项
                    tv_info_zxlb.setTextColor(getResources().getColor(R.color.black));
                    tvTabInfoZxlb.setTextColor(getResources().getColor(R.color.black));
                    tv_info_zixlb.setVisibility(View.VISIBLE);
                    tv_info_zixlb.setText("子项类别：" + minTypeName);
                    viewTabInfoZixlb.setVisibility(View.VISIBLE);
                    tvTabInfoZixlb.setVisibility(View.VISIBLE);
                    tv_info_zixlb.setTextColor(getResources().getColor(R.color.main_color));
                    tvTabInfoZixlb.setTextColor(getResources().getColor(R.color.main_color));
                    initMinType(); //子项类别，dictType 即所选主项
                } else {//位置信息的母项
                    if (!AppUtils.isEmpty(equTypeName)) {
                        tv_info_zxlb.setTextColor(getResources().getColor(R.color.black));
                        tvTabInfoZxlb.setTextColor(getResources().getColor(R.color.black));
                        tv_info_zixlb.setVisibility(View.VISIBLE);
                        tv_info_zixlb.setText("子项类别：" + equTypeName);
                        viewTabInfoZixlb.setVisibility(View.VISIBLE);
                        tvTabInfoZixlb.setVisibility(View.VISIBLE);
                        if (!AppUtils.isEmpty(equipMentName)) {//位置信息的子项
                            tv_info_zixlb.setTextColor(getResources().getColor(R.color.black));
                            tvTabInfoZixlb.setTextColor(getResources().getColor(R.color.black));
                            tv_info_wzxx.setText("位置信息：" + equipMentName);
                            tv_info_wzxx.setTextColor(getResources().getColor(R.color.main_color));
                            viewTabInfoWzxx.setVisibility(View.VISIBLE);
                            tvTabInfoWzxx.setVisibility(View.VISIBLE);
                            tvTabInfoWzxx.setTextColor(getResources().getColor(R.color.main_color));
                            // Location restore: the location list for the restored equipment type
                            // id within the restored project id is loaded.
                            initEquLocation();
                        } else {
                            tv_info_zixlb.setTextColor(getResources().getColor(R.color.main_color));
                            tvTabInfoZixlb.setTextColor(getResources().getColor(R.color.main_color));
                            initEquType();//位置信息的母项
                        }
                    } else {//子项类别的主项
                        tv_info_zxlb.setTextColor(getResources().getColor(R.color.main_color));
                        tvTabInfoZxlb.setTextColor(getResources().getColor(R.color.main_color));
                        // dictType may hold a main type value from the saved path, and resetting
                        // it makes initMainType fetch the top level.
                        dictType = "main_type";
                        initMainType();
                    }
                }
            } else {
                tv_info_xmmc.setTextColor(getResources().getColor(R.color.main_color));
                tvTabInfoXmmc.setTextColor(getResources().getColor(R.color.main_color));
                initPeojectList();
            }
        }

        // Pull-to-refresh reloads page 1 of the list on screen, chosen by whichtype. The project
        // list also drops its search term.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                isRefresh = true;
                // An exception from any reset step is swallowed so finishRefresh below still runs.
                try {
                    if (whichtype.equals("1")) {
                        queStr = "";
                        // Clearing before the request empties the view at once. The response then
                        // builds a new adapter because isRefresh is true.
                        projectAdapter.remove();
                        projectAdapter.notifyDataSetChanged();
                        initPeojectList();
                    } else if (whichtype.equals("2")) {
                        mainTypeAdapter.remove();
                        mainTypeAdapter.notifyDataSetChanged();
                        initMainType();
                    } else if (whichtype.equals("3")) {
                        minTypeAdapter.remove();
                        minTypeAdapter.notifyDataSetChanged();
                        initMinType();
                    } else if (whichtype.equals("4")) {
                        equTypeAdapter.remove();
                        equTypeAdapter.notifyDataSetChanged();
                        initEquType();
                    } else if (whichtype.equals("5")) {
                        equipMentAdapter.remove();
                        equipMentAdapter.notifyDataSetChanged();
                        initEquLocation();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                refreshLayout.finishRefresh();//结束刷新
            }
        });

        // Load-more asks for the next page of the list on screen, and the response appends rows
        // because isRefresh is false.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // More pages remain while the rows covered so far do not exceed the total. With
                // pageTotal 25, pageNo 1 gives 10 ≤ 25 and loads page 2, and pageNo 2 gives 20 ≤
                // 25 and loads page 3. At pageNo 3, 30 > 25, so loading stops. The equipment type
                // list sets pageTotal to 1, so it stops at once.
                if (pageNo * pageSize <= pageTotal) {
                    pageNo++;
                if (whichtype.equals("1")) {
                    initPeojectList();
                } else if (whichtype.equals("2")) {
                    initMainType();
                } else if (whichtype.equals("3")) {
                    initMinType();
                } else if (whichtype.equals("5")) {
                    initEquLocation();
                }
                }else {
                    // Ends loading with the footer in its no-more-data state.
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
                refreshlayout.finishLoadMore();//结束加载
            }
        });


        //初始化数据
        addDisposable(Api.getInstance().columnsList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Code 0 marks success here as in the other handlers; anything else shows
                    // bean.msg.
                    if (bean.code == 0) {
                        list = new ArrayList<>();
                        list = bean.data;
                        nameList = new ArrayList<>();
                        // prjId and prjName follow the column at select, the one the spinner
                        // shows; an empty select is the first, so data must hold at least one entry.
                        int column = AppUtils.isEmpty(select) ? 0 : Integer.valueOf(select);
                        prjId = list.get(column).id;
                        prjName = list.get(column).prjTypeName;
                        // Names go in list order, so spinner position i and list.get(i) refer to
                        // the same column.
                        for (int i = 0; i < list.size(); i++) {
                            nameList.add(list.get(i).prjTypeName);
                        }

                        // initSpinner selects the position already in select, so
                        // MySelectedListener finds no change and leaves the path alone.
                        initSpinner();
                        // Only a fresh start loads projects here; a restored path already loaded
                        // its own level in initView.
                        if (AppUtils.isEmpty(photoInfo)) {
                            initPeojectList(); //项目信息


                        }

                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了")));


        // 确定
        addDisposable(RxView.clicks(btnOk).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // throttleFirst lets one confirm click through per two seconds. The page mode
                    // decides the ending: page 1 opens the camera, while pages 2 and 3 return the
                    // path to the caller.
                    if (page.equals("1")) {
                        // A project is the only level page 1 requires.
                        if (AppUtils.isEmpty(projectName)) {
                            ToastUtils.showToast("请选择项目！");
                            return;
                        }
                        // If a location is chosen and the equipment type name contains "吊篮", a
                        // dialog asking for a note opens first. The permission request then runs
                        // from the dialog's confirm view.
                        if (!AppUtils.isEmpty(equipMentName)&&equTypeName.contains("吊篮")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            View selectPhotoPageView = LayoutInflater.from(this).inflate(R.layout.dialog_photorute, null);
                            TextView sureView = selectPhotoPageView.findViewById(R.id.choosepage_sure);//确定view
                            EditText edittext = selectPhotoPageView.findViewById(R.id.choosepage_edittext);//吊篮备注
                            Dialog dialog = builder.create();
                            dialog.show();
                            // Setting the window's content view after show replaces the
                            // AlertDialog's own layout with the inflated note view.
                            dialog.getWindow().setContentView(selectPhotoPageView);
                            // Clearing FLAG_ALT_FOCUSABLE_IM lets the note field bring up the soft
                            // keyboard inside the dialog window.
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            sureView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //获取权限
                                    XXPermissions.with(PhotoRouteActivity.this)
                                            // 申请存储权限
                                            .permission(PermissionLists.getReadExternalStoragePermission())
                                            // 申请存储权限
                                            .permission(PermissionLists.getWriteExternalStoragePermission())
                                            // 申请相机权限
                                            .permission(PermissionLists.getCameraPermission())
                                            // 申请录音权限
                                            .permission(PermissionLists.getRecordAudioPermission())
                                            // 申请定位权限
                                            .permission(PermissionLists.getAccessCoarseLocationPermission())
                                            .permission(PermissionLists.getAccessFineLocationPermission())
                                            // 设置权限请求拦截器
                                            .interceptor(new PermissionInterceptor())
                                            // 设置权限说明
                                            .description(new PermissionDescription())
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                                    // If any permission is denied, the flow ends with
                                                    // nothing shown: the path is not saved and the
                                                    // screen stays.
                                                    if (!deniedList.isEmpty()) {
                                                        //获取权限失败
                                                    } else {
                                                        Intent intent = new Intent(PhotoRouteActivity.this, CameraActivity.class);
                                                        if (isPhoto) {
                                                            intent.putExtra("isPhoto", "1");
                                                        } else {
                                                            intent.putExtra("isPhoto", "2");
                                                        }
                                                        // Equipment branch: the son type is the equipment
                                                        // type. The path string puts the location first, or
                                                        // is just the type name when no location is chosen.
                                                        if (info.equals("设备类型")) {//位置信息
                                                            sonTypeName = equTypeName;
                                                            sonTypeId = equTypeId;
                                                            // A non-blank note is bracketed and placed after the
                                                            // location: location "A", note "x" and type "T" give
                                                            // lujing "A(x)_T".
                                                            if (!AppUtils.isEmpty(edittext.getText().toString())){//吊篮备注
                                                                equipMentNameBZ = "("+edittext.getText().toString()+")";
                                                            }
                                                            if (AppUtils.isEmpty(equipMentName)) {
                                                                intent.putExtra("lujing", sonTypeName);
                                                            } else {
                                                                intent.putExtra("lujing", equipMentName + equipMentNameBZ +"_" + sonTypeName);
                                                            }
                                                        } else {//子项类别
                                                            sonTypeName = minTypeName;
                                                            sonTypeId = minTypeId;
                                                            // With no sub type picked, the son pair is blanked
                                                            // and lujing is just the main type name. With main
                                                            // "M" and sub "S" it would be "M_S".
                                                            if (AppUtils.isEmpty(sonTypeName)) {//子项类别：空，即主项类别
                                                                sonTypeName = "";
                                                                sonTypeId = "";
                                                                intent.putExtra("lujing", mainTypeName);//路径:主项类别
                                                            } else {
                                                                intent.putExtra("lujing", mainTypeName + "_" + sonTypeName);//路径:主项类别_子项类别
                                                            }
                                                        }
                                                        intent.putExtra("projectName", projectName);//项目名称
                                                        intent.putExtra("projectId", projectId);//项目id
                                                        intent.putExtra("mainTypeName", mainTypeName);//主项类别
                                                        intent.putExtra("mainTypeId", mainTypeId);//主项类别id
                                                        intent.putExtra("sonTypeName", sonTypeName);//子项类别
                                                        intent.putExtra("sonTypeId", sonTypeId);//子项类别id
                                                        intent.putExtra("equipMentName", equipMentName);//位置信息
                                                        intent.putExtra("equipMentId", equipMentId);//位置信息id

                                                        // The whole path, including the note, is saved to
                                                        // the page 1 slot so the next visit restores it.
                                                        List<PhotoInfoBean> beanList = new ArrayList<>();
                                                        PhotoInfoBean bean = new PhotoInfoBean();
                                                        // Dates are saved empty in page 1 mode, whose date
                                                        // row is hidden.
                                                        bean.setBeginCreateTime("");
                                                        bean.setEndCreateTime("");
                                                        bean.setPrjId(prjId);
                                                        bean.setPrjName(prjName);
                                                        bean.setProjectName(projectName);
                                                        bean.setProjectId(projectId);
                                                        bean.setMainTypeName(mainTypeName);
                                                        bean.setMainTypeId(mainTypeId);
                                                        bean.setMinTypeName(minTypeName);
                                                        bean.setMinTypeId(minTypeId);
                                                        bean.setEquTypeName(equTypeName);
                                                        bean.setEquTypeId(equTypeId);
                                                        bean.setEquipMentName(equipMentName);
                                                        bean.setEquipMentNameBZ(equipMentNameBZ);
                                                        bean.setEquipMentId(equipMentId);
                                                        bean.setInfo(info);
                                                        bean.setOnclick(onclick);
                                                        bean.setWhichSon(whichSon);
                                                        bean.setSelect(select);
                                                        bean.setDictType(dictType);
                                                        beanList.add(bean);

                                                        String s = new Gson().toJson(beanList);
                                                        FastDataUtils.setPhotoinfo(s);

                                                        // The camera screen opens and finish removes this
                                                        // one from the back stack.
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }
                                            });
                                    // The note dialog closes as soon as the request is made; the
                                    // result callback still reads the edittext it captured.
                                    dialog.dismiss();
                                }
                            });
                        }else {
                        //获取权限
                        XXPermissions.with(this)
                                // 申请存储权限
                                .permission(PermissionLists.getReadExternalStoragePermission())
                                // 申请存储权限
                                .permission(PermissionLists.getWriteExternalStoragePermission())
                                // 申请相机权限
                                .permission(PermissionLists.getCameraPermission())
                                // 申请录音权限
                                .permission(PermissionLists.getRecordAudioPermission())
                                // 申请定位权限
                                .permission(PermissionLists.getAccessCoarseLocationPermission())
                                .permission(PermissionLists.getAccessFineLocationPermission())
                                // 设置权限请求拦截器
                                .interceptor(new PermissionInterceptor())
                                // 设置权限说明
                                .description(new PermissionDescription())
                                .request(new OnPermissionCallback() {
                                     @Override
                                     public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                         if (!deniedList.isEmpty()) {
                                             //获取权限失败
                                         } else {
                                             // Same launch without the note dialog. lujing carries
                                             // no bracketed note, so location "A" and type "T"
                                             // give "A_T", and equipMentNameBZ is not saved in the
                                             // bean.
                                             Intent intent = new Intent(PhotoRouteActivity.this, CameraActivity.class);
                                             if (isPhoto) {
                                                 intent.putExtra("isPhoto", "1");
                                             } else {
                                                 intent.putExtra("isPhoto", "2");
                                             }
                                             if (info.equals("设备类型")) {//位置信息
                                                 sonTypeName = equTypeName;
                                                 sonTypeId = equTypeId;
                                                 if (AppUtils.isEmpty(equipMentName)) {
                                                     intent.putExtra("lujing", sonTypeName);
                                                 } else {
                                                     intent.putExtra("lujing", equipMentName + "_" + sonTypeName);
                                                 }
                                             } else {//子项类别
                                                 sonTypeName = minTypeName;
                                                 sonTypeId = minTypeId;
                                                 if (AppUtils.isEmpty(sonTypeName)) {//子项类别：空，即主项类别
                                                     sonTypeName = "";
                                                     sonTypeId = "";
                                                     intent.putExtra("lujing", mainTypeName);//路径:主项类别
                                                 } else {
                                                     intent.putExtra("lujing", mainTypeName + "_" + sonTypeName);//路径:主项类别_子项类别
                                                 }
                                             }
                                             intent.putExtra("projectName", projectName);//项目名称
                                             intent.putExtra("projectId", projectId);//项目id
                                             intent.putExtra("mainTypeName", mainTypeName);//主项类别
                                             intent.putExtra("mainTypeId", mainTypeId);//主项类别id
                                             intent.putExtra("sonTypeName", sonTypeName);//子项类别
                                             intent.putExtra("sonTypeId", sonTypeId);//子项类别id
                                             intent.putExtra("equipMentName", equipMentName);//位置信息
                                             intent.putExtra("equipMentId", equipMentId);//位置信息id

                                             List<PhotoInfoBean> beanList = new ArrayList<>();
                                             PhotoInfoBean bean = new PhotoInfoBean();
                                             bean.setBeginCreateTime("");
                                             bean.setEndCreateTime("");
                                             bean.setPrjId(prjId);
                                             bean.setPrjName(prjName);
                                             bean.setProjectName(projectName);
                                             bean.setProjectId(projectId);
                                             bean.setMainTypeName(mainTypeName);
                                             bean.setMainTypeId(mainTypeId);
                                             bean.setMinTypeName(minTypeName);
                                             bean.setMinTypeId(minTypeId);
                                             bean.setEquTypeName(equTypeName);
                                             bean.setEquTypeId(equTypeId);
                                             bean.setEquipMentName(equipMentName);
                                             bean.setEquipMentId(equipMentId);
                                             bean.setInfo(info);
                                             bean.setOnclick(onclick);
                                             bean.setWhichSon(whichSon);
                                             bean.setSelect(select);
                                             bean.setDictType(dictType);
                                             beanList.add(bean);

                                             String s = new Gson().toJson(beanList);
                                             FastDataUtils.setPhotoinfo(s);

                                             startActivity(intent);
                                             finish();
                                         }
                                     }
                                 });
                        }

                    } else if (page.equals("2")) {
                        // Page 2 returns the path and date range to the caller instead of opening
                        // the camera.
                        if (info.equals("设备类型")) {//位置信息
                            sonTypeName = equTypeName;
                            sonTypeId = equTypeId;
                        } else {//子项类别
                            sonTypeName = minTypeName;
                            sonTypeId = minTypeId;
                            // Outside the equipment branch, a missing sub type also clears the
                            // location, both in the extras and in the saved path.
                            if (AppUtils.isEmpty(sonTypeName)) {//子项类别：空，即母项类别
                                sonTypeName = "";
                                sonTypeId = "";
                                equipMentName = "";
                            }
                        }
                        Intent intent = new Intent();
                        // Blank date rows send empty strings. A picked day D is widened to "D
                        // 00:00:00" for the start and "D 23:59:59" for the end, so both end days
                        // are covered whole.
                        if (AppUtils.isEmpty(tvDateStart.getText().toString())) {
                            intent.putExtra("beginCreateTime", "");
                        } else {
                            intent.putExtra("beginCreateTime", tvDateStart.getText().toString() + " 00:00:00");//开始时间
                        }
                        if (AppUtils.isEmpty(tvDateEnd.getText().toString())) {
                            intent.putExtra("endCreateTime", "");
                        } else {
                            intent.putExtra("endCreateTime", tvDateEnd.getText().toString() + " 23:59:59");//结束时间
                        }
                        // Keys here differ from the camera launch: the ids go out as mainType and
                        // sonType, and no location id is sent.
                        intent.putExtra("mainType", mainTypeId);//主项类别id
                        intent.putExtra("mainTypeName", mainTypeName);//主项类别
                        intent.putExtra("projectId", projectId); //项目id
                        intent.putExtra("sonType", sonTypeId); //子项类别id
                        intent.putExtra("sonTypeName", sonTypeName);//子项类别
                        intent.putExtra("equipMentName", equipMentName);//位置信息
                        intent.putExtra("projectName", projectName);//项目名称

                        List<PhotoInfoBean> beanList = new ArrayList<>();
                        PhotoInfoBean bean = new PhotoInfoBean();
                        // The saved bean keeps the raw day text, so initView can put it back into
                        // the date rows.
                        bean.setBeginCreateTime(tvDateStart.getText().toString());
                        bean.setEndCreateTime(tvDateEnd.getText().toString());
                        bean.setPrjId(prjId);
                        bean.setPrjName(prjName);
                        bean.setProjectName(projectName);
                        bean.setProjectId(projectId);
                        bean.setMainTypeName(mainTypeName);
                        bean.setMainTypeId(mainTypeId);
                        bean.setMinTypeName(minTypeName);
                        bean.setMinTypeId(minTypeId);
                        bean.setEquTypeName(equTypeName);
                        bean.setEquTypeId(equTypeId);
                        bean.setEquipMentName(equipMentName);
                        bean.setEquipMentId(equipMentId);
                        bean.setInfo(info);
                        bean.setOnclick(onclick);
                        bean.setWhichSon(whichSon);
                        bean.setSelect(select);
                        bean.setDictType(dictType);
                        beanList.add(bean);

                        String s = new Gson().toJson(beanList);
                        // Saved to the search slot that page 2 reads in initView.
                        FastDataUtils.setSearchPhotoinfo(s);
                        // setResult before finish hands these extras to the calling activity's
                        // result.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if(page.equals("3")){
                        // Page 3 repeats page 2 step for step; only the storage slot differs.
                        if (info.equals("设备类型")) {//位置信息
                            sonTypeName = equTypeName;
                            sonTypeId = equTypeId;
                        } else {//子项类别
                            sonTypeName = minTypeName;
                            sonTypeId = minTypeId;
                            if (AppUtils.isEmpty(sonTypeName)) {//子项类别：空，即母项类别
                                sonTypeName = "";
                                sonTypeId = "";
                                equipMentName = "";
                            }
                        }
                        Intent intent = new Intent();
                        if (AppUtils.isEmpty(tvDateStart.getText().toString())) {
                            intent.putExtra("beginCreateTime", "");
                        } else {
                            intent.putExtra("beginCreateTime", tvDateStart.getText().toString() + " 00:00:00");//开始时间
                        }
                        if (AppUtils.isEmpty(tvDateEnd.getText().toString())) {
                            intent.putExtra("endCreateTime", "");
                        } else {
                            intent.putExtra("endCreateTime", tvDateEnd.getText().toString() + " 23:59:59");//结束时间
                        }
                        intent.putExtra("mainType", mainTypeId);//主项类别id
                        intent.putExtra("mainTypeName", mainTypeName);//主项类别
                        intent.putExtra("projectId", projectId);//项目id
                        intent.putExtra("sonType", sonTypeId); //子项类别id
                        intent.putExtra("sonTypeName", sonTypeName);//子项类别
                        intent.putExtra("equipMentName", equipMentName);//位置信息
                        intent.putExtra("projectName", projectName);//项目名称

                        List<PhotoInfoBean> beanList = new ArrayList<>();
                        PhotoInfoBean bean = new PhotoInfoBean();
                        bean.setBeginCreateTime(tvDateStart.getText().toString());
                        bean.setEndCreateTime(tvDateEnd.getText().toString());
                        bean.setPrjId(prjId);
                        bean.setPrjName(prjName);
                        bean.setProjectName(projectName);
                        bean.setProjectId(projectId);
                        bean.setMainTypeName(mainTypeName);
                        bean.setMainTypeId(mainTypeId);
                        bean.setMinTypeName(minTypeName);
                        bean.setMinTypeId(minTypeId);
                        bean.setEquTypeName(equTypeName);
                        bean.setEquTypeId(equTypeId);
                        bean.setEquipMentName(equipMentName);
                        bean.setEquipMentId(equipMentId);
                        bean.setInfo(info);
                        bean.setOnclick(onclick);
                        bean.setWhichSon(whichSon);
                        bean.setSelect(select);
                        bean.setDictType(dictType);
                        beanList.add(bean);

                        String s = new Gson().toJson(beanList);
                        // Saved to the slot that page 3 reads in initView.
                        FastDataUtils.setWebphotoinfo(s);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, throwable -> Log.e("Error", "error", new Exception(throwable))));


        //项目名称
        addDisposable(RxView.clicks(tvTabInfoXmmc).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Project tab: clears the path below the spinner, the search term and the
                    // labels below the project, then reloads page 1 of the project list. projectId
                    // keeps its old value until a project row is picked.
                    projectName = "";
                    queStr = "";
                    isRefresh = true;
                    pageNo = 1;
                    tv_info_xmmc.setText("项目名称：");
                    tv_info_xmmc.setTextColor(getResources().getColor(R.color.main_color));
                    tv_info_zxlb.setVisibility(View.INVISIBLE);
                    tv_info_zixlb.setVisibility(View.INVISIBLE);
                    tv_info_wzxx.setVisibility(View.INVISIBLE);
                    tvTabInfoXmmc.setTextColor(getResources().getColor(R.color.main_color));
                    viewTabInfoZxlb.setVisibility(View.GONE);
                    tvTabInfoZxlb.setVisibility(View.GONE);
                    viewTabInfoZixlb.setVisibility(View.GONE);
                    tvTabInfoZixlb.setVisibility(View.GONE);
                    viewTabInfoWzxx.setVisibility(View.GONE);
                    tvTabInfoWzxx.setVisibility(View.GONE);
                    mainTypeName = "";
                    mainTypeId = "";
                    minTypeName = "";
                    minTypeId = "";
                    equTypeName = "";
                    equTypeId = "";
                    equipMentName = "";
                    equipMentId = "";
                    dictType = "main_type";
                    initPeojectList(); //项目信息

                }, throwable -> Log.e("Error", "error", new Exception(throwable))));

        //主项类别
        addDisposable(RxView.clicks(tvTabInfoZxlb).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Main tab: keeps the project, clears the main type and everything below it,
                    // and lists the top-level main types.
                    isRefresh = true;
                    pageNo = 1;
                    mainTypeName = "";
                    mainTypeId = "";
                    minTypeName = "";
                    minTypeId = "";
                    equTypeName = "";
                    equTypeId = "";
                    equipMentName = "";
                    equipMentId = "";
                    tv_info_zxlb.setText("主项类别：");
                    tv_info_zxlb.setTextColor(getResources().getColor(R.color.main_color));
                    tv_info_zixlb.setVisibility(View.INVISIBLE);
                    tv_info_wzxx.setVisibility(View.INVISIBLE);
                    tvTabInfoZxlb.setTextColor(getResources().getColor(R.color.main_color));
                    viewTabInfoZixlb.setVisibility(View.GONE);
                    tvTabInfoZixlb.setVisibility(View.GONE);
                    viewTabInfoWzxx.setVisibility(View.GONE);
                    tvTabInfoWzxx.setVisibility(View.GONE);
                    // Returns to the top-level key, since picking a main row replaced dictType
                    // with that row's value.
                    dictType = "main_type";
                    initMainType(); //主项类别
                }, throwable -> Log.e("Error", "error", new Exception(throwable))));

        //子项类别
        addDisposable(RxView.clicks(tvTabInfoZixlb).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Sub tab: keeps the project and main type, clears the sub type, equipment
                    // type and location pairs, and reloads the second-level list.
                    isRefresh = true;
                    pageNo = 1;
                    minTypeName = "";
                    minTypeId = "";
                    equTypeName = "";
                    equTypeId = "";
                    equipMentName = "";
                    equipMentId = "";
                    tv_info_zixlb.setText("子项类别：");
                    tv_info_zixlb.setTextColor(getResources().getColor(R.color.main_color));
                    tv_info_wzxx.setVisibility(View.INVISIBLE);
                    tvTabInfoZixlb.setTextColor(getResources().getColor(R.color.main_color));
                    viewTabInfoWzxx.setVisibility(View.GONE);
                    tvTabInfoWzxx.setVisibility(View.GONE);
                    // whichSon tells which second-level list was last loaded. "1" re-runs
                    // initMinType with the current dictType; anything else re-runs initEquType.
                    if (whichSon.equals("1")) {//子项类别
                        initMinType(); //子项类别
                    } else {
                        initEquType();//设备类型
                    }
                }, throwable -> Log.e("Error", "error", new Exception(throwable))));

        //下拉框
        tvSpinner.setOnItemSelectedListener(new MySelectedListener());

        //重置
        addDisposable(RxView.clicks(rel_info_cz).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Reset asks first. Confirming clears the whole path, projectId and both
                    // dates, then reloads page 1 of the projects; select and the spinner stay as
                    // they are.
                    CommonDialogView view = new CommonDialogView(PhotoRouteActivity.this);
                    view.setMessage("是否重置当前所选信息？").setTitle("提示").setPositive("重置").setNegtive("取消").setSingle(false).setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            isRefresh = true;
                            pageNo = 1;
                            view.dismiss();
                            projectName = "";
                            projectId = "";
                            mainTypeName = "";
                            mainTypeId = "";
                            minTypeName = "";
                            minTypeId = "";
                            equTypeName = "";
                            equTypeId = "";
                            equipMentName = "";
                            equipMentId = "";
                            tvDateStart.setText("");
                            tvDateEnd.setText("");

                            tv_info_xmmc.setText("项目名称：");
                            tv_info_xmmc.setTextColor(getResources().getColor(R.color.main_color));
                            tv_info_zxlb.setVisibility(View.INVISIBLE);
                            tv_info_zixlb.setVisibility(View.INVISIBLE);
                            tv_info_wzxx.setVisibility(View.INVISIBLE);
                            tvTabInfoXmmc.setTextColor(getResources().getColor(R.color.main_color));
                            viewTabInfoZxlb.setVisibility(View.GONE);
                            tvTabInfoZxlb.setVisibility(View.GONE);
                            viewTabInfoZixlb.setVisibility(View.GONE);
                            tvTabInfoZixlb.setVisibility(View.GONE);
                            viewTabInfoWzxx.setVisibility(View.GONE);
                            tvTabInfoWzxx.setVisibility(View.GONE);
                            dictType = "main_type";
                            initPeojectList();
                        }

                        @Override
                        public void onNegtiveClick() {
                            view.dismiss();
                        }
                    }).show();

                }, throwable -> Log.e("Error", "error", new Exception(throwable))));

        //开始时间
        addDisposable(RxView.clicks(relDateStart).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Each date row builds a fresh picker tied to its own row before showing it:
                    // type 1 is the start row, 2 the end row.
                    initStartTimePicker(1);
                    mStartDatePickerView.show();
                }, throwable -> Log.e("Error", "error", new Exception(throwable))));
        //结束时间
        addDisposable(RxView.clicks(relDateEnd).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    initStartTimePicker(2);
                    mStartDatePickerView.show();
                }, throwable -> Log.e("Error", "error", new Exception(throwable))));

    }


    /**
     * Builds the date picker into mStartDatePickerView for the start (type 1) or end (type 2) row,
     * preselecting the current date. Dates run from a fixed earliest day up to now, and a
     * confirmed date is written as day text into that row. Tapping outside does not close it; only
     * the custom layout's buttons do.
     */
    private void initStartTimePicker(int type) {//type :1即开始时间，2即结束时间
        // 控制时间范围
        Calendar now = Calendar.getInstance();
        // If parsing the earliest day fails, startDate keeps its getInstance value, so the range
        // begins at the current moment.
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateTimeHelperUtils.parseStringToDate("2000-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // endDate is the current moment, so future days cannot be picked.
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        mStartDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 1) {
                    // Only the day text is stored; confirm adds the start-of-day or end-of-day
                    // time when it sends the range.
                    tvDateStart.setText(DateTimeHelperUtils.formatToString(date, "yyy-MM-dd"));
                } else {
                    tvDateEnd.setText(DateTimeHelperUtils.formatToString(date, "yyyy-MM-dd"));
                }
            }
        }).setLayoutRes(R.layout.layout_pickview_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final Button btnSubmit = v.findViewById(R.id.btnSubmit);
                TextView tvTitle = v.findViewById(R.id.tvTitle);
                tvTitle.setText("选择时间");

                Button btnCancel = v.findViewById(R.id.btnCancel);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the selected wheel date to onTimeSelect above before
                        // the picker closes.
                        mStartDatePickerView.returnData();
                        mStartDatePickerView.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStartDatePickerView.dismiss();
                    }
                });
            }
        }).setRangDate(startDate, endDate).setDate(now).setOutSideCancelable(false).setLineSpacingMultiplier(2).isDialog(false)
                .build();
    }


    //初始化spinner
    private void initSpinner() {
        // Fills the spinner with nameList. It selects position 0 on a fresh start and the restored
        // select otherwise.
        ArrayAdapter adapter = new ArrayAdapter(this,
                R.layout.spinner_item_select, nameList);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        tvSpinner.setAdapter(adapter);
        if (AppUtils.isEmpty(photoInfo)) {
            tvSpinner.setSelection(0);
        } else {
            tvSpinner.setSelection(Integer.valueOf(select));
        }
    }

    /**
     * Handles spinner selections, including the one made by setSelection. The path is reset only
     * when the position differs from select.
     */
    class MySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View itemSelected, int selItem, long id) {
            // A blank select counts as position 0.
            if (AppUtils.isEmpty(select)) {
                select = "0";
            }
            // Example: with select "0", picking position 2 clears the path and sets select to "2".
            // prjId and prjName then come from list.get(2), and projects reload for that column.
            if (Integer.valueOf(select) != selItem) {
            isRefresh = true;
            pageNo = 1;
            projectName = "";
            projectId = "";
            mainTypeName = "";
            mainTypeId = "";
            minTypeName = "";
            minTypeId = "";
            equTypeName = "";
            equTypeId = "";
            equipMentName = "";
            equipMentId = "";
            select = selItem + "";
            prjName = list.get(selItem).prjTypeName;
            // Any selection event this call triggers finds select equal to selItem and changes
            // nothing.
            tvSpinner.setSelection(selItem);
            prjId = list.get(selItem).id;
            tv_info_xmmc.setText("项目名称：");
            tv_info_xmmc.setTextColor(getResources().getColor(R.color.main_color));
            tv_info_zxlb.setVisibility(View.INVISIBLE);
            tv_info_zixlb.setVisibility(View.INVISIBLE);
            tv_info_wzxx.setVisibility(View.INVISIBLE);
            tvTabInfoXmmc.setTextColor(getResources().getColor(R.color.main_color));
            viewTabInfoZxlb.setVisibility(View.GONE);
            tvTabInfoZxlb.setVisibility(View.GONE);
            viewTabInfoZixlb.setVisibility(View.GONE);
            tvTabInfoZixlb.setVisibility(View.GONE);
            viewTabInfoWzxx.setVisibility(View.GONE);
            tvTabInfoWzxx.setVisibility(View.GONE);
            dictType = "main_type";
            initPeojectList(); //项目信息
        }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    //初始化项目信息列表
    final void initPeojectList() {
        // Two endpoints serve the project list, chosen by FastDataUtils.getIsInspection. Both take
        // prjId, queStr and the paging values, and their responses are handled the same way.
        if (FastDataUtils.getIsInspection()) {
            addDisposable(Api.getInstance().peojectList(prjId, queStr, pageNo, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.code == 0) {
                            // whichtype and onclick are set only on success, so a failed load
                            // leaves refresh and load-more pointed at the previous list.
                            whichtype = "1";
                            // A fresh load installs a new adapter; a further page appends to the
                            // current one.
                            if (isRefresh) {
                                projectAdapter = new ProjectAdapter();
                                recycleview.setLayoutManager(new LinearLayoutManager(this));
                                recycleview.setAdapter(projectAdapter);
                                projectAdapter.remove();
                            }
                            // pageTotal comes from each response for the load-more check.
                            pageTotal = bean.data.total;
                            projectAdapter.setList(bean.data.list);
                            projectAdapter.notifyDataSetChanged();
                            onclick = "1";

                        } else {
                            ToastUtils.showToast(bean.msg);
                        }
                    }, e -> ToastUtils.showToast("出错了")));
        } else {
            addDisposable(Api.getInstance().peojectNameList4(prjId, queStr, pageNo, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.code == 0) {
                            whichtype = "1";
                            if (isRefresh) {
                                projectAdapter = new ProjectAdapter();
                                recycleview.setLayoutManager(new LinearLayoutManager(this));
                                recycleview.setAdapter(projectAdapter);
                                projectAdapter.remove();
                            }
                            pageTotal = bean.data.total;
                            projectAdapter.setList(bean.data.list);
                            projectAdapter.notifyDataSetChanged();
                            onclick = "1";

                        } else {
                            ToastUtils.showToast(bean.msg);
                        }
                    }, e -> ToastUtils.showToast("出错了")));
        }


    }


    /**
     * Loads a page of main types keyed by dictType into mainTypeAdapter and makes that the level
     * on screen.
     */
    private void initMainType() { //主项信息
        // A dictType of "0" is treated as the top-level key.
        if (dictType.equals("0")) {
            dictType = "main_type";
        }
        addDisposable(Api.getInstance().mainType(dictType, pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        whichtype = "2";
                        pageTotal = bean.data.total;
                        if (isRefresh) {
                            mainTypeAdapter = new MainTypeAdapter();
                            recycleview.setLayoutManager(new LinearLayoutManager(this));
                            recycleview.setAdapter(mainTypeAdapter);
                            mainTypeAdapter.remove();
                        }
                        mainTypeAdapter.setList(bean.data.list);
                        mainTypeAdapter.notifyDataSetChanged();
                        onclick = "2";

                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了")));
    }

    /**
     * Loads the children of the main type held in dictType through the same mainType request and
     * shows them as sub types.
     */
    private void initMinType() {//子项类别
        // Set before the request, so the sub tab reloads sub types even if this load fails.
        whichSon = "1";
        addDisposable(Api.getInstance().mainType(dictType, pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        whichtype = "3";
                        // A page with no rows leaves the labels, the adapter and whichtype as they
                        // were, so the previous list stays on screen.
                        if (bean.data.list.size() > 0) {
                            pageTotal = bean.data.total;
                            tv_info_zxlb.setTextColor(getResources().getColor(R.color.black));
                            tv_info_zixlb.setVisibility(View.VISIBLE);
                            // 恢复的子项类别名照常显示，新列表显示空标签
                            tv_info_zixlb.setText(AppUtils.isEmpty(minTypeName) ? "子项类别：" : "子项类别：" + minTypeName);
                            tv_info_zixlb.setTextColor(getResources().getColor(R.color.main_color));
                            tvTabInfoZxlb.setTextColor(getResources().getColor(R.color.black));
                            viewTabInfoZixlb.setVisibility(View.VISIBLE);
                            tvTabInfoZixlb.setVisibility(View.VISIBLE);
                            tvTabInfoZixlb.setTextColor(getResources().getColor(R.color.main_color));

                            // Main type rows are cleared before the sub type adapter takes over
                            // the RecyclerView; a restored screen has no main type list yet.
                            if (mainTypeAdapter != null) {
                                mainTypeAdapter.remove();
                                mainTypeAdapter.notifyDataSetChanged();
                            }

                            if (isRefresh) {
                                minTypeAdapter = new MinTypeAdapter();
                                recycleview.setLayoutManager(new LinearLayoutManager(this));
                                recycleview.setAdapter(minTypeAdapter);
                                minTypeAdapter.remove();
                            }
                            minTypeAdapter.setList(bean.data.list);
                            minTypeAdapter.notifyDataSetChanged();
                            // Recorded with the path as the sub type list code.
                            onclick = "31";
                        }
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了")));
    }

    /**
     * Loads the full equipment type list, unpaged, into equTypeAdapter.
     */
    private void initEquType() {//设备类型
        // Marks the equipment branch for the sub tab even before the response arrives.
        whichSon = "2";
        addDisposable(Api.getInstance().equType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        // With no paging, pageTotal 1 makes the load-more check fail at once.
                        pageTotal = 1;
                        whichtype = "4";
                        if (isRefresh) {
                            equTypeAdapter = new EquTypeAdapter();
                            recycleview.setLayoutManager(new LinearLayoutManager(this));
                            recycleview.setAdapter(equTypeAdapter);
                            equTypeAdapter.remove();
                        }
                        equTypeAdapter.setList(bean.data);
                        equTypeAdapter.notifyDataSetChanged();
                        onclick = "32";

                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了")));
    }

    /**
     * Loads a page of locations for equTypeId within the chosen project and shows the location
     * level.
     */
    private void initEquLocation() {//位置信息
        // The project filter is passed as a tagged string: projectId "12" becomes
        // "<project_name:12>".
        addDisposable(Api.getInstance().equipment(equTypeId, "<project_name:" + projectId + ">", pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        // An empty page leaves the location level hidden and the previous list on
                        // screen.
                        if (bean.data.list.size() > 0) {
                            tv_info_zixlb.setTextColor(getResources().getColor(R.color.black));
                            tv_info_wzxx.setVisibility(View.VISIBLE);
                            if (AppUtils.isEmpty(equipMentName)) {
                                tv_info_wzxx.setText("位置信息：");
                            } else {
                                tv_info_wzxx.setText("位置信息：" + equipMentName);
                            }
                            tv_info_wzxx.setTextColor(getResources().getColor(R.color.main_color));
                            tvTabInfoZixlb.setTextColor(getResources().getColor(R.color.black));
                            viewTabInfoWzxx.setVisibility(View.VISIBLE);
                            tvTabInfoWzxx.setVisibility(View.VISIBLE);
                            tvTabInfoWzxx.setTextColor(getResources().getColor(R.color.main_color));

                            pageTotal = bean.data.total;
                            whichtype = "5";
                            if (isRefresh) {
                                equipMentAdapter = new EquipMentAdapter();
                                recycleview.setLayoutManager(new LinearLayoutManager(this));
                                recycleview.setAdapter(equipMentAdapter);
                                equipMentAdapter.remove();
                            }
                            // Appends, so on load-more the new locations follow the rows already
                            // shown.
                            equipMentAdapter.setList(bean.data.list);
                            equipMentAdapter.notifyDataSetChanged();
                            onclick = "4";

                        }
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了")));
    }

    /**
     * 搜索键
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Enter hides the soft keyboard when it is up and is consumed on every level; other
            // keys go on to the EditText.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {//回车键
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                //判断是哪个页面
                if (whichtype.equals("1")) {
                    // On the project list, a search restarts at page 1 with the trimmed text, and
                    // blank text clears the filter.
                    pageNo = 1;
                    isRefresh = true;
                    if (AppUtils.isEmpty(et_info_search.getText().toString().trim())) {
                        queStr = "";
                    } else {
                        queStr = et_info_search.getText().toString().trim();
                    }
                    initPeojectList();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Project rows: each shows its project_name, and a click records the project and moves on to
     * the main types. setList appends, remove clears, and callers notify the RecyclerView
     * themselves.
     */
    public class ProjectAdapter extends RecyclerView.Adapter {

        private List<PZprojectBean.Data.ListName> alist;

        public ProjectAdapter() {
            alist = new ArrayList<>();
        }

        void setList(List<PZprojectBean.Data.ListName> mList) {
            // Appends rather than replaces, which is what lets load-more add a page; a fresh list
            // relies on a new adapter or remove().
            alist.addAll(mList);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row gets explicit full-width, wrap-height layout
            // params.
            View view = LayoutInflater.from(PhotoRouteActivity.this).inflate(R.layout.pz_item_project_name, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }


        /**
         * ButterKnife.bind fills tvPzProject and relContent through the matching _ViewBinding
         * class.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_pz_project)
            TextView tvPzProject;
            @BindView(R.id.rel_content)
            RelativeLayout relContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
            final ViewHolder viewHolder = ((ViewHolder) holder);
            viewHolder.tvPzProject.setText(alist.get(i).project_name);

            viewHolder.relContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the current list even if
                    // rows changed after binding.
                    int position = viewHolder.getAdapterPosition();
                    // projectName is the field page 1 confirm checks before it opens the camera.
                    projectName = alist.get(position).project_name;
                    projectId = alist.get(position).id;

                    tv_info_xmmc.setText("项目名称：" + projectName);
                    tv_info_xmmc.setTextColor(getResources().getColor(R.color.black));
                    tv_info_zxlb.setVisibility(View.VISIBLE);
                    tv_info_zxlb.setText("主项类别：");
                    tv_info_zxlb.setTextColor(getResources().getColor(R.color.main_color));
                    tvTabInfoXmmc.setTextColor(getResources().getColor(R.color.black));
                    viewTabInfoZxlb.setVisibility(View.VISIBLE);
                    tvTabInfoZxlb.setVisibility(View.VISIBLE);
                    tvTabInfoZxlb.setTextColor(getResources().getColor(R.color.main_color));

                    // Clears the project rows before the main types load, so the old list is gone
                    // while the request runs.
                    projectAdapter.remove();
                    notifyDataSetChanged();

                    isRefresh = true;
                    pageNo = 1;

                    // Loads page 1 of the main types into a new adapter.
                    initMainType(); //主项类别
                }
            });

        }

        @Override
        public int getItemCount() {
            return alist.size();
        }
    }


    /**
     * Main type rows: each shows its label, and a click records the main type and opens either the
     * equipment branch or the sub type branch.
     */
    public class MainTypeAdapter extends RecyclerView.Adapter {

        private List<PZmainTypeBean.Data.ListName> alist;

        public MainTypeAdapter() {
            alist = new ArrayList<>();
        }

        void setList(List<PZmainTypeBean.Data.ListName> mList) {
            alist.addAll(mList);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PhotoRouteActivity.this).inflate(R.layout.pz_item_project_name, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_pz_project)
            TextView tvPzProject;
            @BindView(R.id.rel_content)
            RelativeLayout relContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
            final ViewHolder viewHolder = ((ViewHolder) holder);
            viewHolder.tvPzProject.setText(alist.get(i).label);

            viewHolder.relContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    // The picked value becomes both dictType and mainTypeId. With value "X",
                    // initMinType then asks the mainType request for the children of "X".
                    dictType = alist.get(position).value;
                    mainTypeName = alist.get(position).label;
                    mainTypeId = alist.get(position).value;

                    tv_info_zxlb.setText("主项类别：" + mainTypeName);
                    isRefresh = true;
                    pageNo = 1;

                    // The equipment_type value leads to equipment types and then locations; any
                    // other value leads to sub types.
                    if (alist.get(position).value.equals("equipment_type")) {//设备类型，即位置信息的母项
                        info = "设备类型";

                        tv_info_zxlb.setTextColor(getResources().getColor(R.color.black));
                        tv_info_zixlb.setVisibility(View.VISIBLE);
                        tv_info_zixlb.setText("子项类别：");
                        tv_info_zixlb.setTextColor(getResources().getColor(R.color.main_color));
                        tvTabInfoZxlb.setTextColor(getResources().getColor(R.color.black));
                        viewTabInfoZixlb.setVisibility(View.VISIBLE);
                        tvTabInfoZixlb.setVisibility(View.VISIBLE);
                        tvTabInfoZixlb.setTextColor(getResources().getColor(R.color.main_color));

                        // The main rows are cleared here before the equipment types load. The sub
                        // type branch clears them inside initMinType once a non-empty page
                        // arrives.
                        mainTypeAdapter.remove();
                        mainTypeAdapter.notifyDataSetChanged();

                        initEquType(); //设备类型

                    } else {
                        info = "其他类型";
                        initMinType(); //子项类别
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return alist.size();
        }
    }


    /**
     * Sub type rows, the last level of the sub type branch: a click only records the sub type pair
     * and updates its label, and nothing further loads.
     */
    public class MinTypeAdapter extends RecyclerView.Adapter {

        private List<PZmainTypeBean.Data.ListName> alist;

        public MinTypeAdapter() {
            alist = new ArrayList<>();
        }

        void setList(List<PZmainTypeBean.Data.ListName> mList) {
            alist.addAll(mList);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PhotoRouteActivity.this).inflate(R.layout.pz_item_project_name, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_pz_project)
            TextView tvPzProject;
            @BindView(R.id.rel_content)
            RelativeLayout relContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
            final ViewHolder viewHolder = ((ViewHolder) holder);
            viewHolder.tvPzProject.setText(alist.get(i).label);

            viewHolder.relContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    // When info is not the equipment marker, this pair becomes the son type on
                    // confirm and the second part of lujing.
                    minTypeName = alist.get(position).label;
                    minTypeId = alist.get(position).id;

                    tv_info_zixlb.setText("子项类别：" + minTypeName);
                }
            });

        }

        @Override
        public int getItemCount() {
            return alist.size();
        }
    }

    /**
     * Equipment type rows: a click records the type and loads page 1 of its locations for the
     * chosen project.
     */
    public class EquTypeAdapter extends RecyclerView.Adapter {

        private List<PZequTypeBean.Data> alist;

        public EquTypeAdapter() {
            alist = new ArrayList<>();
        }

        void setList(List<PZequTypeBean.Data> mList) {
            alist.addAll(mList);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PhotoRouteActivity.this).inflate(R.layout.pz_item_project_name, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_pz_project)
            TextView tvPzProject;
            @BindView(R.id.rel_content)
            RelativeLayout relContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
            final ViewHolder viewHolder = ((ViewHolder) holder);
            viewHolder.tvPzProject.setText(alist.get(i).equTypeName);

            viewHolder.relContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    // equTypeName feeds the son type, the camera path and the "吊篮" check on
                    // confirm.
                    equTypeName = alist.get(position).equTypeName;
                    equTypeId = alist.get(position).id;

                    tv_info_zixlb.setText("子项类别：" + equTypeName);

                    isRefresh = true;
                    pageNo = 1;
                    // The equipment type rows stay on screen until a non-empty location page
                    // replaces the adapter.
                    initEquLocation(); //位置信息

                }
            });

        }

        @Override
        public int getItemCount() {
            return alist.size();
        }
    }

    /**
     * Location rows, the last level of the equipment branch: each shows installation_position, and
     * a click records it as equipMentName and equipMentId without loading anything more.
     */
    public class EquipMentAdapter extends RecyclerView.Adapter {

        private List<PZequipMentBean.Data.ListName> alist;

        public EquipMentAdapter() {
            alist = new ArrayList<>();
        }

        void setList(List<PZequipMentBean.Data.ListName> mList) {
            alist.addAll(mList);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PhotoRouteActivity.this).inflate(R.layout.pz_item_project_name, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_pz_project)
            TextView tvPzProject;
            @BindView(R.id.rel_content)
            RelativeLayout relContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
            final ViewHolder viewHolder = ((ViewHolder) holder);
            viewHolder.tvPzProject.setText(alist.get(i).installation_position);

            viewHolder.relContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    // equipMentName is the location placed first in lujing on confirm.
                    equipMentName = alist.get(position).installation_position;
                    equipMentId = alist.get(position).id;

                    tv_info_wzxx.setText("位置信息：" + equipMentName);

                }
            });


        }

        @Override
        public int getItemCount() {
            return alist.size();
        }
    }
}
