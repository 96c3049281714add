/*
 * Shows one page chosen by the "page" extra. "0" and "1" render built-in HTML in the WebView, "3"
 * loads the "content" extra as a URL with JavaScript enabled, and "4" hides the WebView and shows
 * "content" as plain text. Any other value, including a missing extra, leaves the title and views
 * as the layout defines them.
 */
package com.dratera.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dratera.R;
import com.dratera.common.base.BasePresenterActivity;

/**
 * 协议与网页展示。extra "page"："0" 软件服务与注册协议，"1" 隐私政策（本地文本），
 * "3" 在 WebView 中打开 "content" 的地址，"4" 显示扫码得到的文字 "content"。
 */
public class WebViewHtmlActivity extends BasePresenterActivity {

    /**
     * Built-in markup is loaded as data with a null base URL, so these two pages need no network
     * access.
     */
    private static final String SERVICE_HTML = "<h3>软件服务与注册协议</h3>"
            + "<p>欢迎使用本应用。您注册并使用本应用即表示同意本协议。</p>"
            + "<p>1. 您应提供真实、准确的注册信息，并妥善保管账号和密码。</p>"
            + "<p>2. 您应合法使用本应用提供的检测、拍照、报检等服务。</p>"
            + "<p>3. 如有疑问，请联系 contact@company.example。</p>";
    private static final String PRIVACY_HTML = "<h3>隐私政策</h3>"
            + "<p>我们重视您的个人信息保护。</p>"
            + "<p>1. 我们仅为提供服务收集必要的信息，如手机号、姓名、位置和您拍摄的照片。</p>"
            + "<p>2. 未经您同意，我们不会向第三方提供您的个人信息。</p>"
            + "<p>3. 您可以在“我的”中修改信息或注销账号。</p>";

    @Override
    public int getContentView() {
        return R.layout.activity_webview_html;
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.tv_top_title);
        WebView webView = findViewById(R.id.webview);
        TextView content = findViewById(R.id.content);
        findViewById(R.id.rel_top_back).setOnClickListener(v -> finish());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        String page = getIntent().getStringExtra("page");
        // Putting the constant first means a null "page" falls through every branch instead of
        // throwing.
        if ("0".equals(page)) {
            title.setText("软件服务与注册协议");
            webView.loadDataWithBaseURL(null, SERVICE_HTML, "text/html", "utf-8", null);
        } else if ("1".equals(page)) {
            title.setText("隐私政策");
            webView.loadDataWithBaseURL(null, PRIVACY_HTML, "text/html", "utf-8", null);
        } else if ("3".equals(page)) {
            title.setText("详情");
            // Only the remote page gets JavaScript; the built-in pages render with the WebView's
            // default settings.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(getIntent().getStringExtra("content"));
        } else if ("4".equals(page)) {
            title.setText("扫描结果");
            webView.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(getIntent().getStringExtra("content"));
        }
    }
}
