/*
 * Builds a full-frame doodle screen in code: onCreate decodes the photo named in the DoodleParams
 * extra, wraps it in DoodleView and overlays a three-button bar. DoodleView keeps strokes as Paths
 * in photo pixel coordinates by mapping touches through the inverse of its display matrix, so
 * getResult can replay them onto a full-size copy. save writes that copy next to the original and
 * reports the new path. For the choosePhoto source, save first copies the static edit* fields into
 * the event record, so the caller must fill those fields before opening the page.
 */
package cn.hzw.doodle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.cb.watermarkcamera.bean.CamearBean;
import cn.cb.watermarkcamera.event.WebDoodleEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 涂鸦：在照片上用手指画，保存为新图片，路径以 key_image_path 返回（RESULT_OK）。
 * 从选择照片页面（"choosePhoto"）打开时，另把新图片连同原照片信息以 WebDoodleEvent 交给 H5 容器上传。
 */
public class DoodleActivity extends Activity {
    public static final String KEY_PARAMS = "key_doodle_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";
    /**
     * Distinct from RESULT_OK (-1) and RESULT_CANCELED (0); it is set when the photo cannot be
     * decoded or the new file cannot be written.
     */
    public static final int RESULT_ERROR = -111;

    /**
     * 选择照片页面编辑时原照片的信息
     */
    public static String editprojectId, editprojectName, editmainType, editsonType, editdeviceId, editinstallLocation,
            editweather, edittemperature, editmac, editsim, editip, editmobile, editcheckCode, editcorporateName,
            editcorporateId, editlongitude, editlatitude, editphotoAdd, editphotoTime;

    private DoodleParams params;
    /**
     * Compared with "choosePhoto" in save; any other value, including null, skips the event.
     */
    private String source;
    DoodleView doodleView;

