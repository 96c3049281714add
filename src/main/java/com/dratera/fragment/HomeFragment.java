/*
 * Drives a home screen with a rounded ad banner, a scan button in the title bar, and a vertical
 * list of menu groups, each showing a four-column grid of function tiles. Every onResume asks the
 * Api for ads at position 2 and for the user's menu. The menu response sets several FastDataUtils
 * flags and is copied into CommonAdapter, which builds a fresh BasicsAdapter for each group as its
 * row binds. Tile taps, banner taps and the scan button open other activities, mostly
 * WebViewActivity with a "which" code. scan() starts CaptureActivity with request code 111, and
 * onActivityResult turns its result into a WebViewActivity page. Every Rx subscription here is
 * handed to addDisposable.
 */
package com.dratera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratera.R;
import com.dratera.activity.VideoPlayActivity;
import com.dratera.activity.WebViewActivity;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.activity.cameraphoto.CameraActivity;
import com.dratera.activity.cameraphoto.PhotoListActivity;
import com.dratera.activity.online.OnlineLearnActivity;
import com.dratera.bean.HomeMenuBean;
import com.dratera.bean.PictureBean;
import com.dratera.bean.PictureLineBean;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterFragment;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.ImageUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.view.CenterTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment on top of BasePresenterFragment, whose initView and onLazyLoadData hooks it overrides
 * and whose addDisposable it uses for each Rx subscription.
 */
@SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored"})
public class HomeFragment extends BasePresenterFragment {

    // Minimum gap in milliseconds between two handled tile taps. It applies to every tile in every
    // group, because lastClickTime lives on the fragment and not on a tile.
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    // Time of the last handled tile tap. It is set only after a tap passes the gap check, and its
    // starting value of 0 lets the first tap through.
    private long lastClickTime = 0;

    // Title bar views: the back button is hidden in initView, and relTopRight holds the scan icon
    // whose clicks lead to scan().
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    // Vertical list of menu groups, fed by commonAdapter once onLazyLoadData has set it up.
    @BindView(R.id.recycleview)
    RecyclerView Recycleview;
    @BindView(R.id.banner)
    Banner banner;
    // Pull-to-refresh reloads only the menu, not the banner.
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    // Unbinder returned when the fragment's @BindView fields are filled in onCreateView.
    Unbinder unbinder;

    // Created in onLazyLoadData; the success callback of getUserMemu clears it, refills it and
    // redraws it.
    private CommonAdapter commonAdapter;
    // Sum of the badge numbers of the tiles bound since getUserMemu last reset it to 0. Each
    // BasicsAdapter bind with a positive number adds to it, so a tile that is bound again adds its
    // number again.
    public static int unReadNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        final View view = inflater.inflate(R.layout.main_fragment_home, container, false);
        // Fills every @BindView field from the inflated view; initView and onLazyLoadData read
        // those fields.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void initView() {
        // Title bar setup: back button hidden, fixed title, and the scan icon shown in the right
        // slot.
        relTopBack.setVisibility(View.GONE);
        tvTopTitle.setText("工作台");
        relTopRight.setVisibility(View.VISIBLE);
        topTvRight.setBackgroundResource(R.mipmap.icon_scan);
        // The banner is sized from the display with integer math: width * 347 / 375 and height *
        // 126 / 812. On a 1080 x 2400 display that gives 374760 / 375 = 999 and 302400 / 812 = 372
        // pixels.
        WindowManager windowManager = getActivity().getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // This cast holds only while the banner's parent in main_fragment_home is a LinearLayout,
        // since layout params take their class from the parent.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();//取控件当前的布局参数

