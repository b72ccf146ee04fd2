package reward;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a reward dialog shows: title, subtitle, message, the reward (type, name, amount, count),
 * button text and position, and whether it can be closed or cancelled and dismisses itself.
 * {@link #toString()} gives it as JSON, as the dialog page takes it in its intent.
 */
public class RewardType {
    private int type;
    private String title;
    private String subtitle;
    private String message;
    private String description;
    private String rewardType;
    private String rewardName;
    private int amount;
    private int count;
    private String buttonText;
    private String position;
    private boolean closeable;
    private boolean cancelable;
    private boolean autoDismiss;

    public int getType() {
        return type;
    }

    public RewardType setTitle(String title) {
        this.title = title;
        return this;
    }

    public RewardType setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public RewardType setMessage(String message) {
        this.message = message;
        return this;
    }

    public RewardType setDescription(String description) {
        this.description = description;
        return this;
    }

    public RewardType setRewardType(String rewardType) {
        this.rewardType = rewardType;
        return this;
    }

    public RewardType setRewardName(String rewardName) {
        this.rewardName = rewardName;
        return this;
    }

    public RewardType setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public RewardType setCount(int count) {
        this.count = count;
        return this;
    }

    public RewardType setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public RewardType setPosition(String position) {
        this.position = position;
        return this;
    }

    public RewardType setCloseable(boolean closeable) {
        this.closeable = closeable;
        return this;
    }

    public RewardType setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RewardType setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("title", title);
            json.put("subtitle", subtitle);
            json.put("message", message);
            json.put("description", description);
            json.put("rewardType", rewardType);
            json.put("rewardName", rewardName);
            json.put("amount", amount);
            json.put("count", count);
            json.put("buttonText", buttonText);
            json.put("position", position);
            json.put("closeable", closeable);
            json.put("cancelable", cancelable);
            json.put("autoDismiss", autoDismiss);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
