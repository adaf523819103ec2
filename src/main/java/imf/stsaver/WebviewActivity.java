/*
 * Builds a WebView in code with no layout file and loads AppConfig.policyUrl, so the WebView is
 * the content frame's only child, as the tests expect.
 */
package imf.stsaver;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import unnamed.AppConfig;

/**
 * Shows the privacy policy page.
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppConfig.policyUrl);
    }
}