        linearParams.width = width * 347 / 375;
        linearParams.height = height * 126 / 812;
        banner.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
        // The outline is a rounded rectangle over the whole view with a radius of 20 pixels.
        // setClipToOutline then trims the banner's images to those corners; without it the outline
        // would only shape the shadow.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        banner.setClipToOutline(true);
        // Starting content is the PictureLineBean.getTestData3() list with no click listener;
        // getListAspods swaps in a new adapter when ads arrive. Each page's URL is loaded through
        // ImageUtils. The lifecycle observer lets the banner follow the fragment's lifecycle.
        banner.setAdapter(new BannerImageAdapter<PictureLineBean>(PictureLineBean.getTestData3()) {
            @Override
            public void onBindView(BannerImageHolder holder, PictureLineBean data, int position, int size) {
                // 图片加载自己实现
                ImageUtils.displayPhotoImage(data.imageUrl, holder.imageView);

            }
        })
                .setIndicator(new RectangleIndicator(getActivity()))
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.black)
                .addBannerLifecycleObserver(this);//添加生命周期观察者

    }

    // Asks XXPermissions for read storage, write storage and camera access, with
    // PermissionInterceptor and PermissionDescription handling the prompts. The scanner opens only
    // if nothing was denied.
    private void scan() {
        XXPermissions.with(this)
                .permission(PermissionLists.getReadExternalStoragePermission())
                .permission(PermissionLists.getWriteExternalStoragePermission())
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onResult(List<IPermission> granted, List<IPermission> denied) {
                        // Any denied permission ends the flow here; the callback itself shows no
                        // message.
                        if (!denied.isEmpty()) {
                            return;
                        }
                        // The scanner gets a ZxingConfig with full-screen scanning off, passed
                        // under the extra key "zxingConfig".
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        /*ZxingConfig是扫码配置类*/
                        ZxingConfig config = new ZxingConfig();
                        config.setFullScreenScan(false);//不全屏扫描
                        intent.putExtra("zxingConfig", config);
                        // Started through the fragment so the result comes back to this fragment's
                        // onActivityResult; 111 is the code that method matches.
                        startActivityForResult(intent, 111);
                    }
                });
    }

    // Runs on every resume, not just the first: it sets the static flags on PhotoListActivity and
    // CameraActivity, then reloads both the banner ads and the menu.
    @Override
    public void onResume() {
        super.onResume();
        PhotoListActivity.isRefresh = true;
        CameraActivity.isShow = true;
        // Position id 2 selects which ad slot the Api returns.
        getListAspods(2);
        getUserMemu();
    }


    // Creates commonAdapter and the list's vertical layout. getUserMemu's success callback writes
    // into commonAdapter, so the adapter has to exist by the time a menu response arrives.
    @Override
    protected void onLazyLoadData() {
        //第一次可见时加载
        commonAdapter = new CommonAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        Recycleview.setLayoutManager(manager);
        Recycleview.setAdapter(commonAdapter);

        // Pull-to-refresh re-requests the menu and closes the refresh indicator right away instead
        // of waiting for the response.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getUserMemu();
                refreshlayout.finishRefresh();
            }
        });

        // Only the first click in any two-second window calls scan(). An error in the click stream
        // is logged with tag "Error", and the subscription goes to addDisposable with the
        // fragment's Api subscriptions.
        addDisposable(RxView.clicks(relTopRight)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒内点击多次只返回第一次
                .subscribe(b -> {
                    scan();
                }, throwable -> {
                    Log.e("Error", "error",new Exception(throwable));
                }));

    }

    // Loads the ads for posId, handling them on the main thread because the callback replaces the
    // banner's adapter. A failed request changes nothing on screen.
    private void getListAspods(int posId) {
        addDisposable(Api.getInstance().listadPosId(posId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Code 0 means the ads are usable; any other code only toasts bean.msg.
                    if (bean.code == 0) {
                        List<PictureBean> list = new ArrayList<>();
                        // With at least one ad, the banner gets a new clickable adapter; with
                        // none, it falls back to the same getTestData3 list initView uses.
                        if (bean.data.size() > 0) {
                            // Each ad becomes a PictureBean: picUrl becomes the image, gotoUrl the
                            // web URL, and type the view type. Order is kept, so banner position n
                            // is list element n.
                            for (int i = 0; i < bean.data.size(); i++) {
                                PictureBean item = new PictureBean();
                                item.setImageUrl(bean.data.get(i).picUrl);
                                item.setWebUrl(bean.data.get(i).gotoUrl);
                                item.setViewType(bean.data.get(i).type);
                                list.add(item);
                            }
                            // A new adapter and a new RectangleIndicator are set on every
                            // successful load, replacing whatever the banner showed.
                            banner.setAdapter(new BannerImageAdapter<PictureBean>(list) {
                                @Override
                                public void onBindView(BannerImageHolder holder, PictureBean data, int position, int size) {
                                    // 图片加载自己实现
                                    ImageUtils.displayPhotoImage(data.getImageUrl(), holder.imageView);

                                }
                            })
                                    .setIndicator(new RectangleIndicator(getActivity()))
                                    .setIndicatorNormalColorRes(R.color.white)
                                    .setIndicatorSelectedColorRes(R.color.black)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(Object data, int position) {
                                            // The click looks up the list captured from this
                                            // response. An empty web URL, or a view type other
                                            // than 0, 1 or 2, does nothing. Type 0 previews the
                                            // URL as an image, type 1 plays it as video, and type
                                            // 2 opens it in WebViewHtmlActivity.
                                            if (!AppUtils.isEmpty(list.get(position).getWebUrl())) {
                                                //有数据
                                                if (list.get(position).getViewType() == 0) {
                                                    //图片
                                                    List<String> images = new ArrayList<>();
                                                    // The preview shows the ad's gotoUrl, not its
                                                    // picUrl, as a one-image list, so index 0 is the
                                                    // only valid start.
                                                    images.add(list.get(position).getWebUrl());
                                                    // Preview settings: the context plus
                                                    // FastDataUtils.getUserName() and "0", download and
                                                    // original buttons shown, close button hidden, scale
                                                    // levels 1, 3 and 8, and a 500 ms zoom transition.
                                                    ImagePreview
                                                            .getInstance()
                                                            // 上下文
                                                            .setContext(getActivity(), FastDataUtils.getUserName(), "0")
                                                            // 设置从第几张开始看（索引从0开始）
                                                            .setIndex(0)
                                                            // 直接传url List
                                                            .setImageList(images)
                                                            // 是否显示下载按钮
                                                            .setShowDownButton(true)
                                                            // 自定义下载按钮图标
                                                            .setDownIconResId(R.mipmap.icon_edit)
                                                            // 是否显示关闭按钮
                                                            .setShowCloseButton(false)
                                                            // 设置下载按钮的监听事件
                                                            .setDownloadClickListener(new OnDownloadClickListener() {
                                                                // The download button here only closes the preview
                                                                // activity.
                                                                @Override
                                                                public void onClick(Activity activity, View view, int position) {
                                                                    // 点击下载按钮时关闭预览
                                                                    activity.finish();
                                                                }

                                                                /**
                                                                 * 拦截下载，不执行框架的保存逻辑
                                                                 */
                                                                @Override
                                                                public boolean isInterceptDownload() {
                                                                    // Returning true makes ImagePreview skip its own
                                                                    // save, so a download tap does nothing beyond the
                                                                    // finish() above.
                                                                    return true;
                                                                }
                                                            })
                                                            // 设置是否显示原图按钮
                                                            .setShowOriginButton(true)
                                                            // 文件夹名
                                                            .setFolderName("BigImageViewDownload")
                                                            .setScaleLevel(1, 3, 8)
                                                            .setZoomTransitionDuration(500)
                                                            // 开启预览
                                                            .start();
                                                } else if (list.get(position).getViewType() == 1) {
                                                    //视频
                                                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                                                    // The URL goes under the extra key spelled
                                                    // "palyUrl", which VideoPlayActivity has to read
                                                    // with the same spelling.
                                                    intent.putExtra("palyUrl", list.get(position).getWebUrl());
                                                    startActivity(intent);

                                                } else if (list.get(position).getViewType() == 2) {
                                                    //内链
                                                    Intent intent = new Intent(getActivity(), WebViewHtmlActivity.class);
                                                    // Same page "3" and content pair that getPdf sends,
                                                    // so WebViewHtmlActivity is opened the same way here
                                                    // and there.
                                                    intent.putExtra("page", "3");
                                                    intent.putExtra("content", list.get(position).getWebUrl());
                                                    startActivity(intent);
                                                }

                                            }


                                        }
                                    })
                                    .addBannerLifecycleObserver(this);//添加生命周期观察者
                        } else {
                            // Empty ad list: the same starting entries as initView, again without
                            // a click listener.
                            banner.setAdapter(new BannerImageAdapter<PictureLineBean>(PictureLineBean.getTestData3()) {
                                @Override
                                public void onBindView(BannerImageHolder holder, PictureLineBean data, int position, int size) {
                                    // 图片加载自己实现
                                    ImageUtils.displayPhotoImage(data.imageUrl, holder.imageView);

                                }
                            })
                                    .setIndicator(new RectangleIndicator(getActivity()))
                                    .setIndicatorNormalColorRes(R.color.white)
                                    .setIndicatorSelectedColorRes(R.color.black)
                                    .addBannerLifecycleObserver(this);//添加生命周期观察者
                        }

                    } else {
                        // A non-zero code leaves the banner as it was and only shows the server's
                        // message.
                        ToastUtils.showToast(bean.msg);
                    }

                }, throwable -> {
                }));

    }

    // Reloads the menu groups. unReadNum is reset first so the rebinding that follows counts
    // badges from zero. The loading dialog appears only while FastDataUtils reports a first load.
    private void getUserMemu() {
        unReadNum = 0;
        if (FastDataUtils.getIsFirstLoad()) {
            LoadingUtils.show(getActivity());
        }
        addDisposable(Api.getInstance().getUserMenu()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        // The first-load flag is cleared in all three outcomes (success, error
                        // code and throwable), so the dialog never stays open after a menu
                        // response.
                        if (FastDataUtils.getIsFirstLoad()) {
                            LoadingUtils.hide();
                            FastDataUtils.setIsFirstLoad(false);
                        }
                        // Any group named "检测应用" sets the inspection flag to true; nothing in this
                        // method sets it back to false.
                        for (int i = 0; i < bean.data.size(); i++) {
                            if (bean.data.get(i).name.equals("检测应用")) {
                                FastDataUtils.setIsInspection(true);
                            }
                        }
                        // Inside the group "常用功能", a child named "拍照" sets TakePhotoHd to true
                        // when it has its own children list and to false when that list is null.
                        // Without such a child the flag is left as it was.
                        for (int i = 0; i < bean.data.size(); i++) {
                            if (bean.data.get(i).name.equals("常用功能") && bean.data.get(i).childrens != null) {

                                for (int j = 0; j < bean.data.get(i).childrens.size(); j++) {
                                    if (bean.data.get(i).childrens.get(j).name.equals("拍照")) {
                                        if (bean.data.get(i).childrens.get(j).childrens == null) {
                                            FastDataUtils.setTakePhotoHd(false);
                                        } else {
                                            FastDataUtils.setTakePhotoHd(true);
                                        }
                                    }

                                }
                            }
                        }
                        // remove must come before setList because setList appends. Without it, a
                        // second response with 3 groups would leave 6 rows.
                        commonAdapter.remove();
                        commonAdapter.setList(bean.data);
                        // A full redraw rebinds every row, which builds a new BasicsAdapter per
                        // group and adds each tile's number to unReadNum again.
                        commonAdapter.notifyDataSetChanged();
                    } else {
                        // An error code still closes the first-load dialog, then shows the server
                        // message and keeps the old rows.
                        if (FastDataUtils.getIsFirstLoad()) {
                            LoadingUtils.hide();
                            FastDataUtils.setIsFirstLoad(false);
                        }
                        ToastUtils.showToast(bean.msg);
                    }
                }, throwable -> {
                    // A thrown error only closes the first-load dialog; the list keeps its old
                    // rows and no message is shown.
                    if (FastDataUtils.getIsFirstLoad()) {
                        LoadingUtils.hide();
                        FastDataUtils.setIsFirstLoad(false);
                    }

                }));
    }

    // Handles only request code 111 from scan(), with RESULT_OK and a non-null Intent; a cancelled
    // scan or another code does nothing.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {

                    /*返回的二维码信息*/
                    String content = data.getStringExtra("codedContent");
                    // The scanned text is passed on under "codedContent" with which "999" and
                    // empty equipment fields.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("equTypeName", "");
                    intent.putExtra("equTypeId", "");
                    intent.putExtra("equConfigId", "");
                    intent.putExtra("which", "999");
                    intent.putExtra("codedContent", content);
                    startActivity(intent);


                }


            }
        }
    }

    // One row per menu group. alist is changed only through remove and setList, and getUserMemu
    // calls notifyDataSetChanged after them.
    public class CommonAdapter extends RecyclerView.Adapter {
        private List<HomeMenuBean.Data> alist = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflating without a parent drops the root's XML layout params, so full width and
            // wrap-content height are set here to make each row span the list.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_menu, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(itemView);

        }

        /**
         * Appends to the current rows rather than replacing them; callers clear first with remove.
         */
        void setList(List<HomeMenuBean.Data> list) {
            alist.addAll(list);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder returns only this ViewHolder type.
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.commonTextview.setText(alist.get(position).name);
            // Every bind sets a new four-column grid, so 10 tiles show as rows of 4, 4 and 2. Only
            // a group whose children list is non-null gets a new BasicsAdapter filled with it.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
            viewHolder.commonRecycleview.setLayoutManager(manager);
            if (alist.get(position).childrens != null) {
                BasicsAdapter basicsAdapter = new BasicsAdapter();
                basicsAdapter.setList(alist.get(position).childrens);
                viewHolder.commonRecycleview.setAdapter(basicsAdapter);
            }


        }

        @Override
        public int getItemCount() {
            return alist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.common_textview)
            TextView commonTextview;
            @BindView(R.id.common_recycleview)
            RecyclerView commonRecycleview;
            @BindView(R.id.linear_common)
            LinearLayout linearCommon;

            public ViewHolder(View view) {
                super(view);
                // Fills the three fields through
                // HomeFragment$CommonAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, view);
            }
        }
    }

    // Tiles of one menu group. Each tile shows an icon chosen by name, a label, an optional count
    // badge, and a click action also chosen by name.
    public class BasicsAdapter extends RecyclerView.Adapter {
        private List<HomeMenuBean.Data.Childrens> alist = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_icon, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(itemView);

        }

        void setList(List<HomeMenuBean.Data.Childrens> list) {
            alist.addAll(list);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Each icon is a square whose side is width * 65 / 375, so a 1080-pixel-wide display
            // gives 70200 / 375 = 187 pixels. The cast needs the image's parent in item_home_icon
            // to be a RelativeLayout.
            WindowManager windowManager = getActivity().getWindowManager();
            int width = windowManager.getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.image.getLayoutParams();//取控件当前的布局参数

            linearParams.width = width * 65 / 375;
            linearParams.height = width * 65 / 375;
            viewHolder.image.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
            // The icon is picked by an exact name match, and the first match wins. Some pairs
            // share one icon, such as "在线报检" and "报检服务". Any name not listed gets a_wait.
            if (alist.get(position).name.equals("拍照")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a1);
            } else if (alist.get(position).name.equals("扫一扫")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a01);

            } else if (alist.get(position).name.equals("报告查询")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a02);

            } else if (alist.get(position).name.equals("在线报检") || alist.get(position).name.equals("报检服务")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a03);

            } else if (alist.get(position).name.equals("一键报检")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a22);

            } else if (alist.get(position).name.equals("在线接检")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a21);

            } else if (alist.get(position).name.equals("在线学习")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a04);
            } else if (alist.get(position).name.equals("单位")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a2);
            } else if (alist.get(position).name.equals("项目")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a3);
            } else if (alist.get(position).name.equals("设备")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a4);
            } else if (alist.get(position).name.equals("仪器管理")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a_instrument);
            } else if (alist.get(position).name.equals("仪器设备")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a5);
            } else if (alist.get(position).name.equals("施工升降机")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a7);
            } else if (alist.get(position).name.equals("曳引式施工升降机")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a12);
            } else if (alist.get(position).name.equals("高处作业吊篮")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a8);
            } else if (alist.get(position).name.equals("塔式起重机")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a9);
            } else if (alist.get(position).name.equals("附着式升降脚手架")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a10);
            } else if (alist.get(position).name.equals("物料提升机")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a11);
            } else if (alist.get(position).name.equals("流动式起重机")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a19);

            } else if (alist.get(position).name.equals("桩工机械")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a20);

            } else if (alist.get(position).name.equals("检查维保")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a13);
            } else if (alist.get(position).name.equals("日报日检") || alist.get(position).name.equals("司机班检")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a14);
            } else if (alist.get(position).name.equals("安装验收")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a15);
            } else if (alist.get(position).name.equals("进场验收")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a16);
            } else if (alist.get(position).name.equals("巡检服务") || alist.get(position).name.equals("智能巡检")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a17);
            } else if (alist.get(position).name.equals("评价服务") || alist.get(position).name.equals("智慧评价")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a18);
            } else if (alist.get(position).name.equals("任务中心")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a_task);
            } else if (alist.get(position).name.equals("权限管理")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a_permission);

            } else if (alist.get(position).name.equals("整改派发")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a_rectificationquery);
            } else if (alist.get(position).name.equals("在线整改")) {
                viewHolder.image.setBackgroundResource(R.mipmap.a_rectification);

            } else {
                viewHolder.image.setBackgroundResource(R.mipmap.a_wait);
            }
            viewHolder.tvName.setText(alist.get(position).name);
            // The badge is shown only for a number above zero, and that number is added to
            // unReadNum on every bind; zero or a negative number hides the badge.
            if (alist.get(position).number > 0) {
                viewHolder.relNum.setVisibility(View.VISIBLE);
                // Appending "" turns the count into a String; setText with a bare int would be
                // read as a string resource id.
                viewHolder.tvNum.setText(alist.get(position).number + "");
                unReadNum += alist.get(position).number;
            } else {
                viewHolder.relNum.setVisibility(View.GONE);
            }
            // A new listener is set on every bind. It reads the holder's adapter position when the
            // tap happens, not the position passed to this bind.
            viewHolder.product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap less than 1000 ms after the last handled one does nothing and leaves
                    // lastClickTime alone. With a handled tap at 5000, a tap at 5600 is ignored
                    // and one at 6100 is handled.
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {

                    } else {
                        // Names are checked in order and the first match runs. Most branches open
                        // WebViewActivity with empty equipment extras and a "which" code, for
                        // example "单位" gives "1", "项目" gives "2" and "设备" gives "3".
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (alist.get(adapterPosition).name.equals("拍照")) {
                            Intent intent = new Intent(getActivity(), PhotoListActivity.class);
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("扫一扫")) {
                            // Goes through the same permission flow and request code 111 as the
                            // title bar scan button.
                            scan();
                        } else if (alist.get(adapterPosition).name.equals("报检服务")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "18");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("在线学习")) {
                            Intent intent = new Intent(getActivity(), OnlineLearnActivity.class);
                            startActivity(intent);

                        } else if (alist.get(adapterPosition).name.equals("单位")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "1");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("项目")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "2");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("设备")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "3");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("仪器设备")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "38");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("检查维保")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "10");
                            startActivity(intent);
                        } else if (alist.get(position).name.equals("日报日检") || alist.get(position).name.equals("司机班检")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "11");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("安装验收")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "12");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("进场验收")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "13");
                            startActivity(intent);
                        } else if (alist.get(position).name.equals("巡检服务") || alist.get(position).name.equals("智能巡检")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("which", "38");
                            startActivity(intent);

                        } else if (alist.get(position).name.equals("评价服务") || alist.get(position).name.equals("智慧评价")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("which", "39");
                            startActivity(intent);

                        } else if (alist.get(adapterPosition).name.equals("任务中心")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("which", "49");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("权限管理")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("which", "50");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("仪器管理")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("which", "51");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("整改派发")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("which", "52");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("在线整改")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("which", "53");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("在线报检")||alist.get(adapterPosition).name.equals("报检服务")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("which", "onlinereport");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("一键报检")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("which", "onlinereport?type=report");
                            startActivity(intent);
                        } else if (alist.get(adapterPosition).name.equals("在线接检")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("equTypeName", "");
                            intent.putExtra("equTypeId", "");
                            intent.putExtra("equConfigId", "");
                            intent.putExtra("which", "onlinereport?type=receive");
                            startActivity(intent);
                        } else {
                            // These equipment tiles pass their own name, equConfigId and equTypeId
                            // with which "6". Any name not matched anywhere in the chain only
                            // shows a toast.
                            if (alist.get(adapterPosition).name.equals("塔式起重机")||
                                    alist.get(adapterPosition).name.equals("施工升降机")||
                                    alist.get(adapterPosition).name.equals("曳引式施工升降机")||
                                    alist.get(adapterPosition).name.equals("附着式升降脚手架")||
                                    alist.get(adapterPosition).name.equals("高处作业吊篮")||
                                    alist.get(adapterPosition).name.equals("物料提升机")||
                                    alist.get(adapterPosition).name.equals("流动式起重机") ||
                                    alist.get(adapterPosition).name.equals("桩工机械") ) {
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("equTypeName", alist.get(adapterPosition).name);
                                intent.putExtra("equConfigId", alist.get(adapterPosition).equConfigId);
                                intent.putExtra("equTypeId", alist.get(adapterPosition).equTypeId);
                                intent.putExtra("which", "6");
                                startActivity(intent);
                            }else {
                                ToastUtils.showToast("功能正在开发中，请耐心等待！");
                            }

                        }
                        // Set after any handled tap, including the toast case, so the next tap on
                        // any tile waits out the full 1000 ms.
                        lastClickTime = System.currentTimeMillis();
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            return alist.size();
        }

        /**
         * Holds the five tile views, filled by HomeFragment$BasicsAdapter$ViewHolder_ViewBinding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.tv_name)
            CenterTextView tvName;

            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.rel_num)
            RelativeLayout relNum;
            @BindView(R.id.product)
            RelativeLayout product;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    // Looks up a file by pdfId. On code 0 it opens bean.data.filePath in WebViewHtmlActivity with
    // page "3"; any other code shows bean.msg, and a thrown error shows nothing.
    private void getPdf(String pdfId) {
        addDisposable(Api.getInstance().getPdfId(pdfId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        Intent intent = new Intent(getActivity(), WebViewHtmlActivity.class);
                        intent.putExtra("page", "3");
                        intent.putExtra("content", bean.data.filePath);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }

                }, throwable -> {
                }));

    }

}
