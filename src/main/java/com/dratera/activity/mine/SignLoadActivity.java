/*
 * Lets the user supply a signature either by drawing it on a custom view or by picking and
 * cropping a gallery image, then uploads it as a Base64 PNG and hands the result back to the
 * calling screen. The string field flag selects the mode: "1" shows the shouxie drawing pane and
 * "2" shows the image pane, and both the clear and OK buttons branch on it. SignatureView commits
 * each finished stroke into a cache bitmap that OK reads. Image mode requests storage permissions,
 * launches a picker, then a crop activity that writes sign.jpg, and decodes that file into photo.
 * saveSign posts the encoded image and, on success, finishes with RESULT_OK.
 */
package com.dratera.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.PictureUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignLoadActivity extends BasePresenterActivity {
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.fl_view)
    FrameLayout flView;
    SignatureView mView;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.tv_photo_zp)
    TextView tvPhotoZp;
    @BindView(R.id.tv_photo_zp_num)
    TextView tvPhotoZpNum;
    @BindView(R.id.view_xian1)
    View viewXian1;
    @BindView(R.id.rel_photo_pz)
    RelativeLayout relPhotoPz;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_photo_sp)
    TextView tvPhotoSp;
    @BindView(R.id.tv_photo_sp_num)
    TextView tvPhotoSpNum;
    @BindView(R.id.view_xian2)
    View viewXian2;
    @BindView(R.id.rel_photo_sp)
    RelativeLayout relPhotoSp;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    /**
     * Set only by SignatureView on a move event and reset by clear(); OK in drawing mode uploads
     * only while it is true, so a blank pad or a lone tap with no drag sends nothing.
     */
    boolean ispaint=false;
    @BindView(R.id.shouxie)
    LinearLayout shouxie;
    @BindView(R.id.image_choose)
    ImageView imageChoose;
    @BindView(R.id.choose)
    RelativeLayout choose;
    /**
     * Mode switch read by the clear and OK handlers: "1" means draw, "2" means use the picked
     * image; it starts in drawing mode.
     */
    private String flag="1";

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();
        tvTopTitle.setText("个人签名");
        relTopBack.setOnClickListener(view -> finish());
        relPhotoPz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching tabs only changes visibility, colours and flag; the drawn strokes and
                // any picked photo are kept, so returning to a mode shows its earlier content.
                flag="1";
                viewXian1.setVisibility(View.VISIBLE);
                viewXian2.setVisibility(View.GONE);
                tvPhotoZp.setTextColor(getResources().getColor(R.color.main_color));
                tvPhotoSp.setTextColor(getResources().getColor(R.color.black));
                shouxie.setVisibility(View.VISIBLE);
                choose.setVisibility(View.GONE);
            }
        });

        relPhotoSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag="2";
                viewXian1.setVisibility(View.GONE);
                viewXian2.setVisibility(View.VISIBLE);
                tvPhotoZp.setTextColor(getResources().getColor(R.color.black));
                tvPhotoSp.setTextColor(getResources().getColor(R.color.main_color));
                shouxie.setVisibility(View.GONE);
                choose.setVisibility(View.VISIBLE);
            }
        });
        // Built in code and added to the fl_view container rather than bound from the layout,
        // which is why the binding class has no entry for it.
        mView =new SignatureView(this);
        mView.setBackgroundColor(getResources().getColor(R.color.white));

        flView.addView(mView);
        mView.requestFocus();

        Button btnclear = this.findViewById(R.id.btn_clear);
        btnclear.setOnClickListener(v -> {
            // In image mode this button does not clear anything; it reopens the picker, and only
            // once a photo has already been chosen.
            if(flag.equals("1")){
                mView.clear();
            }else{
                if (photo!=null){
                    XXPermissions.with(this)
                            .permission(PermissionLists.getReadExternalStoragePermission())
                            .permission(PermissionLists.getWriteExternalStoragePermission())
                            .interceptor(new PermissionInterceptor())
                            .description(new PermissionDescription())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onResult(List<IPermission> granted, List<IPermission> denied) {
                                    // If any requested permission is refused the callback returns
                                    // without any message, so the picker just does not open.
                                    if (!denied.isEmpty()) {
                                        return;
                                    }
                                    try {
                                        // The root directory is created before picking because the
                                        // crop step later writes sign.jpg into it.
                                        PictureUtils.mkdirMyPetRootDirectory();
                                        Intent intent = new Intent(Intent.ACTION_PICK);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, REQUEST_IMAGE_GET);
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }
                            });
                }

            }
        });
        Button btnOK = this.findViewById(R.id.btn_ok);
        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // start two uploads.
        addDisposable(RxView.clicks(btnOK).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Bitmap bitmap;
            if(flag.equals("1")){
                // The cache bitmap is as large as the view's largest size so far, so the uploaded
                // PNG covers the whole pad, white background included.
                bitmap = mView.getCachebBitmap();
                if (ispaint){
                    saveSign(bitmapToString(bitmap));
                }
            }else{
                if (photo!=null){
                    // photo is whatever setPicToView last decoded from the crop output; it stays
                    // null until a crop has returned.
                    bitmap = photo;
                    saveSign(bitmapToString(bitmap));
                }else{
                    ToastUtils.showToast("未选择需要上传的签名图片");
                }

            }

        }, e -> {
            Log.e("Error", "error", new Exception(e));
        }));
        addDisposable(RxView.clicks(imageChoose).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            XXPermissions.with(this)
                    .permission(PermissionLists.getReadExternalStoragePermission())
                    .permission(PermissionLists.getWriteExternalStoragePermission())
                    .interceptor(new PermissionInterceptor())
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onResult(List<IPermission> granted, List<IPermission> denied) {
                            if (!denied.isEmpty()) {
                                return;
                            }
                            try {
                                PictureUtils.mkdirMyPetRootDirectory();
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                startActivityForResult(intent, REQUEST_IMAGE_GET);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    });
        }, e -> {
            Log.e("Error", "error", new Exception(e));
        }));

    }
    /**
     * Builds the JSON body sent to signCreate; every field except signFilePath is an empty string,
     * and signFilePath carries the Base64 image itself rather than a path.
     */
    private void saveSign(String signName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("creatorId", "");
            jsonObject.put("jyjcCompanyId", "");
            jsonObject.put("jyjcCompanyName", "");
            jsonObject.put("memberUserId", "");
            jsonObject.put("signFileId", "");
            jsonObject.put("signFilePath", signName);
            jsonObject.put("updaterId", "");
        } catch (Exception e) {
            e.getMessage();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addDisposable(Api.getInstance().signCreate(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Code 0 is the only success case; any other code shows the server's msg and
                    // keeps the screen open.
                    if (entity.getCode()==0){
                        try {
                            // The data's string form is cut by its last two characters before use;
                            // for a string of length n the first n-2 are kept, e.g. "42.0" becomes
                            // "42", and a string shorter than two characters throws, which the
                            // catch swallows so the screen neither returns nor shows an error.
                            String id = entity.getData().toString();
                            Intent intent = new Intent();
                            // The caller gets one string joining the Base64 image and the trimmed
                            // id with "$$$" and has to split on that marker.
                            intent.putExtra("signName",signName+"$$$"+id.substring(0,id.length()-2));
                            setResult(RESULT_OK,intent);
                            finish();
                        }catch (Exception e){
                            e.getMessage();
                        }
                    }else {
                        ToastUtils.showToast(entity.getMsg());
                    }

                }, e -> ToastUtils.showToast("出错了"))
        );
    }

    /**
     * Encodes any bitmap losslessly as PNG; the quality 100 is ignored by PNG, and the whole image
     * is held in memory twice, as bytes and as text.
     */
    private String bitmapToString(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();

        // 将图片流以字符串形式存储下来//
        // Base64.DEFAULT inserts line breaks, so the string sent as signFilePath contains
        // newlines.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
    /**
     * Inner (non-static) class so touch handling can set the activity's ispaint flag directly.
     */
    class SignatureView extends View {

        private Paint paint;
        private Path path;
        private Canvas cacheCanvas;
        /**
         * Holds every committed stroke; path holds only the stroke in progress, and onDraw paints
         * both.
         */
        private Bitmap cachebBitmap;

        public Path getPath() {
            return path;
        }

        public Bitmap getCachebBitmap() {
            return cachebBitmap;
        }

        /**
         * Last touch point, used as the control point of the next quadratic segment.
         */
        private float cur_x, cur_y;

        public SignatureView(Context context) {
            super(context);
            init();
        }

        private void init() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(15f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);

            path = new Path();
            // A 10x10 placeholder so the canvas exists before layout; onSizeChanged swaps in a
            // bitmap matching the view.
            cachebBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cachebBitmap);
            cacheCanvas.drawColor(Color.WHITE);
        }

        //清屏
        public void clear() {
            // Paints the whole bitmap white and resets ispaint, then restores black so later
            // strokes are visible again.
            if (cacheCanvas != null) {
                ispaint=false;
                paint.setColor(Color.WHITE);
                // drawPaint covers the entire canvas whatever the paint's STROKE style.
                cacheCanvas.drawPaint(paint);
                paint.setColor(Color.BLACK);
                cacheCanvas.drawColor(Color.WHITE);
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The committed bitmap goes first so the live stroke is drawn on top of it.
            canvas.drawBitmap(cachebBitmap, 0, 0, null);
            canvas.drawPath(path, paint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            //旧图位图
            int curw = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
            int curh = cachebBitmap != null ? cachebBitmap.getHeight() : 0;
            //比原图大，则创建大图，原图画上去，原图不大就不用动了
            if (curw >= w && curh >= h) return;

            // The bitmap only grows: from 10x10 at a view size of 1080x600 it becomes 1080x600,
            // and a later 800x700 gives 1080x700, never narrower.
            if (curw < w) curw = w;
            if (curh < h) curh = h;

            Bitmap newBitmap = Bitmap.createBitmap(curw, curh, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas();
            newCanvas.setBitmap(newBitmap);
            // 先铺白底，再把旧图画上去，已写的笔迹得以保留
            newCanvas.drawColor(Color.WHITE);
            if (cachebBitmap != null) {
                newCanvas.drawBitmap(cachebBitmap, 0, 0, null);
            }

            // Both fields are replaced together so later strokes are drawn into the bitmap that
            // onDraw shows.
            cachebBitmap = newBitmap;
            cacheCanvas = newCanvas;

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                // Starts a new stroke at the finger position without drawing anything.
                case MotionEvent.ACTION_DOWN:
                    cur_x = x;
                    cur_y = y;
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    ispaint=true;
                    // Uses the previous point as control and the current one as end, which smooths
                    // the line between touch samples.
                    path.quadTo(cur_x, cur_y, x, y);
                    cur_x = x;
                    cur_y = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Commits the stroke into the cache bitmap and empties path so it is not drawn
                    // twice.
                    cacheCanvas.drawPath(path, paint);
                    path.reset();
                    break;
                default:
                    break;
            }
            invalidate();
            // Returning true claims the gesture so the later MOVE and UP events keep arriving
            // here.
            return true;
        }

    }

    /**
     * Request code for the crop step, which onActivityResult answers by decoding sign.jpg.
     */
    private static final int REQUEST_SMALL_IMAGE_CUTTING = 2;
    /**
     * Request code for the gallery pick, answered by starting the crop.
     */
    private static final int REQUEST_IMAGE_GET = 0;
    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_signload;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored for both request codes, including the crop, whose image
        // is read from a file rather than from the intent.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE_GET:
                // The picked image's Uri is taken from the result via PictureUtils and passed
                // straight on to the crop.
                Uri uri = PictureUtils.getImageUri(this, data);
                startPhotoZoom(uri);
                break;
            case REQUEST_SMALL_IMAGE_CUTTING:

                // Must be the same file name startPhotoZoom passes as EXTRA_OUTPUT.
                File output = new File(PictureUtils.getRootDirectory(),"sign.jpg" );
                setPicToView(Uri.fromFile(output));

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startPhotoZoom(Uri uri) {
        File output = new File(PictureUtils.getRootDirectory(), "sign.jpg");
        try {
            // Deletes a previous crop result so a file from an earlier run is not decoded as the
            // new one.
            if (output.exists()) {
                output.delete();
                Log.e(TAG, "delete");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri cropUri = Uri.fromFile(output);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 24 the crop app is given read access to the picked Uri through this grant flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 2:1 ratio and a 1000x500 output give a wide strip sized for a signature.
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        // With return-data false the cropped image comes back only through the EXTRA_OUTPUT file,
        // not as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        Log.e(TAG, "cropUri = " + cropUri.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG
                .toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_SMALL_IMAGE_CUTTING);

    }

    public void setPicToView(Uri uri) {
        if (null != uri) {
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                // decodeStream returns null for data it cannot decode, and photo then stays null,
                // so OK reports that no image was chosen.
                photo = BitmapFactory.decodeStream(in);
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs even after an IOException, showing whatever photo holds at that point.
            imageChoose.setImageBitmap(photo);
        }
    }
}
