package cn.jaldatia.app.bean;

/**
 * 积分换券规则: num points buy a coupon worth price 元.
 */
@SuppressWarnings("serial")
public class ScoreDetail extends Base {

	private String num;
	private String price;

	public String getNum() {
		return num;
	}

	public String getPrice() {
		return price;
	}
}
