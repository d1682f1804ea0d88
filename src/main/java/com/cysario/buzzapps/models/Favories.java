package com.cysario.buzzapps.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The favourite recipes, saved as one object.
 */
public class Favories implements Serializable {
    public ArrayList<Recipe> recipes = new ArrayList<>();
}
