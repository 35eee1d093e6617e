package com.telnovo.openparktob.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;

/**
 * Shows the page at extra "url" under the header title from extra "title". Callers that add
 * urlType="url" also pass a plain URL, so every page is loaded the same way.
 */
public class MyWebView extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;
    TextView header_title_tv;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        header_title_back = findViewById(R.id.header_title_back);
        header_title_tv = findViewById(R.id.header_title_tv);
        webview = findViewById(R.id.webview);

        header_title_tv.setText(getIntent().getStringExtra("title"));
        header_title_back.setOnClickListener(this);
        // Links open inside this screen rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_title_back:
                finish();
                break;
        }
    }
}
