/*
 * Serializable record of one system message: request and order ids, a type, an unread count, a
 * numeric time and the message text. It is built empty and filled through setters, or built in one
 * step with all six values, and it is read back through getters.
 */
package com.pelrara.bean;

import java.io.Serializable;

/**
 * 系统消息
 */
public class SystemMessageInfoBean implements Serializable {


  private static final long serialVersionUID = -2360312353511114192L;

  private String requireId;

  private String ordersId;

  private String type;

  private int unReadMsg;

  /**
   * A long, unlike the String times in other beans, so messages can be ordered by comparing it
   * directly.
   */
  private long time;

  private String msg;

  /**
   * Leaves the Strings null and unReadMsg and time at 0.
   */
  public SystemMessageInfoBean() {}

  /**
   * The argument order differs from the field order, but each of the six parameters goes to the
   * field of the same name.
   */
  public SystemMessageInfoBean(final String requireId, final String ordersId, final String type,
      final int unReadMsg, final long time, final String msg) {
    this.requireId = requireId;
    this.unReadMsg = unReadMsg;
    this.type = type;
    this.ordersId = ordersId;
    this.time = time;
    this.msg = msg;
  }

  public String getMsg() {
    return msg;
  }

  public String getOrdersId() {
    return ordersId;
  }

  public String getRequireId() {
    return requireId;
  }

  public long getTime() {
    return time;
  }

  public String getType() {
    return type;
  }

  public int getUnReadMsg() {
    return unReadMsg;
  }

  public void setMsg(final String msg) {
    this.msg = msg;
  }

  public void setOrdersId(final String ordersId) {
    this.ordersId = ordersId;
  }

  public void setRequireId(final String requireId) {
    this.requireId = requireId;
  }

  public void setTime(final long time) {
    this.time = time;
  }

  public void setType(final String type) {
    this.type = type;
  }

  public void setUnReadMsg(final int unReadMsg) {
    this.unReadMsg = unReadMsg;
  }

  @Override
  public String toString() {
    return "SystemMessageInfoBean [requireId=" + requireId + ", ordersId=" + ordersId + ", type="
        + type + ", unReadMsg=" + unReadMsg + ", time=" + time + ", msg=" + msg + "]";
  }
}
