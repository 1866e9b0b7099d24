/*
 * Paged MantainInfo list for ListEntity. The items come from the JSON key mantainlist, while
 * pageSize and count bind to keys with their own names.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MantainInfoList extends Entity implements
        ListEntity<MantainInfo> {


    private int pageSize;

    /**
     * Returned unchanged by getCount; 0 until set or parsed.
     */
    private int count;

    @SerializedName(value = "mantainlist")
    private List<MantainInfo> list = new ArrayList<MantainInfo>();

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public List<MantainInfo> getList() {
        return list;
    }

    public void setList(List<MantainInfo> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


}
