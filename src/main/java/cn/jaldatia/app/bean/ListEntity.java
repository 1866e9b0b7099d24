/*
 * Contract for paged list responses: page size, total count and the entities of the current page.
 */
package cn.jaldatia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类列表基类
 * 
 */
public interface ListEntity<T extends Entity> extends Serializable {
	public int getPageSize();

	public List<T> getList();
	
	public int getCount();
}
