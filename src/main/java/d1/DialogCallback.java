package d1;

/** What the link chooser hands a picked link to. */
public interface DialogCallback {
    void openUrl(String url);
}
