/*
 * Strokes one line per entry of keylines onto the RecyclerView's canvas, using a colour built from
 * magenta and blue. Orientation comes from A0() on the parent's CarouselLayoutManager: when it is
 * true the line is vertical at x = 0, otherwise horizontal at y = 0. The end points are read from
 * that manager's q, a KeylineState whose mode picks between 0 and bounds taken from its
 * layoutManager.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import h0.CarouselLayoutHelper;
import h0.ItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Draws a debug line for each keyline of a carousel. */
public final class CarouselDebugDecoration extends ItemDecoration {

  public final Paint paint = new Paint();
  public final List<Keyline> keylines = Collections.unmodifiableList(new ArrayList<>());

  public CarouselDebugDecoration() {
    paint.setStrokeWidth(5);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public final void c(final Canvas c, final RecyclerView parent) {
    // Reads the stroke width from a dimension resource on every draw, replacing the 5 set in the
    // constructor.
    paint.setStrokeWidth(parent.getResources().getDimension(2131099887));
    for (Keyline keyline : keylines) {
        final int alpha = Color.alpha(Color.MAGENTA);

        // Weights of 1 for magenta and 0 for blue make each channel equal to magenta's: red 255·1
        // + 0·0 = 255, green 0, blue 255, alpha 255.
        final float wAlpha = alpha * 1f + Color.alpha(Color.BLUE) * 0.0f;

        final float wRed = Color.red(Color.MAGENTA) * 1f + Color.red(Color.BLUE) * 0.0f;
        final float wGreen = Color.green(Color.MAGENTA) * 1f+ Color.green(Color.BLUE) * 0.0f;
        final float wBlue = Color.blue(Color.MAGENTA) * 1f + Color.blue(Color.BLUE) * 0.0f;

      paint.setColor(Color.argb((int) (wAlpha), (int) (wRed), (int) (wGreen), (int) (wBlue)));

      // Both casts require the parent's layout manager to be a CarouselLayoutManager; any other
      // type throws ClassCastException.
      if (((CarouselLayoutManager) parent.getLayoutManager()).A0()) {
        KeylineState helper = ((CarouselLayoutManager) parent.getLayoutManager()).q;
        int top;
        switch (helper.mode) {
          case 0:
            top = 0;
            break;
          default:
            top = helper.layoutManager.G();
            break;
        }
        int bottom;
        switch (helper.mode) {
          case 0:
            bottom = helper.layoutManager.o;
            break;
          default:
            {
              CarouselLayoutHelper manager = helper.layoutManager;
              bottom = manager.o - manager.D();
              break;
            }
        }
        // The vertical line is drawn at x = 0 in every mode; only its top and bottom depend on
        // mode.
        c.drawLine(0f, top, 0f, bottom, paint);
      } else {
        KeylineState helper = ((CarouselLayoutManager) parent.getLayoutManager()).q;
        int left;
        switch (helper.mode) {
          case 0:
            left = helper.layoutManager.E();
            break;
          default:
            left = 0;
            break;
        }
        int right;
        switch (helper.mode) {
          case 0:
            {
              CarouselLayoutHelper manager = helper.layoutManager;
              right = manager.n - manager.F();
              break;
            }
          default:
            right = helper.layoutManager.n;
            break;
        }
        c.drawLine(left, 0f, right, 0f, paint);
      }
    }
  }
}
