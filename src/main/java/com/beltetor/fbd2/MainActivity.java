/*
 * Hosts the app's start screen: a URL box and shortcut buttons that open pages in WebViewActivity,
 * store links to other apps, a banner ad and a promotion strip built from layout views. onCreate
 * wires the views to the shared onClick switch and restores the fullscreen choice from the
 * "savedFS" preference. It then loads the banner and shows a snackbar when the web screen sends
 * the user back with a not-found page. The fullScreen field mirrors the window flags and is
 * flipped, together with the preference, from the options menu. The tracker fetched at the end of
 * onCreate is used by onResume, which the lifecycle runs afterwards, to log a screen view.
 */
package com.beltetor.fbd2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.beltetor.fbd2.Utils.AnalyticsApplication;
import com.beltetor.fbd2.Utils.CacheUtils;
import com.beltetor.fbd2.Utils.PreferenceHelper;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText urlInput;
    private RelativeLayout bottomAdLayout;
    private ImageView bottomAdImage;
    private TextView bottomAdHeading, bottomAdSubHeading;
    private Button bottomAdButton;

    private AdView adView;
    private Tracker mTracker;
    /**
     * Mirrors whether FLAG_FULLSCREEN is set. onCreate seeds it from the saved preference, and the
     * menu toggle flips it together with the flags and the preference.
     */
    boolean fullScreen = false;

    private String getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        return year;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.etherealLiteButton:
                Uri uriEthereallite = Uri.parse("market://details?id=com.example.ethereallite");
                Intent goToMarketEthereallite = new Intent(Intent.ACTION_VIEW, uriEthereallite);
                startActivity(goToMarketEthereallite);
                break;
            case R.id.etherealButton:
                Uri uriEthereal = Uri.parse("market://details?id=com.example.ethereal");
                Intent goToMarketEthereal = new Intent(Intent.ACTION_VIEW, uriEthereal);
                startActivity(goToMarketEthereal);
                break;
            case R.id.evdDownload:
                Uri uriEvd = Uri.parse("market://details?id=com.example.fvd");
                Intent goToMarketEvd = new Intent(Intent.ACTION_VIEW, uriEvd);
                startActivity(goToMarketEvd);
                break;
            case R.id.goButton:
                Intent intent = new Intent(this, WebViewActivity.class);
                String urlStr = urlInput.getText().toString();
                if ((urlStr.startsWith("http://") || urlStr.startsWith("https://")) && urlStr.length() > 8) {
                    intent.setData(Uri.parse(urlStr));
                    startActivity(intent);
                } else
                    Toast.makeText(MainActivity.this, "Wrong URL typed", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fbButton:
                Intent fbIntent = new Intent(this, WebViewActivity.class);
                fbIntent.setData(Uri.parse("https://www.facebook.com"));
                startActivity(fbIntent);
                break;
            case R.id.whyAdsTV:
                Intent adsInfoIntent = new Intent(this, AdsInfoActivity.class);
                startActivity(adsInfoIntent);
                break;
            // The promotion's button and the promotion layout itself open the same store page, so
            // a tap anywhere on the strip leads there.
            case R.id.bottomAdButton:
                Uri uriAd = Uri.parse("market://details?id=com.example.musicplayer");
                Intent bottomAdIntent = new Intent(Intent.ACTION_VIEW, uriAd);
                startActivity(bottomAdIntent);
                break;

            case R.id.bottomAd:
                Uri uriAdMusicPlayer = Uri.parse("market://details?id=com.example.musicplayer");
                Intent bottomAdIntent2 = new Intent(Intent.ACTION_VIEW, uriAdMusicPlayer);
                startActivity(bottomAdIntent2);
                break;
            // Ids with no case here are ignored.
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        urlInput = (EditText) findViewById(R.id.editText);
        Button goButton = (Button) findViewById(R.id.goButton);
        Button fbButton = (Button) findViewById(R.id.fbButton);
        Button etherealButton = (Button) findViewById(R.id.etherealButton);
        Button etherealLiteButton = (Button) findViewById(R.id.etherealLiteButton);
        Button evdDownloadButton = (Button) findViewById(R.id.evdDownload);
        TextView marqueeText = (TextView) findViewById(R.id.marqueeText);

        TextView whyAdsText = (TextView) findViewById(R.id.whyAdsTV);
        TextView copyright = (TextView) findViewById(R.id.textView2);

        bottomAdLayout = (RelativeLayout) findViewById(R.id.bottomAd);
        bottomAdImage = (ImageView) findViewById(R.id.bottomAdImg);
        bottomAdHeading = (TextView) findViewById(R.id.bottomAdHeading);
        bottomAdSubHeading = (TextView) findViewById(R.id.bottomAdSubHeading);
        bottomAdButton = (Button) findViewById(R.id.bottomAdButton);


        // Rebuilt on each launch from getCurrentYear, so the year shown follows the device clock.
        String copyrightStr = String.format("© %s", getCurrentYear());
        copyright.setText(copyrightStr);
        // Each branch adds one of the two window flags and clears the other, so they never both
        // apply. The preference defaults to false, so a fresh install starts non-fullscreen.
        if(PreferenceHelper.getBoolean(MainActivity.this, "savedFS", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            fullScreen = true;
        }
        else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreen = false;
        }

        RelativeLayout container = (RelativeLayout) findViewById(R.id.adViewContainer);
        // The banner is created in code with a 50dp height and added to its container before
        // loadAd is called.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        container.addView(adView);

        adView.loadAd();


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        int errorCode;
        // Bundle.getInt and getBoolean return 0 and false for missing keys. The snackbar therefore
        // appears only when the caller set fromWeb to true and either set error to 0 or left it
        // out. A missing urlName is printed as "null".
        if (extras != null) {
            errorCode = extras.getInt("error");
            boolean fromWeb = extras.getBoolean("fromWeb");
            if (errorCode == 0 && fromWeb) {
                Snackbar snack = Snackbar.make(findViewById(R.id.main_layout), "Not found : " + extras.getString("urlName"), Snackbar.LENGTH_LONG);
                snack.show();
            }
        }

        // Listener registration and promotion setup sit inside a catch that discards any
        // exception, so the marquee and tracker lines after it still run.
        try{
            goButton.setOnClickListener(this);
            fbButton.setOnClickListener(this);

            etherealLiteButton.setOnClickListener(this);
            etherealButton.setOnClickListener(this);

            whyAdsText.setOnClickListener(this);
            evdDownloadButton.setOnClickListener(this);

            bottomAdLayout.setOnClickListener(this);
            bottomAdButton.setOnClickListener(this);

            bottomAdHeading.setText("Music Player with Audio FX");
            // Selecting the TextView is what lets a marquee-ellipsized text start scrolling; the
            // same applies to marqueeText below.
            bottomAdHeading.setSelected(true);

            bottomAdSubHeading.setText("From the makers of FBD2, the beautiful Music Player. Download now!");
            bottomAdButton.setText("Download");
            bottomAdImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bottomad_icon));
        }
        catch(Exception e ){

        }

        marqueeText.setSelected(true);
        // The cast requires the manifest to declare AnalyticsApplication as the application class;
        // otherwise it throws ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getTracker();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Returns true for the rate, pro and fullscreen items. Exit and all other ids end up returning
     * the result of super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.rateMain) {
            // Builds the store link from this app's own package name, so it follows any change of
            // application id.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }

        else if (id == R.id.fbd2Pro) {
            // Clears the cache before showing the toast.
            CacheUtils.clearCache(this);
            Toast.makeText(this, "Coming soon...", Toast.LENGTH_SHORT).show();
        }
        else {
            if (id == R.id.exitMain) {

                CacheUtils.clearCache(this);
                // Brings up the home screen instead of finishing, so this activity stays in its
                // task. Control then fails the action_fullScreenMain check and reaches the super
                // call in the else branch.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            if (id == R.id.action_fullScreenMain) {
                // Toggles the window flags, the field and the saved preference together, so the
                // next onCreate restores the same mode.
                if(fullScreen){
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    fullScreen = false;
                    PreferenceHelper.putBoolean(MainActivity.this, "savedFS", false);
                }
                else{
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    fullScreen = true;
                    PreferenceHelper.putBoolean(MainActivity.this, "savedFS", true);
                }
            }
            else {
                if (id == R.id.gplus) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://plus.google.com/communities/000000000000000000000"));
                    startActivity(browserIntent);
                }
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getLocalClassName gives the name relative to the package, so this screen is reported as
        // MainActivity.
        mTracker.setScreenName(getLocalClassName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }


}
