/*
 * Tests the home tab of MainActivity: its banner slides, the menu grid the server sends, and the
 * scan button. setUp logs in and edits the seeded banners before MainActivity opens, so the tab
 * loads them already changed. publishBanners, tapSlide and checkBanner are static and take the
 * activity and banner as arguments, so the same checks can run on another screen's banner.
 */
package com.dratera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dratera.MainActivity;
import com.dratera.R;
import com.dratera.ShellTests;
import com.dratera.TestBackend;
import com.dratera.activity.VideoPlayActivity;
import com.dratera.activity.WebViewActivity;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.activity.cameraphoto.PhotoListActivity;
import com.dratera.activity.online.OnlineLearnActivity;
import com.dratera.utils.FastDataUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cc.shinichi.library.ImagePreview;

/** J11–J13: the 工作台 tab (its banner code is shared with 消息, J14). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        ShellTests.loggedIn();
        publishBanners();
        main = ShellTests.openMain();
    }

    /** the seed's image slide gets a link and a video slide is added: one slide of each type */
    static void publishBanners() {
        JsonArray banners = ShellTests.serverData().getAsJsonArray("banners");
        JsonObject image = banners.get(0).getAsJsonObject();
        // The image slide's link is its own picture, which checkBanner expects to open in the
        // image preview.
        image.addProperty("gotoUrl", image.get("picUrl").getAsString());
        // A deep copy, so setting type and gotoUrl on it leaves the image slide unchanged; with
        // the seed's two slides this makes the three that checkBanner awaits.
        JsonObject video = image.deepCopy();
        video.addProperty("type", 1);
        video.addProperty("gotoUrl", "https://media.example/intro.mp4");
        banners.add(video);
    }

    /** taps the banner slide at this real position the way the banner does */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Intent tapSlide(Activity a, Banner banner, int real) {
        BannerAdapter adapter = banner.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        // Binds a fresh holder outside the banner instead of scrolling it. Adapter position real +
        // 1 is used, so position 0 is treated as the item before the first real slide, and real 2
        // binds position 3.
        adapter.onBindViewHolder(holder, real + 1);
        holder.itemView.performClick();
        // Returns the start the click recorded on a, or null if there was none.
        return shadowOf(a).getNextStartedActivity();
    }

    static void checkBanner(Activity a, Banner banner) {
        // Three real slides in order: image, web page, video.
        TestBackend.waitFor(() -> banner.getAdapter().getRealCount() == 3);
        Intent image = tapSlide(a, banner, 0);
        // The short class name is cut after its last dot, so the preview is matched without its
        // package.
        assertEquals("ImagePreviewActivity", image.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(ImagePreview.getInstance().getImageList().get(0).endsWith("banner1.jpg"));
        Intent web = tapSlide(a, banner, 1);
        assertEquals(WebViewHtmlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("3", web.getStringExtra("page"));
        WebViewHtmlActivity page = Robolectric.buildActivity(WebViewHtmlActivity.class, web).setup().get();
        // The web slide opens WebViewHtmlActivity with page 3, and that screen loads exactly the
        // content extra.
        assertEquals(web.getStringExtra("content"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        Intent video = tapSlide(a, banner, 2);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://media.example/intro.mp4", video.getStringExtra("palyUrl"));
        // The video screen is built from the intent to see that it starts without throwing.
        Robolectric.buildActivity(VideoPlayActivity.class, video).setup();
    }

    @Test
    public void bannerSlidesOpenByType() {
        checkBanner(main, ShellTests.fragment(main, HomeFragment.class).getView().findViewById(R.id.banner));
    }

    @Test
    public void menuFromServer_tilesOpenTheirScreens() {
        View home = ShellTests.fragment(main, HomeFragment.class).getView();
        RecyclerView groups = home.findViewById(R.id.recycleview);
        // Five groups load from the server; once they are loaded, the first-load flag is off and
        // the inspection flag is on.
        TestBackend.waitFor(() -> groups.getAdapter().getItemCount() == 5);
        ShellTests.settle();
        assertFalse(FastDataUtils.getIsFirstLoad());
        assertTrue(FastDataUtils.getIsInspection());
        assertTrue(ShellTests.findText(groups, "常用功能") != null);
        ((View) ShellTests.findText(groups, "拍照").getParent()).performClick();
        // Each tile's label sits inside its clickable parent, so the parent is clicked;
        // ShellTests.pause runs between taps.
        assertEquals(PhotoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ShellTests.pause();
        ((View) ShellTests.findText(groups, "在线学习").getParent()).performClick();
        assertEquals(OnlineLearnActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ShellTests.pause();
        ((View) ShellTests.findText(groups, "报告查询").getParent()).performClick();
        // A tile with no screen behind it only shows this toast.
        assertEquals("功能正在开发中，请耐心等待！", ShadowToast.getTextOfLatestToast());
        // pull to refresh loads the menu again, also with a group that has no childrens list
        ShellTests.serverData().getAsJsonArray("menu").remove(4);
        ShellTests.serverData().getAsJsonArray("menu").get(0).getAsJsonObject().remove("childrens");
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        // With the fifth group removed and the first left without childrens, the refreshed grid
        // shows four groups.
        TestBackend.waitFor(() -> groups.getAdapter().getItemCount() == 4);
    }

    @Test
    public void scanResultOpensWebPage() {
        // Camera and storage are granted first, so the scan button starts CaptureActivity
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        View home = ShellTests.fragment(main, HomeFragment.class).getView();
        home.findViewById(R.id.rel_top_right).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's result carries the code under codedContent, which the fragment passes to
        // WebViewActivity with which set to 999.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "EQ-123"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("999|EQ-123", web.getStringExtra("which") + "|" + web.getStringExtra("codedContent"));
    }
}
