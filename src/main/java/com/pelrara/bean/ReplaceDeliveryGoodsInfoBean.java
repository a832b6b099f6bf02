/*
 * Serializable record of one delivery between a buyer and a seller: the item name, count and
 * pictures, logistics pictures, postage, receiving info, note, state and time, held as plain
 * Strings and ints. Every field is public and also has a getter and setter, so callers may write
 * it either way. No value is validated or converted, and toString lists all thirteen fields for
 * logging.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class ReplaceDeliveryGoodsInfoBean implements Serializable {

  /**
   * Fixed serial version, so stored or transferred copies stay readable while the fields stay
   * compatible.
   */
  private static final long serialVersionUID = 1924307896299122351L;

  public String deliveryCode;

  public int id;

  public String itemName;

  /**
   * A single String; this class does no splitting or joining of several picture entries.
   */
  public String itemPictures;

  public String logisticPictures;

  public String note;

  /**
   * A count with no range check; it stays 0 if never set.
   */
  public int numbers;

  /**
   * Kept as a String, so parsing or formatting of any amount is left to callers.
   */
  public String postage;

  public String receiveInfo;

  public String state;

  /**
   * A String, not a number, so ordering by time needs parsing outside this class.
   */
  public String time;

  /**
   * Buyer and seller are plain int user ids, both 0 until set.
   */
  public int userIdBuyer;

  public int userIdSeller;

  public String getDeliveryCode() {
    return deliveryCode;
  }

  public int getId() {
    return id;
  }

  public String getItemName() {
    return itemName;
  }

  public String getItemPictures() {
    return itemPictures;
  }

  public String getLogisticPictures() {
    return logisticPictures;
  }

  public String getNote() {
    return note;
  }

  public int getNumbers() {
    return numbers;
  }

  public String getPostage() {
    return postage;
  }

  public String getReceiveInfo() {
    return receiveInfo;
  }

  public String getState() {
    return state;
  }

  public String getTime() {
    return time;
  }

  public int getUserIdBuyer() {
    return userIdBuyer;
  }

  public int getUserIdSeller() {
    return userIdSeller;
  }

  public void setDeliveryCode(final String deliveryCode) {
    this.deliveryCode = deliveryCode;
  }

  public void setId(final int id) {
    this.id = id;
  }

  public void setItemName(final String itemName) {
    this.itemName = itemName;
  }

  public void setItemPictures(final String itemPictures) {
    this.itemPictures = itemPictures;
  }

  public void setLogisticPictures(final String logisticPictures) {
    this.logisticPictures = logisticPictures;
  }

  public void setNote(final String note) {
    this.note = note;
  }

  public void setNumbers(final int numbers) {
    this.numbers = numbers;
  }

  public void setPostage(final String postage) {
    this.postage = postage;
  }

  public void setReceiveInfo(final String receiveInfo) {
    this.receiveInfo = receiveInfo;
  }

  public void setState(final String state) {
    this.state = state;
  }

  public void setTime(final String time) {
    this.time = time;
  }

  public void setUserIdBuyer(final int userIdBuyer) {
    this.userIdBuyer = userIdBuyer;
  }

  public void setUserIdSeller(final int userIdSeller) {
    this.userIdSeller = userIdSeller;
  }

  @Override
  public String toString() {
    return "ReplaceDeliveryGoodsInfoBean [deliveryCode=" + deliveryCode + ", id=" + id
        + ", itemName=" + itemName + ", itemPictures=" + itemPictures + ", logisticPictures="
        + logisticPictures + ", note=" + note + ", numbers=" + numbers + ", postage=" + postage
        + ", receiveInfo=" + receiveInfo + ", state=" + state + ", time=" + time + ", userIdBuyer="
        + userIdBuyer + ", userIdSeller=" + userIdSeller + "]";
  }

}
