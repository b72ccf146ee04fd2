package app.ui5;

import com.zalsaria.ads.AdSlot2;

/** Events a web page's JS bridge sends to its host page. */
public interface ActionListener {
    void onReady();

    void onUrl(String url);

    void onSelect(AdSlot2 item);

    void onCancel();

    void onMessage(String message);

    /** A result for the page; by default delivered like a message. */
    default void onResult(String result) {
        onMessage(result);
    }
}
