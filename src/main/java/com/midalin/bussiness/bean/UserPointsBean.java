/*
 * Points result that does not extend BaseBean, so it declares its own code and msg fields.
 */
package com.midalin.bussiness.bean;

/**
 * 车主服务端的积分结果：code为200表示成功
 */
public class UserPointsBean {
	private int code;
	private String msg;
	/**
	 * An int, so a missing value reads as 0 rather than null.
	 */
	private int integral;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}
}
