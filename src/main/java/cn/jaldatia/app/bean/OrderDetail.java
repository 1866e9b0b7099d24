/*
 * Full order view that gathers the Order, the shop's Business, the CarInfo, coupon data and an
 * activity, all parsed from JSON. Five int flags, each 1 for yes and otherwise no, record which
 * kinds of service the order has; getServiceInfo joins their labels, and the has* methods test
 * them one by one. getNeedPrice derives the payable amount from the order price and the coupon
 * price, so it needs order set and both prices numeric.
 */
package cn.jaldatia.app.bean;

import cn.jaldatia.app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

public class OrderDetail extends Entity {

    /**
     * Flag values the has* keys are compared with; any flag other than 1 counts as no.
     */
    private static int YES = 1;
    private static int NO = 0;

    @SerializedName(value = "orderinfo")
    private Order order;

    @SerializedName(value = "shopinfo")
    private Business shopInfo;

    @SerializedName(value = "carinfo")
    private CarInfo carInfo;

    @SerializedName(value = "otype")
    private String orderType;//订单类型

    @SerializedName(value = "couponnum")
    private String couponCount;

    @SerializedName(value = "couponprice")
    private String couponPrice;

    /**
     * Initialised to NO, as are the four flags below.
     */
    @SerializedName(value = "hascheck")
    private int check = NO;

    @SerializedName(value = "hasmantain")
    private int mantain = NO;

    @SerializedName(value = "hasmust")
    private int must = NO;

    @SerializedName(value = "hasrepair")
    private int repair = NO;

    @SerializedName(value = "hasselect")
    private int select = NO;
    
    @SerializedName(value = "activityinfo")
    private ActivityInfo activity;


    public ActivityInfo getActivity() {
		return activity;
	}

	public void setActivity(ActivityInfo activity) {
		this.activity = activity;
	}

	/**
	 * Appends one label per set flag in fixed order: check, mantain, must, repair, select. With
	 * check and repair set, the result is 全车养护,维修 after the trailing comma is cut; with no flags
	 * set it is empty.
	 */
	public String getServiceInfo(){
        String info="";
        if (check==YES){
            info+="全车养护,";
        }
        if(mantain==YES){
            info+="养护,";
        }
        if(must==YES){
            info+="基础保养,";
        }
        if(repair==YES){
            info+="维修,";
        }
        if(select==YES){
            info+="安全检查,";
        }

        if(info.endsWith(",")){
            info=info.substring(0,info.lastIndexOf(","));
        }
        return info;
    }

    public boolean hasCheck(){
        return check==YES;
    }

    public boolean hasMust(){
        return must==YES;
    }

    public boolean hasSelect(){
        return select==YES;
    }

    public boolean hasMantain(){
        return mantain==YES;
    }
    public boolean hasRepair(){
        return repair==YES;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * When StringUtils.isEmpty reports couponPrice empty, "0" is returned instead, which keeps
     * getNeedPrice parseable.
     */
    public String getCouponPrice() {
        return StringUtils.isEmpty(couponPrice)?"0":couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    /** 实付金额: the order's price less the coupon's, at least 0; a whole amount has no decimals. */
    public String getNeedPrice() {
        // Example: price 99.5 less coupon 20 gives 79.5, and price 10 less coupon 30 is clamped to
        // 0. Text that is not a number makes Double.parseDouble throw NumberFormatException.
        double price = Math.max(0, Double.parseDouble(order.getOrderPrice()) - Double.parseDouble(getCouponPrice()));
        // A whole result such as 80.0 goes through the long cast and prints as 80.
        return price == Math.floor(price) ? String.valueOf((long) price) : String.valueOf(price);
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Business getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(Business shopInfo) {
        this.shopInfo = shopInfo;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }
}
