/*
 * Lets the user choose a desktop mode or clear the app cache, then returns to WebViewActivity.
 * onCreate keeps the URL it was opened with and selects the spinner entry stored under
 * "savedDesktopPos". Save writes the mode and reopens the web screen on that URL, cancel only
 * closes this screen, and clear cache empties the cache and shows a toast. onResume reports a
 * screen view through the shared tracker.
 */
package com.beltetor.fbd2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.beltetor.fbd2.Utils.AnalyticsApplication;
import com.beltetor.fbd2.Utils.CacheUtils;
import com.beltetor.fbd2.Utils.PreferenceHelper;

public class SettingsActivity extends AppCompatActivity {

    private Spinner desktopModeSpinner;
    private Button saveButton, cancelButton, clearCacheButton;
    /**
     * Defaults to 1. It is the fallback for the stored position on first launch and is kept when
     * the spinner label is neither Lite nor Full.
     */
    private int desktopMode = 1;
    private String url = null;
    private Tracker tracker;

    /**
     * Maps the selected label to 0 for Lite or 1 for Full. onCreate reads the same value back as a
     * spinner index, so the round trip holds only while Lite is entry 0 and Full is entry 1.
     */
    private void saveDesktopMode() {

        String selectedItem = desktopModeSpinner.getSelectedItem().toString();
        if (selectedItem.equals("Lite"))
            desktopMode = 0;
        else if (selectedItem.equals("Full"))
            desktopMode = 1;

        PreferenceHelper.putInt(SettingsActivity.this, "savedDesktopPos", desktopMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // With no intent data, save reopens the web screen at the default Facebook address.
        Uri data = this.getIntent().getData();
        if (data != null)
            url = data.toString();
        else
            url = "http://facebook.com";

        desktopModeSpinner = (Spinner) findViewById(R.id.spinnerDesktopMode);
        saveButton = (Button) findViewById(R.id.saveButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        clearCacheButton = (Button) findViewById(R.id.clearCacheButton);

        // The stored value is used directly as a position, so it must be a valid index into the
        // spinner's entries.
        int storedPosition = PreferenceHelper.getInt(this, "savedDesktopPos", desktopMode);
        desktopModeSpinner.setSelection(storedPosition);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDesktopMode();
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                // finish after startActivity removes this screen, so pressing back in the web view
                // does not return here.
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context, so the cache is cleared even while this activity
                // is finishing.
                CacheUtils.clearCache(getApplicationContext());
                Toast.makeText(getApplicationContext(), "App cache cleared.", Toast.LENGTH_SHORT).show();
            }
        });

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        tracker = application.getTracker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("SettingsActivity", "Setting screen name: " + getLocalClassName());
        // This screen name carries an "Image~" prefix, unlike the main screen's plain class name.
        tracker.setScreenName("Image~" + getLocalClassName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
