package com.cysario.buzzapps.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A recipe of the "recipies" data. Serializable, as intents carry it to the recipe screen.
 */
public class Recipe implements Serializable {
    public String id;
    public String name;
    public String description;
    public String image;
    public String youtubeId;
    public ArrayList<Item> items;
    public boolean hide;

    /**
     * A labelled list of values, such as the ingredients or the steps.
     */
    public static class Item implements Serializable {
        public String label;
        public ArrayList<String> values;
    }
}
