/*
 * Fragment listing recipes from MainActivity's data under the key recipies, with banner ads
 * between them. onCreateView turns the raw list of maps into Recipe objects. addBannerAds then
 * inserts an AdView after every three recipes, and loadBannerAds loads those ads one after
 * another. The list is then handed to the adapter. Tapping a recipe notifies MainActivity through
 * onDetailClick and opens AricleActivity with that recipe.
 */
package com.cysario.buzzapps.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysario.buzzapps.AricleActivity;
import com.cysario.buzzapps.MainActivity;
import com.cysario.buzzapps.R;
import com.cysario.buzzapps.adapters.RecipiesAdapter;
import com.cysario.buzzapps.models.Recipe;
import com.cysario.buzzapps.utils.ClickListener;
import com.cysario.buzzapps.utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Map;

public class RecipiesFragment extends BaseFragment{
    private static final String TAG = "ArticlesFragment";

    private String subCategory = "recipies";

    public RecipiesFragment() {}

    @SuppressLint("ValidFragment")
    public RecipiesFragment(int color) {
        this.color=color;
    }

    /**
     * Create the View for this Fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_recipies,container,false);

        //Get the RecyclerView
        recyclerView = ( RecyclerView) rootView.findViewById(R.id.dummyfrag_scrollableview);
        //Make sure the size of RecyclerView is fixed
        recyclerView.setHasFixedSize(true);

        //Creating LinearLayoutManager
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        //Create RecipiesAdapter for the RecyclerView
        if(articlesAdapter==null) articlesAdapter =  new RecipiesAdapter(getActivity(), recyclerViewItems);

        //Set the Adapter to RecyclerView
        recyclerView.setAdapter(articlesAdapter);

        //Add an OnItemTouchListener for the Recyclerview to capture a click event
        recyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        Object item = articlesAdapter.getItem(position);
                        if(item instanceof Recipe) {
                            Recipe recipe = (Recipe) item;
                            if (recipe == null) return;
                            ((MainActivity) getActivity()).onDetailClick();
                            Intent intent = new Intent(getActivity(), AricleActivity.class);
                            intent.putExtra("OBJECT_KEY", recipe);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                })
        );
        // Order matters: ads go into the list getArticles builds, loading starts at index 3 where
        // the first ad sits, and the adapter then receives the list with the ads. With 8 visible
        // recipes, ads land at 3 and 7 and the list grows to 10.
        getArticles(((MainActivity)getActivity()).data.get(subCategory));
        addBannerAds();
        loadBannerAds();

        //Set the Articles
        articlesAdapter.setArticles(recyclerViewItems);
        return rootView;
    }


    @Override
    public void onResume() {
        // Defers to BaseFragment, which resumes each AdView in the list.
        super.onResume();

    }

    /**
     * Fills recyclerViewItems with the visible Recipe objects
     * built from the given data.
     */
    private void getArticles(Object data){
        // Data that is not an ArrayList, including null, returns without replacing
        // recyclerViewItems.
        if( !(data instanceof ArrayList ) ) return;
        recyclerViewItems = new  ArrayList<>() ;
        ArrayList news = (ArrayList) data;
        Log.d(TAG, "onDataChange news=" + news);
        for(int i =0;i < news.size(); i++) {
            Recipe recipe = new Recipe();
            Map newMap = (Map) news.get(i);
            Log.d(TAG, "onDataChange newMap "+i+"=" + newMap);
            recipe.name=(String)newMap.get("name");
            recipe.id=(String)newMap.get("id");
            recipe.description=(String)newMap.get("description");
            recipe.image=(String)newMap.get("image");
            recipe.youtubeId=(String)newMap.get("youtubeId");
            // parseBoolean is true only for the text true in any letter case, so a missing hide
            // keeps the recipe. Unlike PagesFragment, there is no try here, so a non-String value
            // throws ClassCastException.
            recipe.hide=Boolean.parseBoolean((String)newMap.get("hide"));
            // The items field is optional; when it is missing or empty, recipe.items is left
            // unset.
            ArrayList mapArticlesItems= (ArrayList)newMap.get("items");
            if(mapArticlesItems!=null && mapArticlesItems.size() > 0) {
                recipe.items=new ArrayList<>();
                for (int j = 0; j < mapArticlesItems.size(); j++) {
                    Map mapItem= (Map) mapArticlesItems.get(j);
                    Recipe.Item item=new Recipe.Item();
                    item.label=(String) mapItem.get("label");
                    // values is taken as the raw list from the map, with no check of its element
                    // types.
                    item.values=(ArrayList) mapItem.get("values");
                    recipe.items.add(item);
                    Log.d(TAG, "onDataChange item "+i+"=" + item);
                }
            }

            // Hidden recipes are dropped, so they take no position before the ads are inserted.
            if(!recipe.hide) recyclerViewItems.add(recipe);
        }
        Log.d(TAG, "onDataChange articles=" + recyclerViewItems);
    }
}
