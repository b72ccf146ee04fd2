package reward;

/** Told once how a reward dialog or reward ad ended: the text it gave back, or "" when closed without one. */
public interface RewardCallback {
    void onResult(String result);
}
