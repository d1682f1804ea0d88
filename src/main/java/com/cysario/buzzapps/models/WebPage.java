package com.cysario.buzzapps.models;

import com.cysario.buzzapps.R;

import java.io.Serializable;

/**
 * A link page of the "links" data. Serializable, as intents carry it to the web page screen.
 */
public class WebPage implements Serializable {
    public String name;
    public String description;
    public String url;
    public String type;
    public String imageUrl;
    public int imageId;
    public boolean hide;

    /**
     * The icon drawable for a page type. A null type throws NullPointerException.
     */
    public static int getIconByType(String type) {
        switch (type) {
            case "App":
                return R.drawable.ic_app;
            case "Video":
                return R.drawable.ic_video;
            default:
                return R.drawable.ic_web;
        }
    }
}
