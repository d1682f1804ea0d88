/*
 * RecyclerView adapter that shows WebPage entries as rows with a name, a description and an icon.
 * setWebPages replaces the backing list and redraws everything. onBindViewHolder copies one
 * WebPage into its holder, and getItem lets click handlers look up an entry by position.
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
import com.cysario.buzzapps.models.WebPage;
import com.cysario.buzzapps.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class WebPagesAdapter extends RecyclerView.Adapter<WebPagesAdapter.WebviewVh> {

    /**
     * Replaced wholesale by setWebPages; it may become null, which getItemCount treats as empty.
     */
    private List<WebPage> webPages = new ArrayList<>();
    private Context context;


    public WebPagesAdapter(Context context) {
        this.context=context;
    }

    // The WebviewVh class that reference the Views in WebPage XML layout file
    public static class WebviewVh extends RecyclerView.ViewHolder {

        //WebviewVh members
        private TextView mName;
        private TextView mDescription;
        private ImageView iconImageView;

        //WebviewVh members constructor
        public WebviewVh (View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.txt_name);
            mDescription = (TextView) view.findViewById(R.id.txt_desc);
            iconImageView = (ImageView)view.findViewById(R.id.img_icon);
        }
    }

    @Override
    public WebviewVh onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article,viewGroup,false);
        return new WebviewVh(view);
    }

    @Override
    public void onBindViewHolder(WebviewVh mholder, int position) {
        //bind the data from WebPage model to the ViewHolder
        final WebPage model = webPages.get(position);

        mholder.mName.setText(model.name);
        mholder.mDescription.setText(model.description);
        // Passes both the icon resource id derived from the page type and the image URL to
        // ImageUtils.
        ImageUtils.displayImage(context, model.imageId, model.imageUrl, mholder.iconImageView);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setWebPages.
        return webPages == null ? 0 : webPages.size();
    }

    public void setWebPages(ArrayList<WebPage> webPages) {
        this.webPages = webPages;
        notifyDataSetChanged();
    }

    public WebPage getItem(int position){
        // Returns null past the end of the list, for example position 3 in a 3-item list, so
        // callers must check the result.
        return webPages != null && webPages.size() > position ? webPages.get(position): null;
    }
}
