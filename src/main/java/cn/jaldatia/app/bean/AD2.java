package cn.jaldatia.app.bean;

/**
 * 本地广告图: a drawable shown when the ads can't be loaded.
 */
@SuppressWarnings("serial")
public class AD2 extends Base {

	private int image;

	public AD2(int image) {
		this.image = image;
	}

	public int getImage() {
		return image;
	}
}
