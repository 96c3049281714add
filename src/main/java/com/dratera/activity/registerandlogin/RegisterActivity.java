/*
 * Drives the sign-up screen, which switches between a personal form and an organization form,
 * sends an SMS code, and posts the chosen form as JSON through Api. The isSelect flag picks which
 * form is shown and which fields the register button reads, while isCheck gates submission on the
 * agreement toggle. Photo picking and camera capture share the whichImage field: a click sets it,
 * a permission-gated popup starts an activity for result, and onActivityResult resolves a file
 * path that displayImage loads into the matching ImageView. An inner adapter lists certificates
 * added through a dialog and stays index-aligned with the activity's own list.
 */
package com.dratera.activity.registerandlogin;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cb.watermarkcamera.utils.BitmapUtils;

import com.dratera.R;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.bean.CertificateBean;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.SmsVerificationUtils;
import com.dratera.view.PhotoPopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RegisterActivity extends BasePresenterActivity {
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.btn_zc_select)
    Button btnZcSelect;
    @BindView(R.id.rel_qy_yyzz)
    RelativeLayout relQyYyzz;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.btn_zs_add)
    Button btnZsAdd;
    @BindView(R.id.iv_zgzs)
    ImageView ivZgzs;
    @BindView(R.id.et_zc_name)
    EditText etZcName;
    @BindView(R.id.et_zc_idcard)
    EditText etZcIdcard;
    @BindView(R.id.et_zc_phone)
    EditText etZcPhone;
    @BindView(R.id.et_zc_yx)
    EditText etZcYx;
    @BindView(R.id.et_zc_pwd)
    EditText etZcPwd;
    @BindView(R.id.et_sms_verification)
    EditText etSmsVerification;
    @BindView(R.id.btn_sms_verification)
    Button btnSmsVerification;
    @BindView(R.id.et_organizatio_name)
    EditText etOrganizationName;
    @BindView(R.id.et_legal_name)
    EditText etLegalName;
    @BindView(R.id.et_organization_code)
    EditText etOrganizationCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.image_register_yyzz)
    ImageView imageRegisterYyzz;
    @BindView(R.id.rel_phone_select)
    RelativeLayout relPhoneSelect;
    @BindView(R.id.lin_zc_qy)
    LinearLayout linZcQy;
    @BindView(R.id.lin_zc_gr)
    LinearLayout linZcGr;
    @BindView(R.id.image_check_xy)
    ImageView imageCheckXy;
    @BindView(R.id.rel_xy_select)
    RelativeLayout relXySelect;
    /**
     * Assigned by showZSDialog from the certificate dialog's views, and read by displayImage when
     * whichImage is 1 or 2.
     */
    private ImageView imageZcA;
    private ImageView imageZcB;
    /**
     * True while the personal form is shown; initView sets it true and the type button flips it.
     */
    private boolean isSelect;
    private CertificateAdapter certificateAdapter;
    /**
     * Certificates added so far. The adapter keeps its own copy, refilled from this list after
     * each add and trimmed at the same index on each delete.
     */
    private List<CertificateBean> list = new ArrayList<>();
    private PhotoPopupWindow mPhotoPopupWindow;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int TAKE_CAMERA = 101;
    public static final int PICK_PHOTO = 102;
    /**
     * Capture target written into the camera intent; on Android N and later it is a FileProvider
     * content URI rather than a file URI.
     */
    private Uri imageUri;
    /**
     * Chooses which ImageView receives the next picked image: 0 the registration image, 1 and 2
     * the two images in the certificate dialog.
     */
    private int whichImage = 0;
    /**
     * Agreement toggle; the register button submits only while it is true.
     */
    private boolean isCheck = false;

    @Override
    public int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout, and all view access below depends
        // on it.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        relTopBack.setOnClickListener(v -> finish());
        showText();
        // Starts in personal mode: the type button selected, the organization block hidden and the
        // personal block shown.
        isSelect = true;
        btnZcSelect.setSelected(true);
        linZcQy.setVisibility(View.GONE);
        linZcGr.setVisibility(View.VISIBLE);
        certificateAdapter = new CertificateAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(certificateAdapter);
        btnZcSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click swaps modes, and the button's selected state always mirrors isSelect.
                if(isSelect) {
                    isSelect = false;
                    btnZcSelect.setSelected(false);
                    linZcQy.setVisibility(View.VISIBLE);
                    linZcGr.setVisibility(View.GONE);
                } else {
                    isSelect = true;
                    btnZcSelect.setSelected(true);
                    linZcQy.setVisibility(View.GONE);
                    linZcGr.setVisibility(View.VISIBLE);
                }
            }
        });
        // throttleFirst drops repeat taps within two seconds of the first, so a burst of taps
        // sends a single SMS request.
        addDisposable(RxView.clicks(btnSmsVerification).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(ev -> {
                    String mobile = etZcPhone.getText().toString().trim();
                    if(!AppUtils.isEmpty(mobile)) {
                        LoadingUtils.show(this);
                        registerSmsCode(mobile, SmsVerificationUtils.MEMBER_REGISTER);
                        // The button is greyed out and the countdown started as soon as the
                        // request goes out, before any reply arrives.
                        btnSmsVerification.setBackground(getResources().getDrawable(R.drawable.btn_cancel_bg));
                        startCountDown();
                    } else {
                        ToastUtils.showToast("请输入完整的手机号码！");
                    }
                }));
        addDisposable(RxView.clicks(btnZsAdd).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(ev -> {
                    showZSDialog();
                }, error -> Log.e("Error", "error", new Exception(error))));
        addDisposable(RxView.clicks(btnRegister).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(ev -> {
                    // Personal mode requires name, phone, password and SMS code. Email is sent but
                    // may be empty.
                    if(isSelect) {
                        String nickname = etZcName.getText().toString().trim();
                        String mobile = etZcPhone.getText().toString().trim();
                        String emailAdd = etZcYx.getText().toString().trim();
                        String password = etZcPwd.getText().toString().trim();
                        String smsCode = etSmsVerification.getText().toString().trim();
                        if(!AppUtils.isEmpty(nickname) && !AppUtils.isEmpty(mobile) && !AppUtils.isEmpty(password) && !AppUtils.isEmpty(smsCode)) {
                            if(isCheck) {
                                LoadingUtils.show(this);
                                registerPersonal(nickname, mobile, emailAdd, password, smsCode);
                            } else {
                                ToastUtils.showToast("请点击选择同意用户协议和隐私政策按钮！");
                            }
                        } else {
                            ToastUtils.showToast("请完整填写注册信息！");
                        }
                    } else {
                        // Organization mode also requires organization name, organization code and
                        // legal-person name.
                        String organizationname = etOrganizationName.getText().toString().trim();
                        String legalname = etLegalName.getText().toString().trim();
                        String organizationcode = etOrganizationCode.getText().toString().trim();
                        String emailAdd = etZcYx.getText().toString().trim();
                        String mobile = etZcPhone.getText().toString().trim();
                        String password = etZcPwd.getText().toString().trim();
                        String smsCode = etSmsVerification.getText().toString().trim();
                        if(!AppUtils.isEmpty(organizationname) && !AppUtils.isEmpty(organizationcode) && !AppUtils.isEmpty(legalname)
                                && !AppUtils.isEmpty(mobile) && !AppUtils.isEmpty(password) && !AppUtils.isEmpty(smsCode)) {
                            if(isCheck) {
                                LoadingUtils.show(this);
                                registerLegal(organizationname, organizationcode, legalname, mobile, emailAdd, password, smsCode);
                            } else {
                                ToastUtils.showToast("请点击选择同意用户协议和隐私政策按钮！");
                            }
                        } else {
                            ToastUtils.showToast("请完整填写注册信息！");
                        }
                    }
                }, error -> Log.e("Error", "error", new Exception(error))));
        addDisposable(RxView.clicks(imageRegisterYyzz).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(ev -> {
                    // Zero sends the picked image to the registration image view.
                    whichImage = 0;
                    showPhotoView();
                }, error -> Log.e("Error", "error", new Exception(error))));
        // Tapping the agreement row toggles isCheck and the check icon's selected state together.
        relXySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCheck) {
                    isCheck = false;
                    imageCheckXy.setSelected(false);
                } else {
                    isCheck = true;
                    imageCheckXy.setSelected(true);
                }
            }
        });
    }

    /**
     * Builds the agreement line with two tappable ranges. Each opens WebViewHtmlActivity with a
     * page extra: "0" for the first range and "1" for the second.
     */
    private void showText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("阅读并同意《用户协议》和《隐私政策》");
        // Span ends are exclusive: in the appended text, indices 5 to 10 cover the first bracketed
        // title including both brackets, and 12 to 17 cover the second, leaving index 11 between
        // them untappable.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewHtmlActivity.class);
                intent.putExtra("page", "0");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the main colour and removes the default link underline.
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 5, 11, 0);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewHtmlActivity.class);
                intent.putExtra("page", "1");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 12, 18, 0);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(ssb, TextView.BufferType.SPANNABLE);
        text.setGravity(Gravity.NO_GRAVITY);
        text.setHighlightColor(getResources().getColor(R.color.white));
    }

    /**
     * Posts scene and mobile as a JSON body; type is a scene constant such as
     * SmsVerificationUtils.MEMBER_REGISTER. Success is reported only when code is 0 and data
     * equals the string "true"; any other reply shows the server's msg.
     */
    public void registerSmsCode(String mobile, int type) {
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("scene", type);
            paramsObject.put("mobile", mobile);
        } catch (Exception e) {
            e.getMessage();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());
        // observeOn moves both callbacks to the main thread, so toasts and LoadingUtils.hide run
        // on the UI thread.
        addDisposable(Api.getInstance().registerSmsCode(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if(entity.getCode() == 0 && "true".equals(entity.getData())) {
                        ToastUtils.showToast("发送成功，请关注短信！");
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                    // Hiding in both the success and error callbacks balances the
                    // LoadingUtils.show made before the request.
                    LoadingUtils.hide();
                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * Sends the personal form plus the device's local IP address as registerIp.
     */
    private void registerPersonal(String nickname, String mobile, String emailAdd, String password, String smsCode) {
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("nickname", nickname);
            paramsObject.put("mobile", mobile);
            paramsObject.put("emailAdd", emailAdd);
            paramsObject.put("password", password);
            paramsObject.put("smsCode", smsCode);
            paramsObject.put("registerIp", AppUtils.getLocalIPAddress(this));
        } catch (Exception e) {
            e.getMessage();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());
        addDisposable(Api.getInstance().registerPersonal(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // On code 0 the mobile and password are saved through FastDataUtils as the
                    // login name and password, and the screen closes. Otherwise the server's
                    // message is shown and the form stays open.
                    if(entity.getCode() == 0) {
                        FastDataUtils.setUserLoginName(mobile);
                        FastDataUtils.setUserLoginPassword(password);
                        ToastUtils.showToast("注册成功");
                        finish();
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                    LoadingUtils.hide();
                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * Follows the same flow as registerPersonal but calls registerLegal. It adds organizationName
     * and organizationCode and sends the legal-person name under the nickname key.
     */
    private void registerLegal(String organizationname, String organizationcode, String legalname, String mobile, String emailAdd, String password, String smsCode) {
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("organizationName", organizationname);
            paramsObject.put("nickname", legalname);
            paramsObject.put("organizationCode", organizationcode);
            paramsObject.put("mobile", mobile);
            paramsObject.put("emailAdd", emailAdd);
            paramsObject.put("password", password);
            paramsObject.put("registerIp", AppUtils.getLocalIPAddress(this));
            paramsObject.put("smsCode", smsCode);
        } catch (Exception e) {
            e.getMessage();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());
        addDisposable(Api.getInstance().registerLegal(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if(entity.getCode() == 0) {
                        FastDataUtils.setUserLoginName(mobile);
                        FastDataUtils.setUserLoginPassword(password);
                        ToastUtils.showToast("注册成功");
                        finish();
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                    LoadingUtils.hide();
                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    private void trunToRealAuth() {

    }

    public void customLogin(String phone, String pwd) {

    }

    /**
     * Shows one row per certificate name. alist must stay index-aligned with the activity's list,
     * because a delete removes the same position from both.
     */
    public class CertificateAdapter extends RecyclerView.Adapter {
        private List<CertificateBean> alist = new ArrayList<>();
        /**
         * Appends rather than replaces, so callers clear it first with remove to avoid duplicated
         * rows.
         */
        void setList(List<CertificateBean> plist) {
            alist.addAll(plist);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so its width and height are set explicitly to
            // fill the list width and wrap the content.
            View view = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.item_register_addzs, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvItemName.setText(alist.get(position).getName());
            viewHolder.relItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than capturing the bound
                    // position, because rows shift after each delete.
                    int position = viewHolder.getAdapterPosition();
                    alist.remove(position);
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return alist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_item_name)
            TextView tvItemName;
            @BindView(R.id.rel_item_delete)
            RelativeLayout relItemDelete;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows the add-certificate dialog at full display width, 90% of display height and 80%
     * opacity; for example, a 2000-pixel-tall display gives a height of 1800 pixels.
     */
    private void showZSDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        dialogBuilder.setView(R.layout.layout_dialog_addzs);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.height = (int) (display.getHeight() * 0.9);
        attrs.width = display.getWidth() * 1;
        attrs.alpha = 0.8f;
        attrs.gravity= Gravity.CENTER;
        window.setAttributes(attrs);

        // These views are looked up only after show(), once the dialog has inflated its layout.
        EditText etDialogZsName = dialog.findViewById(R.id.et_dialog_zs_name);
        imageZcA = dialog.findViewById(R.id.image_dialog_zc_a);
        imageZcB = dialog.findViewById(R.id.image_dialog_zc_b);
        dialog.findViewById(R.id.rel_dialog_qx).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Clears the adapter, appends the new bean to the activity's list and refills the adapter
        // from it, so both lists end up with the same entries in the same order.
        dialog.findViewById(R.id.btn_dialog_add).setOnClickListener(v -> {
            CertificateBean bean = new CertificateBean();
            bean.setName(etDialogZsName.getText().toString().trim());
            certificateAdapter.remove();
            list.add(bean);
            certificateAdapter.setList(list);
            certificateAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });
        // The values 1 and 2 tell displayImage which of the two dialog images a later pick should
        // fill.
        addDisposable(RxView.clicks(imageZcA).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(ev -> {
                    whichImage = 1;
                    showTwoDialog();
                }, error -> Log.e("Error", "error", new Exception(error))));
        addDisposable(RxView.clicks(imageZcB).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(ev -> {
                    whichImage = 2;
                    showTwoDialog();
                }, error -> Log.e("Error", "error", new Exception(error))));
    }

    /**
     * Shows the photo-choice layout in a dialog sized to the whole display and anchored at the
     * bottom.
     */
    private void showTwoDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        dialogBuilder.setView(R.layout.popup_choose_photo);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.height = display.getHeight();
        attrs.width = display.getWidth();
        attrs.alpha = 1.0f;
        attrs.gravity= Gravity.BOTTOM;
        window.setAttributes(attrs);
    }

    /**
     * Creates a popup with two actions, gallery first and camera second. Each asks for storage
     * permissions, and the camera also asks for camera permission, before launching its intent.
     */
    private void showPhotoView() {
        mPhotoPopupWindow = new PhotoPopupWindow(RegisterActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(RegisterActivity.this)
                        .permission(PermissionLists.getReadExternalStoragePermission())
                        .permission(PermissionLists.getWriteExternalStoragePermission())
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onResult(List<IPermission> granted, List<IPermission> denied) {
                                // If any permission is denied, the callback returns here and the
                                // popup stays open.
                                if (!denied.isEmpty()) {
                                    return;
                                }
                                mPhotoPopupWindow.dismiss();
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                // resolveActivity checks that some app can handle ACTION_PICK for
                                // images before launching; otherwise a toast reports that no image
                                // viewer was found.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivityForResult(intent, PICK_PHOTO);
                                } else {
                                    ToastUtils.showToast("未找到图片查看器");
                                }
                            }
                        });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(RegisterActivity.this)
                        .permission(PermissionLists.getReadExternalStoragePermission())
                        .permission(PermissionLists.getWriteExternalStoragePermission())
                        .permission(PermissionLists.getCameraPermission())
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onResult(List<IPermission> granted, List<IPermission> denied) {
                                if (!denied.isEmpty()) {
                                    return;
                                }
                                mPhotoPopupWindow.dismiss();
                                // The camera writes to this fixed file in the external cache
                                // directory, and onActivityResult rebuilds the same path to read
                                // it back.
                                File outputImage = new File(getExternalCacheDir(), "output_image.jpg");
                                try {
                                    if (outputImage.exists()) {
                                        outputImage.delete();
                                    }else{
                                        outputImage.getParentFile().mkdirs();
                                        outputImage.createNewFile();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // From Android N a file URI passed in an intent is rejected, so a
                                // content URI from the app's FileProvider authority is used
                                // instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        imageUri = FileProvider.getUriForFile(RegisterActivity.this, "com.dratera.fileprovider", outputImage);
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
                        });
            }
        });
        //显示PopupWindow
        View rootview = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.layout_dialog_addzs, null);
        // Shows the popup at bottom centre with no offset, anchored to the root of a freshly
        // inflated layout.
        mPhotoPopupWindow.showAtLocation(rootview.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The result intent is not read here, because the camera already wrote the
                    // image to the EXTRA_OUTPUT file.
                    File outputImage = new File(getExternalCacheDir(), "output_image.jpg");
                    displayImage(outputImage.getPath());
                }
                break;
            case PICK_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        handleImageOnKitKat(data);
                    } else {
                        handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 版本号4.4及以上
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        // Resolves the picked URI to a file path. imagePath stays null when no branch applies, and
        // displayImage then shows a failure toast.
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids are a type and an id joined by a colon. For example,
                // "image:42" gives id 42 and the selection _id=42 against external images.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // 旧系统的下载 id 是纯数字；新系统可为 "raw:" 加文件路径，其他非数字 id 取不到路径（提示获取图片失败）
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else if (docId.matches("\\d+")) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content URI is queried directly for its data column.
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already carries the path.
            imagePath = uri.getPath();
        }
        displayImage(imagePath);
    }

    /**
     * 版本号4.4以下
     */
    private void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath);
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows. The cursor is closed in both cases.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void displayImage(String imagePath) {
        if (imagePath != null) {
            // The path first goes through BitmapUtils.compressImage, and the path it returns is
            // decoded. whichImage then picks the target view.
            Bitmap bitmap = BitmapFactory.decodeFile(BitmapUtils.compressImage(imagePath));
            if(whichImage == 0) {
                imageRegisterYyzz.setImageBitmap(bitmap);
            } else if(whichImage == 1) {
                imageZcA.setImageBitmap(bitmap);
            } else if(whichImage == 2) {
                imageZcB.setImageBitmap(bitmap);
            }
        } else {
            ToastUtils.showToast("获取图片失败");
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks and keeps the SMS button disabled meanwhile. For
     * example, 42500 ms left shows (42秒)重新获取, since integer division drops the fraction.
     */
    private void startCountDown() {
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String buttonText = "(" + millisUntilFinished / 1000 + "秒)重新获取";
                btnSmsVerification.setText(buttonText);
                btnSmsVerification.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button's label, enabled state and original
                // background are restored.
                btnSmsVerification.setText("获取验证码");
                btnSmsVerification.setEnabled(true);
                btnSmsVerification.setBackground(getResources().getDrawable(R.drawable.btn_008be6_23));
            }
        }.start();
    }
}
