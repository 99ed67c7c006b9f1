/*
 * Shows a static screen built from the activity_ads_info layout; it is opened from the main
 * screen's ads link.
 */
package com.beltetor.fbd2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AdsInfoActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_info);

    }
}
