/*
 * Robolectric tests that drive the shop's account screens the way a user would: log out and back
 * in, register, reset a forgotten password, edit the profile, change the password, manage the
 * address book and list vouchers. Each test starts from the member centre or the login screen
 * reached from it, taps views by id, and then checks both the visible text or toasts and the rows
 * in the test server's in-memory store. The static helpers type, click and chooseRegion work on
 * any activity or the latest dialog, so later steps depend on the dialog they target having just
 * been opened.
 */
package com.midalin.bussiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.midalin.bussiness.R;
import com.midalin.bussiness.util.ShareUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 10: shop log in, register, password, member centre, profile, addresses, vouchers. */
public class ShopAccountTest extends ShopTestBase {

	/** The shop's login screen as a user reaches it: member centre, 退出登录. */
	private LoginActivity loginScreen() throws Exception {
		// Logging out from the member centre is the path used to reach LoginActivity, so every
		// test built on this helper starts signed out.
		MyselfActivity me = memberCentre();
		click(me, R.id.btn_myself_logout);
		return next(me, LoginActivity.class);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Looks up the store's users row by phone; the registration test relies on a null result
	 * before the account exists.
	 */
	private JsonObject user(String phone) {
		return server.store.find("users", "phone", phone);
	}

	/** Taps province, city and district (by row) in the open AddressChooseDialog, then 确定. */
	static void chooseRegion(int province, int city, int district) {
		// Acts on whichever dialog was shown last, so the caller must have just opened the region
		// chooser.
		Dialog d = ShadowDialog.getLatestDialog();
		int[] ids = { R.id.id_province, R.id.id_city, R.id.id_district };
		int[] rows = { province, city, district };
		// The three lists are clicked in province, city, district order, since each later list is
		// tapped only after the row above it; rows are zero-based positions, e.g. (2, 1, 0) gives
		// 广东深圳南山区 in editProfile.
		for (int i = 0; i < 3; i++) {
			((ListView) d.findViewById(ids[i])).performItemClick(null, rows[i], rows[i]);
		}
		d.findViewById(R.id.btn_confirm).performClick();
	}

	@Test
	public void logoutThenLogIn() throws Exception {
		MyselfActivity me = memberCentre();
		// Checks the contact page first, while the member centre is still signed in.
		click(me, R.id.layout_myself_contact);
		assertTrue(visibleText(next(me, ContactUsActivity.class)).contains("客服电话"));

		click(me, R.id.btn_myself_logout);
		// Logging out clears the stored user id to the empty string before the login screen opens.
		assertEquals("", ShareUtil.getUser_id(me));
		LoginActivity login = next(me, LoginActivity.class);
		// An empty form is rejected locally with the empty-phone toast before any request.
		click(login, R.id.btn_login);
		assertEquals("手机号不能为空", lastToast());
		type(login, R.id.et_user_name, "13800000000");
		type(login, R.id.et_pwd, "654321");
		click(login, R.id.btn_login);
		toast("手机号或密码错误");
		type(login, R.id.et_pwd, "123456");
		click(login, R.id.btn_login);
		// Success is detected through the stored user id becoming 1 (the seed user), because the
		// login call finishes asynchronously.
		waitFor(() -> "1".equals(ShareUtil.getUser_id(login)));
		assertEquals("张三", ShareUtil.getLoginName(login));
		// After a successful login the stored login password is expected to be empty.
		assertEquals("", ShareUtil.getLoginPassword(login));
		next(login, BussinessMainActivity.class);
	}

	@Test
	public void registerGetsWelcomeVoucher() throws Exception {
		LoginActivity login = loginScreen();
		click(login, R.id.btn_login_regist);
		RegisterActivity reg = next(login, RegisterActivity.class);
		click(reg, R.id.ckb_agree);
		assertTrue(visibleText(next(reg, RegisterProtocolActivity.class)).contains("注册协议"));

		type(reg, R.id.et_userName, "13900000001");
		click(reg, R.id.btn_regist_code);
		waitFor(() -> server.store.codes.containsKey("13900000001"));
		// The code button's text ending in "s" shows its countdown has started after the code was
		// sent.
		waitFor(() -> ((android.widget.Button) reg.findViewById(R.id.btn_regist_code)).getText().toString().endsWith("s"));
		// A wrong code must be refused with a toast and must leave no users row for the phone.
		type(reg, R.id.et_mail, "000000");
		type(reg, R.id.et_pwd, "abc123");
		type(reg, R.id.et_pwd_second, "abc123");
		click(reg, R.id.btn_regist);
		toast("验证码错误");
		assertNull(user("13900000001"));

		// Uses the code the test server generated for this phone, so the second attempt passes the
		// check.
		type(reg, R.id.et_mail, server.store.codes.get("13900000001"));
		click(reg, R.id.btn_regist);
		// (the progress dialog shown meanwhile is an AlertDialog too)
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& "立即查看".equals(ShadowAlertDialog.getLatestAlertDialog()
						.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()));
		// Pressing the dialog's positive button is what closes both the register and login screens
		// and opens the voucher list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> reg.isFinishing() && login.isFinishing());
		assertEquals("abc123", user("13900000001").get("password").getAsString());
		// The voucher list is started from the register activity, and the new account's welcome
		// voucher must appear there.
		MyVoucherActivity vouchers = next(reg, MyVoucherActivity.class);
		waitFor(() -> visibleText(vouchers).contains("注册送30元"));
		assertTrue(visibleText(vouchers).contains("面值：30元"));
	}

