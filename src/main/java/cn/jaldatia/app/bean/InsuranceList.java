/*
 * Insurance records read from the JSON key inslist and exposed through ListEntity.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InsuranceList extends Entity implements ListEntity<Insurance> {

	   @SerializedName(value = "inslist")
	    private List<Insurance> list = new ArrayList<Insurance>();
	   
	    /**
	     * Paging is not carried here: getPageSize and getCount both return 0 whatever the list
	     * holds.
	     */
	    @Override
		public int getPageSize() {
			return 0;
		}

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public List<Insurance> getList() {
	        return list;
	    }

		public void setList(List<Insurance> list) {
			this.list = list;
		}
}
