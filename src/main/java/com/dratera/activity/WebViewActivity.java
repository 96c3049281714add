/*
 * Hosts a WebView whose start page is picked by the "which" intent extra, and exposes this
 * activity to page scripts as the "$App" JavaScript interface. Its @JavascriptInterface methods
 * let the page fetch the login token and location, open native camera, gallery, signature, face
 * and picker screens, and start file downloads, some of which first pass a purchase check. Answers
 * go back by running page JavaScript through loadUrl("javascript:...") or evaluateJavascript,
 * either directly, from onActivityResult (request codes 0, 1 and 5) or from EventBus events posted
 * by other screens. The shared field page, set by photoList, decides which JavaScript function
 * receives photo and video results. Downloads are written through OkHttp and recorded in a
 * GreenDao table.
 */
package com.dratera.activity;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import cn.cb.watermarkcamera.bean.CamearBean;
import cn.cb.watermarkcamera.event.WebDoodleEvent;
import cn.cb.watermarkcamera.event.WebPhotoEvent;
import cn.cb.watermarkcamera.widget.CommonDialogView;

import com.amap.api.location.AMapLocation;
import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.activity.cameraphoto.CameraActivity;
import com.dratera.activity.cameraphoto.ChoosePhotoActivity;
import com.dratera.activity.cameraphoto.bean.PhotoInfoBean;
import com.dratera.activity.evevtbus.DownloadEvent;
import com.dratera.activity.evevtbus.PhotoListEvent;
import com.dratera.activity.liveface.LiveLivenessDetectionActivity;
import com.dratera.activity.web.DeleteDataEvent;
import com.dratera.activity.web.HistoryDetailsActivity;
import com.dratera.activity.web.LocalFileActivity;
import com.dratera.activity.web.Maintenance.job.JobContentActivity;
import com.dratera.activity.web.Maintenance.job.JobEvent;
import com.dratera.activity.web.Maintenance.project.ProjectTypeActivity;
import com.dratera.activity.web.Maintenance.project.ProjectTypeEvent;
import com.dratera.activity.web.Maintenance.superunit.SuperUnitActivity;
import com.dratera.activity.web.Maintenance.superunit.SuperUnitEvent;
import com.dratera.activity.web.Maintenance.unit.UnitTypeActivity;
import com.dratera.activity.web.Maintenance.unit.UnitTypeEvent;
import com.dratera.activity.web.RecordDetailsActivity;
import com.dratera.activity.web.SignNameActivity;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.greenDao.CamerModel;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.FileModel;
import com.dratera.greenDao.FileModelDao;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.pay.PayConfirmDialog;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AmapLocationUtils;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.MoneyUtils;
import com.dratera.utils.OpenFileUtils;
import com.dratera.utils.OssFileLoadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.leo.utilspro.utils.ToastUtils;
import com.leo.utilspro.utils.networks.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BasePresenterActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; every bridge method and event handler below goes
     * through this view, so it must be bound before any of them can run.
     */
    @BindView(R.id.webview)
    public WebView webview;

    /**
     * Route key read from the launching intent in initView and matched as an exact string;
     * payAndDownloadFile, OpenHistory and similar methods take a parameter with the same name that
     * shadows this field inside them.
     */
    private String which;
    /**
     * Result channel for photos and videos: "2" routes to getAndroidImgUrl, "3" to GetPhoto, "4"
     * to GetVideo. It starts empty, so a PhotoListEvent, WebPhotoEvent or doodle upload that
     * arrives before photoList has set it produces no JavaScript call at all.
     */
    private String page = "";
    /**
     * Kept as a field only so onDestroy can release the client; getLocationAddress replaces it
     * with a new instance on every call that finds GPS enabled.
     */
    private AmapLocationUtils amapLocationUtils;
    /**
     * The three download views below are looked up again from a newly inflated layout on each
     * openFile call, so progress updates always write into the most recently opened dialog.
     */
    private RelativeLayout mUpdateProgressLayout;
    private ProgressBar mUpdateProgressbar;
    private TextView mUpdateDownloadNumber;

    private int mDownloadProgress;
    /**
     * The download progress dialog; insertDb dismisses it on success and the onFailure callback
     * dismisses it on any error.
     */
    private AlertDialog mDialog;


    /**
     * Callback of the file input currently being served; it has to receive exactly one
     * onReceiveValue call, and it is null whenever no chooser is open.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * MediaStore entry prepared for a camera capture; the launcher falls back to it when the
     * returned intent carries no URIs.
     */
    private Uri cameraOutputUri;

    // 1. registerForActivityResult 在 Activity 初始化时注册
    private final ActivityResultLauncher<Intent> fileChooserLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // A result with no waiting callback has nobody to answer, so it is dropped
                        // without touching cameraOutputUri.
                        if (filePathCallback == null) return;
                        Uri[] uris = null;

                        // Any result other than RESULT_OK leaves uris null, which is still
                        // delivered below so the page's input is released.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                // Multi-selection results come back in ClipData and single picks
                                // in getData; for example three picked documents give a ClipData
                                // with count 3 and a three-element array.
                                ClipData clipData = data.getClipData();
                                if (clipData != null && clipData.getItemCount() > 0) {
                                    uris = new Uri[clipData.getItemCount()];
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        uris[i] = clipData.getItemAt(i).getUri();
                                    }
                                } else {
                                    Uri single = data.getData();
                                    if (single != null) uris = new Uri[]{single};
                                }
                            }
                            // 相机直接返回的情况
                            if (uris == null && cameraOutputUri != null) {
                                uris = new Uri[]{cameraOutputUri};
                            }
                        }
                        // 回传给 H5（null 也要回传以重置 input）
                        filePathCallback.onReceiveValue(uris);
                        // Both fields are cleared so the next onShowFileChooser starts fresh and a
                        // stale camera Uri cannot be returned for a later, unrelated input.
                        filePathCallback = null;
                        cameraOutputUri = null;
                    });

    /**
     * Layout resource handed to the base activity; it must contain the view with id webview that
     * ButterKnife binds.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定黄油刀
        ButterKnife.bind(this);
    }

    /**
     * Configures the WebView, installs the URL and chrome clients and finally loads the start
     * route; the settings and the "$App" bridge are in place before loadUrl so the first page can
     * already use them.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();

        //获取传递过来的ID
        which = getIntent().getStringExtra("which");

        // Only the four reflection exceptions are caught; if one of them fires, every step after
        // it in this block, including the final loadUrl, is skipped and the page stays blank.
        try {

            // Sets universal file access through reflection; the same setter is then called
            // directly a few lines below, and this reflective call is what the checked exceptions
            // at the end of the block exist for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = webview.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webview.getSettings(), true);
                }
            }

            //找到webSetting对象
            WebSettings settings = webview.getSettings();
            settings.setAllowUniversalAccessFromFileURLs(true);
            //设置是否支持JS
            settings.setJavaScriptEnabled(true);
            //设置宽屏加载
            webview.getSettings().setUseWideViewPort(true);
            //打开本地缓存提供JS调用
            settings.setDomStorageEnabled(true);
            //设置缓存
            settings.setAppCacheEnabled(true);
            //缩放至屏幕大小
            settings.setLoadWithOverviewMode(true);
            // 支持缩放
            settings.setSupportZoom(true);
            // 不显示webview缩放按钮
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            //开启定位
            settings.setGeolocationEnabled(true);
            //允许媒体自动播放（包括录音）
            settings.setMediaPlaybackRequiresUserGesture(false);

            // File and content access let pages show images referenced by file: and content: URIs,
            // such as those produced by the camera and picker flows.
            settings.setAllowFileAccess(true);                // 允许 file: 链接（显示现有图片）
            settings.setAllowContentAccess(true);

            //添加一个对象给JS调用
            webview.addJavascriptInterface(this, "$App");

            //设置WebViewClient类
            webview.setWebViewClient(new WebViewClient() {
                // Newer WebView versions call the WebResourceRequest overload and older ones the
                // String overload; both are routed to handleUrl so scheme handling is identical.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
                    return handleUrl(view, req.getUrl().toString());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return handleUrl(view, url);
                }

                // Sends dial, SMS and mail links to system apps and lets the WebView load
                // everything else. Scheme matching ignores case, so "TEL:" is treated like "tel:".
                // tel opens the dialer with the number filled in instead of placing a call, and
                // sms, smsto and mailto use ACTION_SENDTO. Returning true stops the WebView from
                // trying to load the link itself; a null URL returns false and leaves the load to
                // the WebView.
                private boolean handleUrl(WebView view, String url) {
                    if (url == null) return false;
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();

                    if ("tel".equalsIgnoreCase(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        view.getContext().startActivity(intent);
                        return true; // 已处理
                    }
                    if ("sms".equalsIgnoreCase(scheme) || "smsto".equalsIgnoreCase(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        view.getContext().startActivity(intent);
                        return true;
                    }
                    if ("mailto".equalsIgnoreCase(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        view.getContext().startActivity(intent);
                        return true;
                    }
                    // 其他协议交给 WebView 自己处理
                    return false;
                }
            });

            //设置WebChromeClient类
            webview.setWebChromeClient(new WebChromeClient() {

                //处理JS中的alert
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Defers to the default handling, so page alerts behave as if this method were
                    // not overridden.
                    return super.onJsAlert(view, url, message, result);
                }


                //处理H5的定位权限请求
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    //定位流程
                    XXPermissions.with(WebViewActivity.this)
                            .permission(PermissionLists.getAccessCoarseLocationPermission())
                            .permission(PermissionLists.getAccessFineLocationPermission())
                            .interceptor(new PermissionInterceptor())
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                    // The page's geolocation request is allowed only when neither
                                    // coarse nor fine location was denied; passing false as the
                                    // last argument means the decision is not remembered, so the
                                    // page is asked again on its next request.
                                    boolean allGranted = deniedList.isEmpty();

                                    //固定写法，不需要处理参数
                                    callback.invoke(origin, allGranted, false);
                                }
                            });
                }

                // 2. 在 H5 录音／拍照时，WebView 会回调 onPermissionRequest
                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    // 2.1 收集录音和相机权限
                    ArrayList<IPermission> perms = new ArrayList<>();
                    // Camera and microphone are requested together whatever the page actually
                    // asked for, and the page's resources are granted as a whole, so denying
                    // either permission denies the whole request.
                    perms.add(PermissionLists.getCameraPermission());         // 相机 => CAMERA
                    perms.add(PermissionLists.getRecordAudioPermission());    // 录音 => RECORD_AUDIO

                    // 2.2 动态申请权限
                    XXPermissions.with(WebViewActivity.this)
                            .permissions(perms)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onResult(List<IPermission> granted, List<IPermission> denied) {
                                    // The grant or deny call is posted to the main thread, keeping
                                    // WebView callbacks on the thread that owns the view.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (denied.isEmpty()) {
                                                // 2.3 全部授予后，允许 H5 调用录音
                                                request.grant(request.getResources());
                                            } else {
                                                request.deny();
                                            }
                                        }
                                    });
                                }
                            });

                }

                // 3. H5 的 <input type="file"> 时会走 onShowFileChooser
                @Override
                public boolean onShowFileChooser(WebView webView,
                                                 ValueCallback<Uri[]> callback,
                                                 FileChooserParams fileChooserParams) {
                    // 3.1 取消上一次回调
                    if (filePathCallback != null) {
                        // An earlier input still waiting gets null first, because each callback
                        // must be answered once and a new chooser replaces the pending one.
                        filePathCallback.onReceiveValue(null);
                    }
                    filePathCallback = callback;

                    // 3.2 Build a flexible ACTION_OPEN_DOCUMENT intent
                    String[] types = fileChooserParams.getAcceptTypes();
                    final String mimeType = guessMime(types);
                    // MODE_OPEN_MULTIPLE turns on EXTRA_ALLOW_MULTIPLE, and a multiple pick then
                    // comes back in ClipData, which the launcher reads first.
                    boolean multiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;

                    // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to items that
                    // can be opened as streams, which the page needs in order to read the returned
                    // URIs.
                    Intent contentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    contentIntent.setType(mimeType);
                    contentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);

                    Intent camera = null;
                    if (mimeType.startsWith("image/")) { // 仅当图片时才提供相机
                        camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The Uri created here is also the value the launcher falls back to when
                        // the camera returns an intent without data.
                        cameraOutputUri = createImageUri();
                        if (cameraOutputUri != null) {
                            camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                        } else {
                            // Without a MediaStore Uri the capture would have nowhere to write, so
                            // the camera option is dropped and cameraOutputUri stays null, which
                            // also disables the fallback in the launcher.
                            camera = null;
                        }
                    }




                    // EXTRA_INITIAL_INTENTS puts the camera as an extra entry in the chooser
                    // beside the document picker built in contentIntent.
                    Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                    chooser.putExtra(Intent.EXTRA_INTENT, contentIntent);
                    chooser.putExtra(Intent.EXTRA_TITLE, "选择文件");
                    if (camera != null) {
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                    }
                    // 3.3 通过 ActivityResultLauncher 启动 Chooser
                    fileChooserLauncher.launch(chooser);
                    // Returning true tells the WebView the callback will be answered later; the
                    // launcher's result handler is what finally calls onReceiveValue.
                    return true;
                }

            });

            // Start routes are picked by exact string match on "which"; an empty or unlisted value
            // loads nothing and the activity shows an empty WebView. For example "10" opens the
            // maintenance home route and "userInfo" opens the user info route.
            if (!AppUtils.isEmpty(which)) {
                if (which.equals("1")) {  //进入企业信息填报列表
                    webview.loadUrl("https://app.portal.example/#/enterprise");
                } else if (which.equals("2")) {  //进入企业信息填报表单填写列表
                    webview.loadUrl("https://app.portal.example/#/article");
                } else if (which.equals("3")) {  //进入设备信息填报列表
                    webview.loadUrl("https://app.portal.example/#/facility");
                } else if (which.equals("6")) {  //进入检测任务列表
                    webview.loadUrl("https://app.portal.example/#/detection");
                } else if (which.equals("10")) {  //进入设备维保列表
                    webview.loadUrl("https://app.portal.example/#/MaintenanceHomePage");
                } else if (which.equals("11")) {  //进入日常检查列表
                    webview.loadUrl("https://app.portal.example/#/DailycheckHomePage");
                } else if (which.equals("12")) {  //进入安维拆列表
                    webview.loadUrl("https://app.portal.example/#/InstallationHomePage");
                } else if (which.equals("13")) {  //进入场所信息列表
                    webview.loadUrl("https://app.portal.example/#/SiteHomePage");
                } else if (which.equals("18")) {  //进入海关检查列表
                    webview.loadUrl("https://app.portal.example/#/UstomsInspection");
                } else if (which.equals("28")) {  //进入评估服务列表
                    webview.loadUrl("https://app.portal.example/#/evaluateServeHome");
                } else if (which.equals("38")) {  //进入银行巡检
                    webview.loadUrl("https://app.portal.example/#/patrolHome");
                } else if (which.equals("39")) { //进入测评
                    webview.loadUrl("https://app.portal.example/#/evaHome");
                } else if (which.equals("48")) { //进入监测预警
                    webview.loadUrl("https://app.portal.example/#/");
                } else if (which.equals("88")) { //进入摄像头类型的数据详情界面
                    webview.loadUrl("https://app.portal.example/#/detailsHome");
                } else if (which.equals("49")) {
                    webview.loadUrl("https://appnew.portal.example/#/workTask");
                } else if (which.equals("50")) {  //进入权限管理
                    webview.loadUrl("https://app.portal.example/#/PermissionManagement");
                } else if (which.equals("51")) {  //仪表管理


                    webview.loadUrl("https://appnew.portal.example/#/instrumentManage");
                } else if (which.equals("52")) {  //检查检测 查询界面


                    webview.loadUrl("https://appnew.portal.example/#/rectificationQuery");
                } else if (which.equals("53")) {  //检查检测 点击查询 进行查看详情 立即整改界面


                    webview.loadUrl("https://appnew.portal.example/#/rectification");
                } else if (which.equals("999")) {
                    String codedContent = getIntent().getStringExtra("codedContent");
                    // The scanned text is URL-encoded before being appended after "scan?", so
                    // characters such as & or # inside a code stay within the query instead of
                    // splitting it.
                    webview.loadUrl("https://appnew.portal.example/#/scan?" + URLEncoder.encode(codedContent));
                }  else if (which.equals("userInfo")) {
                    webview.loadUrl("https://appnew.portal.example/#/userInfo");
                } else if (which.equals("onlinereport")) {
                    webview.loadUrl("https://appnew.portal.example/#/onlinereport");
                } else if (which.equals("onlinereport?type=report")) {
                    webview.loadUrl("https://appnew.portal.example/#/onlinereport?type=report");
                } else if (which.equals("onlinereport?type=receive")) {
                    webview.loadUrl("https://appnew.portal.example/#/onlinereport?type=receive");
                } else if (which.equals("autoUrl")) {
                    String autoUrl = getIntent().getStringExtra("autoUrl");

                    // The URL supplied in the autoUrl extra is loaded exactly as given, without
                    // any of the fixed route prefixes.
                    webview.loadUrl(autoUrl);

                }

            }

        } catch (IllegalArgumentException e) {
            // Reflection failures are printed and swallowed; since they skip the rest of the try
            // block, the settings after the failing call and the route load do not happen.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    //这里是传递token给html
    @JavascriptInterface
    public void openAndroidToken(final String homesStatus) {
        // Bridge methods run off the main thread, and loadUrl has to run on the WebView's thread,
        // so the whole reply is posted with runOnUiThread. The argument homesStatus is not used;
        // the JSON always holds the token, the tenant id and three equipment extras from the
        // launching intent. Extras that are absent are null, and org.json drops a key put with a
        // null value, so such keys simply do not appear in the JSON passed to getAndroidToken.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 需要在主线程执行的代码
                try {
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("Bearer", FastDataUtils.getToken());
                    jsonParam.put("tenant_id", FastDataUtils.getTenantId());
                    jsonParam.put("equTypeName", getIntent().getStringExtra("equTypeName"));
                    jsonParam.put("equConfigId", getIntent().getStringExtra("equConfigId"));
                    jsonParam.put("equTypeId", getIntent().getStringExtra("equTypeId"));
                    webview.loadUrl("javascript:getAndroidToken('" + jsonParam.toString() + "')");
                } catch (Exception e) {
                    // Any failure is swallowed, and the page then never receives its
                    // getAndroidToken call.
                    e.getMessage();
                }
            }
        });


    }

    /**
     * 手机定位
     */
    @JavascriptInterface
    public void getLocationAddress() {
        //定位流程
        XXPermissions.with(WebViewActivity.this)
                .permission(PermissionLists.getAccessCoarseLocationPermission())
                .permission(PermissionLists.getAccessFineLocationPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {

                        // The granted and denied lists are not consulted here; whether the GPS
                        // provider is enabled decides which branch runs.
                        LocationManager locationManager = (LocationManager) webview.getContext().getSystemService(Context.LOCATION_SERVICE);
                        // 判断GPS模块是否开启，如果没有则提示前往开启
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            try {
                                // Each call builds a fresh location client: initLocation and
                                // startLocation run before the listener is attached, and the
                                // listener stops and destroys the client after its first fix, so
                                // one page request yields one setLocationAddress call.
                                amapLocationUtils = new AmapLocationUtils();
                                amapLocationUtils.initLocation();
                                amapLocationUtils.startLocation();
                                amapLocationUtils.setOnCallBackListener(new AmapLocationUtils.onCallBackListener() {

                                    @Override
                                    public void onCallBack(double latitude, double longitude, AMapLocation aMapLocation, boolean success, String address) {
                                        LoadingUtils.hide();
                                        // Defaults are sent when the fix fails, so the page still
                                        // gets an answer; a failed fix produces
                                        // setLocationAddress("0","0","未知").
                                        String lat = "0";
                                        String lng = "0";
                                        String addr = "未知";
                                        if (success) {
                                            // Coordinates and address are read from the
                                            // AMapLocation object rather than from the latitude
                                            // and longitude parameters of the callback.
                                            lat = aMapLocation.getLatitude() + ""; // 维度
                                            lng = aMapLocation.getLongitude() + ""; //经度
                                            addr = aMapLocation.getAddress();
                                        }

                                        //手动关闭
                                        amapLocationUtils.stopLocation();
                                        amapLocationUtils.destroyLocation();

                                        callJsSetLocation(lat, lng, addr);

                                    }
                                });

                            } catch (Exception e) {
                                e.getMessage();
                            }

                        } else {
                            // With GPS off, no location is sent to the page; the user either goes
                            // to the system location settings or closes this activity.
                            CommonDialogView dialog = new CommonDialogView(webview.getContext());
                            dialog.setMessage("GPS位置信息未开启，是否前往开启？")
                                    .setTitle("提示")
                                    .setPositive("确定")
                                    .setNegtive("取消")
                                    .setSingle(false)
                                    .setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // 转到手机设置界面，用户设置GPS
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // Request code 1 is the same code faceInfo uses, and
                                            // onActivityResult treats any non-null result with
                                            // code 1 as a face capture; the page has to call
                                            // getLocationAddress again after the user comes back
                                            // from settings.
                                            startActivityForResult(intent, 1); // 设置完成后返回到原来的界面
                                            dialog.dismiss();

                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            // Cancelling finishes the whole activity, not just the
                                            // dialog, so the web page is closed.
                                            WebViewActivity.this.finish();
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });
    }


    @JavascriptInterface
    public void finish(String homesStatus) {
        // Lets the page close this screen; the argument is ignored.
        WebViewActivity.this.finish();
    }

    @JavascriptInterface
    public void signInfo(String homesStatus) {
        // Request code 0 brings the signature back through onActivityResult, which passes the
        // "signName" extra to getAndroidhumanSign.
        Intent intent = new Intent(WebViewActivity.this, SignNameActivity.class);
        startActivityForResult(intent, 0);
    }

    @JavascriptInterface
    public void faceInfo(final String projectName, final String deviceType, final String position) {
        // Posted to the WebView so the activity starts from the main thread; the result comes back
        // under request code 1 and is read from static fields of LiveLivenessDetectionActivity in
        // onActivityResult.
        webview.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(WebViewActivity.this, LiveLivenessDetectionActivity.class);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });

    }

    /**
     * homesStatus has the form "<kind>@<source>": a source of "camear" opens the in-app camera
     * after permissions, any other source opens ChoosePhotoActivity. The kind ("photo", "video" or
     * "photoList") sets the field page, which later picks the JavaScript callback for the results.
     * For example "video@camear" sets page to "4" and launches the camera with isPhoto "2". A
     * value without "@" throws an ArrayIndexOutOfBoundsException on the split result, which the
     * outer catch swallows, so nothing opens.
     */
    @JavascriptInterface
    public void photoList(String homesStatus, String photoInfo, int maxCount, boolean needSaveForDraft, String randomId) {

        try {
            String[] statusParts = homesStatus.split("@");
            if (statusParts[1].equals("camear")) { //使用项目内相机拍照

                //定义全局参数
                CameraActivity.whichPage = "web";

                // Posted to the WebView so the permission request and the camera launch happen on
                // the main thread; storage, camera, microphone and both location permissions are
                // asked for together.
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        //申请存储、相机、录音和定位权限
                        XXPermissions.with(WebViewActivity.this)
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
                                        // If any one of the six permissions is denied, no camera
                                        // opens and the page is not told.
                                        boolean allGranted = deniedList.isEmpty();

                                        if (allGranted) {
                                            try {
                                                // Without photoInfo from the page, the target comes
                                                // from the list stored in FastDataUtils; with it,
                                                // the page's own JSON decides the project and type
                                                // extras.
                                                if (AppUtils.isEmpty(photoInfo)) {
                                                    Intent intent = new Intent(WebViewActivity.this, CameraActivity.class);
                                                    // Kind mapping: photo sets page "3" with isPhoto
                                                    // "1", video sets page "4" with isPhoto "2",
                                                    // photoList sets page "2" with isPhoto "1"; any
                                                    // other kind leaves page unchanged and adds no
                                                    // isPhoto extra.
                                                    if (statusParts[0].equals("photo")) { //使用机器查看照片

                                                        page = "3";

                                                        intent.putExtra("isPhoto", "1");

                                                    } else if (statusParts[0].equals("video")) { //使用机器查看视频

                                                        page = "4";

                                                        intent.putExtra("isPhoto", "2");

                                                    } else if (statusParts[0].equals("photoList")) {
                                                        page = "2";

                                                        intent.putExtra("isPhoto", "1");
                                                    }

                                                    //这一步是判断从摄像头地图过来的照相并且获取当前摄像头的详细信息
                                                    //1.获取当前应用的本地摄像头信息localFileCamearInfo
                                                    String photoinfo = FastDataUtils.getPhotoinfo();

                                                    // Only the first element of the stored list is used;
                                                    // an empty JSON array makes get(0) throw, which the
                                                    // surrounding catch swallows, so the camera never
                                                    // starts.
                                                    if (!AppUtils.isEmpty(photoinfo)) {
                                                        Type type = new TypeToken<ArrayList<PhotoInfoBean>>() {
                                                        }.getType();
                                                        final List<PhotoInfoBean> lists = new Gson().fromJson(photoinfo, type);

                                                        String projectName = lists.get(0).getProjectName();
                                                        String projectId = lists.get(0).getProjectId();
                                                        String mainTypeName = lists.get(0).getMainTypeName();
                                                        String mainTypeId = lists.get(0).getMainTypeId();
                                                        String minTypeName = lists.get(0).getMinTypeName();
                                                        String minTypeId = lists.get(0).getMinTypeId();
                                                        String equTypeName = lists.get(0).getEquTypeName();
                                                        String equipMentName = lists.get(0).getEquipMentName();
                                                        String equipMentId = lists.get(0).getEquipMentId();

                                                        intent.putExtra("projectName", projectName);
                                                        intent.putExtra("projectId", projectId);
                                                        intent.putExtra("mainTypeName", mainTypeName);
                                                        intent.putExtra("mainTypeId", mainTypeId);
                                                        intent.putExtra("sonTypeName", minTypeName);
                                                        intent.putExtra("sonTypeId", minTypeId);
                                                        intent.putExtra("equipMentName", equipMentName);
                                                        intent.putExtra("equipMentId", equipMentId);
                                                        // The lujing extra joins equipment name and
                                                        // equipment type with an underscore, e.g. "A" and
                                                        // "B" give "A_B".
                                                        intent.putExtra("lujing", equipMentName + "_" + equTypeName);

                                                    } else {

                                                        // With no stored info, every extra except lujing is
                                                        // sent as an empty string so the camera screen reads
                                                        // empty values rather than missing extras.
                                                        intent.putExtra("projectName", "");
                                                        intent.putExtra("projectId", "");
                                                        intent.putExtra("mainTypeName", "");
                                                        intent.putExtra("mainTypeId", "");
                                                        intent.putExtra("sonTypeName", "");
                                                        intent.putExtra("sonTypeId", "");
                                                        intent.putExtra("equipMentName", "");
                                                        intent.putExtra("equipMentId", "");

                                                    }
                                                    startActivity(intent);
                                                } else {

                                                    // If parsing fails, lists stays null and the get(0)
                                                    // below throws; the enclosing catch swallows it and
                                                    // the camera is not opened.
                                                    List<PhotoInfoBean> lists = null;
                                                    try {
                                                        Type type = new TypeToken<ArrayList<PhotoInfoBean>>() {
                                                        }.getType();
                                                        lists = new Gson().fromJson(photoInfo, type);

                                                    } catch (Exception e) {
                                                        e.getMessage();
                                                    }


                                                    String projectName = lists.get(0).getProjectName();
                                                    String projectId = lists.get(0).getProjectId();
                                                    String mainTypeName = lists.get(0).getMainTypeName();
                                                    String mainTypeId = lists.get(0).getMainTypeId();
                                                    String minTypeName = lists.get(0).getMinTypeName();
                                                    String minTypeId = lists.get(0).getMinTypeId();
                                                    String equTypeName = lists.get(0).getEquTypeName();
                                                    String equTypeId = lists.get(0).getEquTypeId();
                                                    String equipMentName = lists.get(0).getEquipMentName();
                                                    String equipMentId = lists.get(0).getEquipMentId();
                                                    // info separates the device-type case from the
                                                    // sub-item case and decides both lujing and the type
                                                    // reported as sonType below.
                                                    String info = lists.get(0).getInfo(); //根据info判断是设备类型还是分部分项
                                                    //直接跳转到相机功能，然后传递参数过去

                                                    Intent intent = new Intent(WebViewActivity.this, CameraActivity.class);

                                                    if (statusParts[0].equals("photo")) { //使用机器查看照片

                                                        page = "3";

                                                        intent.putExtra("isPhoto", "1");

                                                    } else if (statusParts[0].equals("video")) { //使用机器查看视频

                                                        page = "4";

                                                        intent.putExtra("isPhoto", "2");

                                                    } else if (statusParts[0].equals("photoList")) {
                                                        page = "2";

                                                        intent.putExtra("isPhoto", "1");
                                                    }

                                                    // Three outcomes: info "设备类型" gives lujing "E_T"
                                                    // from equipment E and type T, or just "T" if E is
                                                    // empty; otherwise an empty sub type gives lujing
                                                    // equal to the main type and clears the reported
                                                    // type; otherwise lujing is "M_S" and the sub type
                                                    // becomes the reported type. A null info throws here
                                                    // and the camera is not opened.
                                                    if (info.equals("设备类型")) {
                                                        if (AppUtils.isEmpty(equipMentName)) { //如果equipMentName 为空则不做处理
                                                            intent.putExtra("lujing", equTypeName);
                                                        } else {  //如果equipMentName 不为空则需要加上
                                                            intent.putExtra("lujing", equipMentName + "_" + equTypeName);
                                                        }

                                                    } else if (AppUtils.isEmpty(minTypeName)) { //如果minTypeName 为空则不做处理

                                                        intent.putExtra("lujing", mainTypeName);
                                                        equTypeName = "";
                                                        equTypeId = "";
                                                    } else {
                                                        intent.putExtra("lujing", mainTypeName + "_" + minTypeName);
                                                        // 分部分项时以子类型作为上报的类型
                                                        equTypeName = minTypeName;
                                                        equTypeId = minTypeId;
                                                    }

                                                    intent.putExtra("projectName", projectName);
                                                    intent.putExtra("projectId", projectId);
                                                    intent.putExtra("mainTypeName", mainTypeName);
                                                    intent.putExtra("mainTypeId", mainTypeId);
                                                    // sonTypeName and sonTypeId carry the equipment-type
                                                    // values after the adjustments above, not
                                                    // minTypeName and minTypeId directly.
                                                    intent.putExtra("sonTypeName", equTypeName);
                                                    intent.putExtra("sonTypeId", equTypeId);
                                                    intent.putExtra("equipMentName", equipMentName);
                                                    intent.putExtra("equipMentId", equipMentId);

                                                    startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                e.getMessage();
                                            }

                                        }
                                    }
                                });

                    }
                });

            } else {


                // Gallery path: the "page" extra is always "3", while photoVideo carries the same
                // code written to the field page, so the picker and the later result routing
                // agree.
                Intent intent = new Intent(WebViewActivity.this, ChoosePhotoActivity.class);
                intent.putExtra("page", "3");
                intent.putExtra("num", maxCount);
                intent.putExtra("userId", randomId);
                if ((statusParts[0]).equals("photo")) { //使用机器查看照片

                    page = "3";

                    intent.putExtra("photoVideo", "3");

                } else if ((statusParts[0]).equals("video")) { //使用机器查看视频
                    page = "4";

                    intent.putExtra("photoVideo", "4");

                } else if ((statusParts[0]).equals("photoList")) {
                    page = "2";

                    intent.putExtra("photoVideo", "2");
                }

                // Draft saving stores the page's photoInfo as given, including an empty value,
                // before it is parsed.
                if (needSaveForDraft) {  //这一步是当开启保存的情况下需要将数据保存到本地
                    FastDataUtils.setWebphotoinfo(photoInfo);
                }

                // Only problemName from the first element is forwarded; a parse failure leaves
                // lists null, the get(0) throws, the outer catch swallows it and the picker is not
                // started.
                if (!AppUtils.isEmpty(photoInfo)) {
                    List<PhotoInfoBean> lists = null;
                    try {
                        Type type = new TypeToken<ArrayList<PhotoInfoBean>>() {
                        }.getType();
                        lists = new Gson().fromJson(photoInfo, type);
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    intent.putExtra("problemName", lists.get(0).getProblemName());


                }


                startActivity(intent);
            }

        } catch (Exception e) {
            e.getMessage();
        }

    }

    @JavascriptInterface
    public void fileList(String homesStatus) {
        // Request code 5 returns the chosen file's upload address in the "uploaduel" extra, which
        // onActivityResult passes to GetFile.
        Intent intent = new Intent(WebViewActivity.this, LocalFileActivity.class);
        startActivityForResult(intent, 5);
    }

    @JavascriptInterface
    public void payAndDownloadFile(String url, String position, String type, String projectName, String which,
                                   String feeItemCode, String infoId, String exportId, String fileName) {
        // Tenant "1" skips the purchase check and downloads once storage permission is granted;
        // any other tenant asks the server first. The request body is {"feeItemCode":...,
        // "feeItemExtras":{"exportId":..., "infoId":...}}. Boolean.parseBoolean ignores case, so a
        // data value of "true" or "TRUE" counts as paid and starts the download, and any other
        // value opens the payment dialog.
        if ("1".equals(FastDataUtils.getTenantId())) {
            // Posted to the WebView so the permission request is made from the main thread rather
            // than the bridge thread this method runs on.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    XXPermissions.with(WebViewActivity.this)
                            .permission(PermissionLists.getReadExternalStoragePermission())
                            .permission(PermissionLists.getWriteExternalStoragePermission())
                            .interceptor(new PermissionInterceptor())
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {

                                    boolean allGranted = deniedList.isEmpty();

                                    if (allGranted) {
                                        openFile(url, position, type, projectName, which);
                                    }
                                }
                            });
                }
            });
        } else {
            JSONObject jsonParam = new JSONObject();
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            try {
                jsonParam.put("feeItemCode", feeItemCode);

                JSONObject jsonParam2 = new JSONObject();
                jsonParam2.put("exportId", exportId);
                jsonParam2.put("infoId", infoId);
                jsonParam.put("feeItemExtras", jsonParam2);

                RequestBody body = RequestBody.create(JSON, jsonParam.toString());

                addDisposable(Api.getInstance().purchaseValidate(body)
                        .observeOn(AndroidSchedulers.mainThread())  //在这个下面的方法都是主线程
                        .subscribe(bean -> {
                            if (bean.getCode() == 0) {
                                Boolean isPurchased = Boolean.valueOf(Boolean.parseBoolean(bean.getData().toString()));

                                if (!isPurchased) { //尚未支付需调起支付

                                    // Unpaid items go to the price dialog, which receives every
                                    // download argument so it can start the same download once
                                    // payment completes.
                                    payDownloadDialog(feeItemCode, exportId, infoId, fileName, url, position, type, projectName, which);

                                } else {

                                    webview.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            XXPermissions.with(WebViewActivity.this)
                                                    .permission(PermissionLists.getReadExternalStoragePermission())
                                                    .permission(PermissionLists.getWriteExternalStoragePermission())
                                                    .interceptor(new PermissionInterceptor())
                                                    .description(new PermissionDescription())
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {

                                                            boolean allGranted = deniedList.isEmpty();

                                                            if (allGranted) {
                                                                openFile(url, position, type, projectName, which);
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                }
                            } else {
                                // A non-zero code shows the server's message and neither downloads
                                // nor opens a payment dialog.
                                ToastUtils.showToast(bean.getMsg());
                            }
                        }, throwable -> {
                            ToastUtils.showToast("出错了");
                        }));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void purchaseValidate(String feeItemCode, String infoId, String exportId, String fileName) {
        // Same purchase check as payAndDownloadFile, but the follow-up is the page script
        // executeAfterPushSuccess rather than a download: it runs at once when already paid, or is
        // handed to the payment dialog otherwise.
        JSONObject jsonParam = new JSONObject();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        try {
            jsonParam.put("feeItemCode", feeItemCode);

            JSONObject jsonParam2 = new JSONObject();
            jsonParam2.put("exportId", exportId);
            jsonParam2.put("infoId", infoId);
            jsonParam.put("feeItemExtras", jsonParam2);

            RequestBody body = RequestBody.create(JSON, jsonParam.toString());

            addDisposable(Api.getInstance().purchaseValidate(body)
                    .observeOn(AndroidSchedulers.mainThread())  //在这个下面的方法都是主线程
                    .subscribe(bean -> {
                        if (bean.getCode() == 0) {
                            Boolean isPurchased = Boolean.valueOf(Boolean.parseBoolean(bean.getData().toString()));

                            if (!isPurchased) { //尚未支付需调起支付
                                payInfoDialog(feeItemCode,  exportId,  infoId, fileName,"javascript:executeAfterPushSuccess()");

                            } else {

                                webview.loadUrl("javascript:executeAfterPushSuccess()");
                            }
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }, throwable -> {
                        ToastUtils.showToast("出错了");
                    }));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void downloadFile(String url, String position, String type, String proName, String which) {
        // Permission request and download are posted to the main thread; nothing happens when
        // storage permission is denied. The same path also serves DownloadEvent from other
        // screens.
        webview.post(new Runnable() {
            @Override
            public void run() {
                XXPermissions.with(WebViewActivity.this)
                        .permission(PermissionLists.getReadExternalStoragePermission())
                        .permission(PermissionLists.getWriteExternalStoragePermission())
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {

                                boolean allGranted = deniedList.isEmpty();

                                if (allGranted) {
                                    openFile(url, position, type, proName, which);
                                }
                            }
                        });
            }
        });
    }

    @JavascriptInterface
    public void videoPlay(String url) {
        // The extra key is matched by string, so it must stay identical to the key
        // VideoPlayActivity reads.
        Intent intent = new Intent(WebViewActivity.this, VideoPlayActivity.class);
        intent.putExtra("palyUrl", url);
        startActivity(intent);
    }

    @JavascriptInterface
    public void openPhoto(String url, int position) {
        // url is a comma-separated list shown in order, and position is the index shown first; for
        // "a.png,b.png" with position 1 the viewer opens on b.png.
        String[] split = url.split(",");
        List<String> photoList = new ArrayList();
        for (int i = 0; i < split.length; i++) {
            photoList.add(split[i]);
        }

        // Only the first URL is checked: if it contains "/sign/", the viewer gets "1" as its third
        // setContext argument, otherwise "0"; the two builder chains differ in nothing else.
        if (split[0].contains("/sign/")) {
            ImagePreview
                    .getInstance()
                    .setContext(WebViewActivity.this, FastDataUtils.getUserName(), "1")
                    .setIndex(position)//起始显示图片位置
                    .setImageList(photoList) //传入图片List
                    .setShowDownButton(false)  //是否显示下载按钮
                    .setShowCloseButton(false)  //是否显示关闭按钮
                    .setShowOriginButton(true)  //是否显示查看原图按钮
                    .setFolderName("BigImageViewDownload")//保存的文件件名称
                    .setScaleLevel(1, 3, 8)   //缩放比例
                    .setZoomTransitionDuration(500)
                    .start();
        } else {
            ImagePreview
                    .getInstance()
                    .setContext(WebViewActivity.this, FastDataUtils.getUserName(), "0")
                    .setIndex(position)//起始显示图片位置
                    .setImageList(photoList) //传入图片List
                    .setShowDownButton(false)  //是否显示下载按钮
                    .setShowCloseButton(false)  //是否显示关闭按钮
                    .setShowOriginButton(true)  //是否显示查看原图按钮
                    .setFolderName("BigImageViewDownload")//保存的文件件名称
                    .setScaleLevel(1, 3, 8)   //缩放比例
                    .setZoomTransitionDuration(500)
                    .start();
        }

    }

    /**
     * 直接打开本地文件
     */

    @JavascriptInterface
    public void localFileOpen(String path) {
        // Opens a path already on the device without downloading anything.
        OpenFileUtils.openFile(path, WebViewActivity.this);
    }

    /**
     * 打开所有历史信息列表
     */

    @JavascriptInterface
    public void OpenHistory(String infoId, String which) {
        // infoId and which are forwarded unchanged to the history list screen.
        Intent intent = new Intent(WebViewActivity.this, HistoryDetailsActivity.class);
        intent.putExtra("infoId", infoId);
        intent.putExtra("which", which);
        startActivity(intent);
    }

    /**
     * 打开所有历史信息详情列表
     */
    @JavascriptInterface
    public void openRecordDetail(String infoId, String which) {

        // An empty infoId is ignored silently and the page gets no feedback.
        if (!AppUtils.isEmpty(infoId)) {
            Intent intent = new Intent(WebViewActivity.this, RecordDetailsActivity.class);
            intent.putExtra("infoId", infoId);
            intent.putExtra("which", which);
            startActivity(intent);
        }

    }

    /**
     * 打开维保工程类型选择控件
     */
    @JavascriptInterface
    public void OpenProjectType(String infoId, String which) {
        // Only which is forwarded; the choice comes back as a ProjectTypeEvent, which onEvent
        // passes to GetProjectTypeData.
        Intent intent = new Intent(WebViewActivity.this, ProjectTypeActivity.class);
        intent.putExtra("which", which);
        startActivity(intent);
    }

    /**
     * 打开维保档案单位类型控件
     */
    @JavascriptInterface
    public void OpenUnitType(String infoId, String which) {
        // The selection returns as a UnitTypeEvent and reaches the page through GetUnitTypeData.
        Intent intent = new Intent(WebViewActivity.this, UnitTypeActivity.class);
        intent.putExtra("which", which);
        startActivity(intent);
    }

    /**
     * 打开维保作业内容
     */
    @JavascriptInterface
    public void OpenJobContent(String deviceType, String which, boolean isok, String infoId, String equipmentId, String projectId) {
        // All six page arguments are forwarded as extras; the chosen content comes back as a
        // JobEvent and is passed to GetjobContentData.
        Intent intent = new Intent(WebViewActivity.this, JobContentActivity.class);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("which", which);
        intent.putExtra("isok", isok);
        intent.putExtra("infoId", infoId);
        intent.putExtra("equipmentId", equipmentId);
        intent.putExtra("projectId", projectId);
        startActivity(intent);
    }


    /**
     * 打开维保监管单位类型
     */
    @JavascriptInterface
    public void OpenSuperUnit() {
        // Takes no arguments; the choice comes back as a SuperUnitEvent and goes to
        // GetSuperUnitData.
        Intent intent = new Intent(WebViewActivity.this, SuperUnitActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a progress dialog, streams the file with OkHttp into the app's external files folder,
     * then hands the saved path to insertDb on the main thread. An empty url does nothing. Network
     * callbacks run on OkHttp worker threads, so every UI touch inside goes through webview.post
     * or an Rx main-thread hop.
     */
    final void openFile(String url, String position, String type, String proName, String which) {

        if (!AppUtils.isEmpty(url)) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    //这里显示下载进度
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this, R.style.bklistDialog);
                    LayoutInflater inflater = LayoutInflater.from(WebViewActivity.this);
                    View dialog = inflater.inflate(R.layout.dialog_downlaod_file, null);
                    builder.setView(dialog);
                    TextView dialogTitle = dialog.findViewById(R.id.title);
                    mUpdateProgressLayout = dialog.findViewById(R.id.update_download_layout);
                    mUpdateProgressbar = dialog.findViewById(R.id.update_download_progressbar);
                    mUpdateDownloadNumber = dialog.findViewById(R.id.update_download_number);
                    dialogTitle.setText("提示");

                    /**
                     * 调用mDialog .show()方法显示对话框
                     * 对话框弹出后，将builder中创建的布局加载到dialog对话框
                     */
                    mDialog = builder.create();
                    // Touches outside are ignored but the back key closes the dialog; closing it
                    // does not cancel the request, which keeps running in the background.
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setCancelable(true);//点击返回关闭
                    mDialog.show();

                    OkHttpClient client = new OkHttpClient();
                    Request request = null;
                    try {
                        // Only the last path segment is encoded; the part up to and including the
                        // final slash is kept as is. For ".../docs/a b.pdf" the request goes to
                        // ".../docs/a+b.pdf", because URLEncoder encodes a space as "+".
                        request = new Request.Builder().url(url.substring(0, url.lastIndexOf("/") + 1) + URLEncoder.encode(url.substring(url.lastIndexOf("/") + 1, url.length()), "UTF-8")).get().build();
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this exception
                        // is not expected here.
                        e.printStackTrace();
                    }

                    // enqueue runs the call asynchronously, so this runner returns right after the
                    // dialog appears.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                            webview.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDialog.dismiss();
                                    ToastUtils.showToast("下载失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // 服务器返回错误状态（如 404）时不保存文件，按下载失败处理
                            if (!response.isSuccessful()) {
                                // The response is closed before delegating, and onFailure then
                                // dismisses the dialog and shows the download-failed toast.
                                response.close();
                                onFailure(call, new IOException("HTTP " + response.code()));
                                return;
                            }

                            try {

                                // The file database is reopened on every download and the shared
                                // MyApplication.fileModelDao is replaced with the new session's
                                // DAO; insertDb later writes through this global, so this has to
                                // happen before it.
                                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(new GreenDaoContext(), "file.db", null);
                                SQLiteDatabase db = helper.getWritableDatabase();
                                DaoMaster daoMaster = new DaoMaster(db);
                                MyApplication.fileModelDao = daoMaster.newSession().getFileModelDao();

                                // Files go under the app's external files folder in
                                // chengtayunnan/file; the folder is created on first use.
                                String fileDir = WebViewActivity.this.getExternalFilesDir(null).getAbsolutePath() + "/chengtayunnan/file";
                                File fileRoot = new File(fileDir);
                                if (!fileRoot.exists()) {
                                    fileRoot.mkdirs();
                                }

                                // The saved name is the raw, unencoded last segment, so "a b.pdf"
                                // is stored as "a b.pdf"; downloading another file with the same
                                // name overwrites it.
                                String path = fileDir + "/" + url.substring(url.lastIndexOf("/") + 1, url.length());
                                File file = new File(fileDir, url.substring(url.lastIndexOf("/") + 1, url.length()));
                                byte[] buf = new byte[2048];
                                int len = 0;
                                FileOutputStream fos = null;
                                InputStream is = null;
                                try {
                                    is = response.body().byteStream();
                                    // Worked progress: with a total of 10000 bytes, after the
                                    // first 2048-byte chunk (int)(2048 / 10000 * 100) gives 20.
                                    long total = response.body().contentLength();
                                    fos = new FileOutputStream(file);
                                    long sum = 0;
                                    while ((len = is.read(buf)) != -1) {
                                        fos.write(buf, 0, len);
                                        sum += len;
                                        int progress = (int) (sum * 1.0f / total * 100);
                                        // Each chunk emits its own one-value Observable that
                                        // switches to the main thread, because the progress views
                                        // can only be changed there.
                                        Observable.just(progress)
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer p) {
                                                        mUpdateProgressbar.setProgress(p);
                                                        String text = String.valueOf(p) + "%";
                                                        mUpdateDownloadNumber.setText(text);
                                                    }
                                                });
                                    }
                                    fos.flush();
                                    // The value 100 only triggers the final step: insertDb is run
                                    // on the main thread once the whole body has been written and
                                    // flushed.
                                    Observable.just(100)
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Integer>() {
                                                @Override
                                                public void accept(Integer p) {
                                                    insertDb(path, position, type, proName, which);
                                                }
                                            });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A write or read failure is reported through the same
                                    // onFailure path as a network error, so the dialog closes and
                                    // the failure toast appears.
                                    onFailure(call, new IOException(e));
                                } finally {
                                    try {
                                        if (is != null) {
                                            is.close();
                                        }
                                        if (fos != null) {
                                            fos.close();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {

                                // Only failures whose text contains SQLiteException lead to
                                // deletion of file.db under the chengtayunnan/db folder; any other
                                // exception at this level is dropped.
                                if (e.toString().contains("android.database.sqlite.SQLiteException")) {
                                    String fileDir = WebViewActivity.this.getExternalFilesDir(null).getAbsolutePath() + "/chengtayunnan/db";
                                    String fileName = "/file.db";
                                    String dbPath = fileDir + fileName;
                                    File fileRoot = new File(dbPath);
                                    if (fileRoot.exists()) {
                                        fileRoot.delete();
                                    }
                                }
                            }
                        }
                    });

                }
            });
        }

    }

    /**
     * Runs on the main thread after a finished download: closes the progress dialog, records the
     * file, then offers to open it. The location column is "type$position", e.g. type "pdf" and
     * position "3" give "pdf$3", and num holds the download time formatted as yyyy-MM-dd HH:mm:ss.
     */
    private void insertDb(String path, String position, String type, String proName, String which) {
        mDialog.dismiss();
        //直接下载
        FileModel fileModel = new FileModel();
        fileModel.setType(which);
        fileModel.setName(proName);
        fileModel.setLoaction(type + "$" + position);
        fileModel.setNum(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        fileModel.setPath(path);

        // The query filters on the exact path, so each returned row matches it, takes the new
        // values under its own id and is updated; downloading the same file again refreshes its
        // record instead of adding another.
        List<FileModel> lists = MyApplication.fileModelDao.queryBuilder().where(FileModelDao.Properties.Path.eq(path)).build().list();
        if (lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                String storedPath = lists.get(i).getPath();
                if (storedPath.equals(path)) {
                    fileModel.setId(lists.get(i).getId());
                    MyApplication.fileModelDao.update(fileModel);
                } else {
                    MyApplication.fileModelDao.insert(fileModel);
                }
            }
        } else {
            MyApplication.fileModelDao.insert(fileModel);
        }

        // Posted so the open-file prompt appears after the current main-thread work, including the
        // dismissal above, has finished.
        webview.post(new Runnable() {
            @Override
            public void run() {
                showDialog(path);
            }
        });
    }

    /**
     * Choosing view opens the saved file with the system handler; cancel just closes the prompt
     * and the file stays on disk.
     */
    private void showDialog(String path) {
        CommonDialogView dialog = new CommonDialogView(this);
        dialog.setMessage("文件下载成功是否打开文件查看!")
                .setTitle("提示")
                .setPositive("去查看")
                .setNegtive("取消")
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        OpenFileUtils.openFile(path, WebViewActivity.this);
                    }

                    @Override
                    public void onNegtiveClick() {

                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect on the output; Base64.DEFAULT is the
     * encoding used for the face image passed to the page.
     */
    private String bitmapToString(Bitmap bit) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, os);//将图像压缩为PNG格式
        return Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
    }


    /**
     * 下面是从其他activity获取到的数据进行处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoListEvent event) {
        // The list string from the event goes to the page as is; which function receives it
        // depends on page, and an unset page means no call.
        String imageList = event.getImageList();

        if (page.equals("2")) {  //获取图片信息
            webview.loadUrl("javascript:getAndroidImgUrl('" + imageList + "')");
        } else if (page.equals("3")) {  //获取图片信息
            webview.loadUrl("javascript:GetPhoto('" + imageList + "')");
        } else if (page.equals("4")) {  //获取视频信息
            webview.loadUrl("javascript:GetVideo('" + imageList + "')");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPhotoEvent event) {
        // Same routing as the PhotoListEvent handler, but the bean list is serialised to JSON with
        // Gson before being handed to the page.
        if (page.equals("2")) {  //获取图片信息
            webview.loadUrl("javascript:getAndroidImgUrl('" + new Gson().toJson(event.getCamearBeanList()).toString() + "')");
        } else if (page.equals("3")) {  //获取图片信息
            webview.loadUrl("javascript:GetPhoto('" + new Gson().toJson(event.getCamearBeanList()).toString() + "')");
        } else if (page.equals("4")) {  //获取视频信息
            webview.loadUrl("javascript:GetVideo('" + new Gson().toJson(event.getCamearBeanList()).toString() + "')");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebDoodleEvent event) {

        // Doodle results are uploaded first, and the page only receives the upload results, not
        // the local paths.
        try {
            List<CamearBean> doodleList = event.getCamearBeanList();
            uploadOss(doodleList);
        } catch (Exception e) {
            e.getMessage();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProjectTypeEvent event) {
        try {
            // The chosen project types are serialised with Gson and placed in a single-quoted
            // JavaScript literal for GetProjectTypeData.
            List lists = event.getLists();
            webview.loadUrl("javascript:GetProjectTypeData('" + new Gson().toJson(lists).toString() + "')");
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnitTypeEvent event) {
        try {
            // Same pattern as the project-type handler, sending the unit types to GetUnitTypeData.
            List lists = event.getLists();
            webview.loadUrl("javascript:GetUnitTypeData('" + new Gson().toJson(lists).toString() + "')");
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobEvent event) {
        try {
            // Same pattern, sending the selected job contents to GetjobContentData.
            List lists = event.getLists();
            webview.loadUrl("javascript:GetjobContentData('" + new Gson().toJson(lists).toString() + "')");
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuperUnitEvent event) {
        try {
            // Same pattern, sending the selected supervision units to GetSuperUnitData.
            List lists = event.getLists();
            webview.loadUrl("javascript:GetSuperUnitData('" + new Gson().toJson(lists).toString() + "')");
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        try {

            // Another screen can request a download through this event; it goes through the same
            // permission-then-openFile path the page uses.
            downloadFile(event.url(), event.position(), event.type(), event.proName(), event.which());
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Uploads every doodle file in one uploadList call, then walks the results by index. The loop
     * runs one pass more than there are results: that last pass, where currentSize equals the
     * result count, sends the whole result list to the page function chosen by page. Earlier
     * passes register each entry: with a network connection and an address containing "http" it
     * goes to photoUpload, otherwise the record is saved locally. Because results are matched to
     * doodleList by index, uploadList is expected to return one entry per path in the same order.
     */
    private void uploadOss(List<CamearBean> doodleList) {
        final List<String> lists = new ArrayList<>();
        final List<String> uploadResults = new ArrayList<>();
        for (int i = 0; i < doodleList.size(); i++) {
            String path = doodleList.get(i).getPath();
            lists.add(path);
        }

        uploadResults.addAll(OssFileLoadUtils.uploadList(lists));

        // currentSize grows in step with i, so the final branch fires exactly once, on the pass
        // after the last result; with two results, passes 0 and 1 register files and pass 2
        // notifies the page.
        int currentSize = 0;

        for (int i = 0; i <= uploadResults.size(); i++) {

            if (currentSize == uploadResults.size()) {
                if (page.equals("2")) {  //获取图片信息
                    webview.loadUrl("javascript:getAndroidImgUrl('" + new Gson().toJson(uploadResults).toString() + "')");
                } else if (page.equals("3")) {  //获取图片信息
                    webview.loadUrl("javascript:GetPhoto('" + new Gson().toJson(uploadResults).toString() + "')");
                } else if (page.equals("4")) {  //获取视频信息
                    webview.loadUrl("javascript:GetVideo('" + new Gson().toJson(uploadResults).toString() + "')");
                }
            } else {
                // Without a connection, every entry is saved locally whatever address it carries.
                if (NetWorkUtils.isNetworkConnected(WebViewActivity.this)) {

                    if (uploadResults.get(i).contains("http")) {

                        Log.d("PutObject", "currentSize: -----" + i + "-----" + uploadResults.size());

                        photoUpload(doodleList, uploadResults.get(i), i);
                    } else {

                        noWifiphotoUploads(doodleList, uploadResults.get(i), i);
                    }


                } else {
                    noWifiphotoUploads(doodleList, uploadResults.get(i), i);

                }
            }

            currentSize++;
        }
    }

    /**
     * Copies the bean at index i field by field into a CamerModel and inserts it into the shared
     * camera table, where it waits to be uploaded later.
     */
    private void noWifiphotoUploads(List<CamearBean> doodleList, String url, int i) {
        Log.d("PutObject", "currentSize: 本地相册");

        CamerModel camerModel = new CamerModel();
        camerModel.setType(doodleList.get(i).getType());
        camerModel.setDate(doodleList.get(i).getDate());
        camerModel.setPath(doodleList.get(i).getPath());
        camerModel.setFileType(doodleList.get(i).getFileType());
        camerModel.setCheckCode(doodleList.get(i).getCheckCode());
        camerModel.setCorporateId(doodleList.get(i).getCorporateId());
        camerModel.setCorporateName(doodleList.get(i).getCorporateName());
        camerModel.setDeviceId(doodleList.get(i).getDeviceId());
        camerModel.setInstallLocation(doodleList.get(i).getInstallLocation());
        camerModel.setLatitude(doodleList.get(i).getLatitude());
        camerModel.setLongitude(doodleList.get(i).getLongitude());
        camerModel.setMainType(doodleList.get(i).getMainType());
        camerModel.setPhotoAdd(doodleList.get(i).getPhotoAdd());
        camerModel.setPhotoTime(doodleList.get(i).getPhotoTime());
        camerModel.setProjectId(doodleList.get(i).getProjectId());
        camerModel.setProjectName(doodleList.get(i).getProjectName());
        camerModel.setSonType(doodleList.get(i).getSonType());
        camerModel.setTemperature(doodleList.get(i).getTemperature());
        camerModel.setWeather(doodleList.get(i).getWeather());

        MyApplication.camerModelDao.insert(camerModel);

    }


    /**
     * The CamerModel is built before any branching so every failure path (no remote address, a
     * non-zero server code or a request error) can store the same record locally. On the upload
     * path, corporate data comes from FastDataUtils rather than the bean, path is only the file
     * name, and size is the file length, which File.length reports as 0 for a missing file.
     */
    private void photoUpload(List<CamearBean> doodleList, String url, int i) {
        try {

            File file = new File(doodleList.get(i).getPath());

            CamerModel camerModel = new CamerModel();
            camerModel.setType(doodleList.get(i).getType());
            camerModel.setDate(doodleList.get(i).getDate());
            camerModel.setPath(doodleList.get(i).getPath());
            camerModel.setFileType(doodleList.get(i).getFileType());
            camerModel.setCheckCode(doodleList.get(i).getCheckCode());
            camerModel.setCorporateId(doodleList.get(i).getCorporateId());
            camerModel.setCorporateName(doodleList.get(i).getCorporateName());
            camerModel.setDeviceId(doodleList.get(i).getDeviceId());
            camerModel.setInstallLocation(doodleList.get(i).getInstallLocation());
            camerModel.setLatitude(doodleList.get(i).getLatitude());
            camerModel.setLongitude(doodleList.get(i).getLongitude());
            camerModel.setMainType(doodleList.get(i).getMainType());
            camerModel.setPhotoAdd(doodleList.get(i).getPhotoAdd());
            camerModel.setPhotoTime(doodleList.get(i).getPhotoTime());
            camerModel.setProjectId(doodleList.get(i).getProjectId());
            camerModel.setProjectName(doodleList.get(i).getProjectName());
            camerModel.setSonType(doodleList.get(i).getSonType());
            camerModel.setTemperature(doodleList.get(i).getTemperature());
            camerModel.setWeather(doodleList.get(i).getWeather());


            // 未拿到远程地址时保存到本地，稍后再传
            if (!url.contains("http")) {

                // An address without "http" means the file did not reach remote storage, so the
                // record is kept locally and a failure toast is shown.
                MyApplication.camerModelDao.insert(camerModel);
                ToastUtils.showToast("上传失败");

            } else {

                JSONObject jsonParam = new JSONObject();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");

                try {
                    // Several fields (checkCode, mac, sim, temperature, weather) are sent as fixed
                    // strings rather than taken from the bean.
                    jsonParam.put("checkCode", "000");
                    jsonParam.put("corporateId", FastDataUtils.getCorporateId());
                    jsonParam.put("corporateName", FastDataUtils.getCorporateName());
                    jsonParam.put("deviceId", doodleList.get(i).getDeviceId());
                    jsonParam.put("fileType", doodleList.get(i).getFileType());
                    jsonParam.put("installLocation", doodleList.get(i).getInstallLocation());
                    jsonParam.put("ip", AppUtils.getLocalIPAddress(this));
                    jsonParam.put("latitude", doodleList.get(i).getLatitude());
                    jsonParam.put("longitude", doodleList.get(i).getLongitude());
                    jsonParam.put("mac", "1024");
                    jsonParam.put("mainType", doodleList.get(i).getMainType());
                    jsonParam.put("mobile", FastDataUtils.getUserLoginName());
                    jsonParam.put("path", file.getName());
                    jsonParam.put("photoAdd", doodleList.get(i).getPhotoAdd());
                    jsonParam.put("photoTime", doodleList.get(i).getPhotoTime());
                    jsonParam.put("projectId", doodleList.get(i).getProjectId());
                    jsonParam.put("sim", "000000");
                    jsonParam.put("size", file.length());
                    jsonParam.put("sonType", doodleList.get(i).getSonType());
                    jsonParam.put("temperature", "20");
                    jsonParam.put("url", url);
                    jsonParam.put("weather", "0000");
                    jsonParam.put("projectName", doodleList.get(i).getProjectName());

                } catch (Exception e) {
                    // A failing put is swallowed, and the body is still sent with whatever keys
                    // were added before it.
                    e.getMessage();
                }
                RequestBody body = RequestBody.create(JSON, jsonParam.toString());

                addDisposable(Api.getInstance().upload(body)
                        .observeOn(AndroidSchedulers.mainThread())  //在这个下面的方法都是主线程
                        .subscribe(bean -> {

                            // Code 0 means the server accepted the record; any other code stores
                            // it locally like a request error does.
                            if (bean.getCode() == 0) {
                                ToastUtils.showToast("上传成功！");
                            } else {
                                ToastUtils.showToast("上传失败");

                                MyApplication.camerModelDao.insert(camerModel);
                            }
                        }, throwable -> {
                            LoadingUtils.hide();
                            MyApplication.camerModelDao.insert(camerModel);

                            ToastUtils.showToast("出错了");

                        }));


            }
        } catch (Exception e) {
            LoadingUtils.hide();
            e.getMessage();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are first offered to the page's phoneBackButton. evaluateJavascript returns
        // the script's value as JSON text, so a function returning true yields "true" and one
        // returning nothing yields "null". Only "false" or "null" lead to native handling: WebView
        // history back if there is history, otherwise finishing the activity.
        if ((webview != null) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // WebView 返回

            webview.evaluateJavascript("javascript:phoneBackButton()",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String data) {
                            // 处理JavaScript执行结果
                            // data 为 "true", "false" 或 null
                            if ("false".equals(data) || "null".equals(data)) {

                                if (webview.canGoBack()) {

                                    webview.goBack();
                                } else {

                                    WebViewActivity.this.finish();
                                }


                            }
                        }
                    });

            // The key event is always consumed here, so the system's default back handling never
            // runs while the WebView exists; leaving the screen happens only in the script
            // callback.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void goBack(String source, String htmlMsg) {

        // Posted to the WebView because history and navigation calls must run on its thread. An
        // empty htmlMsg closes the screen; the literal "undefined" uses WebView history or closes
        // the screen when there is none; any other text is given back to the page's androidGoBack
        // while there is history, otherwise the screen closes.
        webview.post(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isEmpty(htmlMsg)) {

                    WebViewActivity.this.finish();

                } else if (htmlMsg.equals("undefined")) {

                    if (webview.canGoBack()) {

                        webview.goBack();
                    } else {

                        WebViewActivity.this.finish();
                    }

                } else {

                    if (webview.canGoBack()) {

                        webview.loadUrl("javascript:androidGoBack('" + htmlMsg + "')");

                    } else {

                        WebViewActivity.this.finish();
                    }

                }

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteDataEvent event) {


        // Any DeleteDataEvent sends the page back to its maintenance home through
        // GOMaintenanceHomePage.
        webview.loadUrl("javascript:GOMaintenanceHomePage()");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an intent is ignored entirely, so cancelled screens and any result that
        // carries no data send nothing to the page.
        if (data == null) return;
        try {
            // Request codes: 0 signature, 1 face capture, 5 local file. The face result joins the
            // Base64 image and the face id with "$$$", e.g. face id "abc" gives "<image>$$$abc";
            // the page has to split on that marker.
            if (requestCode == 0) {
                String signName = data.getStringExtra("signName");
                webview.loadUrl("javascript:getAndroidhumanSign('" + signName + "')");
            } else if (requestCode == 1) {
                webview.loadUrl("javascript:getAndroidhumanFace('" + bitmapToString(LiveLivenessDetectionActivity.bitmap) + "$$$" + LiveLivenessDetectionActivity.faceId + "')");
            } else if (requestCode == 5) {  //获取本地文件上传图片地址
                String uploaduel = data.getStringExtra("uploaduel");
                webview.loadUrl("javascript:GetFile('" + uploaduel + "')");
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Fetches the price for the same feeItemCode and extras used by the purchase check, then shows
     * the download-confirm dialog. Prices are turned into display strings with
     * MoneyUtils.fenToYuan, and a missing discountValue shows "/". exportId is parsed with
     * Integer.parseInt, so it has to be a numeric string; all download arguments go to the dialog
     * so it can start the download itself.
     */
    private void payDownloadDialog(String feeItemCode, String exportId, String infoId, String fileName, String url,
                                   String position, String type, String projectName, String which) {

        JSONObject jsonParam = new JSONObject();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        try {
            jsonParam.put("feeItemCode", feeItemCode);

            JSONObject jsonParam2 = new JSONObject();
            jsonParam2.put("exportId", exportId);
            jsonParam2.put("infoId", infoId);
            jsonParam.put("feeItemExtras", jsonParam2);

            RequestBody body = RequestBody.create(JSON, jsonParam.toString());

            addDisposable(Api.getInstance().getPrice(body)
                    .observeOn(AndroidSchedulers.mainThread())  //在这个下面的方法都是主线程
                    .subscribe(bean -> {
                        if (bean.code == 0) {

                            Integer originalPrice = bean.data.originalPrice;
                            Integer discountPrice = bean.data.discountPrice;
                            Integer discountValue = bean.data.discountValue;

                            PayConfirmDialog confirmDialog = new PayConfirmDialog(WebViewActivity.this);
                            confirmDialog.create();

                            confirmDialog.setPrice(discountPrice);
                            confirmDialog.drawConfirmDialog("下载确认", fileName, MoneyUtils.fenToYuan(originalPrice), MoneyUtils.fenToYuan(discountPrice), discountValue == null ? "/" : MoneyUtils.intToDiscountString(discountValue), "支付并下载");

                            confirmDialog.showDownloadConfirmDialog(WebViewActivity.this, feeItemCode, Integer.parseInt(exportId), infoId, fileName, url, position, type, projectName, which);
                            confirmDialog.show();
                        } else {
                            ToastUtils.showToast(bean.msg);

                        }
                    }, throwable -> {
                        ToastUtils.showToast("获取价格失败！");

                    }));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same price lookup as payDownloadDialog, but the dialog is the push-confirm variant and is
     * handed the WebView and the script s to run after payment instead of download arguments.
     */
    private void payInfoDialog(String feeItemCode, String exportId, String infoId, String fileName,String s) {

        JSONObject jsonParam = new JSONObject();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        try {
            jsonParam.put("feeItemCode", feeItemCode);

            JSONObject jsonParam2 = new JSONObject();
            jsonParam2.put("exportId", exportId);
            jsonParam2.put("infoId", infoId);
            jsonParam.put("feeItemExtras", jsonParam2);

            RequestBody body = RequestBody.create(JSON, jsonParam.toString());

            addDisposable(Api.getInstance().getPrice(body)
                    .observeOn(AndroidSchedulers.mainThread())  //在这个下面的方法都是主线程
                    .subscribe(bean -> {
                        if (bean.code == 0) {

                            Integer originalPrice = bean.data.originalPrice;
                            Integer discountPrice = bean.data.discountPrice;
                            Integer discountValue = bean.data.discountValue;

                            PayConfirmDialog confirmDialog = new PayConfirmDialog(WebViewActivity.this);
                            confirmDialog.create();

                            confirmDialog.setPrice(discountPrice);
                            confirmDialog.drawConfirmDialog("推送确认", fileName, MoneyUtils.fenToYuan(originalPrice), MoneyUtils.fenToYuan(discountPrice), discountValue == null ? "/" : MoneyUtils.intToDiscountString(discountValue), "确认支付");

                            confirmDialog.showConfirmDialog(WebViewActivity.this, feeItemCode, Integer.parseInt(exportId), infoId, fileName, webview,s);
                            confirmDialog.show();
                        } else {
                            ToastUtils.showToast(bean.msg);

                        }
                    }, throwable -> {
                        ToastUtils.showToast("获取价格失败！");

                    }));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Only needed when a location request created a client; if getLocationAddress never
        // reached GPS, the field is null and nothing is released.
        super.onDestroy();
        try {
            if (amapLocationUtils != null) {
                amapLocationUtils.destroyLocation();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    private static String guessMime(String[] accepts) {
        if (accepts == null || accepts.length == 0) return "*/*";
        // 取第一个有效项：含斜杠的 MIME（如 image/*、video/*、application/pdf）直接使用
        for (String a : accepts) {
            if (a == null) continue;
            String s = a.trim();
            if (s.isEmpty()) continue;
            if (s.startsWith(".")) return "*/*"; // 例如 .pdf 扩展名，不能直接作 MIME，放宽为任意类型
            if (s.contains("/")) return s;
        }
        // 没有可用的 MIME，则放宽为任意类型，交给用户在系统文件选择器里挑选
        return "*/*";
    }

    /**
     * The display name gets the current time in milliseconds, so each capture gets its own entry;
     * any failure returns null, which makes onShowFileChooser drop the camera option.
     */
    private Uri createImageUri() {
        try {
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.Images.Media.DISPLAY_NAME, "web_upload_" + System.currentTimeMillis() + ".jpg");
            cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // 保存到公共相册
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        } catch (Exception e) {
            return null;
        }
    }


    // 统一回调给 H5，带上 JS 转义，避免 XSS/格式错误
    private void callJsSetLocation(String lat, String lng, String address) {
        // JSONObject.quote wraps each value in double quotes and escapes it, so coordinates arrive
        // in the page as strings: lat "1.5" and lng "2.5" produce
        // setLocationAddress("1.5","2.5",...). A null address is sent as "".
        String safeLat = JSONObject.quote(lat);
        String safeLng = JSONObject.quote(lng);
        String safeAddr = JSONObject.quote(address == null ? "" : address);

        String js = "setLocationAddress(" + safeLat + "," + safeLng + "," + safeAddr + ");";
        // evaluateJavascript must run on the WebView's thread, so the call is posted there
        // whatever thread the location callback arrived on.
        runOnUiThread(() -> {
            webview.evaluateJavascript(js, value -> {
                // 打印 H5 的返回结果
                Log.d("LOC_JSI", "call setLocationAddress result=" + value);
            });
        });
    }

    @JavascriptInterface
    public void openUrl(String url) {
    }

}
