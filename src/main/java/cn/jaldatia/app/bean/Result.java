/*
 * Base of the network responses: holds code, msg and status marked @Expose, plus userid and intnum
 * without it. OK, Login and HASDATE each compare code with one constant: OK is true only for
 * "200", Login is false only for "100", and HASDATE is false only for "101". A null code makes OK
 * false and the other two true.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 网络返回结果
 * 
 */
@SuppressWarnings("serial")
public class Result implements Serializable {

    public static final String SUCCESS = "200";
    public static final String NO_LOGIN = "100";
    public static final String NO_DATA = "101";


    @Expose
    protected String code;

    @Expose
    protected String msg;

    @Expose
    protected String status;

    protected String userid;

    protected int intnum;
    
    public int getIntnum() {
		return intnum;
	}

	public void setIntnum(int intnum) {
		this.intnum = intnum;
	}

    public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
     * 是否成功
     * @return
     */
    public boolean OK() {
        return SUCCESS.equals(code);
    }

    /**
     * 是否登陆
     * @return
     */
    public boolean Login() {
        return !NO_LOGIN.equals(code);
    }

    public boolean HASDATE() {
        return !NO_DATA.equals(code);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
