package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnotec.fzonline.R;
import com.calnotec.fzonline.app.ExtraName;
import com.calnotec.fzonline.base.FZBaseActivity;

/**
 * Shows a web page under the given title; links open inside the page.
 */
public class WebActivity extends FZBaseActivity {

    private WebView webView;
    private String url;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(ExtraName.TITLE, title);
        intent.putExtra(ExtraName.WEB_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewById() {
        return R.layout.act_web;
    }

    @Override
    protected int getTitleStrId() {
        return R.string.empty;
    }

    @Override
    protected void initIntent() {
        setTitle(getIntent().getStringExtra(ExtraName.TITLE));
        url = getIntent().getStringExtra(ExtraName.WEB_URL);
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(url)) {
            showCookieBar("链接地址为空");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
