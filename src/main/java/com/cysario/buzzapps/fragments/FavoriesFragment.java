/*
 * Fragment listing the recipes saved as favorites, with banner ads mixed in once there are enough
 * of them. onCreateView loads the saved Favories into the static favories field and fills the
 * adapter. onResume rebuilds the list from that field, inserts an ad in every fourth slot and
 * starts loading the ads. A missing or empty favorites list shows a message view instead. Tapping
 * a recipe opens AricleActivity with that recipe.
 */
package com.cysario.buzzapps.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysario.buzzapps.AricleActivity;
import com.cysario.buzzapps.R;
import com.cysario.buzzapps.adapters.RecipiesAdapter;
import com.cysario.buzzapps.models.Favories;
import com.cysario.buzzapps.models.Recipe;
import com.cysario.buzzapps.utils.ClickListener;
import com.cysario.buzzapps.utils.RecyclerTouchListener;
import com.cysario.buzzapps.utils.Utils;

import java.util.ArrayList;

public class FavoriesFragment extends BaseFragment {
    private static final String TAG = FavoriesFragment.class.getSimpleName();

    /**
     * Static, so one Favories instance is shared by every instance of this fragment, and onResume
     * reads it without reloading from storage.
     */
    public static  Favories favories;

    public FavoriesFragment() {}

    @SuppressLint("ValidFragment")
    public FavoriesFragment(int color) {
        this.color=color;
    }

    /**
     * Create the View for this Fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_favories,container,false);

        //Get the RecyclerView
        recyclerView = ( RecyclerView) rootView.findViewById(R.id.dummyfrag_scrollableview);
        //Make sure the size of RecyclerView is fixed
        recyclerView.setHasFixedSize(true);

        //Creating LinearLayoutManager
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        //Add an OnItemTouchListener for the Recyclerview to capture a click event
        recyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // Ads occupy positions too, so the item is checked to be a Recipe; taps on
                        // a banner do nothing.
                        Object item = articlesAdapter.getItem(position);
                        if(item instanceof Recipe) {
                            Recipe recipe = (Recipe) item;
                            if(recipe == null) return;
                            Intent  intent = new Intent(getActivity(), AricleActivity.class);
                            intent.putExtra("OBJECT_KEY", recipe);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                })
        );

        // Reads the object saved under the key MY_Favories; a null result leads to the empty
        // message below.
        favories = (Favories) Utils.getSavedObject("MY_Favories", Favories.class, getActivity());
        final TextView messageView =(TextView) rootView.findViewById(R.id.messageTextView);
        recyclerViewItems = new  ArrayList<>();

        // A null Favories, a null recipe list and an empty one are all treated alike.
        if(favories != null && favories.recipes != null && favories.recipes.size() > 0) {
            recyclerViewItems.addAll(favories.recipes);
            messageView.setVisibility(View.GONE);
        }
        else{
            messageView.setVisibility(View.VISIBLE);
        }

        //Create RecipiesAdapter for the RecyclerView
        if(articlesAdapter == null) {
            // Built only once per fragment instance; a recreated view reuses the adapter and just
            // swaps its list.
            articlesAdapter =  new RecipiesAdapter(getActivity(), recyclerViewItems);
        }
        else articlesAdapter.setArticles(recyclerViewItems);

        //Set the Adapter to RecyclerView
        recyclerView.setAdapter(articlesAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        final TextView messageView =(TextView) getView().findViewById(R.id.messageTextView);
        // A new list on every resume stops the ads inserted by the previous resume from piling up.
        recyclerViewItems = new  ArrayList<>();

        if(favories != null && favories.recipes != null && favories.recipes.size() > 0) {
            recyclerViewItems.addAll(favories.recipes);
            // The adapter keeps this same list object, so the ads added below end up in its data.
            articlesAdapter.setArticles(recyclerViewItems);
            messageView.setVisibility(View.GONE);
            // Ads need at least four recipes. With exactly 4, addBannerAds inserts one ad at index
            // 3, after three recipes, and the list grows to 5.
            if (favories.recipes.size() > ITEMS_PER_AD - 1) {
                addBannerAds();
                loadBannerAds();
            }
        }
        else{
            articlesAdapter.setArticles(recyclerViewItems);
            messageView.setVisibility(View.VISIBLE);
        }

        // Called last because the base onResume resumes the AdViews found in recyclerViewItems,
        // which must already be the new list.
        super.onResume();
    }
}
