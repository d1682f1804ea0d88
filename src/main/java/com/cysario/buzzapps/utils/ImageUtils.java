package com.cysario.buzzapps.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageUtils {

    /**
     * Shows the image at url through Picasso, or the drawable resId when there is no url.
     */
    public static void displayImage(Context context, int resId, String url, ImageView imageView) {
        if (url != null && !url.isEmpty()) {
            Picasso.with(context).load(url).into(imageView);
        } else {
            imageView.setImageResource(resId);
        }
    }
}
