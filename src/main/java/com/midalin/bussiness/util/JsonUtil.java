/*
 * Turns JSON text into bean objects with Gson, one static method per bean class. Every method runs
 * the same steps: it gets a Type from an anonymous TypeToken subclass, creates a new Gson, calls
 * fromJson on the string and returns the bean. Any exception is printed and swallowed, so the
 * caller receives null instead. The methods share no state and call none of each other, so they
 * can be used in any order.
 */
package com.midalin.bussiness.util;

import com.midalin.bussiness.bean.AddToShoppingCartBean;
import com.midalin.bussiness.bean.AddressBean;
import com.midalin.bussiness.bean.AddressDeleteBean;
import com.midalin.bussiness.bean.AddressGetDefaultBean;
import com.midalin.bussiness.bean.AddressSetDefaultBean;
import com.midalin.bussiness.bean.BaseBean;
import com.midalin.bussiness.bean.ChangeGoodsNumberBean;
import com.midalin.bussiness.bean.ExchangeGoodsBean;
import com.midalin.bussiness.bean.ExchangeInfoBean;
import com.midalin.bussiness.bean.ExchangeListBean;
import com.midalin.bussiness.bean.GoodsCommentsBean;
import com.midalin.bussiness.bean.GoodsFenleiBean;
import com.midalin.bussiness.bean.GoodsInfoBean;
import com.midalin.bussiness.bean.GoodsListBean;
import com.midalin.bussiness.bean.IndexGalleryImagesBean;
import com.midalin.bussiness.bean.IndexGoodsBean;
import com.midalin.bussiness.bean.LoginBean;
import com.midalin.bussiness.bean.OrderBean;
import com.midalin.bussiness.bean.OrderCreateBean;
import com.midalin.bussiness.bean.OrderInfoBean;
import com.midalin.bussiness.bean.OrderModeBean;
import com.midalin.bussiness.bean.RegisterBean;
import com.midalin.bussiness.bean.ShoppingCartBean;
import com.midalin.bussiness.bean.UserInfoBean;
import com.midalin.bussiness.bean.UserPointsBean;
import com.midalin.bussiness.bean.VoucherListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Holds no fields, so each method depends only on its jsonStr argument.
 */
public class JsonUtil {

	// 注册
	public static RegisterBean register(String jsonStr) {
		// Stays null until parsing succeeds, so every failure path falls through to returning
		// null. Callers must check for null before reading fields.
		RegisterBean registerBean = null;
		try {
			// The empty anonymous subclass lets getType recover RegisterBean from its generic
			// superclass. For a plain non-generic bean this Type equals RegisterBean.class.
			Type type = new TypeToken<RegisterBean>() {
			}.getType();
			// A default Gson ignores JSON keys that have no matching field. Fields absent from the
			// JSON keep their Java defaults.
			Gson gson = new Gson();
			registerBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			// Reached for malformed input, a value of the wrong JSON kind for a field, or trailing
			// text after the object. Only the printed stack trace records the failure.
			e.printStackTrace();
		}
		return registerBean;
	}

