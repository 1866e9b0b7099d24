/*
 * Holds two strings, intralnum and integral; with no @SerializedName, Gson binds them to JSON keys
 * of the same names.
 */
package cn.jaldatia.app.bean;

public class Exchange extends Entity {
    private String intralnum;
    private String integral;
    public String getIntralnum() {
		return intralnum;
	}

	public void setIntralnum(String intralnum) {
		this.intralnum = intralnum;
	}

	public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
