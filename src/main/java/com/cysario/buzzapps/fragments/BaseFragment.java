package com.cysario.buzzapps.fragments;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.cysario.buzzapps.MainActivity;
import com.cysario.buzzapps.R;
import com.cysario.buzzapps.adapters.RecipiesAdapter;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Base for list fragments that interleave banner AdViews with content items. recyclerViewItems
 * must be non-null before onResume, onPause and onDestroy run. Their loops throw
 * NullPointerException otherwise.
 */
public class BaseFragment extends Fragment {
    public static final String TAG = BaseFragment.class.getSimpleName();
    // A determined constant indicating the number of items that should be between each ad in the
    // RecyclerView.
    public static final int ITEMS_PER_AD = 4;

    /*RecyclerView list*/
    protected RecyclerView recyclerView;
    public int color;

    //The RecipiesAdapter to use in our RecyclerView
    protected RecipiesAdapter articlesAdapter;

    // The items (recipes and banner ads) shown in the RecyclerView.
    protected List<Object> recyclerViewItems;

    /**
     * The system recreates fragments through this no-argument constructor. color then stays 0.
     */
    public BaseFragment() {}

    @SuppressLint("ValidFragment")
    public BaseFragment(int color) {
        this.color=color;
    }

    /**
     * Called when returning to the fragment.
     */
    @Override
    public void onResume() {
        // Resume all the AdView objects.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    /**
     * Called when leaving the fragment.
     */
    @Override
    public void onPause() {
        // Pause all the AdView objects.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Called before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy all the AdView objects.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Add banner ads to the items list.
     */
    protected void addBannerAds() {
        // && binds tighter than ||. So ads are skipped when consent is null, or when it is UNKNOWN
        // and the request may come from the EEA.
        if (MainActivity.consentStatus == null || MainActivity.consentStatus == ConsentStatus.UNKNOWN &&
                    ConsentInformation.getInstance(getActivity()).isRequestLocationInEeaOrUnknown() ) {
            return;
        }
        if(recyclerViewItems == null) return;
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = ITEMS_PER_AD-1; i <= recyclerViewItems.size(); i += ITEMS_PER_AD) {
            // Each insert shifts later items by one, so stepping by ITEMS_PER_AD leaves three
            // items between ads. With 8 recipes, ads land at 3 and 7, giving 10 items. With
            // exactly 3 recipes, "<=" appends one ad at the end.
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));
            recyclerViewItems.add(i, adView);
        }
    }

    /**
     * Loads the first banner ad in the items list.
     */
    protected void loadBannerAds() {
        Log.d(TAG, "loadBannerAd MainActivity.consentStatus="+MainActivity.consentStatus);
        // Loading starts at the first ad slot, index 3. Each later ad is started from the previous
        // one's callback, so only one loads at a time.
        loadBannerAd(ITEMS_PER_AD-1);

    }

    /**
     * Loads a banner ad. When the ad is loaded, the next ad (if one exists) will be loaded.
     */
    private void loadBannerAd(final int index) {
        if (MainActivity.consentStatus == null || MainActivity.consentStatus == ConsentStatus.UNKNOWN &&
                ConsentInformation.getInstance(getActivity()).isRequestLocationInEeaOrUnknown() ) {
            return;
        }

        // The chain stops once the index passes the end of the list.
        if(recyclerViewItems == null || index >= recyclerViewItems.size()) {
            return;
        }

        // Every ITEMS_PER_AD-th slot from 3 must hold an AdView. Any other item there throws.
        Object item = recyclerViewItems.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad"
                    + " ad.");
        }

        // Both success and failure move on to the next slot, so one failed ad does not stop the
        // rest.
        final AdView adView = (AdView) item;
        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