	// 登录
	public static LoginBean login(String jsonStr) {
		// Example: a null or "" jsonStr makes fromJson return null without throwing, so login
		// returns null exactly as it does for unparsable text.
		LoginBean loginBean = null;
		try {
			Type type = new TypeToken<LoginBean>() {
			}.getType();
			Gson gson = new Gson();
			loginBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginBean;
	}

	// 获取商品列表
	public static GoodsListBean getGoodsList(String jsonStr) {
		// Example: "{}" yields a GoodsListBean with every field at its default, not null. An empty
		// object therefore looks the same here as a reply whose fields were all missing.
		GoodsListBean goodsListBean = null;
		try {
			Type type = new TypeToken<GoodsListBean>() {
			}.getType();
			Gson gson = new Gson();
			goodsListBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsListBean;
	}

	// 商品详情
	public static GoodsInfoBean getGoodsInfo(String jsonStr) {
		// Example: "[]" is an array where an object is expected. fromJson throws, the catch prints
		// the exception and null is returned.
		GoodsInfoBean goodsInfoBean = null;
		try {
			Type type = new TypeToken<GoodsInfoBean>() {
			}.getType();
			Gson gson = new Gson();
			goodsInfoBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsInfoBean;
	}

	// 商品评论列表
	public static GoodsCommentsBean getGoodsComments(String jsonStr) {
		// Example: the four characters null parse as a JSON null, so the result is null and no
		// exception is printed.
		GoodsCommentsBean goodsCommentsBean = null;
		try {
			Type type = new TypeToken<GoodsCommentsBean>() {
			}.getType();
			Gson gson = new Gson();
			goodsCommentsBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsCommentsBean;
	}

	// 商品分类列表
	public static GoodsFenleiBean getGoodsFenleiList(String jsonStr) {
		// Example: "{} x" throws because the whole string must be consumed after the object, and
		// the catch turns this into null.
		GoodsFenleiBean goodsFenleiBean = null;
		try {
			Type type = new TypeToken<GoodsFenleiBean>() {
			}.getType();
			Gson gson = new Gson();
			goodsFenleiBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsFenleiBean;
	}

	// 获取购物车列表
	public static ShoppingCartBean getShoppingCartList(String jsonStr) {
		// The local variable is assigned only if fromJson completes. When fromJson throws, the
		// assignment never happens and the initial null is what gets returned.
		ShoppingCartBean shoppingCartBean = null;
		try {
			Type type = new TypeToken<ShoppingCartBean>() {
			}.getType();
			Gson gson = new Gson();
			shoppingCartBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shoppingCartBean;
	}

	// 添加商品到购物车
	public static AddToShoppingCartBean addToshoppingCart(String jsonStr) {
		// A non-null result says only that the text parsed into the bean's shape. It includes no
		// check of the values themselves.
		AddToShoppingCartBean addToShoppingCartBean = null;
		try {
			Type type = new TypeToken<AddToShoppingCartBean>() {
			}.getType();
			Gson gson = new Gson();
			addToShoppingCartBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addToShoppingCartBean;
	}

	// 更改购物车中商品数量
	public static ChangeGoodsNumberBean changeGoodsNum(String jsonStr) {
		// Numbers quoted as strings, such as "3", still fill any int field, because Gson's reader
		// accepts quoted numbers for numeric reads.
		ChangeGoodsNumberBean changeGoodsNumberBean = null;
		try {
			Type type = new TypeToken<ChangeGoodsNumberBean>() {
			}.getType();
			Gson gson = new Gson();
			changeGoodsNumberBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return changeGoodsNumberBean;
	}

	// 收货地址列表
	public static AddressBean getAddressList(String jsonStr) {
		// Gson fills fields by reflection and skips any field the bean marks transient, even when
		// the JSON has that key.
		AddressBean addressBean = null;
		try {
			Type type = new TypeToken<AddressBean>() {
			}.getType();
			Gson gson = new Gson();
			addressBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressBean;
	}

	// 设置默认地址
	public static AddressSetDefaultBean setDefaultAddress(String jsonStr) {
		// Example: "{" alone is cut-off JSON. The reader hits the end of input and throws, and
		// null is returned.
		AddressSetDefaultBean addressSetDefaultBean = null;
		try {
			Type type = new TypeToken<AddressSetDefaultBean>() {
			}.getType();
			Gson gson = new Gson();
			addressSetDefaultBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressSetDefaultBean;
	}

	// 获取默认地址
	public static AddressGetDefaultBean getDefaultAddress(String jsonStr) {
		// Every Exception subclass is caught here, including a NullPointerException or
		// ClassCastException raised inside Gson. Errors are not caught.
		AddressGetDefaultBean addressGetDefaultBean = null;
		try {
			Type type = new TypeToken<AddressGetDefaultBean>() {
			}.getType();
			Gson gson = new Gson();
			addressGetDefaultBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressGetDefaultBean;
	}

	// 删除地址
	public static AddressDeleteBean deleteAddress(String jsonStr) {
		// The returned bean is a new object built by this call, so a caller may change it without
		// affecting later parses.
		AddressDeleteBean addressDeleteBean = null;
		try {
			Type type = new TypeToken<AddressDeleteBean>() {
			}.getType();
			Gson gson = new Gson();
			addressDeleteBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressDeleteBean;
	}

	// 获取配送支付方式
	public static OrderModeBean getOrderMode(String jsonStr) {
		// The Type is read from the anonymous subclass. A bare new TypeToken<OrderModeBean>()
		// would not compile, because that constructor is protected.
		OrderModeBean orderModeBean = null;
		try {
			Type type = new TypeToken<OrderModeBean>() {
			}.getType();
			Gson gson = new Gson();
			orderModeBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderModeBean;
	}

	// base基类
	public static BaseBean getBaseBean(String jsonStr) {
		// The same parse as the other methods, but into BaseBean. JSON carrying more keys than
		// BaseBean declares still parses, and the extra keys are dropped.
		BaseBean baseBean = null;
		try {
			Type type = new TypeToken<BaseBean>() {
			}.getType();
			Gson gson = new Gson();
			baseBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseBean;
	}

	// 订单列表
	public static OrderBean getOrder(String jsonStr) {
		// Example: a top-level string such as "\"ok\"" is not an object, so fromJson throws and
		// null is returned.
		OrderBean orderBean = null;
		try {
			Type type = new TypeToken<OrderBean>() {
			}.getType();
			Gson gson = new Gson();
			orderBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderBean;
	}

	// 订单详情
	public static OrderInfoBean getOrderInfo(String jsonStr) {
		// A mismatch in any one field fails the whole document, not just that field, and null is
		// returned.
		OrderInfoBean orderInfoBean = null;
		try {
			Type type = new TypeToken<OrderInfoBean>() {
			}.getType();
			Gson gson = new Gson();
			orderInfoBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderInfoBean;
	}

	// 获取首页图片列表
	public static IndexGalleryImagesBean getIndexGalleryImageList(String jsonStr) {
		// If a field holds an array where the bean declares a single object, parsing fails for the
		// whole document and the method returns null.
		IndexGalleryImagesBean indexGalleryImagesBean = null;
		try {
			Type type = new TypeToken<IndexGalleryImagesBean>() {
			}.getType();
			Gson gson = new Gson();
			indexGalleryImagesBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return indexGalleryImagesBean;
	}

	// 获取其他位置商品列表
	public static IndexGoodsBean getIndexGoodsList(String jsonStr) {
		// Example: 3000000000 for any int field overflows. Gson wraps the NumberFormatException as
		// a JsonSyntaxException, the catch prints it, and null is returned.
		IndexGoodsBean indexGoodsBean = null;
		try {
			Type type = new TypeToken<IndexGoodsBean>() {
			}.getType();
			Gson gson = new Gson();
			indexGoodsBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return indexGoodsBean;
	}

	// 获取用户信息
	public static UserInfoBean getUserInfo(String jsonStr) {
		// Keys must match the bean's field names exactly, including case, unless the bean renames
		// them with annotations. A key that differs only in case is ignored.
		UserInfoBean userInfoBean = null;
		try {
			Type type = new TypeToken<UserInfoBean>() {
			}.getType();
			Gson gson = new Gson();
			userInfoBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfoBean;
	}

	// 兑换某个商品
	public static ExchangeGoodsBean exchangeGoods(String jsonStr) {
		// Parsing runs on the calling thread, so a large reply is parsed wherever the caller
		// invokes this method.
		ExchangeGoodsBean exchangeGoodsBean = null;
		try {
			Type type = new TypeToken<ExchangeGoodsBean>() {
			}.getType();
			Gson gson = new Gson();
			exchangeGoodsBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			// Writes to the standard error stream. Nothing is rethrown, so the caller learns of
			// the failure only through the null.
			e.printStackTrace();
		}
		return exchangeGoodsBean;
	}

	// 获取兑换列表
	public static ExchangeListBean getExchangeList(String jsonStr) {
		// An empty JSON array inside the object gives an empty list field. A missing key leaves
		// the field as the bean initialized it.
		ExchangeListBean exchangeListBean = null;
		try {
			Type type = new TypeToken<ExchangeListBean>() {
			}.getType();
			Gson gson = new Gson();
			exchangeListBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return exchangeListBean;
	}

	// 兑换详情
	public static ExchangeInfoBean getExchangeInfo(String jsonStr) {
		// The caller cannot tell a null or empty body from unparsable text, because both produce
		// null here.
		ExchangeInfoBean exchangeInfoBean = null;
		try {
			Type type = new TypeToken<ExchangeInfoBean>() {
			}.getType();
			Gson gson = new Gson();
			exchangeInfoBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return exchangeInfoBean;
	}

	// 优惠券列表
	public static VoucherListBean getVoucherList(String jsonStr) {
		// Fields that are absent or explicitly null in the JSON both end up as they were before
		// parsing, so callers should check a field before using it.
		VoucherListBean voucherListBean = null;
		try {
			Type type = new TypeToken<VoucherListBean>() {
			}.getType();
			Gson gson = new Gson();
			voucherListBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return voucherListBean;
	}

	// 创建订单
	public static OrderCreateBean orderCreate(String jsonStr) {
		// Only the bean class differs from the other methods. The error handling and the null
		// contract are the same.
		OrderCreateBean orderCreateBean = null;
		try {
			Type type = new TypeToken<OrderCreateBean>() {
			}.getType();
			Gson gson = new Gson();
			orderCreateBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderCreateBean;
	}

	// 获取用户积分记录
	public static UserPointsBean getUserPoints(String jsonStr) {
		// Gives a parsed UserPointsBean or null, and never lets an exception reach the caller.
		UserPointsBean userPointsBean = null;
		try {
			Type type = new TypeToken<UserPointsBean>() {
			}.getType();
			Gson gson = new Gson();
			userPointsBean = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userPointsBean;
	}

}
