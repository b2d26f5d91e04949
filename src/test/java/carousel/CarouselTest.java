/*
 * Robolectric tests of the carousel layout manager and its debug decoration, each on a
 * RecyclerView set as an activity's content and laid out by idling the main looper. They check
 * when the keyline state's layout offset equals the view width, that a layout to new bounds queues
 * a relayout while unchanged bounds post nothing, and where the decoration's stroke width comes
 * from.
 */
package carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
    /** A RecyclerView shown in an activity, as in the README. */
    static RecyclerView carousel(CarouselLayoutManager layoutManager, int direction) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutDirection(direction);
        recyclerView.setLayoutManager(layoutManager);
        activity.setContentView(recyclerView);
        // Idling the main looper runs the pending layout pass, so the view has its size before a
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    @Test
    public void layoutOffsetIsTheWidthOnlyForARightToLeftHorizontalCarousel() {
        // Horizontal right to left, horizontal left to right, and vertical right to left; only the
        // first is expected to have an offset.
        CarouselLayoutManager[] managers = {new CarouselLayoutManager(true), new CarouselLayoutManager(true), new CarouselLayoutManager(false)};
        int width = carousel(managers[0], View.LAYOUT_DIRECTION_RTL).getWidth();
        carousel(managers[1], View.LAYOUT_DIRECTION_LTR);
        carousel(managers[2], View.LAYOUT_DIRECTION_RTL);
        assertTrue(width > 0);
        assertEquals(width, managers[0].q.getLayoutOffset());
        assertEquals(0, managers[1].q.getLayoutOffset());
        assertEquals(0, managers[2].q.getLayoutOffset());
    }

    @Test
    public void boundsChangeRefreshesTheLayoutAndUnchangedBoundsPostNothing() {
        RecyclerView recyclerView = carousel(new CarouselLayoutManager(true), View.LAYOUT_DIRECTION_LTR);
        int width = recyclerView.getWidth();
        recyclerView.layout(0, 0, width, recyclerView.getHeight());
        // A layout to the same bounds must leave nothing queued on the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // Laid out to other bounds, the carousel is refreshed, and so laid out anew by its window.
        recyclerView.layout(0, 0, 100, 50);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the queued refresh runs, the window lays the view out again at its full width,
        // undoing the 100 by 50 bounds.
        assertEquals(width, recyclerView.getWidth());
    }

    @Test
    public void debugDecorationTakesItsStrokeWidthFromTheDimension() {
        RecyclerView recyclerView = carousel(new CarouselLayoutManager(false), View.LAYOUT_DIRECTION_LTR);
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        recyclerView.addItemDecoration(decoration);
        recyclerView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(recyclerView.getResources().getDimension(0x7f0600ef), decoration.paint.getStrokeWidth(), 0f);
    }
}
