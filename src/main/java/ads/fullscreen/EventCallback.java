/*
 * Receives ad report events; only onReport must be implemented, and the richer variants do nothing
 * by default.
 */
package ads.fullscreen;

public interface EventCallback {
    void onReport(String id, String eventType, String position, String tag);

    default void onReportExtended(String id, String eventType, String position, String extra, String tag) {
    }

    default void onReportFull(String id, String type, String position, String extra, String price, String tag) {
    }
}
