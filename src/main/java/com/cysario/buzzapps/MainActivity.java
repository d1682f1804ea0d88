/*
 * Reads the bundled JSON into data, then waits for the ad consent answer before building the three
 * tabs. This way, fragments made by the pager check adsAllowed against a settled consentStatus. A
 * successful answer also starts the interstitial ad; onDetailClick shows it, and its close
 * listener loads the next one. A failed answer leaves consentStatus null, so the tabs appear with
 * no ads. The pager adapter makes one fragment per position, each given its tab colour, and a page
 * listener repaints the tab strip to match the selected tab.
 */
package com.cysario.buzzapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.cysario.buzzapps.fragments.FavoriesFragment;
import com.cysario.buzzapps.fragments.PagesFragment;
import com.cysario.buzzapps.fragments.RecipiesFragment;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.Map;

/**
 * The start screen: tabs of recipes, favourites and link pages over the bundled data.
 */
public class MainActivity extends FragmentActivity {

    /**
     * The answer of the last consent update; null until one comes.
     */
    public static ConsentStatus consentStatus;

    /**
     * The bundled data (res/raw/data.json): "recipies" and "links", each a list of maps.
     */
    public Map data;

    /**
     * Null until consent allows ads, which onDetailClick checks before using it.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Gson reads the JSON object into a Map whose arrays become lists; this happens before any
        // tab fragment exists to read it.
        data = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.data)), Map.class);

        // The tabs are made once consent is known, as their ads depend on it.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                new String[]{getString(R.string.admob_publisher_id)}, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus status) {
                        // Kept static so adsAllowed, and every screen that calls it, sees this
                        // answer.
                        consentStatus = status;
                        loadInterstitialAd();
                        initTabs();
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String reason) {
                        // consentStatus stays null here, so adsAllowed answers false and neither
                        // banners nor the interstitial are loaded.
                        initTabs();
                    }
                });
    }

    /**
     * Whether consent allows ads: the rule BaseFragment applies to its banners.
     */
    public static boolean adsAllowed(Context context) {
        // Ads are refused when no answer has come, or when the answer is UNKNOWN and the user is
        // in the EEA or of unknown location. Because && binds tighter than ||, UNKNOWN outside the
        // EEA allows ads, as do the personalized and non-personalized answers.
        return !(consentStatus == null || consentStatus == ConsentStatus.UNKNOWN &&
                ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown());
    }

    private void initTabs() {
        // Index i of colors and titles belongs to tab i; getItem, getPageTitle and onPageSelected
        // all rely on that order.
        final int[] colors = {getResources().getColor(R.color.tab_recipes),
                getResources().getColor(R.color.tab_favorites), getResources().getColor(R.color.tab_pages)};
        final int[] titles = {R.string.tab_recipes, R.string.tab_favorites, R.string.tab_pages};
        final PagerTabStrip pagerTabStrip = (PagerTabStrip) findViewById(R.id.pagerTabStrip);
        // The first tab shows at start and onPageSelected fires only on a change, so its colour
        // must be set here.
        pagerTabStrip.setBackgroundColor(colors[0]);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position past 1 gives the pages tab; getCount keeps positions to 0, 1 and
                // 2.
                switch (position) {
                    case 0:
                        return new RecipiesFragment(colors[0]);
                    case 1:
                        return new FavoriesFragment(colors[1]);
                    default:
                        return new PagesFragment(colors[2]);
                }
            }

            @Override
            public int getCount() {
                // Three tabs, counted from titles so the count and the titles cannot disagree.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting tab 2, for example, paints the strip with the pages colour.
                pagerTabStrip.setBackgroundColor(colors[position]);
            }
        });
    }

    private void loadInterstitialAd() {
        // Without consent no ad object is made, leaving interstitialAd null.
        if (!adsAllowed(this)) return;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next one for the next detail click.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // First load; every later one comes from onAdClosed.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called before a recipe screen opens: shows the interstitial ad, if one has loaded.
     */
    public void onDetailClick() {
        // An ad still loading is skipped rather than waited for, so nothing is shown and the
        // caller carries on.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
