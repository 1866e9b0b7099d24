package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户中心: the profile, the counters and the cars, read from the same body as the Result.
 */
@SuppressWarnings("serial")
public class UserInfo extends Base {

	@SerializedName("userinfo")
	private User user;

	private int insnum;

	private int ordernum;

	private int messnum;

	private int couponnum;

	@SerializedName("carlist")
	private List<CarInfo> carList;

	public User getUser() {
		return user;
	}

	public int getInsnum() {
		return insnum;
	}

	public int getOrdernum() {
		return ordernum;
	}

	public int getMessnum() {
		return messnum;
	}

	public int getCouponnum() {
		return couponnum;
	}

	public List<CarInfo> getCarList() {
		return carList;
	}
}
