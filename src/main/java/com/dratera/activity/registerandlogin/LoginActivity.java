/*
 * Handles sign-in by mobile number, password and tenant name, then routes the signed-in user by
 * verification and package state. Text watchers cache the three inputs in fields, and a full
 * 11-character number starts a tenant lookup that fills the list shown by the tenant picker.
 * onResume must run before a login, because it opens the greenDAO account table that login writes
 * to. A login click resolves the tenant id, posts the credentials and stores the session in
 * FastDataUtils. It then calls getUserInfo, which passes through checkRealAuthVerify, the package
 * check or getUserInfoAndTurnMain and may open MainActivity, the package purchase page or a
 * verification dialog. A scanned QR code can also bind a tenant through bindTantent and
 * selectTenant, and ends in the same getUserInfo step.
 */
package com.dratera.activity.registerandlogin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cb.watermarkcamera.widget.CommonDialogView;

import com.dratera.MainActivity;
import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.activity.evevtbus.PageEvent;
import com.dratera.activity.packagepurchase.PackagePurchaseActivity;
import com.dratera.activity.registerandlogin.dialog.RealAuthComfirmDialog;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.greenDao.AccountModel;
import com.dratera.greenDao.AccountModelDao;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.DaoSession;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.pay.RechargeUtils;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.LoadingUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;
import com.nanchen.compresshelper.StringUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BasePresenterActivity {

    /**
     * The views below are injected by ButterKnife in onCreate and are null until ButterKnife.bind
     * has run.
     */
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rel_phone_select)
    RelativeLayout relPhoneSelect;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.rel_pwd_select)
    RelativeLayout relPwdSelect;
    @BindView(R.id.tv_login_forgetpwd)
    RelativeLayout tvLoginForgetpwd;
    @BindView(R.id.tv_login_register)
    RelativeLayout tvLoginRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.image_check_xy)
    ImageView imageCheckXy;
    @BindView(R.id.rel_xy_select)
    RelativeLayout relXySelect;
    @BindView(R.id.image_pwd_check)
    ImageView imagePwdCheck;
    @BindView(R.id.et_tenant_name)
    EditText etTenantNameBind;
    @BindView(R.id.rel_tenant_name_select)
    ImageView relTenantNameSelectBind;
    @BindView(R.id.et_tenant_line)
    RelativeLayout etTenantLine;
    @BindView(R.id.et_tenant_title_line)
    RelativeLayout etTenantTitleLine;
    /**
     * True while the password is shown as plain text; toggled by the eye control.
     */
    private boolean isOpenPwd = false;
    /**
     * Agreement checkbox state; login goes ahead only when this is true. It starts from the
     * first-in-app flag, which a successful login sets to true.
     */
    private boolean isCheck = true;
    /**
     * Trimmed phone number, refreshed by checkTenantShow on each phone edit and by
     * showSelectTenantDialog; login sends this field, not the EditText content.
     */
    private String etphone;
    /**
     * Trimmed password, refreshed after each password edit, including the setText in onResume.
     */
    private String etpwd;
    /**
     * Trimmed tenant name, kept in step with the tenant field by its watcher and also set directly
     * when the lookup finds exactly one tenant.
     */
    private String etTenantName;
    private String etTenantId;
    /**
     * Tenant names from the latest mobile lookup; replaced by a new empty list on every phone edit
     * and shown by the picker dialog.
     */
    private List<String> tenantList;
    /**
     * Used at the start of getUserInfo to request the wallet balance.
     */
    private RechargeUtils rechargeUtils = new RechargeUtils();


    /**
     * Starts this screen from any context; NEW_TASK is required when the context is not an
     * Activity. The isShowDialog extra asks onResume to show the signed-in-elsewhere notice once.
     */
    public static void open(Context context, boolean isShowDialog) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isShowDialog", isShowDialog);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Layout id handed to the base activity.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }


    /**
     * Sets up the agreement checkbox, the clickable agreement text and all input listeners; the
     * login, forgot-password and register buttons go through RxView click streams.
     */
    @Override
    public void initView() {
        //设置透明度
        image.getBackground().setAlpha(154);
        // The agreement box is pre-checked only after an earlier successful login, because login
        // sets the first-in-app flag to true.
        if (FastDataUtils.getFirstInApp()) {
            imageCheckXy.setSelected(true);
            isCheck = true;

        } else {
            imageCheckXy.setSelected(false);
            isCheck = false;
        }
        showText();

        // Both the field and its arrow open the tenant picker; the picker itself rejects numbers
        // that are not 11 characters long.
        etTenantNameBind.setOnClickListener(v -> showSelectTenantDialog());
        relTenantNameSelectBind.setOnClickListener(v -> showSelectTenantDialog());

        etTenantNameBind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps etTenantName in step with whatever sets the field: typing, the picker, the
                // single-tenant auto-fill or onResume.
                etTenantName = etTenantNameBind.getText().toString().trim();
            }
        });
        //手机号
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forces the cursor to the end after every change, so an edit in the middle of the
                // number moves the cursor to the end.
                etPhone.setSelection(s.toString().length());
                // The clear button is shown only while there is text.
                if (s.toString().length() > 0) {
                    relPhoneSelect.setVisibility(View.VISIBLE);
                } else {
                    relPhoneSelect.setVisibility(View.GONE);
                }
                // Each change re-reads the number and may start a tenant lookup, including changes
                // made by setText in onResume and by the clear button.
                checkTenantShow();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        relPhoneSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs the watcher, which hides this button and, through checkTenantShow,
                // blanks the tenant field.
                etPhone.setText("");
            }
        });
        //密码
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etPwd.setSelection(s.toString().length());

                // The reveal control is hidden while the password is empty.
                if (s.toString().length() > 0) {
                    relPwdSelect.setVisibility(View.VISIBLE);
                } else {
                    relPwdSelect.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                etpwd = etPwd.getText().toString().trim();
            }
        });
        relPwdSelect.setOnClickListener(view -> {
            // There is nothing to reveal when the field is empty.
            if (etPwd.getText().toString().trim().length() <= 0) {
                return;
            }
            // Toggles between masked and plain text; the icon's selected state mirrors isOpenPwd.
            if (isOpenPwd) {
                isOpenPwd = false;
                imagePwdCheck.setSelected(false);
                //隐藏密码
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isOpenPwd = true;
                imagePwdCheck.setSelected(true);
                //显示明文密码
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

        relXySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the agreement state and keeps the icon in step.
                if (isCheck) {
                    isCheck = false;
                    imageCheckXy.setSelected(false);
                } else {
                    isCheck = true;
                    imageCheckXy.setSelected(true);
                }
            }
        });

        //登录
        addDisposable(RxView.clicks(btnLogin)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(s -> {
                    // throttleFirst lets the first click in each 2-second window through and drops
                    // the rest, so a double tap cannot fire two logins. All three cached fields
                    // must be non-empty before the agreement state is checked.
                    if (StringUtil.isEmpty(etphone) || StringUtil.isEmpty(etpwd) || StringUtil.isEmpty(etTenantName)) {
                        ToastUtils.showToast("请输入正确登录信息！");
                    } else {
                        if (isCheck) {
                            login();
                        } else {
                            ToastUtils.showToast("请点击选择同意用户协议和隐私政策按钮！");
                        }
                    }
                }, throwable -> {
                    // Errors in the click stream are only logged.
                    Log.e("Error", "error", new Exception(throwable));
                }));
        //忘记密码
        addDisposable(RxView.clicks(tvLoginForgetpwd)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(s -> {
                    startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                }, throwable -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));
        //注册
        addDisposable(RxView.clicks(tvLoginRegister)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(s -> {
                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                }, throwable -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));
    }

    private void checkTenantShow() {
        // A new list on every call, so names from an earlier number do not stay in the picker.
        tenantList = new ArrayList<>();
        this.etphone = etPhone.getText().toString().trim();
        // Only a full 11-character number starts the lookup. For example, typing the 11th digit
        // sends one request, while deleting back to 10 characters hides the tenant row and clears
        // the name.
        if (etphone.length() == 11) {
            try {
                // The stored tenant id is reset before the lookup; login later overwrites it with
                // the id resolved from the tenant name.
                FastDataUtils.setTenantId("1");
                addDisposable(Api.getInstance().getTenantsByMobile(etphone)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseEntity -> {
                            if (baseEntity.getCode() == 0) {
                                // Gson maps each tenant object to a LinkedTreeMap, so the name is
                                // read by key.
                                List tenants = (List) baseEntity.getData();
                                if (tenants != null && tenants.size() > 0) {
                                    for (LinkedTreeMap map : (List<LinkedTreeMap>) tenants) {
                                        String name = (String) map.get("name");
                                        tenantList.add(name);
                                    }
                                    // With several tenants the row is shown so the user can pick
                                    // one. With exactly one, the name is filled in and the row
                                    // stays hidden. An empty list or a non-zero code leaves the
                                    // field unchanged.
                                    if (tenants.size() > 1) {
                                        etTenantTitleLine.setVisibility(View.VISIBLE);
                                        etTenantLine.setVisibility(View.VISIBLE);
                                    } else {
                                        etTenantNameBind.setText(tenantList.get(0));
                                        etTenantName = tenantList.get(0);
                                        etTenantTitleLine.setVisibility(View.INVISIBLE);
                                        etTenantLine.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }, throwable -> {
                            ToastUtils.showToast("出错了");
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Setting empty text fires the tenant watcher, which clears etTenantName as well.
            etTenantTitleLine.setVisibility(View.INVISIBLE);
            etTenantLine.setVisibility(View.INVISIBLE);
            etTenantNameBind.setText("");
        }
    }

    /**
     * 展示带变色的Text
     */
    private void showText() {
        // Builds the agreement line with two tappable titles that open WebViewHtmlActivity with
        // page "0" and page "1".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String agreementText = "阅读并同意《用户协议》和《隐私政策》";
        spannableStringBuilder.append(agreementText);
        // The span from 5 to 11 covers the first bracketed title, characters 5 through 10 of the
        // 18-character text; if the text changes, these offsets must be recounted.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewHtmlActivity.class);
                intent.putExtra("page", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour comes from main_color, and underlining is turned off.
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 5, 11, 0);
        // The span from 12 to 18 covers the second bracketed title, up to the end of the text.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewHtmlActivity.class);
                intent.putExtra("page", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 12, 18, 0);
        // LinkMovementMethod is what lets the spans receive taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        text.setGravity(Gravity.NO_GRAVITY);
        // The tap highlight is drawn in white.
        text.setHighlightColor(getResources().getColor(R.color.white));
    }

    /**
     * Read from the launching intent on each resume.
     */
    boolean isShowDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Opens account.db through greenDAO on every resume and publishes the DAO in
        // MyApplication. login reads that static field, so it relies on this step having run.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(new GreenDaoContext(), "account.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        MyApplication.accountModelDao = daoSession.getAccountModelDao();
        isShowDialog = getIntent().getBooleanExtra("isShowDialog", false);
        if (isShowDialog) {
            // Removing the extra stops the notice from showing again on the next resume of the
            // same intent.
            getIntent().removeExtra("isShowDialog");
            // The notice has a single button, and both callbacks only dismiss it.
            CommonDialogView dialog = new CommonDialogView(this);
            dialog.setMessage("您的账号已在其他设备登录，如果不是您本人操作请及时修改密码！")
                    .setTitle("提示")
                    .setPositive("确定")
                    .setNegtive("取消")
                    .setSingle(true).setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();

                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            }).show();
        }
        // Restores the last saved credentials. setText runs the watchers, so the tenant lookup and
        // the password cache are refreshed as if the values were typed.
        if (!StringUtil.isEmpty(FastDataUtils.getUserLoginName())) {
            etPhone.setText(FastDataUtils.getUserLoginName());
            etPwd.setText(FastDataUtils.getUserLoginPassword());
            etPhone.setSelection(etPhone.getText().toString().trim().length());
            etPwd.setSelection(etPwd.getText().toString().trim().length());
        }
        // Restores the last tenant name; a later single-tenant lookup result replaces it.
        if (!StringUtil.isEmpty(FastDataUtils.getTenantName())){
            etTenantNameBind.setText(FastDataUtils.getTenantName());
        }
    }

    //登录接口
    private void login() {
        // Shows the loading indicator. Every failure branch hides it, and on success it is hidden
        // right after getUserInfo is started.
        LoadingUtils.show(this);
        // Only the credentials go into the JSON body; the tenant is resolved separately and stored
        // with FastDataUtils before the login request.
        JSONObject param = new JSONObject();
        try {
            param.put("mobile", etphone);
            param.put("password", etpwd);
        } catch (Exception e) {
            e.getMessage();
        }
        // Session values from any earlier login are reset first, so a failed login leaves no stale
        // token, verification status, package or role. The emptied status also makes getUserInfo
        // go through checkRealAuthVerify.
        try {
            //清空token值
            FastDataUtils.setToken("");
            FastDataUtils.setRealAuthStatus("");
            FastDataUtils.setPackageCode("");
            FastDataUtils.setPayWalletBalance("0.00");
            FastDataUtils.setUserRoleType("");
            // Step one resolves the tenant id from the chosen tenant name; the login request is
            // sent only when this succeeds.
            addDisposable(Api.getInstance().getTenantIdByName(etTenantName).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseEntity -> {
                        if (baseEntity.getCode() == 0) {
                            // The id can arrive as a Gson number such as 12.0; subZeroAndDot turns
                            // it into 12.
                            String tenantId = subZeroAndDot(baseEntity.getData().toString());
                            FastDataUtils.setTenantId(tenantId);
                            //调用登录接口
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                    param.toString());
                            // Step two posts the credentials.
                            addDisposable(Api.getInstance().login(body).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(bean -> {
                                        if (bean.code == 0) {
                                            try {
                                                // On success the token, user id, role type, tenant
                                                // name and credentials are saved for later screens
                                                // and for the next onResume.
                                                FastDataUtils.setIsFirstLoad(true);
                                                FastDataUtils.setToken(bean.data.accessToken);
                                                FastDataUtils.setUserId(bean.data.userId);
                                                FastDataUtils.setUserRoleType(bean.data.roleType);
                                                FastDataUtils.setTenantName(etTenantName);
                                                // 保存登录的账号密码
                                                FastDataUtils.setUserLoginName(etphone);
                                                FastDataUtils.setUserLoginPassword(etpwd);
                                                // Makes the agreement box start checked next time.
                                                FastDataUtils.setFirstInApp(true);
                                                AccountModel model = new AccountModel();
                                                model.setLoginName(etphone);
                                                model.setLoginPwd(etpwd);
                                                model.setNickName("");
                                                model.setAvatar("");
                                                model.setTenantId(tenantId);
                                                model.setTenantName(etTenantName);
                                                // Upsert by login name: a matching row keeps its id
                                                // and is updated, otherwise a new row is inserted.
                                                List<AccountModel> accountList = MyApplication.accountModelDao.queryBuilder().where(AccountModelDao.Properties.LoginName.eq(etphone)).build().list();
                                                if (accountList.size() > 0) {
                                                    for (int i = 0; i < accountList.size(); i++) {
                                                        if (accountList.get(i).getLoginName().equals(etphone)) {
                                                            model.setId(accountList.get(i).getId());
                                                            MyApplication.accountModelDao.update(model);
                                                        } else {
                                                            MyApplication.accountModelDao.insert(model);
                                                        }
                                                    }
                                                } else {
                                                    MyApplication.accountModelDao.insert(model);
                                                }
                                                // Continues to the verification and package checks,
                                                // which run asynchronously.
                                                getUserInfo();
                                                LoadingUtils.hide();
                                            } catch (Exception e) {
                                                // If account.db fails with an SQLite error, the
                                                // database file under the app's external files
                                                // directory is deleted and the whole login is run
                                                // again.
                                                if (e.toString().contains("android.database.sqlite.SQLiteException")) {
                                                    String s = getExternalFilesDir(null).getAbsolutePath();
                                                    String databasePath = s + "/chengtayunnan/db";
                                                    File databaseFile = new File(databasePath + "/account.db");
                                                    if (databaseFile.exists()) {
                                                        databaseFile.delete();
                                                    }
                                                    login();
                                                }
                                                e.getMessage();
                                                LoadingUtils.hide();
                                            }
                                        } else {
                                            // The server rejected the login, so its message is
                                            // shown.
                                            LoadingUtils.hide();
                                            ToastUtils.showToast(bean.msg);
                                        }
                                    }, throwable -> {
                                        LoadingUtils.hide();
                                        ToastUtils.showToast("出错了");
                                    }));
                        } else {
                            // Tenant resolution failed: the server message is shown and no login
                            // request is sent.
                            LoadingUtils.hide();
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }, throwable -> {
                        LoadingUtils.hide();
                        ToastUtils.showToast("出错了");
                    }));
        } catch (Exception e) {
            // Same recovery as inside the callback, for errors raised while setting up the
            // requests.
            if (e.toString().contains("android.database.sqlite.SQLiteException")) {
                String s = getExternalFilesDir(null).getAbsolutePath();
                String databasePath = s + "/chengtayunnan/db";
                File databaseFile = new File(databasePath + "/account.db");
                if (databaseFile.exists()) {
                    databaseFile.delete();
                }
                login();
            }
            e.getMessage();
            LoadingUtils.hide();
            ToastUtils.showToast("出错了");
        }
    }

    /**
     * Lists the user's tenants. With at least one, TantentActivity takes over and this screen
     * finishes; with none, storage and camera permissions are requested before the scanner opens.
     */
    private void getListTentant() {
        addDisposable(Api.getInstance().listTenant().observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        LoadingUtils.hide();
                        if (bean.data.size() > 0) {
                            startActivity(new Intent(LoginActivity.this, TantentActivity.class));
                            finish();
                        } else {
                            //先判断权限，再打开相机
                            XXPermissions.with(LoginActivity.this)
                                    .permission(PermissionLists.getReadExternalStoragePermission())
                                    .permission(PermissionLists.getWriteExternalStoragePermission())
                                    .permission(PermissionLists.getCameraPermission())
                                    .interceptor(new PermissionInterceptor())
                                    .description(new PermissionDescription())
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onResult(List<IPermission> granted, List<IPermission> denied) {
                                            //有未授权
                                            if (!denied.isEmpty())
                                                return;
                                            // 打开二维码扫描活动
                                            Intent intent = new Intent(LoginActivity.this, CaptureActivity.class);
                                            // The scanner runs without full-screen scanning; its
                                            // result returns to onActivityResult under request
                                            // code 111.
                                            ZxingConfig config = new ZxingConfig();
                                            config.setFullScreenScan(false);
                                            intent.putExtra("zxingConfig", config);
                                            startActivityForResult(intent, 111);
                                        }
                                    });
                        }

                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码/条码回传
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (!AppUtils.isEmpty(content)) {
                    // The part after the first '?' must be JSON whose "params" value is itself a
                    // JSON string holding tenantId. For example,
                    // a?{"params":"{\"tenantId\":\"7\"}"} yields 7.
                    String[] split = content.split("\\?");
                    String erweima = "";
                    try {
                        erweima = new JSONObject(split[1]).optString("params");
                        // optString returns an empty string when tenantId is absent.
                        String tenantId = new JSONObject(erweima).optString("tenantId");
                        CommonDialogView dialog = new CommonDialogView(this);
                        dialog.setMessage("是否确定绑定当前数据？")
                                .setTitle("提示")
                                .setPositive("确定")
                                .setNegtive("取消")
                                .setSingle(false).setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Confirming binds with type "1" and then selects the tenant.
                                bindTantent("1", tenantId);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();

                            }
                        }).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Binds the tenant and, on success, hands off to selectTenant; the loading indicator stays up
     * through that chain.
     */
    private void bindTantent(String type, String tenantId) {
        LoadingUtils.show(LoginActivity.this);
        addDisposable(Api.getInstance().bindTenant(tenantId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (baseEntity.getCode() == 0) {
                        selectTenant(tenantId);
                    } else {
                        LoadingUtils.hide();
                        ToastUtils.showToast(baseEntity.getMsg());
                    }
                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * Makes the tenant current on the server, stores its id locally and continues to getUserInfo.
     */
    private void selectTenant(String tenantId) {
        addDisposable(Api.getInstance().selectTenant(tenantId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (baseEntity.getCode() == 0) {
                        FastDataUtils.setTenantId(tenantId);
                        getUserInfo();
                    } else {
                        LoadingUtils.hide();
                        ToastUtils.showToast(baseEntity.getMsg());
                    }
                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    // 获取个人信息
    private void getUserInfo() {
        //请求支付钱包余额
        rechargeUtils.getPayWallet();

        //判断是否实名认证
        if ("0".equals(FastDataUtils.getRealAuthStatus())) {
            // Reached only when the stored verification status is "0". After login the status is
            // empty, so the first pass goes through checkRealAuthVerify, which stores the status
            // and comes back here on "0". Only role type "2" needs a package: a missing package
            // code or a failed query opens PackagePurchaseActivity.
            if ("2".equals(FastDataUtils.getUserRoleType())) {//判断是否购买套餐
                addDisposable(Api.getInstance().getSubscribed().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bean -> {
                            if (bean.code == 0) {
                                if (bean.data.packageCode != null) {
                                    FastDataUtils.setPackageCode(bean.data.packageCode);
                                    // A package was found, so the flow continues to the profile
                                    // fetch and MainActivity.
                                    getUserInfoAndTurnMain();
                                } else {
                                    //套餐购买页面
                                    startActivity(new Intent(LoginActivity.this, PackagePurchaseActivity.class));
                                }
                            } else {
                                //套餐购买页面
                                startActivity(new Intent(LoginActivity.this, PackagePurchaseActivity.class));
                            }
                        }, throwable -> {
                            // Errors here only show a toast; nothing navigates.
                            throwable.printStackTrace();
                            // 处理异常情况
                            ToastUtils.showToast("出错了");
                        }));
            } else {
                // Other roles skip the package check.
                getUserInfoAndTurnMain();
            }
        } else {
            //检查是否实名认证通过
            checkRealAuthVerify();
        }
    }

    /**
     * Fetches the profile and stores the display name as the login name, three spaces and the
     * nickname. It then opens MainActivity, posts a PageEvent on the default EventBus and finishes
     * this screen. A non-zero code only shows the server message.
     */
    private void getUserInfoAndTurnMain() {
        addDisposable(Api.getInstance().getUser().observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    LoadingUtils.hide();
                    if (baseEntity.getCode() == 0) {
                        Gson gson = new Gson();
                        // The data is re-serialised with Gson so that org.json can read the
                        // nickname; a missing nickname gives an empty string.
                        String json = gson.toJson(baseEntity.getData());
                        String nickName = new JSONObject(json).optString("nickname");
                        FastDataUtils.setUserName(FastDataUtils.getUserLoginName() + "   " + nickName);
                        MainActivity.open(LoginActivity.this);
                        PageEvent event = new PageEvent();
                        EventBus.getDefault().post(event);
                        finish();

                    } else {
                        ToastUtils.showToast(baseEntity.getMsg());
                    }
                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * 使用 java正则表达式去掉多余的.与0
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed: trailing zeros are
        // removed first, then a dangling dot. For example, 12.0 becomes 12. and then 12, and 1.50
        // becomes 1.5, while 100 keeps its zeros.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    private void showSelectTenantDialog() {
        // The picker needs a full 11-character number, the same length that starts the tenant
        // lookup; its list is whatever that lookup has filled so far, which may still be empty.
        this.etphone = etPhone.getText().toString().trim();
        if (etphone.length() != 11) {
            ToastUtils.showToast("请输入完整的登录账号（手机号）");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_activity_login_tenant, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            // The dialog width is 90% of the screen width, for example 972 px on a 1080 px screen,
            // and its height wraps the list.
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        ListView listView = (ListView) dialogView.findViewById(R.id.lv_service_providers);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginActivity.this,
                android.R.layout.simple_list_item_single_choice, tenantList);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = (String) parent.getItemAtPosition(position);
                // Setting the text fires the watcher, which updates etTenantName for login.
                etTenantNameBind.setText(selectedItem);
                dialog.dismiss();
            }
        });
    }

    /**
     * 检查实名认证状态
     */
    private void checkRealAuthVerify() {
        // Requests the verification status with argument 2 and stores it, then routes on it. "0"
        // re-enters getUserInfo, "9999" goes straight to the profile fetch and MainActivity, "1"
        // reports a pending review, and "-1" or "-99" open the verification dialog. Any other
        // value ends the flow here.
        addDisposable(Api.getInstance().getRealAuthStatus(2).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (baseEntity.getCode() == 0) {
                        String legalRealAuthStatus = baseEntity.getData().get("legalRealAuthStatus").toString();
                        // Gson can deliver the number as 0.0 or -1.0; removing ".0" gives the
                        // plain strings the switch compares, so -99.0 becomes -99.
                        if (legalRealAuthStatus.contains(".0")) {
                            legalRealAuthStatus = legalRealAuthStatus.replace(".0", "");
                        }
                        FastDataUtils.setRealAuthStatus(legalRealAuthStatus);

                        switch (legalRealAuthStatus) {
                            case "0":
                                getUserInfo();
                                break;
                            case "9999":
                                getUserInfoAndTurnMain();
                                break;
                            case "1":
                                ToastUtils.showToast("您提交的认证正在审核，请耐心等待！");
                                break;
                            case "-1":
                            case "-99":
                                // Only "-1" passes the server's note to the dialog; "-99" or a
                                // missing note gives an empty string.
                                String note = "-1".equals(legalRealAuthStatus) && baseEntity.getData().get("note") != null
                                        ? baseEntity.getData().get("note").toString()
                                        : "";
                                new RealAuthComfirmDialog(LoginActivity.this, new RealAuthComfirmDialog.OnButtonClickListener() {
                                    @Override
                                    public void onVerifyClicked() {
                                        // The verify button opens OrganizationAuthActivity, and
                                        // this screen stays open.
                                        Intent intent = new Intent(LoginActivity.this, OrganizationAuthActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onLogoutClicked() {
                                    }
                                }, note).show();
                                break;
                        }
                    } else {
                        ToastUtils.showToast(baseEntity.getMsg());
                    }
                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }
}
