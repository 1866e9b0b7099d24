package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 保险: one insurance record of a car.
 */
@SuppressWarnings("serial")
public class Insurance extends Entity {
	private String company;
	private String contact;
	private String amount;
	/** End date as epoch seconds from the server, or the typed date when sent. */
	@SerializedName("endtime")
	private String endTimeLine;
	@SerializedName("createtime")
	private String createDate;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getEndTimeLine() {
		return endTimeLine;
	}

	public void setEndTimeLine(String endTimeLine) {
		this.endTimeLine = endTimeLine;
	}

	public String getCreateDate() {
		return createDate;
	}
}
