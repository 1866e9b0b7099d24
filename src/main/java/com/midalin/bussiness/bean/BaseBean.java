/*
 * Holds the status fields shared by the response beans; it is Serializable, so instances of it and
 * its subclasses can be serialized.
 */
package com.midalin.bussiness.bean;

import java.io.Serializable;

/**
 * 接口返回的公共部分：errcode为0表示成功，否则err_info为错误提示
 */
public class BaseBean implements Serializable {
	/**
	 * A fixed value, so serialized forms stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;
	private int errcode;
	private String err_info;

	public int getErrcode() {
		return errcode;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public String getErr_info() {
		return err_info;
	}

	public void setErr_info(String err_info) {
		this.err_info = err_info;
	}
}
