/*
 * Parsed result of a car test: the integral string plus three lists of CarTestService read from
 * the JSON keys must, check and select into mustList, checkList and selectList. Each list is
 * initialised empty, and each setter replaces its list by reference.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarTestResult extends Entity {

    private String integral;
    @SerializedName(value = "must")
    private List<CarTestService> mustList = new ArrayList<CarTestService>();
    @SerializedName(value = "check")
    private List<CarTestService> checkList = new ArrayList<CarTestService>();
    @SerializedName(value = "select")
    private List<CarTestService> selectList = new ArrayList<CarTestService>();

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public List<CarTestService> getMustList() {
        return mustList;
    }

    public void setMustList(List<CarTestService> mustList) {
        this.mustList = mustList;
    }

    public List<CarTestService> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<CarTestService> checkList) {
        this.checkList = checkList;
    }

    public List<CarTestService> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<CarTestService> selectList) {
        this.selectList = selectList;
    }


}
