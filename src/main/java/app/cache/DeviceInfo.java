/*
 * Contract with two string getters and one boolean query.
 */
package app.cache;

public interface DeviceInfo {

   String getAndroidId();
   String getSubscriberId();

   boolean isBackgroundRunning();
}
