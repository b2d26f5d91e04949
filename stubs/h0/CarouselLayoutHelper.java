// Stand-in for the support library's layout manager base.
package h0;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutHelper {
    /** The RecyclerView's width and height. */
    public int n;
    public int o;
    /**
     * Null before attach, so calls here throw; the library's layout manager gives zero padding or
     * skips instead.
     */
    protected RecyclerView recyclerView;

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void requestLayout() {
        recyclerView.requestLayout();
    }

    public final int E() {
        return recyclerView.getPaddingLeft();
    }

    public final int F() {
        return recyclerView.getPaddingRight();
    }

    public final int G() {
        return recyclerView.getPaddingTop();
    }

    public final int D() {
        return recyclerView.getPaddingBottom();
    }
}
