/*
 * Base activity for the app's screens. onCreate sets up the window, the layout, ButterKnife
 * binding and a watermark, and on most screens it adds a floating camera icon. A click on that
 * icon reads stored photo info, requests permissions, and then launches the camera or
 * PhotoRouteActivity. Subclasses supply the layout id and initView, which runs after views are
 * bound. RxJava disposables handed in through addDisposable are queued and disposed in onDestroy,
 * and a FinishEvent from the EventBus closes the screen. The class also resets font scaling to the
 * default, hides the navigation bar, and dismisses the keyboard on taps outside a focused
 * EditText.
 */
package com.dratera.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dratera.MyApplication;
import com.dratera.activity.cameraphoto.CameraActivity;
import com.dratera.activity.cameraphoto.PhotoRouteActivity;
import com.dratera.activity.cameraphoto.bean.PhotoInfoBean;
import com.dratera.common.base.eventbus.EventBusDelegate;
import com.dratera.common.base.eventbus.FinishEvent;
import com.dratera.common.base.eventbus.IEventBus;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.view.FloatIconView;
import cn.hzw.doodle.WatermarkView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IEventBus itself, so the instanceof checks in onCreate and onDestroy are always true
 * and every subclass is registered with the EventBus delegate.
 */
@SuppressLint("Registered")
public abstract class BasePresenterActivity extends AppCompatActivity implements BasePresenterView, IEventBus {
    /**
     * log cat
     */
    protected final String TAG = getClass().getSimpleName();
    public TextView right;
    /**
     * Created in onCreate, so addDisposable must only be called after onCreate; the queue is
     * drained in onDestroy.
     */
    private Queue<Disposable> disposableQueue;
    private ImmersionBar mImmersionBar;
    /**
     * The fields from prjId through dictType are overwritten from the first entry of the stored
     * photo info on each float-icon click whose permissions are all granted. The camera intent is
     * then built from them.
     */
    private String prjId;
    private String prjName;
    private String projectName = "";
    private String projectId = "";
    private String mainTypeName;
    private String mainTypeId;
    private String minTypeName;
    private String minTypeId;
    private String equTypeId;
    private String equTypeName;
    private String equipMentName = "";
    private String equipMentId;
    private String info;
    private String onclick;
    private String whichSon;
    private String select;

    private String dictType;//字典类型码

    private static final int PERMISSON_REQUESTCODE = 0;//权限请求码
    private String equipMentNameBZ = "";
    /**
     * Derived per click: the equipment type when info equals the fixed type label, otherwise the
     * minor type, or empty strings when the minor type name is empty.
     */
    private String sonTypeName;
    private String sonTypeId;
    //屏蔽第一次点击事件
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Time of the last handled float-icon click. It starts at 0, so the first click always passes
     * the 1000 ms gap check.
     */
    private long lastClickTime = 0;
    /**
     * Static, so it refers to the icon created by whichever activity ran onCreate with an icon
     * most recently.
     */
    public static FloatIconView floatIconView;

    /**
     * Layout resource id passed to setContentView in onCreate.
     */
    public abstract int getContentView();

    /**
     * Called near the end of onCreate, after the layout is set and ButterKnife has bound its
     * views.
     */
    public abstract void initView();

