/*
 * Checks RecipiesAdapter's view types and item lookup over a list that mixes a Recipe and an
 * AdView, and how an ad row is rebound. Type 0 is a recipe row and type 1 an ad row. A position
 * past the end answers type 0 and a null item rather than throwing.
 */
package com.cysario.buzzapps.adapters;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.cysario.buzzapps.models.Recipe;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RecipiesAdapterTest {

    @Test
    public void adsAndRecipesGetTheirViewTypesAndPositionsPastTheEndNone() {
        Application app = RuntimeEnvironment.getApplication();
        AdView ad = new AdView(app);
        List<Object> items = new ArrayList<Object>(Arrays.asList(new Recipe(), ad));
        RecipiesAdapter adapter = new RecipiesAdapter(app, items);
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        // Position 2 is past the two items, yet still gives type 0.
        assertEquals(0, adapter.getItemViewType(2));
        assertSame(ad, adapter.getItem(1));
        assertNull(adapter.getItem(2));

        // A recycled ad row takes the ad from the row that held it before.
        FrameLayout parent = new FrameLayout(app);
        // Two ad holders are bound in turn to the same AdView; a view can have only one parent, so
        // the second bind must take it out of the first frame.
        RecyclerView.ViewHolder before = adapter.onCreateViewHolder(parent, 1);
        RecyclerView.ViewHolder after = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(before, 1);
        adapter.onBindViewHolder(after, 1);
        assertSame(after.itemView, ad.getParent());
        // The first frame is left empty.
        assertEquals(0, ((FrameLayout) before.itemView).getChildCount());
    }
}
