/*
 * Collects a handwritten signature on a drawing pad and returns it to the caller. On confirm, the
 * pad bitmap is encoded as PNG, written to the external cache and uploaded, and the upload is
 * registered through the API; the returned file id becomes the signature id. On success the bitmap
 * and id are also kept in the static fields. Any failure along the chain hides the loading dialog
 * and shows a toast, leaving the screen open.
 */
package com.dratera.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratera.R;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.OssFileLoadUtils;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 手写签名
 * 确定后保存并上传签名图片，签名图片和文件ID放在静态变量 imageBitmap / signId 中，
 * 返回数据 signName = Base64图片 + "$$$" + 签名ID
 */
public class SignNameActivity extends BasePresenterActivity {

    //签名图片
    public static Bitmap imageBitmap;
    //签名ID
    public static String signId;
    private SignPadView padView;

    @Override
    public int getContentView() {
        return R.layout.activity_signname;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("手写签名");
        findViewById(R.id.rel_top_back).setOnClickListener(v -> finish());
        padView = new SignPadView(this);
        ((FrameLayout) findViewById(R.id.login_sign_pad)).addView(padView);
        findViewById(R.id.login_sign_clear).setOnClickListener(v -> padView.clear());
        // Confirm only proceeds once the pad has recorded at least one finger move; a bare tap
        // does not count as signing.
        findViewById(R.id.login_sign_ok).setOnClickListener(v -> {
            if (!padView.signed) {
                ToastUtils.showToast("请先签名");
                return;
            }
            saveSign(padView.bitmap);
        });
    }

    private void saveSign(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; the same bytes feed both
        // the Base64 string and the file.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        //保存签名图片，上传OSS后登记文件，文件ID即签名ID
        File file = new File(getExternalCacheDir(), "sign_name.png");
        LoadingUtils.show(this);
        // File writing and upload run on the io scheduler inside fromCallable, so an exception
        // from either reaches the error callback below instead of crashing.
        addDisposable(Observable.fromCallable(() -> {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(baos.toByteArray());
                    }
                    return OssFileLoadUtils.uploadPortrait(file.getPath());
                })
                .subscribeOn(Schedulers.io())
                .flatMap(url -> {
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("url", url);
                    jsonParam.put("path", OssFileLoadUtils.getObjectPortraitKey(file.getPath()));
                    jsonParam.put("type", "png");
                    jsonParam.put("size", file.length());
                    jsonParam.put("name", file.getName());
                    return Api.getInstance().uploadFile(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    LoadingUtils.hide();
                    if (entity.getCode() == 0) {
                        // The static fields are set only on code 0, so after a failure they keep
                        // whatever an earlier signature left.
                        imageBitmap = bitmap;
                        // Every ".0" is removed from the text form, so a numeric id printed as
                        // 123.0 becomes 123.
                        signId = entity.getData().get("fileId").toString().replace(".0", "");
                        Intent intent = new Intent();
                        intent.putExtra("signName", base64 + "$$$" + signId);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * 签名板：手指轨迹画在白底位图上
     */
    static class SignPadView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        /**
         * The bitmap keeps finished strokes and is the image saved on confirm; the path holds only
         * the stroke in progress.
         */
        private Bitmap bitmap;
        private Canvas canvas;
        /**
         * Set by the first move event and reset by clear; the activity reads it to block an empty
         * confirm.
         */
        boolean signed;

        SignPadView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(10f);
            paint.setColor(Color.BLACK);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // A new bitmap is created on every size change, so strokes drawn before a resize are
            // lost and the pad restarts blank.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            clear();
        }

        /**
         * Needs canvas, which exists only after the first onSizeChanged, so clear must not be
         * called before layout.
         */
        void clear() {
            signed = false;
            path.reset();
            canvas.drawColor(Color.WHITE);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas c) {
            // The saved bitmap is drawn first and the live path on top, so the current stroke
            // shows before it is committed.
            c.drawBitmap(bitmap, 0, 0, null);
            c.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    signed = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // On lift the stroke is committed into the bitmap and the path emptied, so
                    // only committed strokes are saved.
                    canvas.drawPath(path, paint);
                    path.reset();
                    break;
                default:
                    break;
            }
            invalidate();
            return true;
        }
    }
}
