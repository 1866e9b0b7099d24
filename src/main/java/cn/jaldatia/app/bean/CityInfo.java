/*
 * City record parsed from cityname, islimit, isdelete and cityid, all kept as strings. isLimit and
 * isService turn two of these into booleans by comparing with the constants; any other value, or
 * null, gives false.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 城市信息
 *
 */
public class CityInfo extends Entity {

    public static final String NOLIMIT = "1";
    public static final String LIMIT = "2";

    @SerializedName(value = "cityname")
    private String name;
    @SerializedName(value = "islimit")
    private String limit;
    @SerializedName(value = "isdelete")
    private String hasService;
    @SerializedName(value = "cityid")
    private String cityId;

    /**
     * True only when islimit is "2"; "1" or null give false.
     */
    public boolean isLimit() {
        return LIMIT.equals(limit);
    }

    /**
     * Compares the isdelete value with NOLIMIT, so only "1" counts as having service.
     */
    public boolean isService() {
        return NOLIMIT.equals(hasService);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getHasService() {
        return hasService;
    }

    public void setHasService(String hasService) {
        this.hasService = hasService;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

}
