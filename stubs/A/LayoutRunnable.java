// Stand-in for the support library's packed runnable; task 12 refreshes a carousel layout manager.
package A;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutRunnable implements Runnable {
    private final CarouselLayoutManager layoutManager;

    public LayoutRunnable(int task, CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        layoutManager.requestLayout();
    }
}
