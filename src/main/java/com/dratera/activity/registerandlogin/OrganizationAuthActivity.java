/*
 * Runs an organisation verification form. The user types organisation and contact details,
 * attaches four document photos from the camera or gallery plus a signature and a face capture
 * from two other activities, requests an SMS code, and submits. Each image is shown in its view,
 * uploaded, and the returned file id is kept in filesMap under a slot number (1 licence, 2 id card
 * front, 3 id card back, 4 authorisation letter, 5 signature, 6 face). whichImage says which slot
 * the pending pick fills. On start, initUserInfo fetches earlier data and downloadPic refills the
 * slots; submission posts every field and all six ids.
 */
package com.dratera.activity.registerandlogin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cb.watermarkcamera.utils.BitmapUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
import java.io.InputStream;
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

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationAuthActivity extends BasePresenterActivity {
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.et_organization_name)
    EditText etOrganizatioName;
    @BindView(R.id.et_legal_person)
    EditText etLegalPerson;
    @BindView(R.id.et_organization_code)
    EditText etOrganizationCode;
    @BindView(R.id.image_business_license)
    ImageView imageBusinessLicense;
    @BindView(R.id.image_pic_idCard_front)
    ImageView imagePicIdCardFront;
    @BindView(R.id.image_pic_idCard_back)
    ImageView imagePicIdCardBack;
    @BindView(R.id.image_pic_auth_letter)
    ImageView imagePicAuthLetter;
    @BindView(R.id.image_pic_sign)
    ImageView imagePicSign;
    @BindView(R.id.image_pic_face)
    ImageView imagePicFace;
    @BindView(R.id.et_pic_name)
    EditText etPicName;
    @BindView(R.id.et_pic_phone_number)
    EditText etPicPhoneNumber;
    @BindView(R.id.et_sms_verification)
    EditText etSmsVerification;
    @BindView(R.id.btn_sms_verification)
    Button btnSmsVerification;
    @BindView(R.id.btn_sumbit_real_auth)
    Button btnSumbitRealAuth;
    /**
     * Request codes for the gallery and camera launches; onActivityResult tells the two results
     * apart by them, so they must stay distinct.
     */
    public static final int TAKE_CAMERA = 101;
    public static final int PICK_PHOTO = 102;
    /**
     * Slot (1 to 6) that the next image result belongs to. Each image's click handler sets it
     * before launching, and the result handlers and displayImage read it. It is 0 until the first
     * click, which matches no view.
     */
    int whichImage = 0;
    /**
     * Maps slot number to server file id. The submit handler needs a non-empty id in all six
     * slots. Entries come from a successful upload, from the signature and face activities, or
     * from downloadPic for earlier data.
     */
    Map<Integer, String> filesMap = new HashMap<>();
    private PhotoPopupWindow mPhotoPopupWindow;
    @BindView(R.id.rel_xy_select)
    RelativeLayout relXySelect;
    @BindView(R.id.image_check_xy)
    ImageView imageCheckXy;
    @BindView(R.id.text)
    TextView text;
    /**
     * Agreement consent; relXySelect toggles it and submission requires it.
     */
    private boolean isCheck = false;
    /**
     * Name of the camera output file under the external cache dir. It is set just before the
     * camera starts, and onActivityResult uses it to find the photo again.
     */
    private String photoName = "";
    /**
     * Registered as a field initialiser because androidx only allows registration before the
     * activity is started. Serves the signature (slot 5) and face (slot 6) screens, and reads
     * their results from static fields of those activities rather than from the returned intent. A
     * cancelled result leaves the slot unchanged.
     */
    ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (whichImage == 5) {
                imagePicSign.setImageBitmap(SignNameActivity.imageBitmap);
                imagePicSign.setBackgroundResource(R.drawable.bg_ffffff_5);
                filesMap.put(whichImage, SignNameActivity.signId);
            } else if (whichImage == 6) {
                imagePicFace.setImageBitmap(LiveLivenessDetectionActivity.bitmap);
                filesMap.put(whichImage, LiveLivenessDetectionActivity.faceId);
            }
        }
    });

    /**
     * Wires every control. Each click stream uses throttleFirst, so only the first click in any 2
     * second window acts, which stops double sends and double launches. Ends by loading any
     * earlier application data.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        relTopBack.setOnClickListener(v -> {
            finish();
        });
        showText();
        // Sending shows a loader that sendSmsCode hides. The 60 s countdown starts at once,
        // without waiting for the server reply.
        addDisposable(RxView.clicks(btnSmsVerification).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            String mobile = etPicPhoneNumber.getText().toString().trim();
            // Only an empty number is refused here; any other text is sent to the server as typed.
            if (!AppUtils.isEmpty(mobile)) {
                LoadingUtils.show(this);
                sendSmsCode(mobile, SmsVerificationUtils.MEMBER_CERTIFY);
                btnSmsVerification.setBackground(getResources().getDrawable(R.drawable.btn_cancel_bg));
                startCountDown();
            } else {
                ToastUtils.showToast("请输入完整的手机号码！");
            }

        }));
        addDisposable(RxView.clicks(btnSumbitRealAuth).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            // An exception escaping this consumer would end the subscription and stop later
            // clicks, so it is caught here.
            try {
                String organizationName = etOrganizatioName.getText().toString().trim();
                String legalPerson = etLegalPerson.getText().toString().trim();
                String organizationCode = etOrganizationCode.getText().toString().trim();
                // Image ids come from filesMap. An image that was never picked, or whose upload or
                // download failed, has no entry and reads as null.
                String businessLicense = filesMap.get(1);
                String picIdCardFront = filesMap.get(2);
                String picIdCardBack = filesMap.get(3);
                String picAuthLetter = filesMap.get(4);
                String picSign = filesMap.get(5);
                String picFace = filesMap.get(6);
                String picName = etPicName.getText().toString().trim();
                String picPhoneNumber = etPicPhoneNumber.getText().toString().trim();
                String smsCode = etSmsVerification.getText().toString().trim();

                // Fields are checked before consent, so a form with gaps shows the fill-in message
                // even when the box is unticked.
                if (!AppUtils.isEmpty(organizationName) && !AppUtils.isEmpty(legalPerson) && !AppUtils.isEmpty(organizationCode) &&
                            !AppUtils.isEmpty(businessLicense) && !AppUtils.isEmpty(picIdCardFront) && !AppUtils.isEmpty(picIdCardBack) &&
                            !AppUtils.isEmpty(picAuthLetter) && !AppUtils.isEmpty(picSign) && !AppUtils.isEmpty(picFace) && !AppUtils.isEmpty(picName) &&
                            !AppUtils.isEmpty(picPhoneNumber) && !AppUtils.isEmpty(smsCode)) {
                    if (isCheck) {
                        submitApply(organizationName, legalPerson, organizationCode,
                                businessLicense, picIdCardFront, picIdCardBack, picAuthLetter,
                                picSign, picFace, picName, picPhoneNumber, smsCode);
                    } else {
                        ToastUtils.showToast("请点击选择同意用户协议和隐私政策按钮！");
                    }
                } else {
                    ToastUtils.showToast("请完整填写注册信息！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            Log.e("Error", "error",
                    new Exception(throwable));
        }));
        // The four document images share showPhotoView. Only the slot number set first differs,
        // and the result handlers use it to choose the target view.
        addDisposable(RxView.clicks(imageBusinessLicense).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            whichImage = 1;
            showPhotoView();
        }, throwable -> {
            Log.e("Error", "error",
                    new Exception(throwable));
        }));
        addDisposable(RxView.clicks(imagePicIdCardFront).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            whichImage = 2;
            showPhotoView();
        }, throwable -> {
            Log.e("Error", "error",
                    new Exception(throwable));
        }));
        addDisposable(RxView.clicks(imagePicIdCardBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            whichImage = 3;
            showPhotoView();
        }, throwable -> {
            Log.e("Error", "error",
                    new Exception(throwable));
        }));
        addDisposable(RxView.clicks(imagePicAuthLetter).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            whichImage = 4;
            showPhotoView();
        }, throwable -> {
            Log.e("Error", "error",
                    new Exception(throwable));
        }));
        // Signature and face skip the photo popup and open their own activities through
        // startForResult.
        addDisposable(RxView.clicks(imagePicSign).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            whichImage = 5;
            Intent intent = new Intent(this, SignNameActivity.class);
            startForResult.launch(intent);
        }, throwable -> {
            Log.e("Error", "error",
                    new Exception(throwable));
        }));
        addDisposable(RxView.clicks(imagePicFace).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            whichImage = 6;
            Intent intent = new Intent(this, LiveLivenessDetectionActivity.class);
            startForResult.launch(intent);
        }, throwable -> {
            Log.e("Error", "error",
                    new Exception(throwable));
        }));
        // Flips consent and the checkbox's selected state together, so the icon always matches
        // isCheck.
        relXySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck) {
                    isCheck = false;
                    imageCheckXy.setSelected(false);
                } else {
                    isCheck = true;
                    imageCheckXy.setSelected(true);
                }

            }
        });
        // Prefill runs after the listeners are attached, so its downloads can finish while the
        // user is already picking images.
        initUserInfo();
    }

    /**
     * Builds the consent line with two clickable titles. Each opens WebViewHtmlActivity, passing
     * page "0" for the first title and "1" for the second.
     */
    private void showText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String agreementText = "阅读并同意《用户协议》和《隐私政策》";
        builder.append(agreementText);
        // Offsets are char indices into the 18-char agreementText: 5 to 11 covers 《用户协议》 and 12 to
        // 18 covers 《隐私政策》, brackets included. Editing the text means updating both ranges.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(OrganizationAuthActivity.this, WebViewHtmlActivity.class);
                intent.putExtra("page", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 5, 11, 0);
        builder.setSpan(new ClickableSpan() { // 设置点击事件
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(OrganizationAuthActivity.this, WebViewHtmlActivity.class);
                intent.putExtra("page", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color)); // 设置链接颜色
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, 12, 18, 0);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the text only
        // looks like links.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(builder, TextView.BufferType.SPANNABLE);
        text.setGravity(Gravity.NO_GRAVITY);
        text.setHighlightColor(getResources().getColor(R.color.white));
    }

    /**
     * 发送短信
     */
    public void sendSmsCode(String mobile, int scene) {
        // Posts scene and mobile as a JSON body. The reply counts as sent only when code is 0 and
        // data is the string "true"; any other reply shows the server's message. The loader shown
        // by the click handler is hidden on every path.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("scene", scene);
            jsonParam.put("mobile", mobile);
        } catch (Exception e) {
            e.getMessage();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());
        addDisposable(Api.getInstance().realAuthSmsCode(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getCode() == 0) {
                        if ("true".equals(entity.getData())) {
                            ToastUtils.showToast("发送成功，请关注短信！");
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                    LoadingUtils.hide();
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * 提交申请
     */
    private void submitApply(String organizationName, String legalPerson, String organizationCode,
                             String businessLicense, String picIdCardFront, String picIdCardBack, String picAuthLetter,
                             String picSign, String picFace, String picName, String picPhoneNumber, String smsCode) {
        // Sends all twelve values under fixed keys, which must match what the server expects. On
        // code 0 the screen closes. Otherwise it stays open with the server's message, so the user
        // can correct the form and resend.
        JSONObject jsonParam = new JSONObject();
        try {
            LoadingUtils.show(this);
            jsonParam.put("organizationName", organizationName);
            jsonParam.put("legalPerson", legalPerson);
            jsonParam.put("organizationCode", organizationCode);
            jsonParam.put("businessLicense", businessLicense);
            jsonParam.put("picIdCardFront", picIdCardFront);
            jsonParam.put("picIdCardBack", picIdCardBack);
            jsonParam.put("picAuthLetter", picAuthLetter);
            jsonParam.put("picSign", picSign);
            jsonParam.put("picFace", picFace);
            jsonParam.put("picName", picName);
            jsonParam.put("picPhoneNumber", picPhoneNumber);
            jsonParam.put("smsCode", smsCode);
        } catch (Exception e) {
            e.getMessage();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());
        addDisposable(Api.getInstance().organizationApplay(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getCode() == 0) {
                        ToastUtils.showToast("提交认证成功！请等待审核！");
                        finish();
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                    LoadingUtils.hide();
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * Opens a bottom popup with two listeners: the first picks from the gallery and the second
     * takes a photo. Both ask for permissions through XXPermissions and act only if none is
     * denied; after a denial the popup stays open. Results arrive in onActivityResult under
     * PICK_PHOTO or TAKE_CAMERA.
     */
    private void showPhotoView() {
        mPhotoPopupWindow = new PhotoPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(OrganizationAuthActivity.this)
                        .permission(PermissionLists.getReadExternalStoragePermission())
                        .permission(PermissionLists.getWriteExternalStoragePermission())
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription()).request(new OnPermissionCallback() {
                            @Override
                            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                if (!deniedList.isEmpty()) {
                                    return;
                                }
                                mPhotoPopupWindow.dismiss();
                                //打开相册
                                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                                openAlbumIntent.setType("image/*");
                                // Falls back in order. ACTION_PICK is used if some app handles it.
                                // Otherwise, when HarmonyOSUtils.isHarmonyOS reports true, the
                                // same ACTION_PICK is started anyway. Otherwise ACTION_GET_CONTENT
                                // is tried, and if nothing resolves only a toast is shown.
                                if (openAlbumIntent.resolveActivity(OrganizationAuthActivity.this.getPackageManager()) != null) {
                                    startActivityForResult(openAlbumIntent, PICK_PHOTO);
                                } else {
                                    if (HarmonyOSUtils.isHarmonyOS(OrganizationAuthActivity.this.getCurrentActivity())) {
                                        startActivityForResult(openAlbumIntent, PICK_PHOTO);
                                    } else {
                                        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        getContentIntent.setType("image/*");
                                        // 检查设备中是否有可以处理ACTION_GET_CONTENT意图的应用程序
                                        if (getContentIntent.resolveActivity(OrganizationAuthActivity.this.getPackageManager()) != null) {
                                            startActivityForResult(getContentIntent, PICK_PHOTO);
                                        } else {
                                            // 没有找到图片查看器
                                            ToastUtils.showToast("未找到图片查看器");
                                        }
                                    }
                                }
                            }
                        });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(OrganizationAuthActivity.this)
                        .permission(PermissionLists.getReadExternalStoragePermission())
                        .permission(PermissionLists.getWriteExternalStoragePermission())
                        .permission(PermissionLists.getCameraPermission())
                        .interceptor(new PermissionInterceptor())
                        .description(new PermissionDescription()).request(new OnPermissionCallback() {
                            @Override
                            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                                if (!deniedList.isEmpty()) {
                                    return;
                                }
                                mPhotoPopupWindow.dismiss();
                                //打开相机
                                // 获取当前时间戳
                                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                                // 生成随机数
                                int randomNumber = new Random().nextInt(10000);

                                // 构建文件名
                                photoName = "IMG_" + timeStamp + "_" + randomNumber + ".jpg";
                                File outputImage = new File(getExternalCacheDir(), photoName);
                                try {
                                    // An existing file with that name is deleted and not
                                    // recreated. Otherwise the parent dirs and an empty file are
                                    // made. Failures are only printed, and the camera launches
                                    // regardless.
                                    if (outputImage.exists()) {
                                        outputImage.delete();
                                    } else {
                                        File parentDir = outputImage.getParentFile();
                                        if (!parentDir.exists()) {
                                            parentDir.mkdirs();
                                        }
                                        outputImage.createNewFile();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Uri imageUri = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        imageUri = FileProvider.getUriForFile(OrganizationAuthActivity.this, "com.dratera.fileprovider", outputImage);
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                } else {
                                    imageUri = Uri.fromFile(outputImage);
                                }
                                // With EXTRA_OUTPUT set, the camera writes the full image to that
                                // file, and onActivityResult reads it from there rather than from
                                // the result intent.
                                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                //指定图片的输出地址
                                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(takePhotoIntent, TAKE_CAMERA);
                            }
                        });
            }
        });
        // The freshly inflated layout's root only serves as the view passed to showAtLocation; the
        // popup sits at bottom centre with no offset.
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_addzs, null);
        mPhotoPopupWindow.showAtLocation(rootView.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Handles only the two request codes started here; other results and cancelled ones do
     * nothing. Signature and face results come through startForResult instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Rebuilds the camera file path from photoName. It passes a null Uri so that
                    // displayImage compresses and decodes from the path.
                    File file = new File(getExternalCacheDir(), photoName);
                    String absPath = file.getPath();
                    displayImage(absPath, null);
                }
                break;
            case PICK_PHOTO:
                if (resultCode == RESULT_OK) {
                    // KITKAT is API 19; from there the gallery may return document Uris, which
                    // must be resolved by document id.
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
     * Turns the picked Uri into a file path. Media-provider documents resolve by row id, download
     * documents by raw path or numeric id, other content Uris by a direct query, and file Uris by
     * their own path. Anything else leaves the path null, and displayImage then shows a failure
     * toast. The Uri itself is still passed on for decoding.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = null;
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number; for example "image:42" gives "42"
                // and the selection _id=42.
                String id = docId.split(":")[1]; //解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // 旧系统的下载 id 是纯数字；新系统可为 "raw:" 加文件路径，其他非数字 id 取不到路径（提示获取图片失败）
                if (docId.startsWith("raw:")) {
                    // Dropping the 4-char "raw:" prefix leaves the path, e.g.
                    // "raw:/sdcard/Download/a.jpg" gives "/sdcard/Download/a.jpg".
                    imagePath = docId.substring(4);
                } else if (docId.matches("\\d+")) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的Uri, 直接获取图片路径即可
            imagePath = uri.getPath();
        }
        displayImage(imagePath, uri);
    }

    /**
     * Before API 19 the returned Uri is queried directly as a content Uri.
     */
    private void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        displayImage(imagePath, uri);
    }

    /**
     * Queries the Uri with an optional selection and returns the DATA column of the first row. It
     * returns null when there is no cursor or no row, and closes the cursor before returning.
     */
    private String getImagePath(Uri externalContentUri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(externalContentUri, null, selection,
                null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Needs a non-null path. With a null Uri (camera), the path goes through
     * BitmapUtils.compressImage and the result is decoded; otherwise the bitmap is decoded from
     * the Uri's stream. The loader shown here is hidden later by uploadFile, or in the catch on an
     * exception.
     */
    private void displayImage(String imagePath, Uri uri) {
        if (imagePath != null) {
            try {
                LoadingUtils.show(this);
                Bitmap bitmap = null;
                if (uri == null) {
                    bitmap = BitmapFactory.decodeFile(BitmapUtils.compressImage(imagePath));
                } else {
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
                // Only slots 1 to 4 reach this method; the signature and face views are set by
                // startForResult.
                if (whichImage == 1) {
                    imageBusinessLicense.setImageBitmap(bitmap);
                } else if (whichImage == 2) {
                    imagePicIdCardFront.setImageBitmap(bitmap);
                } else if (whichImage == 3) {
                    imagePicIdCardBack.setImageBitmap(bitmap);
                } else if (whichImage == 4) {
                    imagePicAuthLetter.setImageBitmap(bitmap);
                }
                // Uploads the original path, not the decoded bitmap, even when the preview came
                // from compressImage's result.
                uploadFile(imagePath, whichImage);
            } catch (Exception e) {
                e.printStackTrace();
                LoadingUtils.hide();
                ToastUtils.showToast("获取图片失败");
            }
        } else {
            ToastUtils.showToast("获取图片失败");
        }
    }

    /**
     * Puts a bitmap into the view for the current whichImage; the signature view also gets the
     * background set after signing. A caller filling a slot other than the current pick must set
     * whichImage around the call, as downloadPic does.
     */
    final void conertImage(Bitmap bitmap) {
        if (whichImage == 1) {
            imageBusinessLicense.setImageBitmap(bitmap);
        }else if (whichImage == 2) {
            imagePicIdCardFront.setImageBitmap(bitmap);
        }else if (whichImage == 3) {
            imagePicIdCardBack.setImageBitmap(bitmap);
        }else if (whichImage == 4) {
            imagePicAuthLetter.setImageBitmap(bitmap);
        }else if (whichImage == 5) {
            imagePicSign.setImageBitmap(bitmap);
            imagePicSign.setBackgroundResource(R.drawable.bg_ffffff_5);
        }else if (whichImage == 6) {
            imagePicFace.setImageBitmap(bitmap);
        }

    }

    /**
     * Uploads through OssFileLoadUtils.uploadPortrait, which returns its result on this thread. A
     * null result, or one lacking "http", counts as failure. It then registers the file with the
     * server and stores the returned fileId under type. Every path ends by hiding the loader.
     */
    private void uploadFile(String imagePath, int type) {
        File file = new File(imagePath);
        new OssFileLoadUtils();
        try {
            String url = OssFileLoadUtils.uploadPortrait(imagePath);
            if (url != null) {
                if (!url.contains("http")) {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                    return;
                }
                JSONObject jsonParam = new JSONObject();
                try {
                    jsonParam.put("url", url);
                    jsonParam.put("path", OssFileLoadUtils.getObjectPortraitKey(imagePath));
                    // Takes the text after the last dot, lower-cased, e.g. "photo.JPG" gives
                    // "jpg". A name with no dot gives the whole name, since lastIndexOf returns -1
                    // and substring(0) follows.
                    jsonParam.put("type", file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase());
                    jsonParam.put("size", file.length());
                    jsonParam.put("name", file.getName());
                } catch (Exception e) {
                    e.getMessage();
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());
                addDisposable(Api.getInstance().uploadFile(requestBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(entity -> {
                            if (entity.getCode() == 0) {
                                String fileId = entity.getData().get("fileId").toString();
                                // Drops the last two characters, taking the id's text to end in
                                // ".0": "123.0" becomes "123", the same form that initPics
                                // produces.
                                fileId = fileId.substring(0, fileId.length() - 2);
                                // A reply with a non-zero code stores nothing and shows no toast,
                                // so the slot stays empty and submission asks for a complete form.
                                filesMap.put(type, fileId);
                            }
                            LoadingUtils.hide();
                        }, e -> {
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

    @Override
    public int getContentView() {
        return R.layout.activity_organization_auth;
    }

    /**
     * Locks the SMS button for 60000 ms, ticking every 1000 ms and showing the whole seconds left.
     * It then restores the text, enabled state and background. For example, 45300 ms left shows
     * (45秒)重新获取, because the division truncates.
     */
    private void startCountDown() {
        //1分钟
        CountDownTimer mCountDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String buttonText = "(" + millisUntilFinished / 1000 + "秒)" + "重新获取";
                btnSmsVerification.setText(buttonText);
                btnSmsVerification.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btnSmsVerification.setText("获取验证码");
                btnSmsVerification.setEnabled(true);
                btnSmsVerification.setBackground(getResources().getDrawable(R.drawable.btn_008be6_23));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the activity's views, so the layout must already be set
        // when this runs.
        ButterKnife.bind(this);
    }

    /**
     * Fetches the earlier application with getRealAuthStatus(2) and fills the text fields; a
     * missing key gives an empty string through optString. Gson turns the data back into JSON text
     * so org.json can read it. An exception in this consumer, such as a JSONException from
     * initPics, reaches the error consumer and shows the generic toast.
     */
    private void initUserInfo() {
        LoadingUtils.show(this);
        addDisposable(Api.getInstance().getRealAuthStatus(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The loader is hidden before parsing, so the downloads started below run
                    // without it.
                    LoadingUtils.hide();
                    if (entity.getCode() == 0) {
                        Gson gson = new Gson();
                        String data = gson.toJson(entity.getData());
                        JSONObject jsonObject = new JSONObject(data);
                        String OrganizationName = jsonObject.optString("organizationName");
                        String OrganizationCode = jsonObject.optString("organizationCode");
                        String LegalPerson = jsonObject.optString("legalPerson");
                        String picName = jsonObject.optString("picName");
                        String mobile = jsonObject.optString("mobile");
                        // filesMap is absent until a first submission; it is then null. This
                        // local shadows the field that holds slot ids.
                        JSONObject filesMap = jsonObject.optJSONObject("filesMap");
                        etOrganizatioName.setText(OrganizationName);
                        etLegalPerson.setText(LegalPerson);
                        etOrganizationCode.setText(OrganizationCode);
                        etPicName.setText(picName);
                        etPicPhoneNumber.setText(mobile);
                        if (filesMap != null) {
                            if (filesMap.length() > 0) {
                                initPics(filesMap);
                            }
                        }
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * Requires all six keys; a missing one throws JSONException and skips the remaining downloads.
     * replace removes every ".0", e.g. "87.0" gives "87". Downloads start in slot order but can
     * finish in any order.
     */
    private void initPics(JSONObject filesMap) throws JSONException {
        String pic1 = filesMap.getString("businessLicense").replace(".0", "");
        downloadPic(1, pic1);
        String pic2 = filesMap.getString("picIdCardFront").replace(".0", "");
        downloadPic(2, pic2);
        String pic3 = filesMap.getString("picIdCardBack").replace(".0", "");
        downloadPic(3, pic3);
        String pic4 = filesMap.getString("picAuthLetter").replace(".0", "");
        downloadPic(4, pic4);
        String pic5 = filesMap.getString("picSign").replace(".0", "");
        downloadPic(5, pic5);
        String pic6 = filesMap.getString("picFace").replace(".0", "");
        downloadPic(6, pic6);

    }

    /**
     * Resolves a file id to its URL with getFileById, then loads the bitmap with Glide into a
     * CustomTarget tied to this activity's lifecycle. fileId must be decimal digits, or
     * Long.valueOf throws before any request is made.
     */
    private void downloadPic(final int which, String fileId) {
        addDisposable(Api.getInstance().getFileById(Long.valueOf(fileId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getCode() == 0) {
                        JSONObject jsonObject = new JSONObject(entity.getData());
                        String url = jsonObject.getString("url");
                        Glide.with(this)
                                .asBitmap()
                                .load(jsonObject.getString("url"))
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // conertImage picks its view from whichImage, so it is set
                                        // to this download's slot first, then put back to the slot
                                        // the user may be picking for. The id is stored only
                                        // once the bitmap has loaded, so a slot whose image fails
                                        // to load stays empty and blocks submission.
                                        int picking = whichImage;
                                        whichImage = which;
                                        conertImage(resource);
                                        whichImage = picking;
                                        filesMap.put(which, fileId);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    } else {
                        // A non-zero code shows the server's message and leaves the slot without
                        // an id.
                        ToastUtils.showToast(entity.getMsg());
                    }
                }, e -> {
                    ToastUtils.showToast("出错了");
                }));
    }
}
