/*
 * Server reply for adding goods to the cart; it adds nothing to BaseBean.
 */
package com.midalin.bussiness.bean;

public class AddToShoppingCartBean extends BaseBean{
}
