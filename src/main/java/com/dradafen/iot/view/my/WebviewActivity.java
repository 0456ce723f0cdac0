/*
 * Loads the URL passed in the starting intent into a single web view, and shows the intent's title
 * in the action bar.
 */
package com.dradafen.iot.view.my;

import android.os.Bundle;
import android.webkit.WebView;

import com.dradafen.iot.view.base.BaseActionActivity;
import com.ledvance.smart.R;

/**
 * A web page (extra "url") under its title (extra "title").
 */
public class WebviewActivity extends BaseActionActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        // A missing "title" extra gives null, and that null is passed on as the title.
        setActionTitle(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
