// Stand-in for the support library's RecyclerView: a layout manager and item decorations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;

import h0.CarouselLayoutHelper;
import h0.ItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private CarouselLayoutHelper layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public final void setLayoutManager(CarouselLayoutHelper layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.attach(this);
    }

    public final CarouselLayoutHelper getLayoutManager() {
        return layoutManager;
    }

    public final void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
    }

    /**
     * Lays out no children in this stub and only records width and height, where the library's
     * RecyclerView runs its layout manager.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutManager.n = r - l;
        layoutManager.o = b - t;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.c(canvas, this);
        }
    }
}
