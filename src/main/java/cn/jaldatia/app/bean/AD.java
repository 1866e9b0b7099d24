/*
 * Holds one home-page advert as parsed from JSON; unannotated fields are matched by their own
 * names, and only getters are offered.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 首页广告: type "1" opens the url, "2" the activity with activityid.
 */
@SuppressWarnings("serial")
public class AD extends Entity {

	private String img;
	private String type;
	private String url;
	@SerializedName("activityid")
	private String activityId;

	public String getImg() {
		return img;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getActivityId() {
		return activityId;
	}
}