	@Test
	public void forgottenPassword() throws Exception {
		LoginActivity login = loginScreen();
		click(login, R.id.btn_login_forget);
		ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
		type(forget, R.id.et_userName, "13800000000");
		click(forget, R.id.btn_forget_code);
		waitFor(() -> server.store.codes.containsKey("13800000000"));
		// "1" is used as the wrong code, giving the same error toast as in registration.
		type(forget, R.id.et_mail, "1");
		type(forget, R.id.et_pwd, "654321");
		type(forget, R.id.et_pwd_second, "654321");
		click(forget, R.id.btn_commit);
		toast("验证码错误");
		type(forget, R.id.et_mail, server.store.codes.get("13800000000"));
		click(forget, R.id.btn_commit);
		toast("密码修改成功，请用新密码重新登录");
		assertEquals("654321", user("13800000000").get("password").getAsString());
	}

	@Test
	public void editProfile() throws Exception {
		MyselfActivity me = memberCentre();
		click(me, R.id.btn_myself_edt);
		MyselfEditActivity edit = next(me, MyselfEditActivity.class);
		waitFor(() -> visibleText(edit).contains("性别：男"));
		assertEquals("张三", ((EditText) edit.findViewById(R.id.et_myself_edit_name)).getText().toString());

		type(edit, R.id.et_myself_edit_name, "李雷");
		// Gender and region come from dialogs; choosing female is expected to be stored as gender
		// "2".
		click(edit, R.id.btn_myself_gender);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_gender_female).performClick();
		click(edit, R.id.btn_myself_addr);
		chooseRegion(2, 1, 0);
		assertTrue(visibleText(edit).contains("地址：广东深圳南山区"));
		// Saving also updates the cached login name, checked below against the stored one.
		click(edit, R.id.btn_top_right);
		toast("更新成功");
		JsonObject u = user("13800000000");
		assertEquals("李雷", u.get("username").getAsString());
		assertEquals("2", u.get("gender").getAsString());
		assertEquals("广东深圳南山区", u.get("user_address").getAsString());
		assertEquals("李雷", ShareUtil.getLoginName(edit));
	}

	@Test
	public void changePassword() throws Exception {
		MyselfActivity me = memberCentre();
		click(me, R.id.btn_myself_edt);
		MyselfEditActivity edit = next(me, MyselfEditActivity.class);
		click(edit, R.id.btn_myself_passwd);
		MyselfPasswdUpdateActivity pwd = next(edit, MyselfPasswdUpdateActivity.class);
		// With all fields empty the old-password check fires first.
		click(pwd, R.id.btn_top_right);
		assertEquals("旧密码不能为空", lastToast());
		// A wrong old password with a valid new pair must be rejected by the server with 原密码错误,
		// leaving the stored password unchanged until the correct one is typed.
		type(pwd, R.id.et_myself_passwd_old, "111111");
		type(pwd, R.id.et_myself_passwd_new, "abcdef");
		type(pwd, R.id.et_myself_passwd_confirm, "abcdef");
		click(pwd, R.id.btn_top_right);
		toast("原密码错误");
		type(pwd, R.id.et_myself_passwd_old, "123456");
		click(pwd, R.id.btn_top_right);
		toast("更新成功");
		assertEquals("abcdef", user("13800000000").get("password").getAsString());
		// A successful change leaves the cached login password empty.
		assertEquals("", ShareUtil.getLoginPassword(pwd));
	}

	@Test
	public void addressBook() throws Exception {
		MyselfActivity me = memberCentre();
		click(me, R.id.layout_myself_addr);
		AddressActivity book = next(me, AddressActivity.class);
		waitFor(() -> visibleText(book).contains("收货人：张三"));

		click(book, R.id.btn_address_add);
		AddressEditActivity add = next(book, AddressEditActivity.class);
		// Saving an empty form fails on the consignee field first.
		click(add, R.id.btn_top_right);
		toast("收货人不能为空");
		type(add, R.id.et_address_receiver, "王五");
		type(add, R.id.et_address_phone, "13900001111");
		type(add, R.id.et_address_PC, "200120");
		click(add, R.id.btn_address_select);
		chooseRegion(1, 0, 1);
		type(add, R.id.et_address_info, "世纪大道2号");
		click(add, R.id.btn_top_right);
		toast("地址添加成功");
		JsonObject added = server.store.find("shop_addresses", "consignee", "王五");
		assertEquals("浦东新区", added.get("district").getAsString());
		// A new address is stored with mocal 0; the seed address is row 1.
		assertEquals(0, added.get("mocal").getAsInt());

		// The list (reloaded on return) -> the new address's detail: make it the default, then delete it.
		book.initData();
		ListView lv = (ListView) book.findViewById(R.id.lv_address);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		lv.performItemClick(null, 1, 1);
		AddressInfoActivity info = next(book, AddressInfoActivity.class);
		assertTrue(visibleText(info).contains("所在区域：上海浦东新区"));
		click(info, R.id.btn_address_info_set_default);
		toast("设置成功");
		// Setting the default flips mocal: 1 on the new address and 0 on the seed address.
		assertEquals(1, added.get("mocal").getAsInt());
		assertEquals(0, server.store.byId("shop_addresses", 1).get("mocal").getAsInt());

		click(info, R.id.btn_top_right);
		// Editing from the detail screen changes only the street line; the province chosen earlier
		// stays 上海.
		AddressEditActivity edit = next(info, AddressEditActivity.class);
		type(edit, R.id.et_address_info, "世纪大道8号");
		click(edit, R.id.btn_top_right);
		toast("修改地址成功");
		assertEquals("世纪大道8号", added.get("address").getAsString());
		assertEquals("上海", added.get("province").getAsString());

		// Delete asks for confirmation in an AlertDialog; only its positive button removes the row
		// from the store.
		click(info, R.id.btn_address_info_delete);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("删除成功");
		assertFalse(server.store.table("shop_addresses").contains(added));
	}

	@Test
	public void myVouchers() throws Exception {
		MyselfActivity me = memberCentre();
		click(me, R.id.layout_myself_voucher);
		MyVoucherActivity vouchers = next(me, MyVoucherActivity.class);
		waitFor(() -> visibleText(vouchers).contains("满300减10"));
		// Switching to the used tab replaces the unused voucher (满300减10) with the used one
		// (新春20元券).
		click(vouchers, R.id.btn_my_voucher_used);
		waitFor(() -> visibleText(vouchers).contains("新春20元券"));
		assertFalse(visibleText(vouchers).contains("满300减10"));
	}
}
