package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 违章查询城市: which of engine and frame number the city asks for, and how many of their last
 * characters (0 = the whole number).
 */
@SuppressWarnings("serial")
public class City extends Base {

	@SerializedName("city_code")
	private String code;
	@SerializedName("city_name")
	private String name;
	private String engine;
	private int engineno;
	private String classa;
	private int classno;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean needEngineNo() {
		return "1".equals(engine);
	}

	public boolean needFrameNo() {
		return "1".equals(classa);
	}

	public int getEngineno() {
		return engineno;
	}

	public int getClassno() {
		return classno;
	}
}
