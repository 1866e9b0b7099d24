package cn.jaldatia.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约单: the booking draft handed from screen to screen (services, shop, time, car).
 */
@SuppressWarnings("serial")
public class OrderBean extends Entity {
	private int shopId;
	/** Service ids joined with "_", e.g. "1_2_3". */
	private String servicingIds;
	private String activityIds = "";
	/** "1" from a service's detail, "2" from a car test. */
	private String orderType;
	/** "2" the shop comes to the customer, "1" not. */
	private String visit;
	/** "yyyy-M-d H:mm" */
	private String appointment;
	private int carId;
	private String messageId;
	private List<CarInfo> carInfoList = new ArrayList<CarInfo>();

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getServicingIds() {
		return servicingIds;
	}

	public void setServicingIds(String servicingIds) {
		this.servicingIds = servicingIds;
	}

	public String getActivityIds() {
		return activityIds;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getVisit() {
		return visit;
	}

	public void setVisit(String visit) {
		this.visit = visit;
	}

	public String getAppointment() {
		return appointment;
	}

	public void setAppointment(String appointment) {
		this.appointment = appointment;
	}

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public String getMessageId() {
		return messageId;
	}

	public List<CarInfo> getCarInfoList() {
		return carInfoList;
	}

	public void setCarInfoList(List<CarInfo> carInfoList) {
		this.carInfoList = carInfoList;
	}
}
