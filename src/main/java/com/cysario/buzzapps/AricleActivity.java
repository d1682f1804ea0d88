/*
 * Builds the recipe screen from the Recipe carried in the intent under "OBJECT_KEY". It also keeps
 * a favourites switch in step with a Favories list stored as JSON in the default shared
 * preferences. Each tap reloads that list from storage, finds the recipe by id through indexOf,
 * and adds or removes it. It then saves the list, hands the same object to FavoriesFragment and
 * redraws the switch. Reloading on every tap, rather than keeping a copy, means a change made from
 * another recipe screen is not lost when this one saves.
 */
package com.cysario.buzzapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysario.buzzapps.fragments.FavoriesFragment;
import com.cysario.buzzapps.models.Favories;
import com.cysario.buzzapps.models.Recipe;
import com.cysario.buzzapps.utils.ImageUtils;
import com.cysario.buzzapps.utils.Utils;

/**
 * The recipe screen: the recipe's image, description, items and video link, and a switch that
 * adds it to the favourites or removes it.
 */
public class AricleActivity extends DetailActivity {
    /**
     * Preference key the favourites list is saved and loaded under; lists saved under a different
     * key are not seen.
     */
    private static final String FAVORIES_KEY = "MY_Favories";

    private Recipe recipe;
    private TextView favoriteTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        recipe = (Recipe) getIntent().getSerializableExtra("OBJECT_KEY");
        setDisplayHomeAsUpEnabled(recipe.name);
        ImageUtils.displayImage(this, 0, recipe.image, (ImageView) findViewById(R.id.imageView));
        ((TextView) findViewById(R.id.descriptionTextView)).setText(recipe.description);

        StringBuilder items = new StringBuilder();
        // A recipe with no items leaves the items text empty.
        if (recipe.items != null) {
            for (Recipe.Item item : recipe.items) {
                // Each item becomes its label, one bullet line per value, then a blank line. For
                // example, "Ingredients" with "2 eggs" and "milk" gives "Ingredients\n• 2 eggs\n•
                // milk\n\n", and the final trim drops the trailing blank lines.
                items.append(item.label).append("\n• ").append(TextUtils.join("\n• ", item.values)).append("\n\n");
            }
        }
        ((TextView) findViewById(R.id.itemsTextView)).setText(items.toString().trim());

        TextView videoTextView = (TextView) findViewById(R.id.videoTextView);
        // Without a video id the row is hidden and never gets a listener, so the URL below is only
        // built with a real id.
        if (recipe.youtubeId == null) {
            videoTextView.setVisibility(View.GONE);
        } else {
            videoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/watch?v=" + recipe.youtubeId)));
                }
            });
        }

        favoriteTextView = (TextView) findViewById(R.id.favoriteTextView);
        // Draws the stored state before any tap, so a recipe already in the favourites opens with
        // the switch on.
        showFavorite(loadFavories());
        favoriteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Favories favories = loadFavories();
                // -1 means the recipe is not a favourite yet, so the tap adds it; any other index
                // removes that entry.
                int index = indexOf(favories);
                if (index < 0) {
                    // The whole Recipe is stored, not just its id.
                    favories.recipes.add(recipe);
                } else {
                    favories.recipes.remove(index);
                }
                Utils.saveObject(FAVORIES_KEY, favories, AricleActivity.this);
                // The favourites tab lists this list when it resumes.
                FavoriesFragment.favories = favories;
                showFavorite(favories);
            }
        });
        initAdmob();
    }

    private Favories loadFavories() {
        // Nothing saved yet gives null, which becomes an empty list so the callers never check for
        // null.
        Favories favories = (Favories) Utils.getSavedObject(FAVORIES_KEY, Favories.class, this);
        return favories == null ? new Favories() : favories;
    }

    /**
     * The position of this recipe in the favourites, known by its id, or -1.
     */
    private int indexOf(Favories favories) {
        for (int i = 0; i < favories.recipes.size(); i++) {
            // Matching by id rather than by object finds the recipe even after a JSON round trip
            // has made it a different instance; TextUtils.equals also counts two null ids as
            // equal.
            if (TextUtils.equals(favories.recipes.get(i).id, recipe.id)) return i;
        }
        return -1;
    }

    private void showFavorite(Favories favories) {
        // switch_off when the recipe is not in the list, switch_on when it is.
        favoriteTextView.setCompoundDrawablesWithIntrinsicBounds(
                indexOf(favories) < 0 ? R.drawable.switch_off : R.drawable.switch_on, 0, 0, 0);
    }
}
