/*
 * Holds one vehicle as parsed by Gson. Each field is filled from the JSON key in its
 * @SerializedName, and the Java name and the wire name often differ: mileage arrives in range,
 * productyear in productionDate, carmodelid in typeId. Dates and the mileage arrive and stay as
 * plain strings, never parsed; only the three ids are ints. The getters and setters only read and
 * write fields; nothing is checked or converted.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

public class CarInfo extends Entity {

    @SerializedName(value = "mileage")
    private String range;//行驶里程
    @SerializedName(value = "carnum")
    private String carNum;//车牌号
    @SerializedName(value = "carphoto")
    private String carPhoto;
    @SerializedName(value = "roadtime")
    private String roadTime;//上路日期
    @SerializedName(value = "productyear")
    private String productionDate;//生产日期
    @SerializedName(value = "enginenum")
    private String engineNum;//发动机号
    @SerializedName(value = "framenum")
    private String frameNum;//车架号
    @SerializedName(value = "carname")
    private String carName;//车名
    @SerializedName(value = "brandimg")
    private String brandImg;//车头图标
    /**
     * From instime, kept as the raw string the server sends.
     */
    @SerializedName(value = "instime")
    private String nextInsuranceTime;
    /**
     * From maintaintime, kept as a raw string like nextInsuranceTime.
     */
    @SerializedName(value = "maintaintime")
    private String preMaintainTime;
    /**
     * Model id from carmodelid; like brandId and seriesId it is an int, so it reads 0 until set.
     */
    @SerializedName(value = "carmodelid")
    private int typeId;
    @SerializedName(value = "brandid")
    private int brandId;
    @SerializedName(value = "seriesid")
    private int seriesId;

    public String getNextInsuranceTime() {
        return nextInsuranceTime;
    }

    public void setNextInsuranceTime(String nextInsuranceTime) {
        this.nextInsuranceTime = nextInsuranceTime;
    }

    public String getPreMaintainTime() {
        return preMaintainTime;
    }

    public void setPreMaintainTime(String preMaintainTime) {
        this.preMaintainTime = preMaintainTime;
    }

    public String getRoadTime() {
        return roadTime;
    }

    public void setRoadTime(String roadTime) {
        this.roadTime = roadTime;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    /**
     * Returns the mileage text stored under the field name range.
     */
    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public String getFrameNum() {
        return frameNum;
    }

    public void setFrameNum(String frameNum) {
        this.frameNum = frameNum;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

}
