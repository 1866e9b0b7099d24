/*
 * Holder of one violation record without annotations: each field takes the JSON key of its own
 * name, and all six values stay text, read only through getters.
 */
package cn.jaldatia.app.bean;

/**
 * 违章记录: keys as the data service sends them.
 */
@SuppressWarnings("serial")
public class Illegal extends Base {

	private String date;
	private String area;
	private String act;
	private String fen;
	private String money;
	private String result;

	public String getDate() {
		return date;
	}

	public String getArea() {
		return area;
	}

	public String getAct() {
		return act;
	}

	public String getFen() {
		return fen;
	}

	public String getMoney() {
		return money;
	}

	public String getResult() {
		return result;
	}
}
