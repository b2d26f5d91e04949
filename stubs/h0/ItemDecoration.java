// Stand-in for the support library's item decoration.
package h0;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecoration {
    /** Draws over the RecyclerView's children. */
    public abstract void c(Canvas c, RecyclerView parent);
}
