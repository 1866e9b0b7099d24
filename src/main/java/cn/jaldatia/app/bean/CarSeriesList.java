/*
 * Gson wrapper for car series read from the JSON key serieslist; the list is initialised empty and
 * setList replaces it by reference.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 子车系
 */
public class CarSeriesList extends Entity {

    @SerializedName(value = "serieslist")
    private List<CarSeries> list = new ArrayList<CarSeries>();

    public List<CarSeries> getList() {
        return list;
    }

    public void setList(List<CarSeries> list) {
        this.list = list;
    }

}
