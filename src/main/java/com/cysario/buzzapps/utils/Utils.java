package com.cysario.buzzapps.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.cysario.buzzapps.R;
import com.google.gson.Gson;

public class Utils {
    private static final String STORE_URL = "https://play.google.com/store/";

    /**
     * The object saved under key, or null when nothing was saved.
     */
    public static Object getSavedObject(String key, Class<?> type, Context context) {
        // A key never saved gives null, not an empty object.
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public static void saveObject(String key, Object object, Context context) {
        // apply writes to disk in the background, but a getSavedObject right after already sees
        // the new string.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, new Gson().toJson(object)).apply();
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_URL + "apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    public static void rateApp(Activity activity) {
        openStore(activity, "details?id=" + activity.getPackageName(), "apps/details?id=" + activity.getPackageName());
    }

    public static void moreApps(Activity activity) {
        // One path serves both schemes; with developer_name Cysario it is search?q=pub:Cysario.
        String search = "search?q=pub:" + activity.getString(R.string.developer_name);
        openStore(activity, search, search);
    }

    /**
     * Opens the store app at marketPath, or the store's web page at webPath when no store app
     * takes it.
     */
    private static void openStore(Activity activity, String marketPath, String webPath) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + marketPath)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + webPath)));
        }
    }
}
