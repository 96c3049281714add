// Stand-in for AgentWeb (not served by any registry here): only the members this app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

/** A WebView placed in the given parent, with JavaScript on, built by the with(..) chain. */
public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity activity;
    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams layoutParams;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private SecurityType securityType;
    private int errorLayout = -1;
    private int errorClickId = -1;
    DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    boolean interceptUnknownUrl;
    private WebView webView;
    private View errorView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(new AgentWeb(fragment.getActivity()));
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return (name, object) -> {
            if (securityType == SecurityType.STRICT_CHECK && !hasJsInterface(object.getClass())) {
                throw new IllegalArgumentException("no @JavascriptInterface method in " + object.getClass());
            }
            webView.addJavascriptInterface(object, name);
            return getJsInterfaceHolder();
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return js -> webView.evaluateJavascript(js, null);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    private static boolean hasJsInterface(Class<?> type) {
        for (Method m : type.getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb create() {
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // When a client is given, it replaces DefaultWebClient in this stub, so the scheme
        // handling, unknown-URL interception and main-frame error view are lost. AgentWeb keeps
        // its default client and passes events on to the app's client.
        webView.setWebViewClient(webViewClient != null ? webViewClient : new DefaultWebClient(this));
        webView.setWebChromeClient(webChromeClient != null ? webChromeClient : new WebChromeClient());
        parent.addView(webView, index, layoutParams);
        return this;
    }

    /** Puts the error layout in the WebView's place; a click on it (or on its reload view) reloads. */
    void showErrorView() {
        if (errorLayout == -1 || errorView != null) {
            return;
        }
        errorView = LayoutInflater.from(activity).inflate(errorLayout, parent, false);
        View reload = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
        reload.setOnClickListener(v -> {
            parent.removeView(errorView);
            errorView = null;
            webView.setVisibility(View.VISIBLE);
            webView.reload();
        });
        webView.setVisibility(View.GONE);
        parent.addView(errorView, parent.indexOfChild(webView), layoutParams);
    }

    public interface JsInterfaceHolder {

        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface JsAccessEntrace {

        void callJs(String js);
    }

    public interface WebCreator {

        WebView getWebView();
    }

    public static class AgentBuilder {

        private final AgentWeb agentWeb;

        AgentBuilder(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** index -1 appends to the parent. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            agentWeb.parent = parent;
            agentWeb.index = index;
            agentWeb.layoutParams = lp;
            return this;
        }

        /** This stand-in draws no progress bar, so there is nothing to close. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            agentWeb.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            agentWeb.webChromeClient = client;
            return this;
        }

        /** STRICT_CHECK: only objects with @JavascriptInterface methods may be added for JavaScript. */
        public AgentBuilder setSecurityType(SecurityType type) {
            agentWeb.securityType = type;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            agentWeb.errorLayout = layoutRes;
            agentWeb.errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            agentWeb.openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            agentWeb.interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return agentWeb.create();
        }
    }
}
