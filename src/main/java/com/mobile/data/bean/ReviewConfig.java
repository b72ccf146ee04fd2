/*
 * Holds review-related settings: several third-party ids and keys, a shield-reviewer flag with its
 * reasons text, and a cloud id. Getters and setters pass values through untouched, so the strings
 * stay null and the flag false until set.
 */
package com.mobile.data.bean;

public class ReviewConfig {
    private String appCloudId;
    private String ktAppId;
    private String ktAppSecret;
    /**
     * Stored with an is prefix while the accessors are isShieldReviewer/setShieldReviewer, so
     * field-based and property-based mappers name it differently.
     */
    private boolean isShieldReviewer;
    /**
     * Free text; nothing here requires it to be set when the flag is true.
     */
    private String shieldReviewerReasons;
    private String tencentSrId;
    private String tencentToken;

    public String getAppCloudId() {
        return appCloudId;
    }

    public String getKtAppId() {
        return ktAppId;
    }

    public String getKtAppSecret() {
        return ktAppSecret;
    }

    public String getShieldReviewerReasons() {
        return shieldReviewerReasons;
    }

    public String getTencentSrId() {
        return tencentSrId;
    }

    public String getTencentToken() {
        return tencentToken;
    }

    public boolean isShieldReviewer() {
        return isShieldReviewer;
    }

    public void setAppCloudId(String appCloudId) {
        this.appCloudId = appCloudId;
    }

    public void setKtAppId(String ktAppId) {
        this.ktAppId = ktAppId;
    }

    public void setKtAppSecret(String ktAppSecret) {
        this.ktAppSecret = ktAppSecret;
    }

    public void setShieldReviewer(boolean isShieldReviewer) {
        this.isShieldReviewer = isShieldReviewer;
    }

    public void setShieldReviewerReasons(String shieldReviewerReasons) {
        this.shieldReviewerReasons = shieldReviewerReasons;
    }

    public void setTencentSrId(String tencentSrId) {
        this.tencentSrId = tencentSrId;
    }

    public void setTencentToken(String tencentToken) {
        this.tencentToken = tencentToken;
    }

}
