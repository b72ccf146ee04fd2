package app.network.api;

/** Server base addresses of an API client (app.network.BaseApiClient): the test one and the one in use. */
public interface DeviceInfo {
    /** Base address of the test server. */
    String getDeviceId();

    /** Base address of the server in use. */
    String getDeviceName();
}
