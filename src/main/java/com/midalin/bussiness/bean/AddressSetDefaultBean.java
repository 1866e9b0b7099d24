/*
 * Server reply for setting a default address; it adds nothing to BaseBean.
 */
package com.midalin.bussiness.bean;

public class AddressSetDefaultBean extends BaseBean {
}