    @Override
    protected void onCreate(Bundle bundle) {


        // On Android 8.0 exactly, the framework throws when a translucent or floating activity
        // requests a fixed orientation. That check runs inside super.onCreate, so the orientation
        // must be cleared before that call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation(this);
        }
        super.onCreate(bundle);
        disposableQueue = new LinkedList();
        this.mImmersionBar = ImmersionBar.with(this);
        this.mImmersionBar.init();
        if (this instanceof IEventBus) {
            EventBusDelegate.register(this);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//加这句话 不允许息屏
        // Order matters: the layout must be inflated before ButterKnife.bind can find views, and
        // initView runs after both so subclasses can use the bound fields.
        setContentView(getContentView());
        ButterKnife.bind(this);
        initView();

        //隐藏底部虚拟按键
        hideBottomUIMenu();
        /**
         * 水印
         */
        if (!AppUtils.isEmpty(FastDataUtils.getToken())) {
            // With a stored token, the user name is drawn as a rotated 18-size watermark; without
            // one, the watermark is still shown but with empty text.
            WatermarkView.getInstance().setText(FastDataUtils.getUserName()).setTextSize(18.0f).setRotation(-30.0f).show(this);
        } else {
            WatermarkView.getInstance().setText("").setTextSize(18.0f).setRotation(-30.0f).show(this);
        }
        // The float icon is left off screens whose simple class name appears in this list. TAG is
        // getClass().getSimpleName(), so renaming a subclass changes whether it gets the icon.
        if (!TAG.equals("VideoPlayActivity")
                && !TAG.equals("WebViewHtmlActivity")
                && !TAG.equals("ChoosePhotoActivity")
                && !TAG.equals("UploadPhotoActivity")
                && !TAG.equals("PhotoRouteActivity")
                && !TAG.equals("CameraActivity")
                && !TAG.equals("PhotoListActivity")
                && !TAG.equals("LoginActivity")
                && !TAG.equals("RegisterActivity")
                && !TAG.equals("WelcomeActivity")
        ) {
            /**
             * 添加 拍照 浮标
             */
            try {
                floatIconView = new FloatIconView(this);
                floatIconView.setOnFloatIconViewClickListener(new FloatIconView.OnFloatIconViewClickListener() {
                    @Override
                    public void onItemClick() {
                        try {
                            // Debounce: a click less than 1000 ms after the last handled one is
                            // ignored. For example, clicks at 5000 and 5600 ms leave only the
                            // first one handled.
                            if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                                CameraActivity.whichPage = "photoList";
                                // The stored photo info JSON decides the path: a non-empty value
                                // goes through the permission request to the camera, and an empty
                                // one opens PhotoRouteActivity.
                                String json = FastDataUtils.getPhotoinfo();
                                /**
                                 * 相机添加权限管理
                                 */
                                if (!AppUtils.isEmpty(json)) {
                                    // All six permissions must be granted; the callback returns at
                                    // once if any is denied, so nothing is launched.
                                    XXPermissions.with(getCurrentActivity())
                                            // 申请单个权限
                                            .permission(PermissionLists.getReadExternalStoragePermission())
                                            // 申请多个权限 写入卡
                                            .permission(PermissionLists.getWriteExternalStoragePermission())
                                            // 理由 相机
                                            .permission(PermissionLists.getCameraPermission())
                                            // 理由 麦克风
                                            .permission(PermissionLists.getRecordAudioPermission())
                                            // 理由 粗略定位
                                            .permission(PermissionLists.getAccessCoarseLocationPermission())
                                            // 理由 准确定位
                                            .permission(PermissionLists.getAccessFineLocationPermission())
                                            .interceptor(new PermissionInterceptor())//处理手机的特殊 权限步骤
                                            .description(new PermissionDescription())/*权限说明*/
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onResult(List<IPermission> grantedPermissions,
                                                                     List<IPermission> deniedPermissions) {
                                                    //手动取消   deniedPermissions
                                                    if (!deniedPermissions.isEmpty()) {
                                                        return;
                                                    }

                                                    // The JSON is parsed as a list, and only its first
                                                    // element feeds the fields below.
                                                    List<PhotoInfoBean> bean = new Gson().fromJson(json, new TypeToken<ArrayList<PhotoInfoBean>>() {
                                                    }.getType());

                                                    prjId = bean.get(0).getPrjId();
                                                    prjName = bean.get(0).getPrjName();
                                                    projectName = bean.get(0).getProjectName();
                                                    projectId = bean.get(0).getProjectId();
                                                    mainTypeName = bean.get(0).getMainTypeName();
                                                    mainTypeId = bean.get(0).getMainTypeId();
                                                    minTypeName = bean.get(0).getMinTypeName();
                                                    minTypeId = bean.get(0).getMinTypeId();
                                                    equTypeName = bean.get(0).getEquTypeName();
                                                    equTypeId = bean.get(0).getEquTypeId();
                                                    equipMentName = bean.get(0).getEquipMentName();
                                                    equipMentId = bean.get(0).getEquipMentId();
                                                    // equipMentNameBZ is refreshed only when equTypeName
                                                    // contains "吊篮". It is read only under the same
                                                    // condition when the path is built. A category
                                                    // without an equipment type stores no equTypeName.
                                                    if (!AppUtils.isEmpty(equTypeName) && equTypeName.contains("吊篮")) {
                                                        equipMentNameBZ = bean.get(0).getEquipMentNameBZ();
                                                    }
                                                    info = bean.get(0).getInfo();
                                                    onclick = bean.get(0).getOnclick();
                                                    whichSon = bean.get(0).getWhichSon();
                                                    select = bean.get(0).getSelect();
                                                    dictType = bean.get(0).getDictType();
                                                    try {
                                                        // Any exception while building or starting the
                                                        // intent is caught and discarded, so the click then
                                                        // launches nothing.
                                                        if (AppUtils.isEmpty(projectName)) {
                                                            ToastUtils.showToast("请选择项目！");
                                                        } else {
                                                            Intent intent = new Intent(MyApplication.getInstanse(), CameraActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.putExtra("isPhoto", "1");
                                                            // The "lujing" extra is the path string handed to
                                                            // the camera. For example, equipMentName "A1" and
                                                            // equTypeName "T" give "A1_T", and an empty
                                                            // equipment name gives just "T".
                                                            if ("设备类型".equals(info)) {
                                                                sonTypeName = equTypeName;
                                                                sonTypeId = equTypeId;
                                                                if (AppUtils.isEmpty(equipMentName)) {
                                                                    intent.putExtra("lujing", sonTypeName);
                                                                } else {
                                                                    if (equTypeName.contains("吊篮")) {
                                                                        // For types containing the checked substring, the
                                                                        // stored suffix is inserted before the underscore:
                                                                        // "A1" + "-2" + "_" + "T" gives "A1-2_T".
                                                                        intent.putExtra("lujing", equipMentName + equipMentNameBZ + "_" + sonTypeName);
                                                                    } else {
                                                                        intent.putExtra("lujing", equipMentName + "_" + sonTypeName);
                                                                    }
                                                                }
                                                            } else {
                                                                // Otherwise the minor type serves as the son type.
                                                                // mainTypeName "M" with minTypeName "S" gives "M_S";
                                                                // an empty minor type gives "M" and sends an empty
                                                                // son name and id.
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
                                                        e.getMessage();
                                                    }
                                                }
                                            });
                                } else {
                                    // With no stored photo info, PhotoRouteActivity opens instead,
                                    // with page "1" and isphoto true.
                                    Intent intent = new Intent(MyApplication.getInstanse(), PhotoRouteActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("page", "1");
                                    intent.putExtra("isphoto", true);
                                    startActivity(intent);
                                }
                                // The timestamp is recorded as soon as the click is dispatched,
                                // before the asynchronous permission result arrives. A second
                                // quick click is therefore ignored while the request is pending.
                                lastClickTime = System.currentTimeMillis();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void addDisposable(Disposable d) {
        disposableQueue.add(d);
    }

    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Each poll removes a disposable before dispose runs, so one that throws is logged and the
        // loop still reaches the rest. All disposing happens before super.onDestroy.
        if (disposableQueue != null && disposableQueue.size() > 0) {
            while (disposableQueue.size() > 0) {
                try {
                    disposableQueue.poll().dispose();
                } catch (Throwable e) {
                    Log.e(TAG, "error", e);
                }
            }
        }
        super.onDestroy();
        if (this instanceof IEventBus) {
            EventBusDelegate.unregister(this);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Acts only when the finger lifts. If hideKeyboard reports that the touch ended outside
        // the focused EditText, the soft keyboard is closed; either way the event is still passed
        // on.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View currentFocus = getCurrentFocus();
            if (hideKeyboard(currentFocus, ev)) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds; edges count as outside because the comparisons are strict. An EditText at (100, 200)
     * sized 300 by 50 spans x 100 to 400 and y 200 to 250, so a tap at (50, 220) returns true and
     * one at (150, 220) returns false. A null focus returns false, which keeps the caller from
     * touching a null view.
     */
    private boolean hideKeyboard(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(motionEvent.getX() > left && motionEvent.getX() < right && motionEvent.getY() > top && motionEvent.getY() < bottom);
        }
        return false;
    }

    /**
     * 接收到关闭的 Event 之后，直接 finish
     *
     * @param event Event
     */
    @Subscribe
    public void onEvent(FinishEvent event) {
        // Finishes on any FinishEvent delivered while the activity is registered, that is, between
        // onCreate and onDestroy.
        finish();
    }

    /**
     * 8.0 透明启动界面问题
     */
    private static void fixOrientation(Activity activity) {
        try {
            // Reads a private framework field by reflection. If the field is missing or
            // inaccessible, the exception is ignored and the declared orientation stays.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            // Clearing the orientation in the ActivityInfo that the framework reads lets the
            // Android 8.0 translucency check pass.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
        }
    }


    /**
     * Calls the framework's hidden ActivityInfo.isTranslucentOrFloating with the window style
     * attributes, read through the internal styleable array. Any reflection failure yields false,
     * and fixOrientation is then skipped.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
        }
        return isTranslucentOrFloating;
    }


    /**
     * 隐藏底部虚拟按键
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 set the flag on the decor view, API 19 and above set it through the
        // window's layout params, and API 11 and below do nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(params);
        }
    }

    /**
     * 解决 部分手机系统字体限制问题
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources only for its side effect of resetting the font scale.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 解决 部分手机系统字体限制问题
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A non-default system font scale such as 1.3 is replaced by a default Configuration whose
        // fontScale is 1, so sp text sizes ignore the system setting. This check runs on every
        // getResources call.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
