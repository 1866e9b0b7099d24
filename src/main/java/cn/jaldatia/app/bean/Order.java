/*
 * Order summary parsed from JSON, with two display helpers. orderType maps the int status 1 to 6
 * to a Chinese label and returns an empty string for any other value. isVisit maps the isvisit
 * string to 是 or 否. The other members only store and return fields.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

public class Order extends Entity {

    /**
     * Codes of the status key, labelled by orderType in order: 1 unconfirmed, 2 confirmed, 3
     * unpaid, 4 paid, 5 reviewed, 6 cancelled.
     */
    public static final int STATUS_NOENSURE = 1;
    public static final int STATUS_ENSURE = 2;
    public static final int STATUS_NOPAY = 3;
    public static final int STATUS_PAY = 4;
    public static final int STATUS_COMMETN = 5;
    public static final int STATUS_CANCLE = 6;

    /**
     * Values of the isvisit key: "2" means yes, "1" means no.
     */
    public static final String YES_VISIT = "2";
    public static final String NO_VISIT = "1";

    @SerializedName(value = "shopname")
    private String shopName;

    /**
     * Initialised to an empty string, while the other string fields start null.
     */
    @SerializedName(value = "ordernum")
    private String orderNum = "";//订单编号

    /**
     * Kept as an int so orderType can switch on it against the STATUS_ constants.
     */
    @SerializedName(value = "status")
    private int orderStatus;//订单状态

    @SerializedName(value = "createtime")
    private String createTime;//下单时间

    @SerializedName(value = "orderprice")
    private String orderPrice;//订单价格

    @SerializedName(value = "paytype")
    private String payType;

    @SerializedName(value = "appointtime")
    private String appointment;

    @SerializedName(value = "isvisit")
    private String visit;

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Returns 是 only for "2"; "1" and any other value give 否. A null visit throws
     * NullPointerException, because equals is called on it.
     */
    public String isVisit(){
        return visit.equals(YES_VISIT)?"是":visit.equals(NO_VISIT)?"否":"否";
    }

    /**
     * Example: status 4 gives 已支付, while 0 or 7 fall to default and return the empty initial
     * string.
     */
    public String orderType() {
        String returnString = "";
        switch (orderStatus) {
            case STATUS_NOENSURE:
                returnString = "未确认";
                break;
            case STATUS_ENSURE:
                returnString = "已确认";
                break;
            case STATUS_NOPAY:
                returnString = "未支付";
                break;
            case STATUS_PAY:
                returnString = "已支付";
                break;
            case STATUS_COMMETN:
                returnString = "已评价";
                break;
            case STATUS_CANCLE:
                returnString = "已取消";
                break;
            default:
                break;
        }
        return returnString;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
