/*
 * Shows a fixed remote web page in a WebView below a styled title bar. loadData configures the
 * WebView settings, loads the page and installs EquestionWebViewClient. initListeners only styles
 * the title bar and sets the back listener. initData and initViews have no work to do.
 */
package com.melnelin.skin.xlskin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.widgets.TitleBar;

public class EquestionActivity extends BaseActivity {

    @BindView(R.id.title_bar) TitleBar titleBar;
    @BindView(R.id.webView) WebView webView;
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equestion;
    }

    @Override
    protected void initListeners() {
        initTitleBar();
    }

    @Override
    protected void loadData() {
        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Built-in zoom controls combined with setSupportZoom allow the user to pinch-zoom the
        // page.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webView.loadUrl("https://sojump.com/m/9442725.aspx");
        webView.setWebViewClient(new EquestionWebViewClient(this));
    }

    @Override
    protected void initViews() {

    }

    private void initTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#F36C60"));
        titleBar.setLeftImageResource(R.drawable.icon_back);
        // The back arrow is handled by EquestionBackClickListener, which is built with this
        // activity.
        titleBar.setLeftClickListener(new EquestionBackClickListener(this));
        titleBar.setTitle("用户体验报告");
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setActionTextColor(Color.WHITE);

    }

}
