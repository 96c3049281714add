/*
 * Drives the account ("mine") page. onLazyLoadData fetches the user profile, fills the name,
 * avatar and company labels, rewrites the matching saved account row in the local account.db, and
 * then checks the server version to show or hide the new-version badge. onResume resets the
 * balance mask, refreshes the wallet label and reloads the profile. A single debounced onClick
 * sends each tapped row to an activity, a confirmation dialog or a multi-step flow. Changing the
 * avatar runs showPhotoView, then a permission request, then a gallery pick or camera capture,
 * then onActivityResult, and finally displayImage, which uploads the picture and posts its URL.
 */
package com.dratera.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.cb.watermarkcamera.utils.BitmapUtils;
import cn.cb.watermarkcamera.widget.CommonDialogView;

import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.activity.WebViewActivity;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.activity.mine.AboutActivity;
import com.dratera.activity.mine.AccountActivity;
import com.dratera.activity.mine.CertifiManageActivity;
import com.dratera.activity.mine.FeedBackActivity;
import com.dratera.activity.mine.ModfiyPwdActivity;
import com.dratera.activity.mine.MyFileActivity;
import com.dratera.activity.packagepurchase.PackagePurchaseActivity;
import com.dratera.activity.recharge.RechargeActivity;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.activity.registerandlogin.TantentActivity;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterFragment;
import com.dratera.greenDao.AccountModel;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.pay.RechargeUtils;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.update.UpdateVersion;
import com.dratera.utils.AppUtils;
import com.dratera.utils.DataCleanManagerUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.HtFileUtils;
import com.dratera.utils.ImageUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.OssFileLoadUtils;
import com.dratera.view.PhotoPopupWindow;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.leo.utilspro.utils.ToastUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MineFragment extends BasePresenterFragment implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult:
     * PICK_PHOTO for the gallery pick, TAKE_CAMERA for the camera capture.
     */
    public static final int PICK_PHOTO = 102;
    public static final int TAKE_CAMERA = 101;
    /**
     * Scheme combined with the package name to build the data URI for the application details
     * settings screen on newer API levels.
     */
    private static final String SCHEME = "package";
    /**
     * 调用系统InstalledAppDetails界面所需的Extra名称(用于Android 2.1及之前版本)
     */
    private static final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";
    /**
     * 调用系统InstalledAppDetails界面所需的Extra名称(用于Android 2.2)
     */
    private static final String APP_PKG_NAME_22 = "pkg";
    /**
     * InstalledAppDetails所在包名
     */
    private static final String APP_DETAILS_PACKAGE_NAME = "com.android.settings";
    /**
     * InstalledAppDetails类名
     */
    private static final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";
    Unbinder unbinder;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.rel_mine_wdzs)
    RelativeLayout relMineWdzs;
    @BindView(R.id.rel_mine_wdwj)
    RelativeLayout relMineWdwj;
    @BindView(R.id.rel_mine_wdtp)
    RelativeLayout relMineWdtp;
    @BindView(R.id.rel_mine_wdqm)
    RelativeLayout relMineWdqm;
    @BindView(R.id.rel_mine_qmgl)
    RelativeLayout relMineQmgl;
    @BindView(R.id.rel_mine_qchc)
    RelativeLayout relMineQchc;
    @BindView(R.id.rel_mine_qhzh)
    RelativeLayout relMineQhzh;
    @BindView(R.id.rel_mine_bbgx)
    RelativeLayout relMineBbgx;
    @BindView(R.id.rel_mine_xgmm)
    RelativeLayout relMineXgmm;
    @BindView(R.id.rel_mine_yjfk)
    RelativeLayout relMineYjfk;
    @BindView(R.id.rel_mine_gywm)
    RelativeLayout relMineGywm;
    @BindView(R.id.rel_mine_share)
    RelativeLayout relMineShare;
    @BindView(R.id.rel_mine_zxzh)
    RelativeLayout relMineZxzh;
    @BindView(R.id.tv_mine_version)
    TextView tv_mine_version;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.image_new)
    ImageView image_new;
    @BindView(R.id.tv_mine_tenant_name)
    TextView tv_mine_tenant_name;
    @BindView(R.id.tv_mine_qy)
    TextView tv_mine_qy;
    @BindView(R.id.rel_mine_right)
    RelativeLayout relMineRight;
    @BindView(R.id.tv_mine_gzqy)
    TextView tvMineGzqy;
    @BindView(R.id.tv_mine_signname)
    TextView tvMineSignname;
    @BindView(R.id.tv_mine_sign)
    TextView tvMineSign;
    @BindView(R.id.rel_mine_info)
    RelativeLayout relMineInfo;
    @BindView(R.id.rel_package_name)
    TextView relPackageName;
    @BindView(R.id.tv_mine_recharge)
    TextView tvMineRecharge;
    @BindView(R.id.tv_mine_money)
    TextView tvMineMoney;
    @BindView(R.id.rel_mine_package)
    RelativeLayout relMinePackage;
    @BindView(R.id.image_refresh)
    ImageView imageRefresh;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    /**
     * Holds the QR code dialog and is replaced each time QRCodeCreate runs.
     */
    private AlertDialog mDialog;
    /**
     * Created fresh by showPhotoView. The permission callbacks dismiss the popup through this
     * field once every requested permission is granted.
     */
    private PhotoPopupWindow mPhotoPopupWindow;
    /**
     * Set just before launching the camera and passed as EXTRA_OUTPUT. The result handler reads
     * the image back from the fixed cache file path, not from this URI.
     */
    private Uri imageUri;
    /**
     * Kept from the latest profile response so the same values can be written into the saved
     * account row.
     */
    private String nickName;
    private String avatar;
    /**
     * Download address from the latest version response. Both getUpdateVersion and UpdateVersion
     * overwrite it.
     */
    private String apkUrl;
    /**
     * Time of the last accepted click. onClick ignores any click that arrives within 1000 ms of
     * it.
     */
    private long lastClickTime = 0;
    private RechargeUtils rechargeUtils = new RechargeUtils();
    /**
     * When true, initPayWallet requests and shows the balance; when false it shows asterisks.
     * onResume resets it to false, so the balance is hidden every time the page returns.
     */
    private Boolean isMasked = false; //是否显示余额

    /**
     * Opens the system app-details screen for packageName. From Gingerbread on, it uses
     * ACTION_APPLICATION_DETAILS_SETTINGS with a "package:<name>" URI. On older releases it names
     * the settings class directly, and the extra key depends on the level: Froyo takes
     * APP_PKG_NAME_22, anything earlier takes APP_PKG_NAME_21.
     */
    public static void showInstalledAppDetails(Context context, String packageName) {
        Intent intent = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts(SCHEME, packageName, null);
            intent.setData(uri);
        } else {
            final String appPkgName = (apiLevel == Build.VERSION_CODES.FROYO ? APP_PKG_NAME_22
                    : APP_PKG_NAME_21);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName(APP_DETAILS_PACKAGE_NAME,
                    APP_DETAILS_CLASS_NAME);
            intent.putExtra(appPkgName, packageName);
        }
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.main_fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Routes taps on every listed view to onClick, then hides the pay and package views. A view
     * missing from this list never reaches onClick, even if onClick has a case for its id.
     */
    @Override
    public void initView() {
        imageHead.setOnClickListener(this);
        relMineYjfk.setOnClickListener(this);
        relMineXgmm.setOnClickListener(this);
        relMineQhzh.setOnClickListener(this);
        relMineWdzs.setOnClickListener(this);
        relMineWdwj.setOnClickListener(this);
        relMineWdtp.setOnClickListener(this);
        relMineWdqm.setOnClickListener(this);
        relMineQmgl.setOnClickListener(this);
        relMineQchc.setOnClickListener(this);
        relMineBbgx.setOnClickListener(this);
        relMineGywm.setOnClickListener(this);
        relMineInfo.setOnClickListener(this);
        relMineShare.setOnClickListener(this);
        relMineZxzh.setOnClickListener(this);
        relMineRight.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        tvMineGzqy.setOnClickListener(this);
        imageRefresh.setOnClickListener(this);
        initPayAndPackageView();
    }

    /**
     * Hides the package row, the recharge link, the balance text and the balance toggle icon.
     * initPayWallet still writes text into the hidden balance label.
     */
    private void initPayAndPackageView() {
        relMinePackage.setVisibility(View.GONE);
        tvMineRecharge.setVisibility(View.GONE);
        tvMineMoney.setVisibility(View.GONE);
        imageRefresh.setVisibility(View.GONE);
    }

    @Override
    protected void onLazyLoadData() {
        addDisposable(Api.getInstance().getUser().observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            if (it.getCode() == 0) {
                // Round-trips the data through Gson into a JSONObject so fields can be read by
                // name. optString returns an empty string for any missing key.
                String gsonData = new Gson().toJson(it.getData());
                JSONObject jsonObject = new JSONObject(gsonData);
                nickName = jsonObject.optString("nickname");
                mineName.setText(nickName);
                avatar = jsonObject.optString("avatar");
                ImageUtils.displayPhotoImage(avatar, imageHead);

                // Only a non-empty corporate name causes the corporate id and name to be stored in
                // FastDataUtils. Otherwise the previously stored values are kept and only the
                // label changes.
                if (AppUtils.isEmpty(jsonObject.optString("corporateName"))) {
                    tv_mine_qy.setText("暂未关联注册单位");
                } else {
                    FastDataUtils.setCorporateId(jsonObject.optString("corporateId"));
                    FastDataUtils.setCorporateName(jsonObject.optString("corporateName"));
                    tv_mine_qy.setText("注册单位：" + jsonObject.optString("corporateName"));
                }
                // The tenant label comes from the value already stored in FastDataUtils, not from
                // this response.
                tv_mine_tenant_name.setText("当前服务主体：" + FastDataUtils.getTenantName());
                tvMineGzqy.setText("请选择当前服务主体");
                // Any exception in the database block is caught and discarded, so getUpdateVersion
                // below still runs even when account.db cannot be opened or read.
                try {
                    // Opens account.db and replaces the shared MyApplication.accountModelDao with
                    // a dao from a new session on every load. Other code that uses that static
                    // field gets this instance afterwards.
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(new GreenDaoContext(), "account.db", null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    MyApplication.accountModelDao = new DaoMaster(db).newSession().getAccountModelDao();
                    List<AccountModel> list = MyApplication.accountModelDao.queryBuilder().build().list();
                    // Each saved row whose login name equals the current login is rewritten with
                    // the current password, nickname, avatar and tenant. The row's own id is
                    // reused so update() targets the existing record. For example, with rows "a"
                    // and "b" and current login "b", only row "b" changes. A row whose login name
                    // is null throws inside equals, and the catch absorbs it.
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getLoginName().equals(FastDataUtils.getUserLoginName())) {
                                AccountModel accountModel = new AccountModel();
                                accountModel.setLoginName(FastDataUtils.getUserLoginName());
                                accountModel.setLoginPwd(FastDataUtils.getUserLoginPassword());
                                accountModel.setNickName(nickName);
                                accountModel.setAvatar(avatar);
                                accountModel.setId(list.get(i).getId());
                                accountModel.setTenantId(FastDataUtils.getTenantId());
                                accountModel.setTenantName(FastDataUtils.getTenantName());
                                MyApplication.accountModelDao.update(accountModel);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                // The version check runs only after a successful profile response.
                getUpdateVersion();
            } else {
                ToastUtils.showToast(it.getMsg());
            }
        }, it -> {

        }));
    }

    //当前版本信息
    private void getUpdateVersion() {
        // Builds the server version from its three parts (major 2, minor 1, revision 0 gives
        // "2.1.0") and compares it with the fixed "2.0.22" through AppUtils.checkVersion. A true
        // result shows the new-version badge; false hides it. The download URL is stored either
        // way.
        addDisposable(Api.getInstance().updateVersion().observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            if (it.code == 0) {
                String newVersion = it.data.majorNo + "." + it.data.minorNo + "." + it.data.revisionNo;
                // The version label shows the same literal string that the check compares against.
                tv_version.setText("2.0.22");
                //更新地址
                apkUrl = it.data.url;
                boolean isUpdate = AppUtils.checkVersion("2.0.22", newVersion);
                if (isUpdate) {
                    image_new.setVisibility(View.VISIBLE);
                } else {
                    image_new.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.showToast(it.msg);
            }
        }, it -> {
        }));
    }


    /**
     * Order matters: the mask is reset and the wallet label redrawn first, then the profile is
     * reloaded on every resume, not only on the first lazy load.
     */
    @Override
    public void onResume() {
        isMasked = false;
        initPayWallet();
        super.onResume();
        onLazyLoadData();
    }

    @Override
    public void onClick(View v) {
        // Debounces all clickable views together. lastClickTime starts at 0, so the first click
        // always passes. With an accepted click at t=5000, a click at 5600 is dropped (600 ≤ 1000)
        // and one at 6100 is accepted (1100 > 1000). Dropped clicks do not move lastClickTime.
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            switch (v.getId()) {
                // 我的证书
                case R.id.rel_mine_wdzs:
                    startActivity(new Intent(getActivity(), CertifiManageActivity.class));
                    break;
                //我的文件
                case R.id.rel_mine_wdwj:
                    startActivity(new Intent(getActivity(), MyFileActivity.class));
                    break;
                //我的图片
                case R.id.rel_mine_wdtp:
                    try {
                        // Opens the system document picker for any MIME type with request code 5.
                        // Any exception thrown while launching it is swallowed.
                        Intent pictureIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        pictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        pictureIntent.setType("*/*");
                        startActivityForResult(pictureIntent, 5);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                //我的签名
                case R.id.rel_mine_wdqm:
                    ToastUtils.showToast("开发中");
                    break;
                //签名管理
                case R.id.rel_mine_qmgl:
                    break;
                //清除缓存
                case R.id.rel_mine_qchc:
                    // cacheDialog declares Exception because it computes the cache size before
                    // building the dialog. A failure there is only logged and no dialog appears.
                    try {
                        cacheDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //切换账号
                case R.id.rel_mine_qhzh:
                    startActivity(new Intent(getActivity(), AccountActivity.class));
                    break;
                //版本更新
                case R.id.rel_mine_bbgx:
                    // Starts the manual update flow, which first asks for storage permissions.
                    UpdateVersion();
                    break;
                //修改密码
                case R.id.rel_mine_xgmm:
                    startActivity(new Intent(getActivity(), ModfiyPwdActivity.class));
                    break;
                //意见反馈
                case R.id.rel_mine_yjfk:
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                    break;
                //关于我们
                case R.id.rel_mine_gywm:
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    break;
                //分享应用
                case R.id.rel_mine_share:
                    // Type "1" makes QRCodeCreate use the download caption.
                    QRCodeCreate("https://app-download.example/download", "1");
                    break;
                //我的信息
                case R.id.rel_mine_info:
                    // Opens the shared WebViewActivity with the page selected by the "which"
                    // extra.
                    Intent info = new Intent(getActivity(), WebViewActivity.class);
                    info.putExtra("which", "userInfo");
                    startActivity(info);
                    break;
                //套餐购买
                case R.id.rel_mine_package:
                    startActivity(new Intent(getActivity(), PackagePurchaseActivity.class));
                    break;
                //注销账号
                case R.id.rel_mine_zxzh:

                    CommonDialogView accountDialog = new CommonDialogView(getActivity());
                    // Only the positive button calls AccountDel. Both buttons dismiss the dialog
                    // first.
                    accountDialog.setMessage("是否确定注销当前登录账号？").setTitle("提示").setPositive("确定").setNegtive("取消").setSingle(false).setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            accountDialog.dismiss();
                            AccountDel();
                        }

                        @Override
                        public void onNegtiveClick() {
                            accountDialog.dismiss();
                        }
                    }).show();
                    break;
                // Flips the mask, mirrors it in the icon's selected state so the drawable can
                // reflect it, then redraws the balance label.
                case R.id.image_refresh:
                    isMasked = !isMasked;
                    imageRefresh.setSelected(isMasked);
                    initPayWallet();
                    break;
                case R.id.tv_mine_recharge:
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                    break;
                //修改头像
                case R.id.image_head:
                    showPhotoView();
                    break;
                //退出当前账号
                case R.id.btn_logout:
                    // Same confirmation pattern as account deletion; only the positive button
                    // calls Logout.
                    CommonDialogView logoutDialog = new CommonDialogView(getActivity());
                    logoutDialog.setMessage("是否退出登录账号？").setTitle("提示").setPositive("确定").setNegtive("取消").setSingle(false).setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            logoutDialog.dismiss();
                            Logout();
                        }

                        @Override
                        public void onNegtiveClick() {
                            logoutDialog.dismiss();
                        }
                    }).show();
                    break;
                //切换服务主体
                case R.id.rel_mine_right:
                    startActivity(new Intent(getActivity(), TantentActivity.class));
                    break;
            }
        }
    }

    /**
     * Reads the total cache size first so the prompt can include it. On confirm, the dialog is
     * dismissed, then WebView storage and the app's local caches are deleted and a toast confirms
     * it. Cancel only dismisses.
     */
    private void cacheDialog() throws Exception {
        String cacheSize = DataCleanManagerUtils.getTotalCacheSize(getActivity());
        CommonDialogView dialog = new CommonDialogView(getActivity());
        dialog.setMessage("是否清除缓存(" + cacheSize + ")?").setTitle("提示").setPositive("清除").setNegtive("取消").setSingle(false)
                .setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        //清除webview的缓存
                        WebStorage.getInstance().deleteAllData();
                        //清除本地缓存
                        DataCleanManagerUtils.clearAllCache(getActivity());
                        ToastUtils.showToast("清除成功");
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 创建二维码dialog
     *
     * @param qrCode 二维码内容
     * @param type   1 分享地址，其他为报检
     */
    private void QRCodeCreate(String qrCode, String type) {
        // Builds the QR dialog from dialog_qrcode and draws a 500 by 500 pixel code for qrCode,
        // passing the app logo bitmap to CodeCreator. The logo is cast to BitmapDrawable, so that
        // resource must decode as a bitmap or the cast throws.
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(getActivity(), R.style.bklistDialog);
        View views = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_qrcode, null);
        mbuilder.setView(views);
        ImageView imageView = views.findViewById(R.id.imageview);
        TextView tv_name = views.findViewById(R.id.tv_name);
        // "1" selects the download caption; every other type selects the inspection caption.
        if (type.equals("1")) {
            tv_name.setText("扫码下载应用");
        } else {
            tv_name.setText("扫码一键报检");
        }
        mDialog = mbuilder.create();
        // The dialog closes on a back press or on a touch outside it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Bitmap logo = ((BitmapDrawable)
                getResources().getDrawable(R.mipmap.logo)).getBitmap();
        Bitmap bitmap = CodeCreator.createQRCode(qrCode, 500, 500, logo);
        imageView.setImageBitmap(bitmap);
        mDialog.show();
    }

    //立即更新
    private void UpdateVersion() {
        // Requests read and write storage permission and returns silently if any is denied. When
        // both are granted, it fetches the version again and, if it is newer than "2.0.22", opens
        // the UpdateVersion dialog with the forced flag from the server. A current version only
        // shows a toast.
        XXPermissions.with(this)
                .permission(PermissionLists.getReadExternalStoragePermission())//读取外部存储
                .permission(PermissionLists.getWriteExternalStoragePermission())//写入外部储存权限
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        if (!deniedList.isEmpty()) {
                            return;
                        } else {
                            addDisposable(Api.getInstance().updateVersion().observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
                                if (it.code == 0) {
                                    String newVersion = it.data.majorNo + "." + it.data.minorNo + "." + it.data.revisionNo;
                                    Boolean isUpdate = AppUtils.checkVersion("2.0.22", newVersion);
                                    if (isUpdate) {
                                        try {
                                            // If notifications are disabled, this opens the
                                            // notification settings and stops. The user must tap
                                            // the update row again after enabling them.
                                            if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                                                AppUtils.openNotification(getActivity());
                                            } else {
                                                apkUrl = it.data.url;
                                                // Strips paragraph tags and turns each semicolon
                                                // into a line break. For example, "<p>Fix A;Add
                                                // B</p>" becomes "Fix A\nAdd B".
                                                String newfeatures = it.data.updateContent.replace("<p>", "").replace("</p>", "").replace(";", "\n");
                                                // An empty download URL only shows a toast, so no
                                                // dialog opens without an address.
                                                if (AppUtils.isEmpty(apkUrl)) {
                                                    ToastUtils.showToast("当前更新app下载地址为空！");
                                                } else {
                                                    new UpdateVersion(getActivity(), newVersion, newfeatures, apkUrl, it.data.isForced,true).showUpdateDialog();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    } else {
                                        ToastUtils.showToast("当前版本已是最新版本！");
                                    }
                                } else {
                                    ToastUtils.showToast(it.msg);
                                }
                            }, it -> {
                            }));
                        }
                    }
                });
    }

    //退出登录
    private void Logout() {
        // Both the success and error paths clear the token, reset the first-in flag, open the
        // login screen and finish the host activity, so the user is signed out locally even if the
        // server call fails. Only the success path also clears the local cache.
        addDisposable(Api.getInstance().logout("1").observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            FastDataUtils.setFirstInApp(false);
            FastDataUtils.setToken("");
            DataCleanManagerUtils.clearAllCache(getActivity());
            LoginActivity.open(getActivity(), false);
            getActivity().finish();
        }, it -> {
            FastDataUtils.setFirstInApp(false);
            FastDataUtils.setToken("");
            LoginActivity.open(getActivity(), false);
            getActivity().finish();
        }));
    }

    //注销账号
    private void AccountDel() {
        // Same pattern as Logout but calls the account-deletion endpoint. Again, only the success
        // path clears the cache.
        addDisposable(Api.getInstance().accountOff().observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            FastDataUtils.setFirstInApp(false);
            FastDataUtils.setToken("");
            DataCleanManagerUtils.clearAllCache(getActivity());
            LoginActivity.open(getActivity(), false);
            getActivity().finish();
        }, it -> {
            FastDataUtils.setFirstInApp(false);
            FastDataUtils.setToken("");
            LoginActivity.open(getActivity(), false);
            getActivity().finish();

        }));
    }

    /**
     * Builds the avatar popup with two listeners: the first picks from the gallery, the second
     * captures with the camera. Each requests its permissions on tap and does nothing further if
     * any are denied, leaving the popup open.
     */
    private void showPhotoView() {
        mPhotoPopupWindow = new PhotoPopupWindow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查权限
                XXPermissions.with(getActivity())
                        .permission(PermissionLists.getReadExternalStoragePermission())//读取外部存储
                        .permission(PermissionLists.getWriteExternalStoragePermission())//写入外部储存权限
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                                if (!deniedList.isEmpty()) {
                                    return;
                                } else {
                                    mPhotoPopupWindow.dismiss();
                                    Intent mIntent = new Intent(Intent.ACTION_PICK);
                                    mIntent.setType("image/*");
                                    // Launches the picker only when some app resolves ACTION_PICK
                                    // for images. Otherwise a toast says no viewer was found.
                                    if (mIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        startActivityForResult(mIntent, PICK_PHOTO);
                                    } else {
                                        ToastUtils.showToast("未找到图片查看器");
                                    }
                                }
                            }
                        });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(getActivity())
                        .permission(PermissionLists.getReadExternalStoragePermission())//读取外部存储
                        .permission(PermissionLists.getWriteExternalStoragePermission())//写入外部储存权限
                        .permission(PermissionLists.getCameraPermission())//相机权限
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                                if (!deniedList.isEmpty()) {
                                    return;
                                } else {
                                    mPhotoPopupWindow.dismiss();
                                    // Uses one fixed file in the external cache for every capture.
                                    // An existing file is deleted; otherwise the parent
                                    // directories and an empty file are created. Creation errors
                                    // are only printed.
                                    File outputImage = new File(getActivity().getExternalCacheDir(), "output_image.jpg");
                                    try {
                                        if (outputImage.exists()) {
                                            outputImage.delete();
                                        } else {
                                            outputImage.getParentFile().mkdirs();
                                            outputImage.createNewFile();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        try {
                                            imageUri = FileProvider.getUriForFile(getActivity(), "com.dratera.fileprovider", outputImage);
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    } else {
                                        imageUri = Uri.fromFile(outputImage);
                                    }
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    startActivityForResult(intent, TAKE_CAMERA);
                                }
                            }
                        });
                //设置Layout显示
                View rootview2 = LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment_home, null);
                //设置菜单从哪里进出
                //showAtLocation(View arg0, int arg1, int arg2, int arg3)
                //第一个参数View ，只要View是在当前View树中就可以
                //第二个参数Gravity ，是靠哪个位置，就是整个布局的位置，有居左右中等属性
                //第三个参数x = 0 坐标
                //第四个参数y = 0
                mPhotoPopupWindow.showAtLocation(rootview2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });
        // The anchor is a newly inflated home layout that the popup uses only to reach a window
        // token.
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment_home, null);
        //设置菜单从哪里进出
        //showAtLocation(View arg0, int arg1, int arg2, int arg3)
        //第一个参数View rootview， 只要View是在当前View 树中就可以
        //第二个参数Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL，是靠哪个位置，就是整个布局的位置，有居左右中等属性
        //第三个参数x = 0 坐标
        //第四个参数y = 0
        mPhotoPopupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Dispatches on the request code, and each branch acts only on RESULT_OK. Request code 5
        // from the document picker falls into default and is ignored.
        switch (requestCode) {
            case TAKE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // Rebuilds the same cache path used when launching the camera, because the
                    // captured image is written there rather than returned in data.
                    File outputImage = new File(getActivity().getExternalCacheDir(),
                            "output_image.jpg");
                    displayImage(outputImage.getPath());
                }
                break;
            // Reads the scanned text from the "codedContent" extra. Text containing
            // "UstomsInspection" opens WebViewHtmlActivity page "4" with the raw text. Anything
            // else is resolved to a file through getPdf.
            case 111:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String codedContent = data.getStringExtra("codedContent");
                    if (codedContent.contains("UstomsInspection")) {
                        Intent intent = new Intent(getActivity(), WebViewHtmlActivity.class);
                        intent.putExtra("page", "4");
                        intent.putExtra("content", codedContent);
                        startActivity(intent);
                    } else {
                        getPdf(codedContent);
                    }
                }
                break;
            case PICK_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Converts the picked content URI into an absolute file path. Any
                        // exception from that conversion or the upload is swallowed, leaving the
                        // avatar unchanged.
                        String picPath = HtFileUtils.INSTANCE.getFileAbsolutePath(getActivity(), data.getData());
                        displayImage(picPath);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getPdf(String content) {
        // Asks the server for the file behind the scanned content and opens WebViewHtmlActivity
        // page "3" with the returned file path. A non-zero code shows the server message, and
        // request errors are ignored.
        addDisposable(Api.getInstance().getPdfId(content).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            if (it.code == 0) {
                Intent intent = new Intent(getActivity(), WebViewHtmlActivity.class);
                intent.putExtra("page", "3");
                intent.putExtra("content", it.data.filePath);
                startActivity(intent);
            } else {
                ToastUtils.showToast(it.msg);
            }
        }, it -> {

        }));
    }

    /**
     * A null path only shows a failure toast. Otherwise a compressed copy is decoded for display
     * while the original path is uploaded. The uploaded URL is posted as {"avatar": url}, and only
     * a zero code swaps in the local bitmap.
     */
    private void displayImage(String fileFullName) {
        if (fileFullName != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(BitmapUtils.compressImage(fileFullName));
            OssFileLoadUtils ossFileLoadUtils = new OssFileLoadUtils();
            try {
                // uploadPortrait's return value is used immediately, so the URL must come back
                // from this call. An empty result, or one without "http", ends silently with no
                // request and no toast.
                String headImageUrl = OssFileLoadUtils.uploadPortrait(fileFullName);
                if (!AppUtils.isEmpty(headImageUrl)) {
                    if (headImageUrl.contains("http")) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("avatar", headImageUrl);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        // Sends the JSON as a UTF-8 application/json body.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                        addDisposable(Api.getInstance().updataAvater(body).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
                            if (it.code == 0) {
                                imageHead.setImageBitmap(bitmap);
                                ToastUtils.showToast("修改头像成功");
                            } else {
                                ToastUtils.showToast("修改头像失败");
                            }
                        }, it -> {
                            ToastUtils.showToast("修改头像失败");
                        }));
                    }
                }
            } catch (Exception e) {
                ToastUtils.showToast("修改头像失败");
            }

        } else {
            ToastUtils.showToast("获取图片失败");
        }
    }

    //获取企业钱包
    private void initPayWallet() {
        // In show mode, this displays the loading indicator, asks rechargeUtils for the wallet,
        // and fills the label from the balance FastDataUtils holds at that moment. In mask mode
        // the label reads "￥ ****".
        if (isMasked) {
            LoadingUtils.show(getContext());
            rechargeUtils.getPayWallet();
            tvMineMoney.setText("￥ " + FastDataUtils.getPayWalletBalance());
        } else {
            tvMineMoney.setText("￥ ****");
        }
    }
}
