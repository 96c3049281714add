/*
 * Shows a home tab with a top bar titled 首页, a rounded banner sized from the screen, and an
 * AgentWeb page. initView sizes the banner, fills it with local placeholder pictures, builds the
 * web view and then requests banner items for place 2; a successful response swaps in the server
 * pictures plus a click handler that opens an image preview, a video player or an HTML page by
 * item type. The page's JavaScript reaches the app through an object named $App, whose callbacks
 * post their work to the UI thread through root and act only while the web view still shows the
 * origin of getUrl.
 */
package com.dratera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratera.R;
import com.dratera.activity.VideoPlayActivity;
import com.dratera.activity.WebViewActivity;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.bean.JsActionBean;
import com.dratera.bean.PictureBean;
import com.dratera.bean.PictureLineBean;
import com.dratera.common.AndroidInterface;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterFragment;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.ImageUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.leo.utilspro.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MsgFragment extends BasePresenterFragment {
    /**
     * Holds the binding made in onCreateView; unbinding it clears the bound view fields.
     */
    Unbinder unbinder;

    /**
     * Null until buildAgentWeb runs; isAppPage and toCleanWebCache check for that.
     */
    private AgentWeb mAgentWeb;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Container that AgentWeb appends its web view to, and whose post() queue carries the
     * JavaScript callbacks onto the UI thread.
     */
    @BindView(R.id.agentweb_root)
    FrameLayout root;
    /**
     * Inflates main_fragment_msg and binds the annotated fields; initView dereferences them, so it
     * can only work once this has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_msg, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Left empty: the fragment's data request starts from initView instead.
     */
    @Override
    protected void onLazyLoadData() {
    }


    @Override
    public void initView() {
        // Hides the back control and sets the title; the right-side views keep their layout
        // defaults.
        relTopBack.setVisibility(View.GONE);
        tvTopTitle.setText("首页");


        // Sizes come from the default display in pixels; the banner takes 347/375 of the screen
        // width and 126/812 of its height.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        // The cast requires the banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Integer math truncates: on a 1080 by 2340 display, width = 1080*347/375 = 999 and height
        // = 2340*126/812 = 363.
        layoutParams.width = (screenWidth * 347) / 375;
        layoutParams.height = (screenHeight * 126) / 812;
        banner.setLayoutParams(layoutParams);

        // Rounds the banner's corners with a 20 px radius, using the view's size at the moment the
        // outline is asked for.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        // Without clipping, the outline would only shape shadows; this makes the images inside the
        // banner follow the rounded corners too.
        banner.setClipToOutline(true);

        // Placeholder pictures from PictureLineBean.getTestData3 fill the banner until the server
        // answers; no click listener is set, so taps on them do nothing.
        banner.setAdapter(new BannerImageAdapter<PictureLineBean>(PictureLineBean.getTestData3()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, PictureLineBean data, int position, int size) {
                        //图片加载自己实现
                        ImageUtils.displayPhotoImage(data.imageUrl, holder.imageView);
                    }
                })
                .setIndicator(new RectangleIndicator(getActivity()))
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.black)
                .addBannerLifecycleObserver(this);
        buildAgentWeb();

        // Place id 2 selects which banner list the server returns; the result replaces the
        // placeholders only on success.
        getListAspods(2);
    }
    /**
     * Results are observed on the main thread because the handler swaps the banner adapter, and
     * the subscription is handed to addDisposable. A thrown error reaches the empty handler and
     * leaves the current banner unchanged.
     */
    private void getListAspods(int placeId) {
        addDisposable(Api.getInstance().listadPosId(placeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerBean -> {
                        // Code 0 means success; any other code shows the server's msg as a toast.
                        if (bannerBean.code == 0) {

                            List<PictureBean> images = new ArrayList<>();
                            // An empty list falls back to the same placeholder pictures initView
                            // used.
                            if (bannerBean.data.size() > 0) {
                                for (int i = 0; i < bannerBean.data.size(); i++) {
                                    // Each server item maps picUrl to the image, gotoUrl to the
                                    // click target, and type to the view type used on click.
                                    PictureBean pictureBean = new PictureBean();
                                    pictureBean.setImageUrl(bannerBean.data.get(i).picUrl);
                                    pictureBean.setWebUrl(bannerBean.data.get(i).gotoUrl);
                                    pictureBean.setViewType(bannerBean.data.get(i).type);
                                    images.add(pictureBean);
                                }

                                // The indicator, colors and lifecycle observer are set again on
                                // this new chain, matching the placeholder setup, plus a click
                                // listener.
                                banner.setAdapter(new BannerImageAdapter<PictureBean>(images) {
                                    @Override
                                    public void onBindView(BannerImageHolder holder, PictureBean data, int position, int size) {
                                        //图片加载自己实现
                                        ImageUtils.displayPhotoImage(data.getImageUrl(), holder.imageView);
                                    }
                                })
                                        .setIndicator(new RectangleIndicator(getActivity()))
                                        .setIndicatorNormalColorRes(R.color.white)
                                        .setIndicatorSelectedColorRes(R.color.black)
                                        .setOnBannerListener(new OnBannerListener() {
                                            @Override
                                            public void OnBannerClick(Object data, int position) {
                                                // Looks the item up in the captured images list by
                                                // position; an empty target URL makes the tap do
                                                // nothing.
                                                if (!AppUtils.isEmpty(images.get(position).getWebUrl())) {

                                                    // Type 0 previews the URL as a single image, type 1
                                                    // plays it as video, type 2 opens it as HTML
                                                    // content; any other type is ignored.
                                                    if (images.get(position).getViewType() == 0) {

                                                        List<String> urls = new ArrayList<>();

                                                        urls.add(images.get(position).getWebUrl());

                                                        // Opens a one-image preview starting at index 0,
                                                        // passing the user name and "0" to setContext.
                                                        ImagePreview
                                                                .getInstance()
                                                                // 上下文，必须是activity
                                                                .setContext(getActivity(), FastDataUtils.getUserName(), "0")
                                                                // 设置从第几张开始看（索引从0开始）
                                                                .setIndex(0)
                                                                // 图片队列
                                                                .setImageList(urls)
                                                                // 显示下载按钮
                                                                .setShowDownButton(true)
                                                                // 下载按钮图标
                                                                .setDownIconResId(R.mipmap.icon_edit)
                                                                .setShowCloseButton(false)
                                                                // 下载按钮点击监听器
                                                                .setDownloadClickListener(new OnDownloadClickListener() {
                                                                    // Returning true keeps the library from downloading;
                                                                    // the click handler below takes the button press
                                                                    // instead.
                                                                    @Override
                                                                    public boolean isInterceptDownload() {
                                                                        // 拦截下载，由外部处理
                                                                        return true;
                                                                    }

                                                                    // The download button just closes the preview
                                                                    // activity.
                                                                    @Override
                                                                    public void onClick(Activity activity, View view, int position) {
                                                                        // 关闭预览页
                                                                        activity.finish();
                                                                    }
                                                                })
                                                                .setShowOriginButton(true)
                                                                // 保存图片文件夹名
                                                                .setFolderName("BigImageViewDownload")
                                                                .setScaleLevel(1, 3, 8)
                                                                .setZoomTransitionDuration(500)
                                                                .start();
                                                    } else if (images.get(position).getViewType() == 1) {
                                                        Intent intentVideo = new Intent(getActivity(), VideoPlayActivity.class);
                                                        // The video URL travels under the extra key palyUrl;
                                                        // the receiving activity has to read that same
                                                        // spelling.
                                                        intentVideo.putExtra("palyUrl", images.get(position).getWebUrl());
                                                        startActivity(intentVideo);
                                                    } else if (images.get(position).getViewType() == 2) {
                                                        Intent intentWeb = new Intent(getActivity(), WebViewHtmlActivity.class);
                                                        intentWeb.putExtra("page", "3");
                                                        intentWeb.putExtra("content", images.get(position).getWebUrl());
                                                        startActivity(intentWeb);
                                                    }
                                                }
                                            }
                                        })
                                        .addBannerLifecycleObserver(MsgFragment.this);

                            } else {
                                banner.setAdapter(new BannerImageAdapter<PictureLineBean>(PictureLineBean.getTestData3()) {
                                            @Override
                                            public void onBindView(BannerImageHolder holder, PictureLineBean data, int position, int size) {
                                                //图片加载自己实现
                                                ImageUtils.displayPhotoImage(data.imageUrl, holder.imageView);
                                            }
                                        })
                                        .setIndicator(new RectangleIndicator(getActivity()))
                                        .setIndicatorNormalColorRes(R.color.white)
                                        .setIndicatorSelectedColorRes(R.color.black)
                                        .addBannerLifecycleObserver(MsgFragment.this);
                            }


                        } else {
                            ToastUtils.showToast(bannerBean.msg);
                        }
                }, throwable -> {
                })
        );
    }

    /**
     * Creates the web view inside root, loads getUrl, clears the web cache, then registers $App so
     * the page can call back into the app.
     */
    protected void buildAgentWeb() {
        // The index -1 appends the web view to root.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(root, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                .closeIndicator()
                .setWebViewClient(null)
                .setWebChromeClient(null)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)//直接打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // Runs after go(), so the cache is cleared while the first page is already loading.
        toCleanWebCache();

        // JavaScript sees this object as $App; its methods run on a WebView background thread,
        // which is why each one posts to root before touching the web view or starting an
        // activity.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("$App", new AndroidInterface(this.mAgentWeb, getCurrentActivity()) {
            //H5调用此方法获取token和租户id
            @Override
            @JavascriptInterface
            public void openAndroidToken(String message) {
                // Calls the base handler first, then replies asynchronously on the UI thread.
                super.openAndroidToken(message);
                root.post(() -> {
                    // Checked when the posted task runs: if the page has navigated to another
                    // origin, no token is sent.
                    if (!isAppPage()) {
                        return;
                    }
                    // Builds an object with keys Bearer and tenant_id and passes its text, wrapped
                    // in single quotes, to the page's getAndroidToken function; for token abc the
                    // script reads getAndroidToken('{"Bearer":"abc",...}').
                    JSONObject object = new JSONObject();
                    try {
                        object.put("Bearer", FastDataUtils.getToken());
                        object.put("tenant_id", FastDataUtils.getTenantId());
                        MsgFragment.this.mAgentWeb.getJsAccessEntrace().callJs("getAndroidToken('" + object.toString() + "')");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                });
            }

            // 打开网页
            @Override
            @JavascriptInterface
            public void openActivity(String message) {
                super.openActivity(message);
                // Logs the raw message under the fragment's TAG before any checks.
                Log.d(MsgFragment.this.TAG, "openActivity....: " + message);
                // An empty or null message is dropped without posting anything.
                if (!TextUtils.isEmpty(message)) {
                    root.post(() -> {
                        if (!isAppPage()) {
                            return;
                        }
                        Gson gson = new Gson();
                        // Parses the message as JsActionBean; the JSON literal null gives null and
                        // is ignored.
                        JsActionBean params = gson.fromJson(message, JsActionBean.class);
                        if (params != null) {
                            String url = params.url;
                            // Opens WebViewActivity in autoUrl mode with the page's url; the url
                            // is null if the JSON has no url field.
                            Intent intent = new Intent(MsgFragment.this.getCurrentActivity(), WebViewActivity.class);
                            intent.putExtra("which", "autoUrl");
                            intent.putExtra("autoUrl", url);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * Tells whether the web view currently shows the origin of getUrl: same scheme and host,
     * ignoring case, and the same port. A URL on the same host with a different path or #-fragment
     * matches; the http scheme, another host or an explicit :443 port does not, because getPort
     * gives -1 when no port is written.
     */
    private boolean isAppPage() {
        if (mAgentWeb == null) {
            return false;
        }
        // No web view yet, or nothing loaded, yields a null URL and therefore false.
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        String current = webView == null ? null : webView.getUrl();
        if (current == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri app = Uri.parse(getUrl());
        return app.getScheme() != null && app.getScheme().equalsIgnoreCase(page.getScheme())
                && app.getHost() != null && app.getHost().equalsIgnoreCase(page.getHost())
                && app.getPort() == page.getPort();
    }

    private void toCleanWebCache() {
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
        }
    }

    /**
     * Returns an anonymous subclass that overrides nothing, so it behaves like the base client.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
        };
    }

    /**
     * Same pattern for the chrome client: a subclass with no overrides.
     */
    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
        };
    }

    /**
     * The one address both loaded by buildAgentWeb and used by isAppPage as the reference origin;
     * changing it moves both.
     */
    public String getUrl() {
        return "https://app.example/#/categoryList";
    }

}
