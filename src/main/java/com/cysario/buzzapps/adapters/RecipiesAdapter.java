/*
 * RecyclerView adapter for one list that mixes Recipe items and AdView banners, told apart by
 * their runtime type. getItemViewType picks a view type for each position. onCreateViewHolder
 * inflates either a recipe row or an empty ad container. onBindViewHolder then either fills the
 * row's text and image or moves the AdView into the container. The list is shared with the caller,
 * and setArticles swaps it and refreshes everything.
 */
package com.cysario.buzzapps.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysario.buzzapps.R;
import com.cysario.buzzapps.models.Recipe;
import com.cysario.buzzapps.utils.ImageUtils;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class RecipiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any item that is an AdView gets the banner type; every other item gets the recipe type.
     */
    private final static int RECIPE_VIEW_TYPE = 0;
    private final static int BANNER_AD_VIEW_TYPE = 1;


    private final Context context;
    /**
     * Holds Recipe and AdView objects in display order; a null list counts as zero items.
     */
    private List<Object> articles = new ArrayList<>();


    public RecipiesAdapter(Context context, List<Object> items) {
        this.context=context;
        // Stores the caller's list itself, so items the caller inserts later, such as banner ads,
        // show up here after the next refresh.
        articles = items;
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }

    // The RecipeVh class that reference the Views in Recipe XML layout file
    public static class RecipeVh extends RecyclerView.ViewHolder {

        //RecipeVh members
        private TextView mName;
        private TextView mDescription;
        private ImageView iconImageView;

        //RecipeVh members constructor
        public RecipeVh (View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.txt_name);
            mDescription = (TextView) view.findViewById(R.id.txt_desc);
            iconImageView = (ImageView)view.findViewById(R.id.img_icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View view;
        if(viewType != RECIPE_VIEW_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_ad_container, viewGroup, false);
            return new AdViewHolder(view);
        }
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recipe, viewGroup, false);
        return new RecipeVh(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(getItemViewType(position) != RECIPE_VIEW_TYPE) {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            AdView adView = (AdView) articles.get(position);
            ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
            // A recycled container may still hold an earlier AdView, so it is emptied before the
            // new one is added.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // An Android view can have only one parent, so the AdView is detached from its old
            // container first; otherwise addView would throw.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
            return;
        }

        final RecipeVh mholder = (RecipeVh) viewHolder;

        //bind the data from Recipe model to the ViewHolder
        final Recipe model = (Recipe)articles.get(position);

        mholder.mName.setText(model.name);
        mholder.mDescription.setText(model.description);
        // Unlike WebPagesAdapter, which passes an id derived from the page type, recipes always
        // pass 0 alongside their image URL.
        ImageUtils.displayImage(context, 0, model.image, mholder.iconImageView);
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    public Object getItem(int position){
        // Returns null when the list is null or the position is at or past its end, for example
        // position 5 in a list of 5.
        return articles != null && articles.size() > position ? articles.get(position): null;
    }

    public void setArticles(List<Object> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The bounds check makes an out-of-range position fall back to the recipe type instead of
        // throwing.
        return articles != null && position < articles.size()
                && articles.get(position) instanceof AdView ? BANNER_AD_VIEW_TYPE: RECIPE_VIEW_TYPE;
    }
}
