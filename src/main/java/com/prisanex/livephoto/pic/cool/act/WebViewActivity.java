/*
 * Shows the privacy policy or the terms page in a WebView, chosen by a boolean intent extra, with
 * a progress bar that tracks loading. Links open inside the same WebView, and back first walks the
 * WebView's history before leaving the screen.
 */
package com.prisanex.livephoto.pic.cool.act;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.config.strings.WebLinks;
import app.ui.base.BaseAdActivity;

public class WebViewActivity extends BaseAdActivity {

    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.f;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // true selects the privacy title and URL; false or a missing extra selects the terms.
        boolean isPrivacy = getIntent().getBooleanExtra("dfrgbverfvsd", false);
        setTitleText(getString(isPrivacy ? R.string.h8 : R.string.hm));
        progressBar = findViewById(R.id.oa);
        webView = findViewById(R.id.sk);
        progressBar.setMax(100);
        LinkWebViewClient linkWebViewClient = new LinkWebViewClient();
        webView.setWebViewClient(linkWebViewClient);
        ProgressChromeClient chromeClient = new ProgressChromeClient();
        webView.setWebChromeClient(chromeClient);
        // Errors from the settings calls are swallowed, so the page still loads with whatever
        // settings were applied.
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // A wide viewport together with overview mode fits the page to the screen width.
            webView.getSettings().setLoadWithOverviewMode(true);
        } catch (Exception ignored) {
        }

        String uiLink = (isPrivacy) ? WebLinks.PRIVACY_URL : WebLinks.TERMS_URL;
        webView.loadUrl(uiLink);
    }

    @Override
    public void onBackPressed() {

        // Back steps through pages opened from links before the activity closes.
        if (webView.canGoBack()) {
            webView.goBack();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResumeState(boolean firstResume, boolean wasRestored) {
        tryShowDeepLinkAd(null);
    }

    public class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reset so the bar starts from zero for the new page.
            progressBar.setProgress(0);
            view.loadUrl(url);
            // Here we return true value because we want to handle every url that
            // the webview is going to load by our own
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);

            // Here we check the page load progress status.
            if (newProgress == 100) {
                // At 100 the bar is reset and hidden. Any lower value shows it again, so it
                // reappears for each later load.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);

            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
