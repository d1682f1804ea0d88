package com.cysario.buzzapps.utils;

import android.view.View;

/**
 * Told of taps on the rows of a RecyclerView by RecyclerTouchListener.
 */
public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
