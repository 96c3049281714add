/*
 * Runs a face liveness check and uploads the result. A throttled tap on the capture button
 * requests permissions; once all are granted, ML Kit liveness detection starts. A live result is
 * copied onto a new bitmap with a watermark built from the intent extras, encoded as Base64 PNG,
 * and posted as JSON to faceCreate. On code 0 a trimmed id from the response goes into the static
 * faceId, the result is set to RESULT_OK, and the activity finishes.
 */
package com.dratera.activity.liveface;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cb.watermarkcamera.java_code.GravityUtil;
import cn.cb.watermarkcamera.utils.DisplayUtils;
import cn.cb.watermarkcamera.widget.Watermark;

import com.dratera.R;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.LoadingUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCapture;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCaptureConfig;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCaptureResult;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 活体人脸识别
 * <p>
 */
public class LiveLivenessDetectionActivity extends BasePresenterActivity {

    private static final String TAG = LiveLivenessDetectionActivity.class.getSimpleName();
    private static final int RC_CAMERA_AND_EXTERNAL_STORAGE_DEFAULT = 0x0100;
    private static final String[] PERMISSIONS =
            new String[]{
                    Manifest.permission.CAMERA
            };
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.text_detect_result)
    TextView textDetectResult;

    @BindView(R.id.tv_infomation)
    TextView tvInfomation;


    @BindView(R.id.capture_btn)
    Button captureBtn;

    //拍摄得到的图片
    public static Bitmap bitmap;
    /**
     * These three come from intent extras and stay null when an extra is missing. The watermark
     * text then reads, for example, "null_null" for position and deviceType.
     */
    private String projectName;
    private String deviceType;
    private String position;
    /**
     * Static, so the value stays set after this activity finishes. It is assigned only when
     * faceCreate returns code 0.
     */
    public static String faceId; //存储人脸ID

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        tvTopTitle.setText("人脸识别");
        relTopBack.setOnClickListener(v -> finish());
        //设置提示信息
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_live_tip);
        // setCompoundDrawables draws using the drawable's own bounds, so without this call the
        // icon has no size. These bounds give 30 by 24 pixels.
        drawable.setBounds(0, 1, 30, 25);
        tvInfomation.setCompoundDrawables(drawable, null, null, null);

        projectName = getIntent().getStringExtra("projectName");
        deviceType = getIntent().getStringExtra("deviceType");
        position = getIntent().getStringExtra("position");

        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // cannot start two permission requests or detections.
        addDisposable(RxView.clicks(captureBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    XXPermissions.with(LiveLivenessDetectionActivity.this)
                            .permission(PermissionLists.getCameraPermission())
                            .permission(PermissionLists.getReadExternalStoragePermission())
                            .permission(PermissionLists.getWriteExternalStoragePermission())
                            .permission(PermissionLists.getReadPhoneStatePermission())
                            .interceptor(new PermissionInterceptor())
                            .description(new PermissionDescription())


                            .request(new OnPermissionCallback() {
                                @Override
                                public void onResult(List<IPermission> granted, List<IPermission> denied) {
                                    // All four permissions must be granted. If any is denied,
                                    // detection does not start and no message is shown here.
                                    if (!denied.isEmpty()) {
                                        return;
                                    }
                                    startCaptureActivity();
                                }
                            });
                }, throwable -> Log.e("Error", "error", new Exception(throwable))));
    }

    /**
     * Receives the liveness outcome from startDetect. Only a live result leads to watermarking and
     * upload.
     */
    private MLLivenessCapture.Callback callback = new MLLivenessCapture.Callback() {
        @Override
        public void onSuccess(MLLivenessCaptureResult result) {
            // A capture judged not live only shows a toast; nothing is saved or sent.
            if (!result.isLive()) {
                ToastUtils.showToast("识别失败,请重新进行人脸识别");
            } else {
                try {
                    //拍摄成功后添加水印
                    bitmap = result.getBitmap();
                    Bitmap watermarkBitmap = null;
                    byte[] watermarkBytes;
                    // The watermark text joins position and deviceType with an underscore; for
                    // example, "A" and "B" give "A_B".
                    watermarkBytes = Watermark.bitmap2ByteArr(Watermark.getStyle1(LiveLivenessDetectionActivity.this, true, projectName, position + "_" + deviceType
                            , "", false, true));
                    // Stays null when no watermark bytes come back.
                    watermarkBitmap = watermarkBytes != null ? BitmapFactory.decodeByteArray(watermarkBytes, 0, watermarkBytes.length) : null;

                    // Draws the capture onto a new ARGB_8888 bitmap of the same size. A Canvas
                    // needs a mutable bitmap, and the captured one is left untouched.
                    Bitmap targetBit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(targetBit);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    canvas.drawBitmap(bitmap, 0, 0, paint);

                    // 水印图片缩放并获取缩放之后水印的实际宽高
                    float widthHeightRatio = 1.0f * bitmap.getWidth() / DisplayUtils.getScreenWidth(LiveLivenessDetectionActivity.this);
                    Bitmap scaledWatermark = Watermark.bitmapScale(watermarkBitmap, widthHeightRatio);
                    // Returns a float array whose entries 0 and 1 are used below as the
                    // watermark's left and top position.
                    float picWaterData[] = GravityUtil.getPicWaterData(bitmap, scaledWatermark,
                            0,
                            defaultSpace);

                    canvas.drawBitmap(scaledWatermark, picWaterData[0], picWaterData[1], paint);
                    // The static bitmap now points to the watermarked copy instead of the raw
                    // capture.
                    bitmap = targetBit;
                    // The loading dialog shown here is hidden in every outcome of saveFace.
                    LoadingUtils.show(LiveLivenessDetectionActivity.this);
                    saveFace(bitmapToString(bitmap));
                } catch (Exception e) {
                    e.getMessage();

                }
            }
        }

        @Override
        public void onFailure(int retCode) {
            // The return code is ignored; every failure gives the same toast.
            ToastUtils.showToast("检测失败，重新检测");
        }
    };

    private static final int defaultSpace = 80;

    /**
     * Sends the Base64 image as the signFilePath member of a JSON object.
     */
    private void saveFace(String fileNameKey) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("signFilePath", fileNameKey);
        } catch (Exception e) { //JSONException
            e.getMessage();

        }
        // Uses the OkHttp 3 form of RequestBody.create, which takes the media type first, with the
        // UTF-8 charset stated in the type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        addDisposable(Api.getInstance().faceCreate(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getCode() == 0) {
                        // Waits 500 ms on a background thread, then hides the loading dialog,
                        // stores the id, sets the result and finishes.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                LoadingUtils.hide();
                                faceId = entity.getData().toString();
                                // Removes the last two characters of the data's text, so "abcdefg"
                                // becomes "abcde". The data must be non-null and at least two
                                // characters long, or this line throws.
                                faceId = faceId.substring(0, faceId.length() - 2);
                                Intent intent = new Intent();
                                // The result Intent carries no extras; the id is left only in the
                                // static faceId.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }.start();
                    } else {
                        LoadingUtils.hide();
                        ToastUtils.showToast(entity.getMsg());
                    }
                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT wraps lines, so
     * the encoded text contains newline characters.
     */
    private String bitmapToString(Bitmap bit) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Builds the config, sets it on the shared capture instance, then starts the camera. The
     * outcome comes back through callback, not onActivityResult.
     */
    final void startCaptureActivity() {
        // Configure the liveness detection options.
        MLLivenessCaptureConfig config = new MLLivenessCaptureConfig.Builder()
                .setOptions(1)
                .build();
        // Obtain a CaptureConfig object and use it to configure a liveness detection API instance.
        MLLivenessCapture capture = MLLivenessCapture.getInstance();
        // The config must be set before startDetect, because startDetect runs with the instance's
        // current settings.
        capture.setConfig(config);
        // Start the camera.
        capture.startDetect(this, callback);
    }

    /**
     * Only logs the request and result codes; detection results do not pass through here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult requestCode " + requestCode + ", resultCode " + resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding runs after super.onCreate returns, so the layout from getContentView must
        // already be set for the required lookups to succeed.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_live_liveness_detection;
    }
}
