/*
 * Paged message list implementing ListEntity, with items from messagelist. getCount reports
 * pageConnt, which binds to a JSON key spelled exactly pageConnt, so that spelling must match the
 * server.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessageList extends Entity implements ListEntity<Message> {

    public static final String TYPE_ALARM = "1";
    public static final String TYPE_ORDER = "2";

    /**
     * Returned both by getCount for ListEntity and by getPageConnt.
     */
    private int pageConnt;

    private int pageSize;

    @SerializedName(value = "messagelist")
    private List<Message> list = new ArrayList<Message>();

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getCount() {
        return pageConnt;
    }

    @Override
    public List<Message> getList() {
        return list;
    }

    public int getPageConnt() {
        return pageConnt;
    }

    public void setPageConnt(int pageConnt) {
        this.pageConnt = pageConnt;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

}
