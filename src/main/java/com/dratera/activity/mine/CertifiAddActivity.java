/*
 * Provides a form for creating a certificate record or editing an existing one, picked by the
 * "which" intent extra. When "which" is "2" the form loads the record named by the "id" extra and
 * shows its review status and creation time; any other value opens an empty form. The user enters
 * a name and number, picks start and end dates through a time picker that is rebuilt on each tap,
 * and gathers images in a three-column grid that supports drag to reorder and swipe to remove. The
 * list mSelectImages is shared by the grid adapter, the picker result, the drag and swipe callback
 * and the submit handler. On submit the fields are checked, the image paths are uploaded through
 * OssFileLoadUtils, and the returned URLs are joined into a JSON body. That body goes to the
 * create endpoint when "which" is "1" and to the update endpoint otherwise.
 */
package com.dratera.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dratera.R;
import com.dratera.activity.mine.imgpick.ImagePickerAdapter;
import com.dratera.activity.mine.imgpick.SelectImageActivity;
import com.dratera.activity.mine.imgpick.TDevice;
import com.dratera.activity.mine.imgpick.model.Image;
import com.dratera.activity.mine.imgpick.recyclerview.SpaceGridItemDecoration;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.DateTimeHelperUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.OssFileLoadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Serves as the grid adapter's click listener. onItemClick treats IMAGE_ITEM_ADD as the add tile
 * and any other value as an index into mSelectImages.
 */
