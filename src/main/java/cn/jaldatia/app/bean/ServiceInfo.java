package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 服务项目: one maintenance or repair service.
 */
@SuppressWarnings("serial")
public class ServiceInfo extends Entity {

	/** Service list types of the home tiles (extra "bundle_service_type"). */
	public static final String TYPE_MANTAIN = "mantain";
	public static final String TYPE_REPAIR = "repair";

	/** Categories of an order's services (OrderDetail's rows). */
	public static final String TYPES_MANTAIN = "mantain";
	public static final String TYPES_REPAIR = "repair";
	public static final String TYPES_CHECK = "check";
	public static final String TYPES_MUST = "must";
	public static final String TYPES_SELECT = "select";

	@SerializedName(value = "name")
	private String name;

	@SerializedName(value = "info")
	private String info;

	@SerializedName(value = "img")
	private String img;

	@SerializedName(value = "stype")
	private String sType;

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public String getImg() {
		return img;
	}

	public String getsType() {
		return sType;
	}

	public void setsType(String sType) {
		this.sType = sType;
	}
}
