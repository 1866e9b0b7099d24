/*
 * Gson container pairing one CarInfo with its Insurance record, read from the JSON keys carinfo
 * and insinfo; each is null until set or parsed.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

public class CarInfoBean extends Entity {
    @SerializedName(value = "carinfo")
    private CarInfo carInfo ;
    @SerializedName(value = "insinfo")
    private Insurance insurance ;

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public Insurance getInsurance() {
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }
}
