/*
 * Holds Maintenance records in mylist; with no @SerializedName the JSON key must be mylist.
 */
package cn.jaldatia.app.bean;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceList extends Entity{
	private List<Maintenance>mylist=new ArrayList<Maintenance>();

	public List<Maintenance> getMylist() {
		return mylist;
	}

	public void setMylist(List<Maintenance> mylist) {
		this.mylist = mylist;
	}
}
