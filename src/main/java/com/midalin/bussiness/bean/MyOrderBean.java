/*
 * Server reply for the user's orders; it adds nothing to BaseBean.
 */
package com.midalin.bussiness.bean;

public class MyOrderBean extends BaseBean {
}
