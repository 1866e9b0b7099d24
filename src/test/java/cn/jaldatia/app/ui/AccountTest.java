/*
 * Drives the car app's account screens under Robolectric against the shared stub server and checks
 * both what the screens show and what lands in the server's store. Most tests reach a screen as a
 * user would: home, then the 个人中心 tile, then the login screen when there is no session. The
 * helpers chain these steps. Assertions compare against the seeded user 1 (phone 13800000000, name
 * 张三), and verification codes are read back from the store's codes map.
 */
package cn.jaldatia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jaldatia.app.AppTestBase;
import cn.jaldatia.app.R;
import cn.jaldatia.app.bean.MessageList;
import cn.jaldatia.app.bean.OrderBean;
import cn.jaldatia.app.bean.User;
import cn.jaldatia.app.util.UIHelper;
import stubs.server.StubServer;

/** Car app account: log in, register, reset password, user centre, profile, settings, messages, push. */
public class AccountTest extends AppTestBase {

	/**
	 * Robolectric's application, used to look up the string resources that the expected toasts
	 * come from.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Null at the start of each test, because JUnit makes a new instance per test. The first
	 * userCenter call sets it, and logOutFromSettings replaces it with the home screen that
	 * settings reopens.
	 */
	private MainActivity home;

	/** Home screen, then its 个人中心 tile. */
	private UserCenterActivity userCenter() throws Exception {
		if (home == null) {
			home = (MainActivity) launchApp();
		}
		click(home.findViewById(R.id.usercenter_tv));
		return next(home, UserCenterActivity.class);
	}

	/** The user centre without a session sends the user to the login screen. */
	private LoginActivity loginScreen() throws Exception {
		UserCenterActivity center = userCenter();
		// Waits for the no_login toast, then requires that the centre's last started screen is
		// LoginActivity.
		toast(app.getString(R.string.no_login));
		return next(center, LoginActivity.class);
	}

	/**
	 * Fills both fields and taps login. Any server reply arrives later on the main looper, so
	 * callers wait for a toast rather than reading it at once.
	 */
	private void signIn(LoginActivity login, String phone, String pwd) {
		login.mUserNameET.setText(phone);
		login.mPwdET.setText(pwd);
		click(login.mLoginBt);
	}

	/** Logs in as the seed user, then opens the user centre again from home. */
	private UserCenterActivity loggedInUserCenter() throws Exception {
		signIn(loginScreen(), "13800000000", "123456");
		toast("登录成功");
		UserCenterActivity center = userCenter();
		// The name comes with the profile reply, so the label is polled until it reads 张三.
		waitFor(() -> "张三".equals(center.mNameTV.getText().toString()));
		return center;
	}

