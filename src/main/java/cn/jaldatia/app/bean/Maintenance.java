/*
 * Mutable record of one service visit: eight text fields with getter and setter pairs and no
 * annotations, so each field is matched to a JSON key spelled exactly like it. Time, price and
 * mileage stay strings, so nothing here parses or checks them, and every setter accepts any text,
 * null included.
 */
package cn.jaldatia.app.bean;

/**
 * 保养记录: one service done on a car, every value as the server shows it.
 */
@SuppressWarnings("serial")
public class Maintenance extends Entity {

	private String carnum;
	private String carname;
	private String shopname;
	private String shopaddress;
	private String servicename;
	/**
	 * Stored exactly as received; no date format is assumed or checked.
	 */
	private String servicetime;
	/**
	 * Price text is kept as sent, so any currency sign or decimals pass through untouched.
	 */
	private String serviceprice;
	private String carmile;

	public String getCarnum() {
		return carnum;
	}

	public void setCarnum(String carnum) {
		this.carnum = carnum;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getShopaddress() {
		return shopaddress;
	}

	public void setShopaddress(String shopaddress) {
		this.shopaddress = shopaddress;
	}

	public String getServicename() {
		return servicename;
	}

	public void setServicename(String servicename) {
		this.servicename = servicename;
	}

	public String getServicetime() {
		return servicetime;
	}

	public void setServicetime(String servicetime) {
		this.servicetime = servicetime;
	}

	public String getServiceprice() {
		return serviceprice;
	}

	public void setServiceprice(String serviceprice) {
		this.serviceprice = serviceprice;
	}

	public String getCarmile() {
		return carmile;
	}

	public void setCarmile(String carmile) {
		this.carmile = carmile;
	}
}
