/*
 * Fragment listing web links taken from MainActivity's data under the key links. onCreateView sets
 * up the RecyclerView and adapter, turns the raw list of maps into WebPage objects with getPages,
 * and hands them to the adapter. Tapping an entry of type App opens its URL through an ACTION_VIEW
 * intent. Any other entry opens in WebViewActivity with the WebPage passed along.
 */
package com.cysario.buzzapps.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysario.buzzapps.MainActivity;
import com.cysario.buzzapps.R;
import com.cysario.buzzapps.WebViewActivity;
import com.cysario.buzzapps.adapters.WebPagesAdapter;
import com.cysario.buzzapps.models.WebPage;
import com.cysario.buzzapps.utils.ClickListener;
import com.cysario.buzzapps.utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Map;

public class PagesFragment extends Fragment {
    private static final String TAG = PagesFragment.class.getSimpleName();

    /*RecyclerView list*/
    private RecyclerView recyclerView;

    //The WebPagesAdapter to use in our RecyclerView
    private WebPagesAdapter  webPagesAdapter;

    /**
     * Rebuilt from scratch by each getPages call; only pages not marked hidden end up here.
     */
    ArrayList<WebPage> webPages;

    /**
     * Key looked up in MainActivity's data map to find this fragment's raw list.
     */
    private String subCategory = "links";
    int color;


    public PagesFragment() {}

    @SuppressLint("ValidFragment")
    public PagesFragment(int color) {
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

        //Create WebPagesAdapter for the RecyclerView
        if(webPagesAdapter==null) webPagesAdapter =  new WebPagesAdapter(getActivity());

        //Set the Adapter to RecyclerView
        recyclerView.setAdapter(webPagesAdapter);

        //Add an OnItemTouchListener for the Recyclerview to capture a click event
        recyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        final WebPage item = webPagesAdapter.getItem(position);
                        if(item != null) {
                            // The type match ignores case, so App and app both open the URL
                            // directly.
                            if("App".equalsIgnoreCase(item.type)){
                                openApp(getActivity(), item.url);
                            }
                            else {
                                Intent  intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("OBJECT_KEY", item);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                })
        );

        // getPages assigns webPages, so it has to run before setWebPages below; otherwise the
        // adapter would receive the old or null list.
        getPages(((MainActivity)getActivity()).data.get(subCategory));

        //Set the Articles
        webPagesAdapter.setWebPages(webPages);
        return rootView;
    }

    public static void openApp(Context context, String Url) {
        try {
            // Any exception, such as no installed app able to handle the URL, is swallowed, so a
            // failed launch does nothing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url) ));
        } catch (Exception e) {
        }
    }


    /**
     * Fills the webPages list with the visible WebPage objects
     * built from the given data.
     */
    private void getPages(Object data) {
        webPages = new ArrayList<>() ;
        // Data that is null or not an ArrayList leaves an empty list, so the screen shows no
        // pages.
        if( !(data instanceof ArrayList ) ) return;
        ArrayList news = (ArrayList) data;
        Log.d(TAG, "onDataChange news=" + news);
        for(int i =0;i < news.size(); i++){
            WebPage webPage = new WebPage();
            // Each element must be a Map; any other type throws ClassCastException, which is not
            // caught here.
            Map newHashMap = (Map) news.get(i);
            Log.d(TAG, "onDataChange newHashMap "+i+"="+newHashMap);
            webPage.name=(String)newHashMap.get("name");
            webPage.description=(String)newHashMap.get("description");
            webPage.url=(String)newHashMap.get("url");
            try{
                webPage.type=(String)newHashMap.get("type");
                // A failure while reading the type or mapping it to an icon is ignored, leaving
                // imageId at its default.
                webPage.imageId= WebPage.getIconByType(webPage.type);
            }
            catch (Exception e){}
            try{
                // parseBoolean returns true only for the text true, in any letter case. A missing
                // value or yes therefore keeps the page visible, and a non-String value throws and
                // is ignored.
                webPage.hide=Boolean.parseBoolean((String)newHashMap.get("hide"));
            }
            catch (Exception e){}
            if(!webPage.hide) webPages.add(webPage);
        }
        Log.d(TAG, "onDataChange articles=" + webPages);
    }
}
