// Stand-in for the support library's carousel layout manager.
package com.google.android.material.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import carousel.CarouselLayoutListener;
import carousel.KeylineState;

import h0.CarouselLayoutHelper;

public class CarouselLayoutManager extends CarouselLayoutHelper {
    /** Mode 1 for a horizontal carousel, 0 for a vertical one. */
    public final KeylineState q;

    public CarouselLayoutManager(boolean horizontal) {
        q = new KeylineState(this, horizontal ? 1 : 0);
    }

    @Override
    public void attach(RecyclerView recyclerView) {
        super.attach(recyclerView);
        recyclerView.addOnLayoutChangeListener(new CarouselLayoutListener(this));
    }

    /** Whether the carousel runs horizontally. */
    public final boolean A0() {
        return q.mode == 1;
    }

    /** Whether it is laid out right to left. */
    public final boolean B0() {
        return recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
