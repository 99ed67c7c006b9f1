/*
 * Opens the URL from the starting intent in a WebView whose user agent always asks for the desktop
 * site, with image loading set by the saved mode. Any load error hands the failing URL back to
 * MainActivity and closes this screen. The settings menu passes the page now shown on to
 * SettingsActivity.
 */
package com.beltetor.fbd2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltetor.fbd2.Utils.PreferenceHelper;

/**
 * Shows the intent's data URL in a WebView in the saved desktop mode. A failed load returns to
 * MainActivity with the failing URL; the menu opens SettingsActivity on the current page.
 */
public class WebViewActivity extends AppCompatActivity {
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) "
            + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    /**
     * Kept so that the menu can read the page currently shown.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Both modes ask for the desktop site; Lite (0) leaves images out, Full (1) loads them.
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // savedDesktopPos defaults to 1, so images load until a mode is saved; a stored 0 turns
        // them off.
        settings.setLoadsImagesAutomatically(PreferenceHelper.getInt(this, "savedDesktopPos", 1) == 1);

        // A WebViewClient of its own keeps followed links in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                // fromWeb and urlName are the extras that let MainActivity report which page
                // failed.
                intent.putExtra("fromWeb", true);
                intent.putExtra("urlName", failingUrl);
                startActivity(intent);
                // Finishing keeps the failed page off the back stack.
                finish();
            }
        });
        // getDataString is null when the intent carries no data.
        webView.loadUrl(getIntent().getDataString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            // getUrl is null before a page starts loading; in that case SettingsActivity is
            // started without data.
            String currentUrl = webView.getUrl();
            if (currentUrl != null)
                intent.setData(Uri.parse(currentUrl));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