	/**
	 * Depth-first search for the first TextView whose text contains part, checking visibility
	 * nowhere, unlike visibleText; returns null when nothing matches.
	 */
	private static TextView findText(View view, String part) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), part);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private String codeFor(String phone) throws InterruptedException {
		// The code appears in the store only once the server has handled the request, so the test
		// polls for it instead of reading right away.
		waitFor(() -> server.store.codes.containsKey(phone));
		return server.store.codes.get(phone);
	}

	@Test
	public void logIn() throws Exception {
		LoginActivity login = loginScreen();
		// An empty password is refused on the device, so the toast is already there with no
		// waiting.
		signIn(login, "13800000000", "");
		assertEquals("用户名或密码不能为空", lastToast());
		// A wrong password fails on the server, and the login screen must stay open.
		signIn(login, "13800000000", "654321");
		toast("登录失败");
		assertFalse(login.isFinishing());
		signIn(login, "13800000000", "123456");
		toast("登录成功");
		assertStarted(login, MainActivity.class);
		assertTrue(login.isFinishing());
		// The next screen sees the user through the session cookie.
		UserCenterActivity center = userCenter();
		waitFor(() -> "张三".equals(center.mNameTV.getText().toString()));
	}

	@Test
	public void registerWithCodeAndDisclaimer() throws Exception {
		LoginActivity login = loginScreen();
		// performClick without click: nothing is idled here, and next only reads the start that
		// this click recorded.
		login.findViewById(R.id.tv_actionbar_right).performClick();
		RegActivity reg = next(login, RegActivity.class);
		click(reg.mdisclaimerTV);
		assertTrue(visibleText(next(reg, DisclaimerActivity.class)).contains("本应用提供的车辆服务信息仅供参考"));

		reg.mPhoneET.setText("13900000001");
		reg.mPwdET.setText("abc123");
		click(reg.mRegTV);
		// Registering before the disclaimer is ticked is refused locally.
		assertEquals("请勾选免责声明", lastToast());
		reg.mAcceptCB.setChecked(true);
		click(reg.mGetRegCodeTV);
		String code = codeFor("13900000001");
		// While the countdown runs, the button is disabled and shows the seconds left, 90秒 just
		// after the tap.
		assertFalse(reg.mGetRegCodeTV.isEnabled());
		assertEquals("90秒", reg.mGetRegCodeTV.getText().toString());
		// Picks a code certain to differ from the one sent: 111111 when the sent code is 000000,
		// and 000000 otherwise.
		reg.mRegCodeET.setText("000000".equals(code) ? "111111" : "000000");
		click(reg.mRegTV);
		toast("注册失败:验证码错误");
		// Once the countdown has run out after the failed attempt, a new code can be had.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
		assertTrue(reg.mGetRegCodeTV.isEnabled());
		// Removing the old code makes codeFor wait for the new one instead of returning the stale
		// entry at once.
		server.store.codes.remove("13900000001");
		click(reg.mGetRegCodeTV);
		code = codeFor("13900000001");
		reg.mRegCodeET.setText(code);
		click(reg.mRegTV);
		toast("注册成功");
		assertStarted(reg, MainActivity.class);
		JsonObject user = server.store.find("users", "phone", "13900000001");
		assertEquals("abc123", user.get("password").getAsString());
		// Registered means logged in: the user centre opens with the new user's phone.
		UserCenterActivity center = userCenter();
		waitFor(() -> "13900000001".equals(center.mPhoneTV.getText().toString()));
		// A newly registered user has no name, so the centre shows 暂未设置.
		assertEquals("暂未设置", center.mNameTV.getText().toString());
	}

	@Test
	public void findPassword() throws Exception {
		LoginActivity login = loginScreen();
		click(login.mForgetPwdBt);
		FindPwdActivity find = next(login, FindPwdActivity.class);
		find.mPhoneET.setText("13800000000");
		click(find.mGetRegCodeTV);
		String code = codeFor("13800000000");
		find.mPwdET.setText("newpass");
		// Same trick as in registration: a code guaranteed to be wrong.
		find.mRegCodeET.setText("000000".equals(code) ? "111111" : "000000");
		click(find.mRegTV);
		toast("找回失败:验证码错误");
		// After the failed reset a new code can be had (here 91 s on, past the countdown).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
		// Clears the old code so that codeFor waits for the fresh one.
		server.store.codes.remove("13800000000");
		click(find.mGetRegCodeTV);
		code = codeFor("13800000000");
		find.mRegCodeET.setText(code);
		click(find.mRegTV);
		toast("找回成功");
		assertStarted(find, MainActivity.class);
		// The login screen is still open under the reset screen. Signing in on it with newpass
		// shows that the reset reached the store.
		signIn(login, "13800000000", "newpass");
		toast("登录成功");
	}

	@Test
	public void userCentreShowsProfileCountersAndCar() throws Exception {
		// The seed user's car: insurance ends in 30 days.
		server.store.byId("cars", 1).addProperty("instime",
				String.valueOf(System.currentTimeMillis() / 1000 + 30 * 86400 + 3600));
		// instime was set 30 days plus one hour ahead (2,595,600 s), which keeps the whole-day
		// count at 30 despite the time the test takes to get here.
		UserCenterActivity center = loggedInUserCenter();
		assertEquals("13800000000", center.mPhoneTV.getText().toString());
		assertEquals("500积分", center.mScoreView.getText().toString());
		assertEquals("2个", center.mOrderCountView.getText().toString());
		assertEquals("2条", center.mMsgCountView.getText().toString());
		assertEquals("1张", center.mCouponCountView.getText().toString());
		assertEquals("1项", center.mInsuranceRecordView.getText().toString());
		assertEquals("30天", center.mInsuranceNextTV.getText().toString());
		assertTrue(visibleText(center).contains("大众 速腾 2012款 1.4T 手动舒适型"));

		// While the test holds the store's lock, StubServer's answer waits: the profile is not in yet
		// when the user cancels the wait dialog and taps 积分.
		synchronized (server.store) {
			UserCenterActivity early = userCenter();
			ShadowDialog.getLatestDialog().cancel();
			click(early.mScoreListLayout);
			// With no profile loaded, a tap on 积分 shows the app_error toast.
			assertEquals(app.getString(R.string.app_error), lastToast());
		}
	}

	@Test
	public void editProfileAndGender() throws Exception {
		UserCenterActivity center = loggedInUserCenter();
		click(center.findViewById(R.id.user_info_ll));
		UserInfoSettingActivity edit = next(center, UserInfoSettingActivity.class);
		// The seed user's gender shows as 男.
		assertEquals("男", edit.mGenderTV.getText().toString());
		edit.mNameET.setText("");
		click(edit.findViewById(R.id.save_tv));
		// An empty name is refused locally before any request is made.
		assertEquals("用户名不能为空", lastToast());

		edit.mNameET.setText("李雷");
		edit.mAgeET.setText("28");
		click(edit.findViewById(R.id.gender_rl));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.gender_woman));
		assertEquals("女", edit.mGenderTV.getText().toString());
		click(edit.findViewById(R.id.save_tv));
		toast(app.getString(R.string.update_success));
		// The update_success toast is the latest one, so the points toast that came before it is
		// checked in Robolectric's record of all shown toasts.
		assertTrue(ShadowToast.showedToast("恭喜你获得20积分"));
		assertTrue(edit.isFinishing());
		User user = (User) shadowOf(edit).getResultIntent().getSerializableExtra("user");
		assertEquals("李雷", user.getUserName());
		JsonObject row = server.store.byId("users", 1);
		// Gender 女 is stored as "2", and the 20 points raise the seed user's integral from 500 to
		// 520.
		assertEquals("2", row.get("gender").getAsString());
		assertEquals("28", row.get("age").getAsString());
		assertEquals(520, row.get("integral").getAsInt());
	}

	@Test
	public void changeAvatarFromAlbum() throws Exception {
		UserCenterActivity center = loggedInUserCenter();
		click(center.findViewById(R.id.user_info_ll));
		UserInfoSettingActivity edit = next(center, UserInfoSettingActivity.class);
		click(edit.findViewById(R.id.img_headpic));
		// The avatar tap starts SelectPhotoActivity for a result; the test builds that screen
		// itself from the recorded intent.
		Intent pickPhoto = shadowOf(edit).getNextStartedActivityForResult().intent;
		SelectPhotoActivity select = start(pickPhoto);
		click(select.findViewById(R.id.btn_pick_photo));
		Intent album = shadowOf(select).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, album.getAction());
		// The album result is a RESULT_OK intent with a 20×20 bitmap in the data extra. Receiving
		// it makes the photo screen finish.
		Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		shadowOf(select).receiveResult(album, Activity.RESULT_OK, picked);
		assertTrue(select.isFinishing());

		// Hands the photo screen's result back to the profile editor, which then uploads the
		// picture.
		returnResult(edit, select);
		toast("上传成功");
		String url = server.store.byId("users", 1).get("userphoto").getAsString();
		// The stored URL sits under the server's upload path with the prefix u1_. The file name
		// after its last slash keys a non-empty entry in the store's files map.
		assertTrue(url, url.startsWith(StubServer.HOST + "/static/upload/u1_"));
		assertTrue(server.store.files.get(url.substring(url.lastIndexOf('/') + 1)).length > 0);
	}

	@Test
	public void feedbackFromSettings() throws Exception {
		UserCenterActivity center = loggedInUserCenter();
		center.findViewById(R.id.tv_actionbar_right).performClick();
		SettingActivity setting = next(center, SettingActivity.class);
		click(setting.findViewById(R.id.feedback_ll));
		FeedbackActivity feedback = next(setting, FeedbackActivity.class);
		click(feedback.findViewById(R.id.send_tv));
		// An empty message is refused locally.
		assertEquals("不能为空", lastToast());
		feedback.mContentView.setText("希望增加洗车服务");
		click(feedback.findViewById(R.id.send_tv));
		toast(app.getString(R.string.str_feedback_succeed));
		// A successful send clears the input field.
		assertEquals("", feedback.mContentView.getText().toString());
		// Row 0 is this feedback, which holds only while the seeded store has no feedback rows.
		assertEquals("希望增加洗车服务",
				server.store.table("feedback").get(0).get("content").getAsString());
	}

	@Test
	public void logOutFromSettings() throws Exception {
		UserCenterActivity center = loggedInUserCenter();
		center.findViewById(R.id.tv_actionbar_right).performClick();
		SettingActivity setting = next(center, SettingActivity.class);
		click(setting.findViewById(R.id.logout_tv));
		assertTrue(setting.isFinishing());
		// home is replaced so that the next userCenter call taps the tile on the home screen that
		// is now current.
		home = next(setting, MainActivity.class);

		UserCenterActivity after = userCenter();
		toast(app.getString(R.string.no_login));
		// After logout the centre again finds no session and starts the login screen.
		assertStarted(after, LoginActivity.class);
	}

	@Test
	public void messagesFromUserCentre() throws Exception {
		UserCenterActivity center = loggedInUserCenter();
		click(center.findViewById(R.id.msg_list_ll));
		MessageActivity messages = next(center, MessageActivity.class);
		waitFor(() -> visibleText(messages).contains("您的订单201506100002已支付，感谢您的惠顾"));
		String text = visibleText(messages);
		assertTrue(text.contains("订单消息"));
		// The newer order message comes first: order 201506100002 paid is listed above
		// 201506050001 submitted.
		assertTrue(text.indexOf("201506100002已支付") < text.indexOf("201506050001已提交"));
		// Tab 1: the reminder the user centre built from the car.
		assertTrue(text.contains("距离下次还保还有"));
		TextView row = findText(messages.getWindow().getDecorView(), "201506050001已提交");
		// Relies on the row layout: the text's parent is the row view and its grandparent is the
		// ListView.
		ListView list = (ListView) row.getParent().getParent();
		View item = (View) row.getParent();
		list.performItemClick(item, list.getPositionForView(item), 0);
		Intent detail = assertStarted(messages, OrderDetailActivity.class);
		// The tapped row carries order 1 to the detail screen.
		assertEquals(1, ((OrderBean) detail.getSerializableExtra("orderBean")).getId());

		// Dropping every server session logs the user out on the server side only; the app still
		// holds its cookie.
		server.store.sessions.clear();
		// Opening the message list directly, its load then fails for lack of a session, and the
		// screen is expected to send the user to login.
		UIHelper.showMessageList(home, new MessageList());
		MessageActivity again = next(home, MessageActivity.class);
		opened(again, LoginActivity.class);
	}

	@Test
	public void pushedMessageShowsToast() throws Exception {
		UMessage msg = new UMessage();
		msg.custom = "您的爱车该保养了";
		PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app, msg);
		// dealWithCustomMessage posts the toast to the main looper, so no toast exists until the
		// looper idles.
		assertNull(lastToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您的爱车该保养了", lastToast());
	}
}
