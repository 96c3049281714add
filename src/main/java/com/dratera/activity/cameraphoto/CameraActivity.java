/*
 * Runs a watermark camera. Intent extras choose photo or video mode and the route (project, types,
 * equipment, path) shown on the overlay, while AmapLocationUtils refreshes the address. Each shot
 * is written under the app's "photoapp" folder and held in file while the remake and confirm
 * buttons are shown. Confirm builds a CamerModel and passes it to UploadPhotoActivity.upload. On
 * success, the H5 page or the photo list is notified through EventBus; on failure, the model is
 * stored in camera.db through the shared MyApplication.camerModelDao. The camera opens in onResume
 * and is released in onPause, which first ends any running recording.
 */
package com.dratera.activity.cameraphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.cb.watermarkcamera.bean.CamearBean;
import cn.cb.watermarkcamera.event.PhotoEvent;
import cn.cb.watermarkcamera.event.WebPhotoEvent;
import cn.cb.watermarkcamera.surface.CameraSurfaceView;
import cn.cb.watermarkcamera.widget.Watermark;

import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.greenDao.CamerModel;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.utils.AmapLocationUtils;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.view.AlphaRelativeLayout;
import com.google.gson.Gson;
import com.leo.utilspro.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * 水印相机：按所选路线（项目、类型、位置）拍照（isPhoto "1"）或录像（"2"），照片加水印；
 * 确认后上传（OSS，再登记到服务器），失败的存入 camera.db 稍后再传。
 * 上传成功后通知照片列表（PhotoEvent），H5 打开时（whichPage "web"）把结果交给 H5（WebPhotoEvent）并关闭。
 */
public class CameraActivity extends BasePresenterActivity {
    /**
     * 打开相机的页面："web" 为 H5 页面，"photoList" 为照片列表和悬浮相机
     */
    public static String whichPage;
    /**
     * 是否加水印（回到首页时恢复为加）
     */
    public static boolean isShow = true;

