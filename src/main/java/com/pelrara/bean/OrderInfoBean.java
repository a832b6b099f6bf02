/*
 * Holds one order as a flat record: the item, its picture, title and note, quantity, unit price,
 * total, amount paid, buyer and seller ids, seller name, delivery and logistics details, a state
 * code, a rating and several timestamps. Every field is public with a getter and setter, and
 * toString prints all of them. No method derives one field from another.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {
	private static final long serialVersionUID = 5381663848968066218L;

	/**商品数量*/
	public int amount;
	/**商品图片*/
	public String pic;
	/**商品备注*/
	public String content;
	/**商品Id*/
	public int itemId;
	/**物流单号 */
	public String logisticInfo;
	/**物流凭证*/
	public String logisticPic;
	/**下单时间*/
	public long orderTime;
	/**订单id*/
	public long ordersId;
	/**付款时间*/
	public String payTime;
	/**单价*/
	public float price;
	/**评价*/
	public String rate;
	/**卖家名称*/
	public String sellerName;
	/**实付金额*/
	public String realPayMoney;	
	/**收货信息*/
	public String receiveInfo;
	/**备注*/
	public String remark;
	/**状态*/
	public int state;
	/**合计*/
	public float sum;
	/**商品名称*/
	public String title;
	/**价格协商同意时间*/
	public String updatePriceTime;
	/**买家id*/
	public int userIdBuyer;
	/**卖家id*/
	public int userIdSeller;
	
	public int getAmount() {
		return amount;
	}
	public String getContent() {
		return content;
	}
	public int getItemId() {
		return itemId;
	}
	public String getLogisticInfo() {
		return logisticInfo;
	}
	public String getLogisticPic() {
		return logisticPic;
	}
	/**
	 * orderTime is a long, while payTime and updatePriceTime are Strings, so this is the only
	 * order stamp that can be compared numerically without parsing.
	 */
	public long getOrderTime() {
		return orderTime;
	}
	/**
	 * The order id is a long, while the item, buyer and seller ids are ints.
	 */
	public long getOrdersId() {
		return ordersId;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getPic() {
		return pic;
	}
	/**
	 * price and sum are floats, which are binary and cannot hold most decimal fractions exactly;
	 * for example, 0.1f is stored as about 0.100000001, so money read here may need rounding
	 * before display or comparison.
	 */
	public float getPrice() {
		return price;
	}
	/**
	 * The rating is kept as a String here, whereas EvaluateInfoBean keeps its rate as an int.
	 */
	public String getRate() {
		return rate;
	}
	/**
	 * Unlike price and sum, the paid amount is a String, so it comes back exactly as stored, and
	 * any arithmetic on it needs parsing first.
	 */
	public String getRealPayMoney() {
		return realPayMoney;
	}
	public String getReceiveInfo() {
		return receiveInfo;
	}
	public String getRemark() {
		return remark;
	}
	public String getSellerName() {
		return sellerName;
	}
	/**
	 * Returns the raw state code; this class defines no named states and checks no range.
	 */
	public int getState() {
		return state;
	}
	/**
	 * Returns whatever was last assigned through setSum; it is not recalculated, so after
	 * setAmount(3) and setPrice(2.5f), sum still holds its earlier value rather than 7.5.
	 */
	public float getSum() {
		return sum;
	}
	public String getTitle() {
		return title;
	}
	public String getUpdatePriceTime() {
		return updatePriceTime;
	}
	public int getUserIdBuyer() {
		return userIdBuyer;
	}
	public int getUserIdSeller() {
		return userIdSeller;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public void setLogisticInfo(String logisticInfo) {
		this.logisticInfo = logisticInfo;
	}
	public void setLogisticPic(String logisticPic) {
		this.logisticPic = logisticPic;
	}
	public void setOrderTime(long orderTime) {
		this.orderTime = orderTime;
	}
	public void setOrdersId(long ordersId) {
		this.ordersId = ordersId;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setRealPayMoney(String realPayMoney) {
		this.realPayMoney = realPayMoney;
	}
	public void setReceiveInfo(String receiveInfo) {
		this.receiveInfo = receiveInfo;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setSum(float sum) {
		this.sum = sum;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUpdatePriceTime(String updatePriceTime) {
		this.updatePriceTime = updatePriceTime;
	}
	public void setUserIdBuyer(int userIdBuyer) {
		this.userIdBuyer = userIdBuyer;
	}
	public void setUserIdSeller(int userIdSeller) {
		this.userIdSeller = userIdSeller;
	}
	@Override
	public String toString() {
		return "OrderInfoBean [amount=" + amount + ", pic=" + pic
				+ ", content=" + content + ", itemId=" + itemId
				+ ", logisticInfo=" + logisticInfo + ", logisticPic="
				+ logisticPic + ", orderTime=" + orderTime + ", ordersId="
				+ ordersId + ", payTime=" + payTime + ", price=" + price
				+ ", rate=" + rate + ", sellerName=" + sellerName
				+ ", realPayMoney=" + realPayMoney + ", receiveInfo="
				+ receiveInfo + ", remark=" + remark + ", state=" + state
				+ ", sum=" + sum + ", title=" + title + ", updatePriceTime="
				+ updatePriceTime + ", userIdBuyer=" + userIdBuyer
				+ ", userIdSeller=" + userIdSeller + "]";
	}
}
