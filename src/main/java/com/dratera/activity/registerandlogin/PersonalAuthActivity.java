/*
 * Runs a personal identity-verification screen that collects a name, an ID number, a phone number,
 * an SMS code, two ID-card photos, a signature and a face capture, then posts them together as one
 * JSON request. Each image source is identified by the shared whichImage slot (1 front, 2 back, 3
 * signature, 4 face), which a click sets before launching a picker, the camera or another activity
 * and which the result callbacks read back. Gallery and camera images are uploaded and their
 * returned file ids stored in filesMap under that slot, while signature and face ids come from
 * static fields of the launched activities. Submission reads all four slots from filesMap and
 * requires the agreement toggle.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cb.watermarkcamera.utils.BitmapUtils;

import com.dratera.R;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.activity.liveface.LiveLivenessDetectionActivity;
import com.dratera.activity.web.SignNameActivity;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.HarmonyOSUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.OssFileLoadUtils;
import com.dratera.utils.SmsVerificationUtils;
import com.dratera.view.PhotoPopupWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PersonalAuthActivity extends BasePresenterActivity {

    @BindView(R.id.image_idCard_front)
    ImageView imageIdCardFront;
    @BindView(R.id.image_idCard_back)
    ImageView imageIdCardBack;
    @BindView(R.id.btn_sms_verification)
    Button btnSmsVerification;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.btn_sumbit_real_auth)
    Button btnSumbitRealAuth;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idCard_code)
    EditText etIdCardCode;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.et_sms_verification)
    EditText etSmsVerification;

    /**
     * Current image slot: 0 before any choice, then 1 front, 2 back, 3 signature, 4 face; it is
     * also the key used in filesMap, so a second pick for the same slot replaces the earlier id.
     */
    private int whichImage = 0;
    //存储各类资源使用的
    private Map<Integer, String> filesMap = new HashMap<>();

    /**
     * Agreement toggle state flipped by relXySelect; submitApply is only reached while it is true.
     */
    private boolean isCheck = false;
    @BindView(R.id.rel_xy_select)
    RelativeLayout relXySelect;
    @BindView(R.id.text)
    TextView text;

    /**
     * Every click stream uses throttleFirst with 2 seconds, so further taps within 2 s of an
     * accepted tap are dropped, and each subscription is registered through addDisposable.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();
        relTopBack.setOnClickListener((v) -> {
            finish();
        });
        showText();

        //点击获取验证码
        addDisposable(RxView.clicks(btnSmsVerification).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((v) -> {
                    // The phone number is only checked for emptiness, not length; the countdown
                    // and button restyle start as soon as the request is issued, before its result
                    // is known.
                    String phoneNum = etPhoneNumber.getText().toString().trim();
                    if (!AppUtils.isEmpty(phoneNum)) {
                        LoadingUtils.show(this);
                        sendSmsCode(phoneNum, SmsVerificationUtils.MEMBER_CERTIFY);
                        // The greyed background set here stays until the countdown's onFinish
                        // restores the normal drawable.
                        btnSmsVerification.setBackground(getResources().getDrawable(R.drawable.btn_cancel_bg));
                        startCountDown();
                    } else {
                        ToastUtils.showToast("请输入完整的手机号码！");
                    }
                }));

        //提交实名认证
        addDisposable(RxView.clicks(btnSumbitRealAuth).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((v) -> {
                    // Catching here keeps an exception in this handler from reaching RxJava's
                    // onError, which would end the click subscription and leave the submit button
                    // dead.
                    try {
                        String name = etName.getText().toString().trim();
                        String idCardCode = etIdCardCode.getText().toString().trim();
                        String phoneNumber = etPhoneNumber.getText().toString().trim();
                        // Slots 1 to 4 hold server ids; a slot has no entry until its upload
                        // succeeds (1, 2) or its result callback runs (3, 4).
                        String idCardFront = filesMap.get(1);
                        String idCardBack = filesMap.get(2);
                        String sign = filesMap.get(3);
                        String face = filesMap.get(4);
                        String smsCode = etSmsVerification.getText().toString().trim();
                        //请完整填写注册信息！
                        if (AppUtils.isEmpty(name) || AppUtils.isEmpty(idCardCode) || AppUtils.isEmpty(phoneNumber)|| AppUtils.isEmpty(idCardFront)
                                || AppUtils.isEmpty(idCardBack) || AppUtils.isEmpty(sign) || AppUtils.isEmpty(face) || AppUtils.isEmpty(smsCode)) {
                            ToastUtils.showToast("请完整填写注册信息！");
                        } else {
                            // The agreement is checked only after every field is present, so the
                            // incomplete-fields toast takes precedence over the agreement toast.
                            if (isCheck) {
                                submitApply(name, idCardCode, phoneNumber, idCardFront, idCardBack, sign, face, smsCode);
                            } else {
                                ToastUtils.showToast("请点击选择同意用户协议和隐私政策按钮！");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, (throwable) -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));

        //选择身份证资源
        addDisposable(RxView.clicks(imageIdCardFront).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((v) -> {
                    // Slot is set before the popup opens so displayImage and uploadFile later know
                    // which preview and key to use.
                    whichImage = 1;
                    showPhotoView();
                }, (throwable) -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));

        //选择身份证资源
        addDisposable(RxView.clicks(imageIdCardBack).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((v) -> {
                    whichImage = 2;
                    showPhotoView();
                }, (throwable) -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));

        //签名
        addDisposable(RxView.clicks(imageSign).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((v) -> {
                    // The returned signature is not read from the result Intent; startForResult
                    // takes it from SignNameActivity's static fields when slot is 3.
                    whichImage = 3;
                    Intent intent = new Intent(PersonalAuthActivity.this, SignNameActivity.class);
                    startForResult.launch(intent);
                }, (throwable) -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));

        //人脸
        addDisposable(RxView.clicks(imageFace).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((v) -> {
                    whichImage = 4;
                    Intent intent = new Intent(PersonalAuthActivity.this, LiveLivenessDetectionActivity.class);
                    startForResult.launch(intent);
                }, (throwable) -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));

        // The toggle mirrors isCheck into the selected state of imageCheckXy so the checkbox image
        // follows the flag.
        relXySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    isCheck = false;
                    imageCheckXy.setSelected(false);
                } else {
                    isCheck = true;
                    imageCheckXy.setSelected(true);
                }
            }
        });

        //初始化用户信息
        initUserInfo();
    }

    /**
     * Builds one spannable line with two clickable ranges whose offsets come from the piece
     * lengths: readAndAgree has 5 characters and each bracketed title 6, so the user agreement
     * span covers [5, 11) and, after the 1-character separator, the privacy span covers [12, 18).
     */
    private void showText() {
        String readAndAgree = "阅读并同意";
        String userAgreement = "《用户协议》";
        String separator = "和";
        String privacyPolicy = "《隐私政策》";
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        spanTxt.append(readAndAgree + userAgreement + separator + privacyPolicy);
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //用户协议
                Intent intent = new Intent(PersonalAuthActivity.this, WebViewHtmlActivity.class);
                // The extra "page" is "0" for this span and "1" for the privacy span; both open
                // the same WebViewHtmlActivity.
                intent.putExtra("page", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in the main colour without the default underline.
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, readAndAgree.length(), readAndAgree.length() + userAgreement.length(), 0);

        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //隐私政策
                Intent intent = new Intent(PersonalAuthActivity.this, WebViewHtmlActivity.class);
                intent.putExtra("page", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, readAndAgree.length() + userAgreement.length() + separator.length(), readAndAgree.length() + userAgreement.length() + separator.length() + privacyPolicy.length(), 0);
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick; without it the
        // spans render but do not react.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spanTxt, TextView.BufferType.SPANNABLE);
        text.setGravity(Gravity.NO_GRAVITY);
        // White highlight colour hides the press highlight drawn over a tapped span.
        text.setHighlightColor(getResources().getColor(R.color.white));
    }

    //发送验证码
    public void sendSmsCode(String mobile, int scene) {
        JSONObject object = new JSONObject();
        try {
            object.put("scene", scene);
            object.put("mobile", mobile);
        } catch (Exception e) {
            e.getMessage();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, object.toString());
        addDisposable(Api.getInstance()
                .realAuthSmsCode(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entity -> {
                    if (entity.getCode() == 0 && "true".equals(entity.getData())) {
                        ToastUtils.showToast("发送成功，请关注短信！");
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                    LoadingUtils.hide();
                }), (throwable) -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    //提交实名
    private void submitApply(String name, String idCardCode, String phoneNumber, String idCardFront, String idCardBack, String sign, String face, String smsCode) {
        // The loading indicator is shown before the JSON body is built and hidden in both the
        // success and error paths; a code of 0 closes the screen with finish().
        JSONObject object = new JSONObject();
        try {
            LoadingUtils.show(this);
            object.put("name", name);
            object.put("idCardCode", idCardCode);
            object.put("phoneNumber", phoneNumber);
            object.put("idCardFront", idCardFront);
            object.put("idCardBack", idCardBack);
            object.put("sign", sign);
            object.put("face", face);
            object.put("smsCode", smsCode);
        } catch (Exception e) {
            e.getMessage();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, object.toString());
        addDisposable(Api.getInstance()
                .personalApplay(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entity -> {
                    if (entity.getCode() == 0) {
                        ToastUtils.showToast("提交认证成功！请等待审核！");
                        finish();
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                    LoadingUtils.hide();
                }), (throwable) -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    @BindView(R.id.image_check_xy)
    ImageView imageCheckXy;

    @BindView(R.id.image_sign)
    ImageView imageSign;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED. The result Intent is not used: signature and face bitmaps and ids
     * come from static fields of the launched activities, chosen by whichImage, and non-OK results
     * change nothing.
     */
    ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (result) -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    if (whichImage == 3) {
                        imageSign.setImageBitmap(SignNameActivity.imageBitmap);
                        imageSign.setBackgroundResource(R.drawable.bg_ffffff_5);
                        filesMap.put(whichImage, SignNameActivity.signId);
                    } else if (whichImage == 4) {
                        // Slot 4 gets only the bitmap and id; unlike slot 3 the background is left
                        // as it was.
                        this.imageFace.setImageBitmap(LiveLivenessDetectionActivity.bitmap);
                        filesMap.put(whichImage, LiveLivenessDetectionActivity.faceId);
                    }
                }
            });

    @BindView(R.id.image_face)
    ImageView imageFace;
    /**
     * Popup offering gallery or camera; it is dismissed only after the needed permissions are all
     * granted.
     */
    private PhotoPopupWindow mPhotoPopupWindow;

    /**
     * Name of the pending camera file, set just before launching the camera and used in
     * onActivityResult to rebuild the same path under getExternalCacheDir().
     */
    private String photoName = "";

    /**
     * Request codes that route onActivityResult between the camera and gallery paths.
     */
    public static final int TAKE_CAMERA = 101;
    public static final int PICK_PHOTO = 102;

    /**
     * The first listener handles the gallery and asks for read and write storage; the second
     * handles the camera and also asks for the camera permission. If any permission is denied,
     * onResult returns early and the popup stays open.
     */
    private void showPhotoView(){
        mPhotoPopupWindow = new PhotoPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(PersonalAuthActivity.this)
                        .permission(PermissionLists.getReadExternalStoragePermission())
                        .permission(PermissionLists.getWriteExternalStoragePermission())
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                if (!deniedList.isEmpty()) {
                                    return;
                                }
                                mPhotoPopupWindow.dismiss();
                                // Picker fallback order: ACTION_PICK if some activity resolves it;
                                // otherwise ACTION_PICK is still launched when
                                // HarmonyOSUtils.isHarmonyOS is true; otherwise
                                // ACTION_GET_CONTENT; and if nothing resolves, a toast.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setType("image/*");
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivityForResult(intent, PICK_PHOTO);
                                } else {
                                    if (HarmonyOSUtils.isHarmonyOS(getCurrentActivity())) {
                                        startActivityForResult(intent, PICK_PHOTO);
                                    } else {
                                        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        getContentIntent.setType("image/*");
                                        if (getContentIntent.resolveActivity(getPackageManager()) != null) {
                                            startActivityForResult(getContentIntent, PICK_PHOTO);
                                        } else {
                                            ToastUtils.showToast("未找到图片查看器");
                                        }
                                    }
                                }
                            }
                        });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(PersonalAuthActivity.this)
                        .permission(PermissionLists.getReadExternalStoragePermission())
                        .permission(PermissionLists.getWriteExternalStoragePermission())
                        .permission(PermissionLists.getCameraPermission())
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                if (!deniedList.isEmpty()) {
                                    return;
                                }
                                mPhotoPopupWindow.dismiss();
                                //拍照文件名
                                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                                int number = new Random().nextInt(10000);
                                photoName = "IMG_"  + timeStamp + "_" + number + ".jpg";
                                File file = new File(getExternalCacheDir(), photoName);
                                try {
                                    // A missing file is created along with its parent directories;
                                    // an existing file with the same name is deleted so the camera
                                    // writes a fresh one.
                                    if (!file.exists()) {
                                        file.getParentFile().mkdirs();
                                        file.createNewFile();
                                    } else {
                                        file.delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Uri imageUri = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        imageUri =
                                                FileProvider.getUriForFile(
                                                        PersonalAuthActivity.this, "com.dratera.fileprovider", file);
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent, TAKE_CAMERA);
                            }
                        });
            }
        });
        // The inflated layout is used only to get a root view to anchor the popup at the bottom
        // centre of the screen.
        View rootView=(LayoutInflater.from( PersonalAuthActivity.this).inflate(R.layout.layout_dialog_addzs, null));
        mPhotoPopupWindow.showAtLocation(rootView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Gallery results are resolved to a file path according to API level; camera results rebuild
     * the file from photoName. In both cases non-OK results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 从相册选择
            case PICK_PHOTO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (resultCode == RESULT_OK) {
                        handleImageOnKitKat(data);
                    }
                } else {
                    if (resultCode == RESULT_OK) {
                        handleImageBeforeKitKat(data);
                    }
                }
                break;
            // 拍照
            case TAKE_CAMERA:
                if (resultCode == RESULT_OK) {
                    File temFile = new File(getExternalCacheDir(), photoName);
                    displayImage(temFile.getPath());
                }
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        String filePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                filePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // 旧系统的下载 id 是纯数字；新系统可为 "raw:" 加文件路径，其他非数字 id 取不到路径（提示获取图片失败）
                if (docId.startsWith("raw:")) {
                    filePath = docId.substring(4);
                } else if (docId.matches("\\d+")) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    filePath = getImagePath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A non-document content URI is queried directly for its DATA column.
            filePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        displayImage(filePath);
    }

    private void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath);
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null or empty; the
     * cursor is closed whenever it was returned.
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

    /**
     * The bitmap decoded from BitmapUtils.compressImage's result is only for the preview of slot 1
     * or 2; the upload uses the uncompressed imagePath. For slots 3 and 4 no preview is set here.
     */
    private void displayImage(String imagePath) {
        if (imagePath != null) {
            // This loading indicator is hidden by uploadFile, on success and on failure.
            LoadingUtils.show(this);
            Bitmap bitmap = BitmapFactory.decodeFile(BitmapUtils.compressImage(imagePath));
            if (whichImage == 1) {
                imageIdCardFront.setImageBitmap(bitmap);
            } else if (whichImage == 2) {
                imageIdCardBack.setImageBitmap(bitmap);
            }
            uploadFile(imagePath, whichImage);
        } else {
            ToastUtils.showToast("获取图片失败");
        }
    }

    //上传文件
    private void uploadFile(String imagePath, int index) {
        File file = new File(imagePath);
        new OssFileLoadUtils();
        try {
            String filePic = OssFileLoadUtils.uploadPortrait(imagePath);
            if (null != filePic && filePic.contains("http")) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("url", filePic);
                    jsonObject.put("path", OssFileLoadUtils.getObjectPortraitKey(imagePath));
                    // Type is the lowercased text after the last dot, so "IMG_A.JPG" gives "jpg";
                    // a name without a dot gives lastIndexOf -1, substring(0) and so the whole
                    // lowercased name.
                    jsonObject.put("type", file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase());
                    jsonObject.put("size", file.length());
                    jsonObject.put("name", file.getName());
                } catch (Exception e) {
                    e.getMessage();
                }
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
                addDisposable(Api.getInstance()
                        .uploadFile(requestBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((entity -> {
                            if (entity.getCode() == 0) {
                                String fileId = entity.getData().get("fileId").toString();
                                // Drops the last two characters of the id's string form, so
                                // "1234.0" becomes "1234".
                                fileId = fileId.substring(0, fileId.length() - 2);
                                // Stored under the slot captured when the upload started, which
                                // the submit handler later reads.
                                filesMap.put(index, fileId);
                            }
                            LoadingUtils.hide();
                        }), (throwable) -> {
                            LoadingUtils.hide();
                            ToastUtils.showToast("出错了");
                        }));
            } else {
                // 上传失败：关掉加载框并提示
                LoadingUtils.hide();
                ToastUtils.showToast("出错了");
            }
        } catch (Exception e) {
            LoadingUtils.hide();
            ToastUtils.showToast("出错了");
        }
    }

    //开始倒计时
    private void startCountDown() {
        // Runs for 60000 ms with a tick every 1000 ms; integer division makes 59999 ms display as
        // "(59秒)重新获取". The button is disabled on each tick and re-enabled, relabelled and restyled
        // in onFinish.
        new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String buttonText = "(" + millisUntilFinished / 1000 + "秒)重新获取";
                btnSmsVerification.setText(buttonText);
                btnSmsVerification.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btnSmsVerification.setText("获取验证码");
                btnSmsVerification.setEnabled(true);
                btnSmsVerification.setBackground(getResources().getDrawable(R.drawable.btn_008be6_23));
            }
        }.start();
    }

    /**
     * Layout resource the base activity inflates for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_personal_auth;
    }

    /**
     * Views are bound after super.onCreate so the content view set by the base class exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Prefills name, ID number and phone from the user profile: the data is re-serialised with
     * Gson and read with org.json, whose optString returns "" for a missing key, so absent fields
     * set empty text. The nickname field is what fills the name box.
     */
    private void initUserInfo() {
        LoadingUtils.show(this);
        addDisposable(Api.getInstance().getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entity -> {
                    LoadingUtils.hide();
                    if (entity.getCode() == 0) {
                        String json = new Gson().toJson(entity.getData());
                        JSONObject jsonObject = new JSONObject(json);
                        String idCard = jsonObject.optString("idCard");
                        String nickname = jsonObject.optString("nickname");
                        String mobile = jsonObject.optString("mobile");
                        etName.setText(nickname);
                        etIdCardCode.setText(idCard);
                        etPhoneNumber.setText(mobile);
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                }), (throwable) -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

}