    @BindView(R.id.camera_surface_view)
    CameraSurfaceView cameraSurfaceView;
    @BindView(R.id.sb_scale)
    SeekBar sbScale;
    @BindView(R.id.style_projectname)
    TextView style_projectNmae;
    @BindView(R.id.rel_projectname)
    RelativeLayout rel_projectname;
    @BindView(R.id.style_shebei)
    TextView style_shebei;
    @BindView(R.id.rel_shebei)
    RelativeLayout rel_shebei;
    @BindView(R.id.style_time)
    TextView style_time;
    @BindView(R.id.style_location)
    TextView style_location;
    @BindView(R.id.lin_mark)
    LinearLayout linMark;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.rel_record)
    AlphaRelativeLayout relRecord;
    @BindView(R.id.camera_img_back_arrow)
    RelativeLayout ivBack;
    @BindView(R.id.camera_btn_remake)
    RelativeLayout ivRemake;
    @BindView(R.id.camera_btn_confirm)
    ImageView tvConfirm;
    @BindView(R.id.camera_btn_modify)
    ImageView camera_btn_modify;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.image_camrea_switch)
    ImageView imageCamreaSwitch;
    @BindView(R.id.image_small)
    CircleImageView image_small;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.iv_focus)
    ImageView ivFocus;
    @BindView(R.id.camera_timer)
    Chronometer timer;
    @BindView(R.id.iv_camera_water)
    ImageButton ivWater;
    @BindView(R.id.iv_splash)
    ImageButton ivSplash;
    @BindView(R.id.iv_camera_fgq)
    ImageButton ivHighHd;
    @BindView(R.id.watermark_content_view)
    ConstraintLayout watermarkContentView;

    /**
     * "1" means photo mode; any other value makes the shutter start and stop video recording.
     */
    private String isPhoto;
    /**
     * Route values copied from the intent. projectName and lujing appear on the overlay, in the
     * watermark and in the file name.
     */
    private String projectName, projectId, mainTypeId, sonTypeId, equipMentName, equipMentId, lujing;
    private String address, latitude, longitude;
    /**
     * flash and hd are toggled by their buttons; hd picks JPEG quality 100 over 80 and is passed
     * to startRecord. recording decides what the next shutter press does.
     */
    private boolean flash, hd, recording;
    /**
     * 刚拍好、等待确认的照片或视频
     */
    private File file;
    private final AmapLocationUtils locationUtils = new AmapLocationUtils();

    /**
     * 拍照回调：照片转正，加水印，保存后等待确认
     */
    final Camera.PictureCallback pictureCallback = (data, camera) -> {
        // decodeByteArray returns null for bytes it cannot decode, so the callback reports failure
        // and leaves the shutter showing.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            ToastUtils.showToast("拍照失败");
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(cameraSurfaceView.getPictureRotation());
        // The rotation stores the shot upright. The copy gives a mutable ARGB_8888 bitmap, which
        // the Canvas below needs in order to draw on it.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true).copy(Bitmap.Config.ARGB_8888, true);
        if (isShow) {
            // The width-greater-than-height argument gives Watermark the photo's orientation; for
            // example, a 4000x3000 photo passes true and a 3000x4000 photo passes false.
            Bitmap mark = Watermark.getStyle1(this, true, projectName, lujing, address, bitmap.getWidth() > bitmap.getHeight(), false);
            // The factor is photo width over mark width; for example, a 1000-px mark on a 4000-px
            // photo gets 4000 / 1000 = 4.0.
            mark = Watermark.bitmapScale(mark, (float) bitmap.getWidth() / mark.getWidth());
            // Drawing at x 0 with top = photo height minus mark height puts the mark flush with
            // the bottom edge.
            new Canvas(bitmap).drawBitmap(mark, 0, bitmap.getHeight() - mark.getHeight(), null);
        }
        // file now names the pending shot: remake deletes it and confirm uploads it.
        file = newFile(".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, hd ? 100 : 80, out);
        } catch (IOException e) {
            ToastUtils.showToast("拍照失败");
            return;
        }
        // The thumbnail is set now, but showConfirm(true) hides it until remake or confirm brings
        // the shutter back.
        image_small.setImageBitmap(bitmap);
        showConfirm(true);
    };

    @Override
    public int getContentView() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // An empty or missing extra defaults to photo mode.
        isPhoto = AppUtils.isEmpty(intent.getStringExtra("isPhoto")) ? "1" : intent.getStringExtra("isPhoto");
        projectName = intent.getStringExtra("projectName");
        projectId = intent.getStringExtra("projectId");
        mainTypeId = intent.getStringExtra("mainTypeId");
        sonTypeId = intent.getStringExtra("sonTypeId");
        equipMentName = intent.getStringExtra("equipMentName");
        equipMentId = intent.getStringExtra("equipMentId");
        lujing = intent.getStringExtra("lujing");
        // Starts from the last saved location, so the overlay and the upload have an address
        // before a new fix arrives.
        address = FastDataUtils.getAddress();
        latitude = FastDataUtils.getLat();
        longitude = FastDataUtils.getLnt();
        // Opens camera.db and replaces the shared static DAO; upload's failure path inserts
        // through this DAO.
        MyApplication.camerModelDao = new DaoMaster(new DaoMaster.DevOpenHelper(new GreenDaoContext(), "camera.db", null).getWritableDatabase()).newSession().getCamerModelDao();

        style_projectNmae.setText(projectName);
        // Overlay rows for an empty project name or path are hidden rather than shown blank.
        rel_projectname.setVisibility(AppUtils.isEmpty(projectName) ? View.GONE : View.VISIBLE);
        style_shebei.setText(lujing);
        rel_shebei.setVisibility(AppUtils.isEmpty(lujing) ? View.GONE : View.VISIBLE);
        // The overlay time is fixed when the screen opens; upload stamps its own times when
        // confirm is pressed.
        style_time.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        style_location.setText(AppUtils.isEmpty(address) ? "暂未获取到当前位置信息" : address);
        linMark.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The HD toggle appears only when FastDataUtils allows it; otherwise hd stays false and
        // photos use quality 80.
        ivHighHd.setVisibility(FastDataUtils.getTakePhotoHd() ? View.VISIBLE : View.GONE);

        ivBack.setOnClickListener(v -> finish());
        // In photo mode the shutter takes a picture. In video mode the first press starts
        // recording and the second stops it and shows confirm.
        relRecord.setOnClickListener(v -> {
            if (isPhoto.equals("1")) {
                cameraSurfaceView.takePicture(pictureCallback);
            } else if (!recording) {
                startRecord();
            } else {
                stopRecord();
                showConfirm(true);
            }
        });
        ivRemake.setOnClickListener(v -> {
            file.delete();
            showConfirm(false);
        });
        tvConfirm.setOnClickListener(v -> upload());
        imageCamreaSwitch.setOnClickListener(v -> cameraSurfaceView.switchCamera());
        ivSplash.setOnClickListener(v -> {
            flash = !flash;
            ivSplash.setSelected(flash);
            cameraSurfaceView.setFlash(flash);
        });
        // isShow both hides the overlay and decides whether pictureCallback draws the watermark.
        // Because the field is static, the choice carries over to later camera screens.
        ivWater.setOnClickListener(v -> {
            isShow = !isShow;
            linMark.setVisibility(isShow ? View.VISIBLE : View.GONE);
        });
        ivHighHd.setOnClickListener(v -> {
            hd = !hd;
            ivHighHd.setSelected(hd);
            ToastUtils.showToast(hd ? "高清" : "标清");
        });
        cameraSurfaceView.setOnClickListener(v -> {
            ivFocus.setVisibility(View.VISIBLE);
            // The focus indicator stays from the tap until the autofocus callback runs, whatever
            // its result.
            cameraSurfaceView.focus((success, camera) -> ivFocus.setVisibility(View.GONE));
        });
        sbScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is passed straight through as the zoom level; onResume sets the bar's
                // maximum from getMaxZoom.
                cameraSurfaceView.setZoom(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // 定位：拍摄地点写入水印和上传信息
        locationUtils.setOnCallBackListener((lng, lat, aMapLocation, isSuccess, adCode) -> {
            // Only successful fixes update the fields used by the watermark and upload; they are
            // also saved in FastDataUtils for the next opening, and failures keep the earlier
            // values.
            if (isSuccess) {
                address = aMapLocation.getAddress();
                latitude = String.valueOf(lat);
                longitude = String.valueOf(lng);
                FastDataUtils.setAddress(address);
                FastDataUtils.setLat(latitude);
                FastDataUtils.setLnt(longitude);
                style_location.setText(address);
            }
        });
        locationUtils.initLocation();
        locationUtils.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening here and releasing in onPause frees the camera whenever the activity leaves the
        // foreground; the zoom range is read after the camera is open.
        cameraSurfaceView.openCamera();
        sbScale.setMax(cameraSurfaceView.getMaxZoom());
    }

    @Override
    protected void onPause() {
        // A running recording is stopped before the camera is released, and the clip is then
        // offered for confirm.
        if (recording) {
            stopRecord();
            showConfirm(true);
        }
        cameraSurfaceView.releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates started in initView.
        locationUtils.destroyLocation();
        super.onDestroy();
    }

    /**
     * 文件名带上路线（项目_路径_时间）
     */
    private File newFile(String suffix) {
        File dir = new File(getExternalFilesDir(null), "photoapp");
        dir.mkdirs();
        // For example, projectName "A" and lujing "B" at 123456 ms give "A_B_123456.jpg"; a null
        // part is written as "null".
        return new File(dir, projectName + "_" + lujing + "_" + System.currentTimeMillis() + suffix);
    }

    private void startRecord() {
        file = newFile(".mp4");
        try {
            // If starting fails, recording stays false, so the shutter icon and the next press
            // remain in the start state.
            cameraSurfaceView.startRecord(file.getPath(), hd);
        } catch (IOException e) {
            ToastUtils.showToast("录像失败");
            return;
        }
        recording = true;
        ivRecord.setImageResource(R.drawable.photos_recording);
        // Setting the base to the current elapsed time makes the chronometer count from zero.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setVisibility(View.VISIBLE);
        timer.start();
    }

    private void stopRecord() {
        cameraSurfaceView.stopRecord();
        recording = false;
        ivRecord.setImageResource(R.drawable.photos_record);
        timer.stop();
        // INVISIBLE rather than GONE keeps the timer's layout space.
        timer.setVisibility(View.INVISIBLE);
    }

    /**
     * 拍好后显示 重拍/确定，否则显示快门
     */
    private void showConfirm(boolean confirm) {
        ivRemake.setVisibility(confirm ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(confirm ? View.VISIBLE : View.GONE);
        relRecord.setVisibility(confirm ? View.GONE : View.VISIBLE);
        // The thumbnail shows only together with the shutter, so a new shot's preview appears
        // after remake or confirm.
        image_small.setVisibility(confirm ? View.GONE : View.VISIBLE);
    }

    /**
     * 上传刚拍的照片/视频；失败时存入 camera.db（按租户），在照片列表的上传按钮下重传
     */
    private void upload() {
        CamerModel model = new CamerModel();
        model.setType(isPhoto);
        model.setDate(DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString());
        model.setPath(file.getPath());
        model.setFileType(isPhoto.equals("1") ? "jpg" : "flv");
        model.setCheckCode("000");
        // Company and tenant come from FastDataUtils; UploadPhotoActivity lists failed items by
        // this tenant id.
        model.setCorporateId(FastDataUtils.getCorporateId());
        model.setCorporateName(FastDataUtils.getCorporateName());
        model.setDeviceId(equipMentId);
        model.setInstallLocation(equipMentName);
        model.setLatitude(latitude);
        model.setLongitude(longitude);
        model.setMainType(mainTypeId);
        model.setPhotoAdd(address);
        model.setPhotoTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString());
        model.setProjectId(projectId);
        model.setProjectName(projectName);
        model.setSonType(sonTypeId);
        model.setTemperature("20");
        model.setWeather("0000");
        model.setTenantId(FastDataUtils.getTenantId());
        // The shutter returns before the upload starts, while the loading indicator is shown.
        showConfirm(false);
        LoadingUtils.show(this);
        // UploadPhotoActivity.upload delivers on the main thread, so both callbacks can touch
        // views and show toasts.
        addDisposable(UploadPhotoActivity.upload(this, model).subscribe(url -> {
            LoadingUtils.hide();
            ToastUtils.showToast("上传成功！");
            if ("web".equals(whichPage)) {
                // The JSON round trip copies same-named fields from CamerModel into a CamearBean;
                // path is then replaced with the uploaded URL for the H5 page.
                CamearBean bean = new Gson().fromJson(new Gson().toJson(model), CamearBean.class);
                bean.setPath(url);
                EventBus.getDefault().post(new WebPhotoEvent(new ArrayList<>(Collections.singletonList(bean))));
                finish();
            } else {
                // The photo list is told to refresh, and the camera stays open for more shots.
                EventBus.getDefault().post(new PhotoEvent());
            }
        }, e -> {
            LoadingUtils.hide();
            // The local file is kept with the stored row, so UploadPhotoActivity can upload it
            // again later.
            MyApplication.camerModelDao.insert(model);
            ToastUtils.showToast("上传失败");
        }));
    }
}
