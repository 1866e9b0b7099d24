package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 消息: a note about one of the user's orders (or a reminder built on the phone).
 */
@SuppressWarnings("serial")
public class Message extends Entity {

	private String content;

	@SerializedName("orderid")
	private String orderId;

	@SerializedName("ordernum")
	private String orderNum;

	@SerializedName("orderstatus")
	private int orderStatus;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public int getOrderStatus() {
		return orderStatus;
	}
}
