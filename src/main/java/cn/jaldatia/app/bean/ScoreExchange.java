/*
 * One row of point history, parsed from intnum, iutype, createtime and status. getSNum prefixes
 * the amount with + for status 1 or - for status 2 and otherwise returns the placeholder 获取/消耗.
 * getSType maps iutype 1 to 7 to the TYPE_ labels and otherwise returns 来源/用途. type and status
 * start at 0, which falls to those placeholders.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

public class ScoreExchange extends Entity {

    /**
     * Labels picked by getSType for iutype 1 to 7, in this order.
     */
    public static final String TYPE_ONE = "完善信息";
    public static final String TYPE_TWO = "每日体检";
    public static final String TYPE_THREE = "支付";
    public static final String TYPE_FOUR = "评论";
    public static final String TYPE_FIVE = "兑换码";
    public static final String TYPE_SIX = "换券";
    public static final String TYPE_SEVEN = "换商品";

    /**
     * Points amount kept as text; it starts empty, in which case getSNum gives only the sign.
     */
    @SerializedName(value = "intnum")
    private String num = "";
    @SerializedName(value = "iutype")
    private int type = 0;
    @SerializedName(value = "createtime")
    private String date;
    @SerializedName(value = "status")
    private int status = 0;

    /**
     * Example: status 1 with num 10 gives +10, and status 2 gives -10.
     */
    public String getSNum() {
        String str = "";
        switch (status) {
            case 1:
                str += "+" + num;
                break;
            case 2:
                str += "-" + num;
                break;
            default:
                str += "获取/消耗";
                break;
        }
        return str;
    }

    /**
     * Example: type 3 gives 支付. The default branch assigns rather than appends, which gives the
     * same result because str is still empty.
     */
    public String getSType() {
        String str = "";
        switch (type) {
            case 1:
                str += TYPE_ONE;
                break;
            case 2:
                str += TYPE_TWO;
                break;
            case 3:
                str += TYPE_THREE;
                break;
            case 4:
                str += TYPE_FOUR;
                break;
            case 5:
                str += TYPE_FIVE;
                break;
            case 6:
                str += TYPE_SIX;
                break;
            case 7:
                str += TYPE_SEVEN;
                break;
            default:
                str = "来源/用途";
                break;
        }
        return str;
    }


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
