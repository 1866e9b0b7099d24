package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 车型. Every year from startYear to endYear (both numeric text) can be picked as the
 * production year.
 */
@SuppressWarnings("serial")
public class CarType extends Entity {

	private String name;
	@SerializedName(value = "startyear")
	private String startYear;
	@SerializedName(value = "endyear")
	private String endYear;

	public String getName() {
		return name;
	}

	public String getStartYear() {
		return startYear;
	}

	public String getEndYear() {
		return endYear;
	}
}
