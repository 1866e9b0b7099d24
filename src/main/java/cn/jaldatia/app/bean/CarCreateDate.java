package cn.jaldatia.app.bean;

/**
 * 生产年份: name is what the grid shows ("2012年"), date what is sent ("2012").
 */
@SuppressWarnings("serial")
public class CarCreateDate extends Entity {

	private String name;
	private String date;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
