package carousel;

/** One keyline of a carousel, as the debug decoration lists them. */
public final class Keyline {
}
