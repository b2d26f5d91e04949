package d1;

/** What the choosers hand a picked link back to. */
public interface DialogCallback {
    void openUrl(String url);
}
