package com.cysario.buzzapps;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base of the screens opened from the start screen: a title bar with an up arrow, and a banner.
 */
public class DetailActivity extends Activity {

    protected void setDisplayHomeAsUpEnabled(String title) {
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the layout's banner (R.id.adView) when consent allows ads.
     */
    protected void initAdmob() {
        if (MainActivity.adsAllowed(this)) {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
