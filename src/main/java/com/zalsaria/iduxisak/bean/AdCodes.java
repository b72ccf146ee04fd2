/*
 * Collects ad unit codes for several ad formats plus a display type and a close-button flag. Each
 * chained setter stores one value and returns this, getters read them back, and anything never set
 * stays null or false.
 */
package com.zalsaria.iduxisak.bean;

import java.io.Serializable;

public class AdCodes implements Serializable {
  private String interactionCode;
  private String interactionFullCode;
  private String fullscreenCode;
  private String rewardVideoCode;
  private String splashCode;
  private String showType;
  private boolean showAdClose;

  /**
   * For example, new AdCodes().splash(a).rewardVideo(b) returns the same instance holding both
   * codes; calling a setter again overwrites the earlier value.
   */
  public AdCodes fullscreen(String fullscreen_code) {
    this.fullscreenCode = fullscreen_code;
    return this;
  }

  public String getFullscreenCode() {
    return fullscreenCode;
  }

  public String getInteractionCode() {
    return interactionCode;
  }

  public String getInteractionFullCode() {
    return interactionFullCode;
  }

  public String getRewardVideoCode() {
    return rewardVideoCode;
  }

  public String getShowType() {
    return showType;
  }

  public String getSplashCode() {
    return splashCode;
  }

  public AdCodes interaction(String interactionCode) {
    this.interactionCode = interactionCode;
    return this;
  }

  public AdCodes interactionFull(String interactionFullCode) {
    this.interactionFullCode = interactionFullCode;
    return this;
  }

  /**
   * Stays false until showAdClose(true) is called.
   */
  public boolean isShowAdClose() {
    return showAdClose;
  }

  public AdCodes rewardVideo(String rewardVideo) {
    this.rewardVideoCode = rewardVideo;
    return this;
  }

  public AdCodes showAdClose(boolean showAdClose) {
    this.showAdClose = showAdClose;
    return this;
  }

  public AdCodes showType(String showType) {
    this.showType = showType;
    return this;
  }

  public AdCodes splash(String splash_code) {
    this.splashCode = splash_code;
    return this;
  }
}
