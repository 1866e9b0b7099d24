/*
 * Builds every request this app sends to its shop backend and to a second points service. Each
 * static method packs its arguments into an ArrayList of name/value pairs, appends an endpoint
 * path to one of two base addresses and passes both to HttpUtil. Whatever String HttpUtil returns
 * is handed back unchanged, so parsing the reply is the caller's job. Every method posts through
 * HttpUtil.requestByPost except the gallery image list, which uses requestByGet. No state is
 * shared between calls apart from the two base addresses, which are fixed when the class is first
 * loaded. Calls made for a signed-in user carry user_id and, in most cases, an oauth value, which
 * the caller must supply each time.
 */
package com.midalin.bussiness.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NetUtil {
	/**
	 * Shop base address, read once from the system property "shop.url" when the class is
	 * initialised, so setting the property after that has no effect. Endpoint paths are appended
	 * with no leading slash, so the value must end in '/'. For example, a base ending in "/" plus
	 * "interface/user/login" gives ".../interface/user/login", while a base without the slash
	 * would join the host and "interface" into one word.
	 */
	public static final String URL = System.getProperty("shop.url", "http://shopapi.example/");

	/**
	 * Base address of the points service, read once from the property "car.url". Unlike URL it
	 * must not end in '/', because both points paths begin with one and a trailing slash would
	 * produce "//".
	 */
	public static final String LOVE_CAR_URL = System.getProperty("car.url", "http://www.jaldatia.example");

	/**
	 * Posts four fields to user/register: user_name under the key "mobile_phone", then auth_code,
	 * password and confirm_password. Callers therefore pass the phone number as user_name.
	 */
	public static String register(Context context, String user_name, String auth_code, String password,
			String confirm_password, String msn, String qq, String office_phone, String home_phone,
			String mobile_phone, String question, String answer) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("mobile_phone", user_name));
		parameters.add(new BasicNameValuePair("auth_code", auth_code));
		parameters.add(new BasicNameValuePair("password", password));
		parameters.add(new BasicNameValuePair("confirm_password", confirm_password));

		return HttpUtil.requestByPost(context, URL + "interface/user/register", parameters);
	}

	/**
	 * Posts only the phone number, to user/getauth. getForgetPasswdCode sends exactly the same
	 * field and differs only in its endpoint, so swapping the two calls changes which server
	 * action runs.
	 */
	public static String getRegistCode(Context context, String mobile_phone) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("mobile_phone", mobile_phone));

		return HttpUtil.requestByPost(context, URL + "interface/user/getauth", parameters);
	}

	/**
	 * Same single field as getRegistCode, sent to user/getauth_paw instead.
	 */
	public static String getForgetPasswdCode(Context context, String mobile_phone) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("mobile_phone", mobile_phone));

		return HttpUtil.requestByPost(context, URL + "interface/user/getauth_paw", parameters);
	}

	/**
	 * Sends the same four keys as register, but to user/new_pass, and here the phone number
	 * arrives under a parameter of its own name.
	 */
	public static String forgetPwd(Context context, String mobile_phone, String auth_code,
			String password, String confirm_password) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("mobile_phone", mobile_phone));
		parameters.add(new BasicNameValuePair("auth_code", auth_code));
		parameters.add(new BasicNameValuePair("password", password));
		parameters.add(new BasicNameValuePair("confirm_password", confirm_password));

		return HttpUtil.requestByPost(context, URL + "interface/user/new_pass", parameters);
	}

	/**
	 * The user_name value is sent under "mobile_phone", as in register. Only phone and password go
	 * out, with no oauth, because this is the call made before the user has credentials.
	 */
	public static String login(Context context, String user_name, String password) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("mobile_phone", user_name));
		parameters.add(new BasicNameValuePair("password", password));

		return HttpUtil.requestByPost(context, URL + "interface/user/login", parameters);
	}

	/**
	 * goods_name, cat_id, page and pagesize are forwarded verbatim as text; for example, page "2"
	 * with pagesize "10" is sent exactly so, and any paging arithmetic is left to the caller.
	 */
	public static String getGoodsList(Context context, String goods_name, String cat_id,
			String page, String pagesize) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("goods_name", goods_name));
		parameters.add(new BasicNameValuePair("cat_id", cat_id));
		parameters.add(new BasicNameValuePair("page", page));
		parameters.add(new BasicNameValuePair("pagesize", pagesize));

		return HttpUtil.requestByPost(context, URL + "interface/goods/get_list", parameters);
	}

	public static String getGoodsInfo(Context context, String goods_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("goods_id", goods_id));

		return HttpUtil.requestByPost(context, URL + "interface/goods/info", parameters);
	}

	/**
	 * goods_id is sent under the key "id_value", the same key addComent uses for the item being
	 * commented on, so renaming one without the other breaks the pairing.
	 */
	public static String getCommentList(Context context, String goods_id, String page,
			String pagesize) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("id_value", goods_id));
		parameters.add(new BasicNameValuePair("page", page));
		parameters.add(new BasicNameValuePair("pagesize", pagesize));

		return HttpUtil.requestByPost(context, URL + "interface/goods/comment_list", parameters);
	}

	/**
	 * Posts an empty parameter list rather than issuing a GET; the path alone selects the data.
	 */
	public static String getGoodsFenleiList(Context context) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		return HttpUtil.requestByPost(context, URL + "interface/goods/set_list", parameters);
	}

	/**
	 * Lists the cart with user_id and oauth plus the paging pair page/pagesize, the same paging
	 * keys the address list uses.
	 */
	public static String getShoppingCartList(Context context, String user_id, String oauth,
			String page, String pagesize) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("page", page));
		parameters.add(new BasicNameValuePair("pagesize", pagesize));

		return HttpUtil.requestByPost(context, URL + "interface/cart/cart_list", parameters);
	}

	/**
	 * Adds goods_number units of goods_id to the cart of the user identified by user_id and oauth.
	 */
	public static String addToShoppingCart(Context context, String user_id, String oauth,
			String goods_id, String goods_number) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("goods_id", goods_id));
		parameters.add(new BasicNameValuePair("goods_number", goods_number));

		return HttpUtil.requestByPost(context, URL + "interface/cart/cart_add", parameters);
	}

	/**
	 * Sends both the current goods_number and the change add, together with rec_id and goods_id.
	 * Both values are also written to the error log under the tag "shoppingCart" before the post,
	 * so they show up on every call.
	 */
	public static String changeGoodsNumber(Context context, String user_id, String oauth,
			String goods_id, String goods_number, String rec_id, String add) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("goods_id", goods_id));
		parameters.add(new BasicNameValuePair("goods_number", goods_number));
		parameters.add(new BasicNameValuePair("rec_id", rec_id));
		parameters.add(new BasicNameValuePair("add", add));
		Log.e("shoppingCart", "改变前数量：" + goods_number);
		Log.e("shoppingCart", "改变数量：" + add);

		return HttpUtil.requestByPost(context, URL + "interface/cart/set_number", parameters);
	}

	/**
	 * Address list with the same four-field shape as the cart list, posted to address/get_list.
	 */
	public static String getAddressList(Context context, String user_id, String oauth, String page,
			String pagesize) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("page", page));
		parameters.add(new BasicNameValuePair("pagesize", pagesize));

		return HttpUtil.requestByPost(context, URL + "interface/address/get_list", parameters);
	}

	/**
	 * mocal is the only int argument in this class and is turned into text before posting; for
	 * example, 1 becomes "1". It is sent together with address_id to address/set_mocal.
	 */
	public static String setDefaultAddress(Context context, String user_id, String oauth,
			int mocal, String address_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("mocal", String.valueOf(mocal)));
		parameters.add(new BasicNameValuePair("address_id", address_id));

		return HttpUtil.requestByPost(context, URL + "interface/address/set_mocal", parameters);
	}

	/**
	 * Posts only the user credentials to address/address_all.
	 */
	public static String getDefaultAddress(Context context, String user_id, String oauth) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));

		return HttpUtil.requestByPost(context, URL + "interface/address/address_all", parameters);
	}

	/**
	 * Posts credentials plus address_id to address/set_del.
	 */
	public static String deleteAddres(Context context, String user_id, String oauth,
			String address_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("address_id", address_id));

		return HttpUtil.requestByPost(context, URL + "interface/address/set_del", parameters);
	}

	/**
	 * Posts only the user credentials to order_info/shipping_list; no order or cart id is
	 * involved.
	 */
	public static String getOrderMode(Context context, String user_id, String oauth) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));

		return HttpUtil.requestByPost(context, URL + "interface/order_info/shipping_list",
				parameters);
	}

	/**
	 * Posts nine fields to order_info/order_add: the eight caller values plus order_number, which
	 * is always the constant "2.0" whatever is ordered. rec_id here is the same identifier that
	 * changeGoodsNumber and deleteShoppingCart send. goods_amount and bonus_id are passed through
	 * as text without any check.
	 */
	public static String createOrder(Context context, String user_id, String oauth, String address_id,
			String rec_id, String pay_id, String shipping_id, String goods_amount, String bonus_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("address_id", address_id));
		parameters.add(new BasicNameValuePair("rec_id", rec_id));
		parameters.add(new BasicNameValuePair("pay_id", pay_id));
		parameters.add(new BasicNameValuePair("shipping_id", shipping_id));
		parameters.add(new BasicNameValuePair("order_number", "2.0"));
		parameters.add(new BasicNameValuePair("goods_amount", goods_amount));
		parameters.add(new BasicNameValuePair("bonus_id", bonus_id));

		return HttpUtil.requestByPost(context, URL + "interface/order_info/order_add", parameters);
	}

	/**
	 * Removes a cart entry by rec_id, using the same key as changeGoodsNumber and createOrder.
	 */
	public static String deleteShoppingCart(Context context, String user_id, String oauth, String rec_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("rec_id", rec_id));

		return HttpUtil.requestByPost(context, URL + "interface/cart/set_del", parameters);
	}

	/**
	 * Each of the three status filters is added as a pair even when its value is null or empty;
	 * the method does no filtering of its own.
	 */
	public static String getOrderList(Context context, String user_id, String oauth,
			String order_status, String shipping_status, String pay_status) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("order_status", order_status));
		parameters.add(new BasicNameValuePair("shipping_status", shipping_status));
		parameters.add(new BasicNameValuePair("pay_status", pay_status));

		return HttpUtil
				.requestByPost(context, URL + "interface/order_info/action_list", parameters);
	}

	/**
	 * getMyOrderListUnSure sends the same two fields; only the endpoint differs, my_order here and
	 * be_order there.
	 */
	public static String getMyOrderList(Context context, String user_id, String oauth) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));

		return HttpUtil.requestByPost(context, URL + "interface/order_info/my_order", parameters);
	}

	/**
	 * Posts the same credentials as getMyOrderList, but to order_info/be_order.
	 */
	public static String getMyOrderListUnSure(Context context, String user_id, String oauth) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));

		return HttpUtil.requestByPost(context, URL + "interface/order_info/be_order", parameters);
	}

	/**
	 * Details for one order come from order_info/order_list, selected by order_id.
	 */
	public static String getOrderInfo(Context context, String user_id, String oauth, String order_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("order_id", order_id));

		return HttpUtil.requestByPost(context, URL + "interface/order_info/order_list", parameters);
	}

	/**
	 * cancelOrder and deleteOrder send identical fields and differ only in endpoint, cancel_del
	 * and order_del, so the choice of method alone decides which action runs.
	 */
	public static String cancelOrder(Context context, String user_id, String oauth, String order_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("order_id", order_id));

		return HttpUtil.requestByPost(context, URL + "interface/order_info/cancel_del", parameters);
	}

	/**
	 * Posts the same three fields as cancelOrder, but to order_info/order_del.
	 */
	public static String deleteOrder(Context context, String user_id, String oauth, String order_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("order_id", order_id));

		return HttpUtil.requestByPost(context, URL + "interface/order_info/order_del", parameters);
	}

	/**
	 * Posts to order_info/payment_list with the same three fields that updateOrderStatus sends to
	 * the same path, so the two methods produce identical requests.
	 */
	public static String toPayForOrder(Context context, String user_id, String oauth, String order_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("order_id", order_id));

		return HttpUtil
				.requestByPost(context, URL + "interface/order_info/payment_list", parameters);
	}

	/**
	 * Posts credentials and order_id to order_info/confirm_action.
	 */
	public static String receiveGoods(Context context, String user_id, String oauth, String order_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("order_id", order_id));

		return HttpUtil.requestByPost(context, URL + "interface/order_info/confirm_action",
				parameters);
	}

	/**
	 * The only GET in this class. It takes no parameters, so the path alone determines the result.
	 */
	public static String getIndexGalleryImages(Context context) {
		return HttpUtil.requestByGet(context, URL + "interface/flash_play/play_list");
	}

	/**
	 * Forwards the single type value to flash_play/goods_list.
	 */
	public static String getIndexGalleryGoods(Context context, String type) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("type", type));

		return HttpUtil.requestByPost(context, URL + "interface/flash_play/goods_list", parameters);
	}

	/**
	 * The page number is sent under "pages", not "page" as in getGoodsList and the cart and
	 * address lists, so the key must stay as written. The four is_* flags are forwarded as given.
	 */
	public static String getIndexGoods(Context context, String is_best, String is_new,
			String is_hot, String is_promote, String pages, String pagesize) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("is_best", is_best));
		parameters.add(new BasicNameValuePair("is_new", is_new));
		parameters.add(new BasicNameValuePair("is_hot", is_hot));
		parameters.add(new BasicNameValuePair("is_promote", is_promote));
		parameters.add(new BasicNameValuePair("pages", pages));
		parameters.add(new BasicNameValuePair("pagesize", pagesize));

		return HttpUtil.requestByPost(context, URL + "interface/goods/recommend", parameters);
	}

	/**
	 * Sends the commented goods id under "id_value" and the rating under comment_rank, both as
	 * text, together with content and the user credentials.
	 */
	public static String addComent(Context context, String user_id, String oauth, String id_value,
			String comment_rank, String content) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("id_value", id_value));
		parameters.add(new BasicNameValuePair("comment_rank", comment_rank));
		parameters.add(new BasicNameValuePair("content", content));

		return HttpUtil.requestByPost(context, URL + "interface/goods/comment_add", parameters);

	}

	/**
	 * Sends ten fields: the credentials plus eight address parts, posted to address/set_insert.
	 */
	public static String addAddress(Context context, String user_id, String oauth, String consignee,
			String mobile, String zipcode, String country, String province, String city,
			String district, String address) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("consignee", consignee));
		parameters.add(new BasicNameValuePair("mobile", mobile));
		parameters.add(new BasicNameValuePair("zipcode", zipcode));
		parameters.add(new BasicNameValuePair("country", country));
		parameters.add(new BasicNameValuePair("province", province));
		parameters.add(new BasicNameValuePair("city", city));
		parameters.add(new BasicNameValuePair("district", district));
		parameters.add(new BasicNameValuePair("address", address));
		return HttpUtil.requestByPost(context, URL + "interface/address/set_insert", parameters);
	}

	/**
	 * Sends the same keys as addAddress plus address_id, posted to address/set_update.
	 */
	public static String editAddress(Context context, String user_id, String oauth,
			String consignee, String mobile, String zipcode, String country, String province,
			String city, String district, String address, String address_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("consignee", consignee));
		parameters.add(new BasicNameValuePair("mobile", mobile));
		parameters.add(new BasicNameValuePair("zipcode", zipcode));
		parameters.add(new BasicNameValuePair("country", country));
		parameters.add(new BasicNameValuePair("province", province));
		parameters.add(new BasicNameValuePair("city", city));
		parameters.add(new BasicNameValuePair("district", district));
		parameters.add(new BasicNameValuePair("address", address));
		parameters.add(new BasicNameValuePair("address_id", address_id));
		return HttpUtil.requestByPost(context, URL + "interface/address/set_update", parameters);
	}

	/**
	 * Only user_id is sent, with no oauth, unlike editUserInfo and updatePasswd.
	 */
	public static String getUserInfo(Context context, String user_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));

		return HttpUtil.requestByPost(context, URL + "interface/user/user_info", parameters);
	}

	/**
	 * Posts to user/set_update. Note that address editing uses address/set_update, so the
	 * directory part of the path is what separates the two.
	 */
	public static String editUserInfo(Context context, String user_id, String oauth,
			String user_name, String user_address, String sex) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("user_name", user_name));
		parameters.add(new BasicNameValuePair("user_address", user_address));
		parameters.add(new BasicNameValuePair("sex", sex));

		return HttpUtil.requestByPost(context, URL + "interface/user/set_update", parameters);
	}

	/**
	 * The confirmation goes under the key "comfirm_password", spelled as written here and unlike
	 * the "confirm_password" key in register and forgetPwd; changing the spelling changes the
	 * request the server receives.
	 */
	public static String updatePasswd(Context context, String user_id, String oauth,
			String old_password, String new_password, String comfirm_password) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("old_password", old_password));
		parameters.add(new BasicNameValuePair("new_password", new_password));
		parameters.add(new BasicNameValuePair("comfirm_password", comfirm_password));

		return HttpUtil.requestByPost(context, URL + "interface/user/set_updall", parameters);
	}

	/**
	 * Posts user_id and award_code to award/award_goods.
	 */
	public static String exchange(Context context, String user_id, String oauth, String award_code) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("award_code", award_code));

		return HttpUtil.requestByPost(context, URL + "interface/award/award_goods", parameters);
	}

	/**
	 * Posts credentials plus address_id, award_code and goods_id to award/add_award_order.
	 */
	public static String exchangeSure(Context context, String user_id, String oauth,
			String address_id, String award_code, String goods_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("address_id", address_id));
		parameters.add(new BasicNameValuePair("award_code", award_code));
		parameters.add(new BasicNameValuePair("goods_id", goods_id));

		return HttpUtil
				.requestByPost(context, URL + "interface/award/add_award_order", parameters);
	}

	/**
	 * Posts only the credentials to award/user_award_list.
	 */
	public static String getExchangeList(Context context, String user_id, String oauth) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));

		return HttpUtil.requestByPost(context, URL + "interface/award/user_award_list", parameters);
	}

	/**
	 * Posts credentials plus order_id to award/award_order_info, using the same order_id key as
	 * the shop order calls.
	 */
	public static String getExchangeInfo(Context context, String user_id, String oauth,
			String order_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("order_id", order_id));

		return HttpUtil.requestByPost(context, URL + "interface/award/award_order_info", parameters);
	}

	/**
	 * is_use is forwarded as text with the credentials to bonus/user_bonus.
	 */
	public static String getVoucherList(Context context, String user_id, String oauth, String is_use) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("is_use", is_use));

		return HttpUtil.requestByPost(context, URL + "interface/bonus/user_bonus", parameters);
	}

	/**
	 * Shares both endpoint and fields with toPayForOrder.
	 */
	public static String updateOrderStatus(Context context, String user_id, String oauth,
			String order_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", user_id));
		parameters.add(new BasicNameValuePair("oauth", oauth));
		parameters.add(new BasicNameValuePair("order_id", order_id));

		return HttpUtil
				.requestByPost(context, URL + "interface/order_info/payment_list", parameters);
	}

	/**
	 * Goes to the points service at LOVE_CAR_URL, not to the shop. The id is named "userid",
	 * without an underscore, and no oauth is sent.
	 */
	public static String getUserPoints(Context context, String user_id) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("userid", user_id));

		return HttpUtil.requestByPost(context, LOVE_CAR_URL + "/member/getintegral", parameters);
	}

	/**
	 * Sends consumintegral and integral to member/upintegral. The method computes neither value,
	 * so any balance arithmetic happens in the caller.
	 */
	public static String updateUserPoints(Context context, String userid, String consumintegral,
			String integral) {
		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("userid", userid));
		parameters.add(new BasicNameValuePair("consumintegral", consumintegral));
		parameters.add(new BasicNameValuePair("integral", integral));

		return HttpUtil.requestByPost(context, LOVE_CAR_URL + "/member/upintegral", parameters);
	}

}
