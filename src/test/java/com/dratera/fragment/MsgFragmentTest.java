/*
 * Robolectric tests that open the main screen as a logged-in user with banners published, then
 * check the message tab's banner and its web page's $App bridge. The bridge test first calls the
 * bridge while the fragment's own URL is loaded: it expects the token script and one
 * WebViewActivity start. It then loads a page from another origin and expects neither.
 */
package com.dratera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dratera.MainActivity;
import com.dratera.R;
import com.dratera.ShellTests;
import com.dratera.activity.WebViewActivity;
import com.dratera.common.AndroidInterface;
import com.dratera.utils.FastDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** J14–J15: the 消息 tab, its banner and the H5 page's $App bridge. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {
    private MainActivity main;
    private MsgFragment msg;

    @Before
    public void setUp() {
        ShellTests.loggedIn();
        HomeFragmentTest.publishBanners();
        main = ShellTests.openMain();
        // Every test here reads from this fragment, so setUp must log in and publish banners
        // before opening the main screen.
        msg = ShellTests.fragment(main, MsgFragment.class);
    }

    @Test
    public void bannerSlidesOpenByType() {
        HomeFragmentTest.checkBanner(main, msg.getView().findViewById(R.id.banner));
    }

    @Test
    public void bridgeGivesTokenAndOpensPages_onlyToTheAppPage() {
        // The web view is reached as the first child of the agentweb_root container, not by its
        // own id.
        WebView web = (WebView) ((ViewGroup) msg.getView().findViewById(R.id.agentweb_root)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(msg.getUrl(), shadow.getLastLoadedUrl());
        AndroidInterface bridge = (AndroidInterface) shadow.getJavascriptInterface("$App");

        bridge.openAndroidToken("");
        ShellTests.settle();
        String js = shadow.getLastEvaluatedJavascript();
        // The script text is the assertion message, so a failure shows what was actually
        // evaluated.
        assertTrue(js, js.startsWith("getAndroidToken('") && js.contains("\"Bearer\":\"" + FastDataUtils.getToken() + "\"")
                && js.contains("\"tenant_id\":\"" + FastDataUtils.getTenantId() + "\""));
        bridge.openActivity("{\"url\":\"https://h5.example/#/detail?id=7\"}");
        ShellTests.settle();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Joining the two extras checks both the page kind and the URL in one assertion.
        assertEquals("autoUrl|https://h5.example/#/detail?id=7", page.getStringExtra("which") + "|" + page.getStringExtra("autoUrl"));
        // A second null start proves the call opened exactly one screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // a page from another origin gets neither the token nor new screens
        web.loadUrl("https://other.example/#/categoryList");
        bridge.openAndroidToken("");
        bridge.openActivity("{\"url\":\"https://other.example/x\"}");
        ShellTests.settle();
        // Equality with the earlier script shows that no new JavaScript was evaluated.
        assertEquals(js, shadow.getLastEvaluatedJavascript());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
