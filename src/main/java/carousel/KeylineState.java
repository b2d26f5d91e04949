package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

/** Resolves layout bounds of a carousel's layout manager according to its mode. */
public final class KeylineState {
  public final int index;

  public int mode;

  public CarouselLayoutManager layoutManager;

  /**
   * Mode 0 returns 0 without touching layoutManager; other modes return n when B0() holds, else 0.
   */
  public final int getLayoutOffset() {
    switch (mode) {
      case 0:
          return 0;
      default:
          return layoutManager.B0() ? layoutManager.n : 0;
    }
  }

  public KeylineState(CarouselLayoutManager layoutManager, int mode) {
    // Mode 1 uses index 0, every other mode index 1.
    this(mode == 1 ? 0 : 1);
    this.mode = mode;
    this.layoutManager = layoutManager;
  }

  /**
   * This constructor leaves mode at 0 and layoutManager null.
   */
  public KeylineState(final int index) {
    this.index = index;
  }
}
