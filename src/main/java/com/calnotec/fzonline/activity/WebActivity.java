/*
 * Loads one url into a WebView under a caller-given title; both values come from intent extras.
 */
package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;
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
        webView = findViewById(R.id.web_view);
        // JavaScript is turned on for pages that need scripts. A plain WebViewClient is set so
        // that followed links load in this WebView instead of being handed to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        // The url extra is passed to loadUrl as read in initIntent, without any check.
        webView.loadUrl(url);
    }
}