public class CertifiAddActivity extends BasePresenterActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener{
    /**
     * This is a position sentinel. Because -1 can never be a list index, it marks the add tile
     * rather than an image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private ImagePickerAdapter adapter;
    /**
     * This request code links the SelectImageActivity launch in onItemClick to its handling in
     * onActivityResult.
     */
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    private static final int PERMISSION_REQUEST_CODE = 0;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.recycleview)
    RecyclerView mSelectedImageRv;
    @BindView(R.id.drag_tip)
    TextView mDragTip;
    @BindView(R.id.top_text_right)
    TextView topTextRight;
    @BindView(R.id.et_zs_name)
    EditText etZsName;
    @BindView(R.id.et_zs_num)
    EditText etZsNum;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.rel_date_start)
    RelativeLayout relDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.rel_date_end)
    RelativeLayout relDateEnd;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.et_zs_shzt)
    EditText etZsShzt;
    @BindView(R.id.lin_cer_shzt)
    LinearLayout linCerShzt;
    @BindView(R.id.et_zs_scrq)
    EditText etZsScrq;
    @BindView(R.id.lin_cer_scrq)
    LinearLayout linCerScrq;

    /**
     * This is the image limit passed to every ImagePickerAdapter this screen builds.
     */
    private int maxImgCount = 8;
    /**
     * This list holds the attached images in display order. Picker results, server URLs, drags and
     * swipes all change it in place, and submit reads its paths in this order.
     */
    private ArrayList<Image> mSelectImages = new ArrayList<>();
    /**
     * This is the mode read from the intent. "2" loads an existing record, and submit calls create
     * only for "1" and update for any other value.
     */
    private String which = "";
    private String id = "";
    /**
     * This picker is replaced on every date tap. Its custom confirm and cancel buttons read this
     * field, so it must be assigned before show() runs.
     */
    private TimePickerView mStartDatePickerView;
    /**
     * This is the loaded record's review status. It is sent back unchanged on update and stays 0
     * in create mode.
     */
    private int status;

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();

        tvTopTitle.setText("证书管理");
        relTopBack.setOnClickListener(v -> {
            finish();
        });

        // getStringExtra returns null when the extra is absent, so every caller must supply
        // "which" before the equals call below.
        which = getIntent().getStringExtra("which");
        // In edit mode the grid adapter is built only inside getCertifiInfo's response, because
        // its mode depends on the loaded status. Until that response arrives, adapter stays null.
        if (which.equals("2")) {
            linCerShzt.setVisibility(View.VISIBLE);
            linCerScrq.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        getCertifiInfo();
        } else {
            linCerShzt.setVisibility(View.GONE);
            linCerScrq.setVisibility(View.GONE);
            // In create mode the grid is built at once over the empty list with adapter mode "1".
            // The drag and swipe helper is attached only after the first picker result.
            adapter = new ImagePickerAdapter(this, mSelectImages, maxImgCount,"1");
            adapter.setOnItemClickListener(this);

            mSelectedImageRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            // One dp of spacing is converted to whole pixels for the grid gaps.
            mSelectedImageRv.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1)));
            mSelectedImageRv.setHasFixedSize(true);
            mSelectedImageRv.setAdapter(adapter);
        }


        // throttleFirst drops further taps for two seconds, so a quick double tap builds only one
        // picker. Argument 1 sends the chosen date to the start label.
        addDisposable(RxView.clicks(relDateStart)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    initStartTimePicker(1);
                    mStartDatePickerView.show();
                }, throwable -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));

        // This works the same as the start date, but argument 2 sends the chosen date to the end
        // label.
        addDisposable(RxView.clicks(relDateEnd)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    initStartTimePicker(2);
                    mStartDatePickerView.show();
                }, throwable -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));

        // Checks run in order: name, number, end date, then at least one image. The first one that
        // fails shows a toast and stops. The start date is not checked, so its label text is sent
        // as it stands.
        addDisposable(RxView.clicks(btnSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (AppUtils.isEmpty(etZsName.getText().toString().trim())) {
                        ToastUtils.showToast("请输入证书名称！");
                        return;
                    }
                    if (AppUtils.isEmpty(etZsNum.getText().toString().trim())) {
                        ToastUtils.showToast("请输入证书编号！");
                        return;
                    }
                    // While the end label still shows this fixed text, no end date has been
                    // chosen.
                    if (tvDateEnd.getText().toString().trim().equals("截止日期")) {
                        ToastUtils.showToast("请选择证书截止日期！");
                        return;
                    }
                    if (mSelectImages.size() > 0) {
                        List<String> filePaths = new ArrayList<>();
                        for (int i = 0; i < mSelectImages.size(); i++) {
                            filePaths.add(mSelectImages.get(i).getPath());
                        }
                        OssFileLoadUtils utils = new OssFileLoadUtils();
                        // The upload runs inside this click handler and yields a list of URLs. If
                        // that list comes back empty, the handler ends with no request and no
                        // toast.
                        List<String> list = utils.uploadZSList(filePaths);

                        if (list.size() > 0) {
                            // Each URL gets a trailing comma, and substring then removes the last
                            // one. For example, ["a","b"] builds "a,b," and sends "a,b". The size
                            // check above means the string is never empty here.
                            String uploadUrl = "";
                            for (int i = 0; i < list.size(); i++) {
                                uploadUrl +=  list.get(i) + ",";
                            }
                            JSONObject jsonObject = new JSONObject();
                            if (which.equals("1")) {
                                try {
                                    jsonObject.put("possessor", FastDataUtils.getUserId());
                                    jsonObject.put("corporateId", FastDataUtils.getCorporateId());
                                    jsonObject.put("name", etZsName.getText().toString().trim()); // 证书名字
                                    jsonObject.put("serial", etZsNum.getText().toString().trim()); // 证书编号
                                    // Labels hold a yyyy-MM-dd day, and a midnight time is
                                    // appended, so a label "D" is sent as "D 00:00:00".
                                    jsonObject.put("validStart", tvDateStart.getText().toString()+" 00:00:00"); // 开始日期
                                    jsonObject.put("validEnd", tvDateEnd.getText().toString()+" 00:00:00"); // 结束日期
                                    jsonObject.put("fileUrls", uploadUrl.substring(0,uploadUrl.length()-1)); // 附件Url
                                } catch (Exception e) {
                                    // A failed put is swallowed. The request is still sent with
                                    // whatever keys were added before the failure.
                                    e.getMessage();
                                }
                                // The JSON text is sent as a UTF-8 application/json body.
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                                addDisposable(Api.getInstance().certificateCreate(requestBody)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(entity -> {
                                            // A code of 0 means success and closes the screen. Any
                                            // other code shows the server's message and leaves the
                                            // form open for another try.
                                            if (entity.getCode() == 0) {
                                                ToastUtils.showToast("上传成功");
                                                CertifiAddActivity.this.finish();
                                            } else {
                                                ToastUtils.showToast(entity.getMsg());
                                            }
                                        },throwable -> {
                                            ToastUtils.showToast("出错了");
                                        }));
                            } else {
                                // The update body holds the same fields as create, plus the record
                                // id and its status unchanged.
                                try {
                                    jsonObject.put("id", id);
                                    jsonObject.put("status", status);
                                    jsonObject.put("possessor", FastDataUtils.getUserId());
                                    jsonObject.put("corporateId", FastDataUtils.getCorporateId());
                                    jsonObject.put("name", etZsName.getText().toString().trim()); // 证书名字
                                    jsonObject.put("serial", etZsNum.getText().toString().trim()); // 证书编号
                                    jsonObject.put("validStart", tvDateStart.getText().toString()+" 00:00:00"); // 开始日期
                                    jsonObject.put("validEnd", tvDateEnd.getText().toString()+" 00:00:00"); // 结束日期
                                    jsonObject.put("fileUrls", uploadUrl.substring(0,uploadUrl.length()-1)); // 附件Url
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                                addDisposable(Api.getInstance().updateCertificate(requestBody)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(entity -> {
                                            if (entity.getCode() == 0) {
                                                ToastUtils.showToast("上传成功");
                                                CertifiAddActivity.this.finish();
                                            } else {
                                                ToastUtils.showToast(entity.getMsg());
                                            }
                                        },throwable -> {
                                            ToastUtils.showToast("出错了");
                                        }));
                            }
                        }
                    } else {
                        ToastUtils.showToast("请上传证书照片！");
                    }
                }, throwable -> {
                    Log.e("Error", "error", new Exception(throwable));
                }));
    }

    /**
     * Builds a fresh picker each time it is called. The parameter, which hides the "which" field,
     * picks the target label: 1 means start and any other value means end. The picker opens at the
     * current date.
     */
    private void initStartTimePicker(int which) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            endDate.setTime(DateTimeHelperUtils.parseStringToDate("2000-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar s = Calendar.getInstance();
        try {
            s.setTime(DateTimeHelperUtils.parseStringToDate("2100-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // onTimeSelect fires only when returnData is called from the custom confirm button below.
        mStartDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                if (which == 1) {
                    tvDateStart.setText(DateTimeHelperUtils.formatToString(date, "yyy-MM-dd"));
                } else {
                    tvDateEnd.setText(DateTimeHelperUtils.formatToString(date, "yyyy-MM-dd"));
                }
            }
        })
                .setLayoutRes(R.layout.layout_pickview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button tvSubmit = v.findViewById(R.id.btnSubmit);
                        TextView textView = v.findViewById(R.id.tvTitle);
                        textView.setText("选择时间");
                        Button ivCancel = v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mStartDatePickerView.returnData();
                                mStartDatePickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mStartDatePickerView.dismiss();
                            }
                        });
                    }
                })
                .setDate(startDate)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(2.0f)
                .isDialog(false)
                .build();
    }

    /**
     * Fetches the record by id, fills the form, sets status and its label, and appends the stored
     * file URLs to mSelectImages. Only after that does it build the grid adapter, since the
     * adapter's mode depends on the status.
     */
    private void getCertifiInfo() {
        addDisposable(Api.getInstance().getCertificate(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        etZsName.setText(bean.data.name);
                        etZsNum.setText(bean.data.serial);
                        try {
                            // A value shorter than 10 characters throws here, and the exception is
                            // ignored, leaving the start label unchanged.
                            tvDateStart.setText(bean.data.validStart.substring(0, 10));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        tvDateEnd.setText(bean.data.validEnd.substring(0, 10));
                        // Splitting on commas reverses the join done at submit, giving one entry
                        // per stored file.
                        String[] urlStrarr = bean.data.fileUrls.split(",");

                        status = bean.data.status;
                        // Status 2 hides submit and shows the approved label. Status 3 shows the
                        // rejected label, and any other value shows the pending label; submit
                        // stays visible in both of those cases.
                        if (status == 2) {
                            btnSubmit.setVisibility(View.GONE);
                            etZsShzt.setText("已通过");
                        } else {
                            btnSubmit.setVisibility(View.VISIBLE);
                            if (status == 3) {
                                etZsShzt.setText("不通过");
                            } else {
                                etZsShzt.setText("未审核");
                            }
                        }
                        // createTime is turned into a string and then formatted by
                        // AppUtils.stampToDate.
                        etZsScrq.setText(AppUtils.stampToDate(bean.data.createTime + ""));

                        // Stored URLs become Image paths, so preview and submit handle them just
                        // like images picked on the device.
                        for (int i = 0; i < urlStrarr.length; i++) {
                            Image image = new Image();
                            image.setPath(urlStrarr[i]);
                            mSelectImages.add(image);
                        }

                        // Status 2 builds the adapter in mode "2", and every other status builds
                        // it in mode "1", the same mode create uses.
                        if (status == 2) {
                            adapter = new ImagePickerAdapter(this, mSelectImages, maxImgCount,"2");
                        } else {
                            adapter = new ImagePickerAdapter(this, mSelectImages, maxImgCount,"1");
                        }
                        adapter.setOnItemClickListener(this);
                        mSelectedImageRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                        mSelectedImageRv.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1)));
                        mSelectedImageRv.setHasFixedSize(true);
                        mSelectedImageRv.setAdapter(adapter);
                        // Drag and swipe are turned on here only when the record is not at status
                        // 2.
                        if (status != 2) {
                            mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
                        }

                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                },throwable -> {
                    ToastUtils.showToast("出错了");
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills every @BindView field through CertifiAddActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping an image opens a full-screen preview at the tapped index, with the download and
        // close buttons hidden.
        if (position != IMAGE_ITEM_ADD) {
            // Paths are copied in list order, so position points to the same image in the preview
            // list.
            List<String> images = new ArrayList<>();
            for (int i = 0; i < mSelectImages.size(); i++) {
                images.add(mSelectImages.get(i).getPath());
            }
            ImagePreview
                    .getInstance()
                    .setContext(this, FastDataUtils.getUserName(), "0")
                    .setIndex(position)
                    .setImageList(images)
                    .setShowDownButton(false)
                    .setShowCloseButton(false)
                    .setShowOriginButton(true)
                    .setFolderName("BigImageViewDownload")
                    .setScaleLevel(1, 3, 8)
                    .setZoomTransitionDuration(500)
                    .start();
        } else {
            // The add tile asks for storage and camera permissions. The picker opens only when no
            // permission was denied.
            try {
                XXPermissions.with(this)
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
                                Intent intent = new Intent(CertifiAddActivity.this, SelectImageActivity.class);
                                // The current selection is handed to the picker.
                                intent.putParcelableArrayListExtra("selected_images", mSelectImages);
                                startActivityForResult(intent, SELECT_IMAGE_REQUEST);
                            }
                        });
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, and cancelled picks, are ignored apart from the super
        // call.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_IMAGE_REQUEST) {
            if (data == null) {
                return ;
            }
            //返回的图片列表
            List<Image> imageList = data.getParcelableArrayListExtra("EXTRA_RESULT");
            if (imageList != null) {
                // Edit mode merges the result into the list. Each returned path not already listed
                // is appended, so the stored server URLs stay. A null path never matches anything,
                // so it is always appended.
                if (which.equals("2")) {
                    for (int i = 0; i < imageList.size(); i++) {
                        String path = imageList.get(i).getPath();
                        // 跳过已经选中的图片
                        boolean exists = false;
                        for (Image selected : mSelectImages) {
                            if (path != null && path.equals(selected.getPath())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            Image image = new Image();
                            image.setPath(path);
                            mSelectImages.add(image);
                        }
                    }
                } else {
                    // Create mode replaces the whole list with the picker's result.
                    mSelectImages.clear();
                    mSelectImages.addAll(imageList);
                }
                // The drag tip appears once two or more images are listed. Nothing here hides it
                // again.
                if (mSelectImages.size() > 1) {
                    mDragTip.setVisibility(View.VISIBLE);
                }
                adapter.setImages(mSelectImages);
            }
            // This runs after every OK result from the picker, whether or not the status is 2.
            mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
        }
    }

    /**
     * Built when the activity is created, before any views exist. The callback reads adapter and
     * mSelectImages only when a gesture happens.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // In a grid, items can be dragged in all four directions. In any other layout they
            // move only up and down.
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // 支持上下左右的拖动
            final int dragFlags;
            if (manager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // 支持左右的滑动
            final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Swapping neighbours one step at a time shifts the dragged item without changing the
            // order of the others. For example, moving 0 to 2 in [A,B,C] gives [B,A,C] and then
            // [B,C,A], which matches notifyItemMoved.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mSelectImages, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mSelectImages, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // A swipe in either direction deletes that image from the list and removes its cell
            // from the grid.
            int layoutPosition = viewHolder.getAdapterPosition();
            mSelectImages.remove(layoutPosition);
            adapter.setImages(mSelectImages);
            adapter.notifyItemRemoved(layoutPosition);
        }
    });

    @Override
    public int getContentView() {
        // This is the layout the activity shows, and it holds every id bound in
        // CertifiAddActivity_ViewBinding.
        return R.layout.activity_certifiadd;
    }
}
