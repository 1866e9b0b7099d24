/*
 * Holds Illegal records in the field lists, so Gson reads them from a JSON key named lists.
 */
package cn.jaldatia.app.bean;

import java.util.ArrayList;
import java.util.List;

public class IllegalList extends Entity {

    private List<Illegal> lists = new ArrayList<Illegal>();

    public List<Illegal> getList() {
        return lists;
    }

    public void setList(List<Illegal> list) {
        this.lists = list;
    }

}
