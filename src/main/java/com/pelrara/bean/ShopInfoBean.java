/*
 * Serializable summary of one shop: avatar picture, description, name, comment and deal counts,
 * good-comment rate, owner user id and market id. Fields are public and also have getters and
 * setters, and no value is checked.
 */
package com.pelrara.bean;

import java.io.Serializable;

/**
 * 商店信息
 */
public class ShopInfoBean implements Serializable {

  private static final long serialVersionUID = -6959189153596581273L;

  /**
   * Held as a String while dealCount is an int, so the two counts cannot be compared without
   * parsing.
   */
  public String commentCount;

  public int dealCount;

  /**
   * A String, so any percent or decimal formatting is up to whoever fills or reads it.
   */
  public String goodCommentRate;

  public String headPic;

  public int marketId;

  public String name;

  public String shopDesc;

  /**
   * Owner user id; together with marketId these are the only numeric keys, defaulting to 0.
   */
  public int userId;

  public String getCommentCount() {
    return commentCount;
  }

  public int getDealCount() {
    return dealCount;
  }

  public String getGoodCommentRate() {
    return goodCommentRate;
  }

  public String getHeadPic() {
    return headPic;
  }

  public int getMarketId() {
    return marketId;
  }

  public String getName() {
    return name;
  }

  public String getShopDesc() {
    return shopDesc;
  }

  public int getUserId() {
    return userId;
  }

  public void setCommentCount(final String commentCount) {
    this.commentCount = commentCount;
  }

  public void setDealCount(final int dealCount) {
    this.dealCount = dealCount;
  }

  public void setGoodCommentRate(final String goodCommentRate) {
    this.goodCommentRate = goodCommentRate;
  }

  public void setHeadPic(final String headPic) {
    this.headPic = headPic;
  }

  public void setMarketId(final int marketId) {
    this.marketId = marketId;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setShopDesc(final String shopDesc) {
    this.shopDesc = shopDesc;
  }

  public void setUserId(final int userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    return "ShopInfoBean [headPic=" + headPic + ", shopDesc=" + shopDesc + ", name=" + name
        + ", commentCount=" + commentCount + ", dealCount=" + dealCount + ", goodCommentRate="
        + goodCommentRate + ", userId=" + userId + ", marketId=" + marketId + "]";
  }

}
