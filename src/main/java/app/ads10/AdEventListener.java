/*
 * Callback contract with seven integer event codes, a required state callback, an optional no-op
 * click hook and a three-string result callback.
 */
package app.ads10;

public interface AdEventListener {

    int EVENT_CODE_2 = 2;
    int EVENT_CODE_4 = 4;
    int EVENT_CODE_0 = 0;
    int EVENT_CODE_6 = 6;
    int EVENT_CODE_1 = 1;
    int EVENT_CODE_5 = 5;
    int EVENT_CODE_3 = 3;

    void onStateChanged(int state);

    default void onAdClicked() {

    }

    void onResult2(String code, String data, String adJson2);
}
