/*
 * Gson response type that adds to Result's code, msg and status one activity record, read from the
 * JSON key "ainfo".
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

public class ActivityInfoBean extends Result {

    @SerializedName(value = "ainfo")
    private ActivityInfo activityInfo ;

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

}
