package com.cysario.buzzapps;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysario.buzzapps.models.WebPage;

/**
 * Shows a link page's url under the page's name.
 */
public class WebViewActivity extends DetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebPage webPage = (WebPage) getIntent().getSerializableExtra("OBJECT_KEY");
        setDisplayHomeAsUpEnabled(webPage.name);
        WebView webView = (WebView) findViewById(R.id.webView);
        // Links the page follows open here too, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(webPage.url);
        initAdmob();
    }
}