    /**
     * source and userName travel as plain string extras; requestCode comes back to the caller's
     * onActivityResult along with the result.
     */
    public static void startActivityForResult(Activity activity, DoodleParams params, int requestCode, String source, String userName) {
        Intent intent = new Intent(activity, DoodleActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        intent.putExtra("source", source);
        intent.putExtra("userName", userName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getIntent().getParcelableExtra(KEY_PARAMS);
        source = getIntent().getStringExtra("source");
        Bitmap bitmap = BitmapFactory.decodeFile(params.mImagePath);
        // An unreadable image ends the page with RESULT_ERROR before any view is built.
        if (bitmap == null) {
            setResult(RESULT_ERROR);
            finish();
            return;
        }
        // The flag is set before setContentView so the window opens without the status bar.
        if (params.mIsFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        doodleView = new DoodleView(this, bitmap, params.mPaintColor, params.mPaintUnitSize);

        LinearLayout bar = new LinearLayout(this);
        // Alpha 0x99 is 153 of 255, about 60% opaque black over the photo.
        bar.setBackgroundColor(0x99000000);
        // Cancel calls no setResult, so the caller receives RESULT_CANCELED.
        bar.addView(button("取消", v -> finish()));
        bar.addView(button("撤销", v -> doodleView.undo()));
        bar.addView(button("保存", v -> save()));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(doodleView);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        String userName = getIntent().getStringExtra("userName");
        // A missing userName becomes an empty string before it is passed to WatermarkView.
        WatermarkView.getInstance().setText(userName == null ? "" : userName).show(this);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        // Zero width with weight 1 makes the three buttons split the bar into equal thirds.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * 保存涂鸦后的图片（与原图同目录，原文件名前加时间戳）
     */
    void save() {
        File src = new File(params.mImagePath);
        // The timestamp prefix keeps the original intact: IMG_1.jpg is saved as <millis>_IMG_1.jpg
        // in the same folder.
        File file = new File(src.getParentFile(), System.currentTimeMillis() + "_" + src.getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // getResult builds a fresh full-size bitmap on each call, and quality 100 is the
            // highest JPEG setting.
            doodleView.getResult().compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            setResult(RESULT_ERROR);
            finish();
            return;
        }
        if ("choosePhoto".equals(source)) {
            CamearBean bean = new CamearBean();
            // Type "1" and today's yyyy-MM-dd date are set here, and the rest comes from the
            // static edit* fields. editmac, editsim, editip and editmobile have no CamearBean
            // field and are not sent.
            bean.setType("1");
            bean.setDate(DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString());
            bean.setPath(file.getPath());
            bean.setFileType("jpg");
            bean.setCheckCode(editcheckCode);
            bean.setCorporateId(editcorporateId);
            bean.setCorporateName(editcorporateName);
            bean.setDeviceId(editdeviceId);
            bean.setInstallLocation(editinstallLocation);
            bean.setLatitude(editlatitude);
            bean.setLongitude(editlongitude);
            bean.setMainType(editmainType);
            bean.setPhotoAdd(editphotoAdd);
            bean.setPhotoTime(editphotoTime);
            bean.setProjectId(editprojectId);
            bean.setProjectName(editprojectName);
            bean.setSonType(editsonType);
            bean.setTemperature(edittemperature);
            bean.setWeather(editweather);
            // The ArrayList copy gives subscribers a modifiable list, unlike the fixed-size
            // singletonList. The event is posted before the result is set and the page finishes.
            EventBus.getDefault().post(new WebDoodleEvent(new ArrayList<>(Collections.singletonList(bean))));
        }
        Intent data = new Intent();
        data.putExtra(KEY_IMAGE_PATH, file.getPath());
        // The new path is returned for every source, whether or not an event was posted.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 显示照片（居中缩放），手指画线；线条按照片坐标记录，保存时画到原尺寸照片上
     */
    static class DoodleView extends View {
        private final Bitmap bitmap;
        private final float unitSize;
        /**
         * Strokes are kept oldest first, so undo drops the most recent one.
         */
        private final List<Path> paths = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * matrix maps photo pixels to view pixels, and inverse maps touches back; both are set
         * together in onSizeChanged.
         */
        private final Matrix matrix = new Matrix();
        private final Matrix inverse = new Matrix();

        DoodleView(Context context, Bitmap bitmap, int color, float unitSize) {
            super(context);
            this.bitmap = bitmap;
            this.unitSize = unitSize;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // CENTER keeps the aspect ratio and centres the photo: a 4000x3000 photo in a 1000x750
            // view scales by 0.25 and fills it exactly.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            // mapRadius(1) is that photo-to-screen scale. With scale 0.25, unitSize 6 and density
            // 3, the width is 18 / 0.25 = 72 photo pixels, which shows as 18 on screen.
            matrix.invert(inverse);
            // 画笔在屏幕上为 unitSize dp 宽
            paint.setStrokeWidth(unitSize * getResources().getDisplayMetrics().density / matrix.mapRadius(1));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] p = {event.getX(), event.getY()};
            // A touch at (500, 375) in the 1000x750 example maps to (2000, 1500) in the photo.
            // Touches beyond the photo map outside its bounds and are cut off in the saved image.
            inverse.mapPoints(p);
            // DOWN starts a new path and MOVE extends the newest one; the isEmpty check ignores a
            // MOVE that arrives without a prior DOWN.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Path path = new Path();
                path.moveTo(p[0], p[1]);
                paths.add(path);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && !paths.isEmpty()) {
                paths.get(paths.size() - 1).lineTo(p[0], p[1]);
            }
            invalidate();
            // Returning true keeps the view receiving the rest of the gesture after DOWN.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            // Drawing through the matrix lets the bitmap and the photo-space paths share one
            // coordinate system.
            canvas.concat(matrix);
            canvas.drawBitmap(bitmap, 0, 0, null);
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }

        void undo() {
            if (!paths.isEmpty()) {
                paths.remove(paths.size() - 1);
                invalidate();
            }
        }

        Bitmap getResult() {
            // Decoded bitmaps are immutable and Canvas needs a mutable one, so a copy is drawn on.
            // Because the paint width is in photo pixels, the saved strokes match their on-screen
            // thickness.
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
            return result;
        }
    }
}
