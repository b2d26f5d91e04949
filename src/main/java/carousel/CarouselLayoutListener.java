/*
 * Watches a view's layout and, when its bounds move or resize, posts a LayoutRunnable built from
 * code 12 and the stored CarouselLayoutManager so that it runs later on the view's message queue.
 */
package carousel;

import android.view.View;

import A.LayoutRunnable;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Posts a {@link LayoutRunnable} for the carousel's layout manager whenever the view's bounds
 * change.
 */
public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
  public final CarouselLayoutManager layoutManager;

  public CarouselLayoutListener(CarouselLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override
  public final void onLayoutChange(
      View view,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    // One changed edge is enough, and a relayout with unchanged bounds posts nothing.
    if ((left != oldLeft) || (top != oldTop) || (right != oldRight) || (bottom != oldBottom)) {
      view.post(new LayoutRunnable(12, layoutManager));
    }
  }
}
