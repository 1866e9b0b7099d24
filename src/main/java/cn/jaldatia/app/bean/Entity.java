package cn.jaldatia.app.bean;

/**
 * 实体类: a Base with an id.
 */
@SuppressWarnings("serial")
public abstract class Entity extends Base {

	protected int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
