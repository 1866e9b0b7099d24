/*
 * Points reply read only through getters; the record list starts as an empty ArrayList and is
 * returned itself, not copied.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分详情: the balance, the exchange rule and the point records ("scorelist").
 */
@SuppressWarnings("serial")
public class ScoreExchangeBean extends Result {

	/**
	 * Balance as text, so callers parse it before comparing with a rule's num.
	 */
	private String integral;
	/**
	 * Null when the reply has no detail object, so check before reading num or price.
	 */
	private ScoreDetail detail;
	@SerializedName("scorelist")
	private List<ScoreExchange> list = new ArrayList<ScoreExchange>();

	public String getIntegral() {
		return integral;
	}

	public ScoreDetail getDetail() {
		return detail;
	}

	public List<ScoreExchange> getList() {
		return list;
	}
}
