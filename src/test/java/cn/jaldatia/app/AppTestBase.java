package cn.jaldatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.apache.http.Header;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jaldatia.app.api.ApiHttpClient;
import cn.jaldatia.app.api.remote.JaldatiaApi;
import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.thinkland.sdk.android.JuheData;
import stubs.server.StubServer;

/**
 * Runs the app under Robolectric against StubServer: one server for the test JVM (its address
 * in the settings car.url, shop.url and data.url), its store back to the seed before each test.
 * All tests keep Robolectric's default configuration, so they share one sandbox and one server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static StubServer server;

	@Before
	public void resetServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
			System.setProperty("car.url", server.url());
			System.setProperty("shop.url", server.url() + "/");
			System.setProperty("data.url", server.url());
		} else {
			server.reset();
		}
		// ButterKnife ignores clicks until a posted runnable enables them again; a test that ends
		// right after a click would leave the next test's clicks ignored.
		Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
	}

	/**
	 * Lets the replies still on their way (car API, shop tasks, data service) arrive within this
	 * test: one that came in during the next test's set-up would run before its Application exists.
	 */
	@After
	public void drainReplies() throws Exception {
		CountDownLatch tasksDone = new CountDownLatch(1);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void execute() {
				tasksDone.countDown();
			}

			@Override
			public void onTaskNumChanged(int taskNum) {
			}
		});
		ThreadPoolExecutor requests = (ThreadPoolExecutor) ApiHttpClient.client.getThreadPool();
		Field workers = JuheData.class.getDeclaredField("WORKERS");
		workers.setAccessible(true);
		ThreadPoolExecutor dataRequests = (ThreadPoolExecutor) workers.get(null);
		waitFor(() -> tasksDone.getCount() == 0 && requests.getActiveCount() == 0
				&& dataRequests.getActiveCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the seed user (13800000000) in on the car server; the session cookie stays in the app's client. */
	protected void login() throws Exception {
		final boolean[] done = new boolean[1];
		JaldatiaApi.login("13800000000", "123456", "", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				done[0] = new String(body).contains("\"200\"");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
			}
		});
		waitFor(() -> done[0]);
	}

	/** Starts the app from its launcher: the manifest's MAIN/LAUNCHER Activity. */
	protected Activity launchApp() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	/** Creates, starts and resumes the Activity the Intent names. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the screen the Activity started last; it must be of the expected class. */
	protected <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null
				|| !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		return start(intent);
	}

	/**
	 * Waits until the expected screen is the last one started (earlier starts that no test opened
	 * stay below it), then opens it.
	 */
	protected <T extends Activity> T opened(Activity from, Class<T> expected) throws Exception {
		waitFor(() -> {
			Intent last = shadowOf(from).peekNextStartedActivity();
			return last != null && last.getComponent() != null
					&& expected.getName().equals(last.getComponent().getClassName());
		});
		return next(from, expected);
	}

	/** Pumps the main looper until the condition holds (replies arrive on it); fails after 15 s. */
	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Lets pending replies arrive for a while (for checks that something did NOT happen). */
	protected void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	protected String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the toast with this text. */
	protected void toast(String text) throws InterruptedException {
		waitFor(() -> text.equals(lastToast()));
	}

	/** The Activity started last must be of the expected class; gives its Intent. */
	protected static Intent assertStarted(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The screen the activity started for a result hands its result back. */
	protected static void returnResult(Activity caller, Activity callee) {
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
				shadowOf(callee).getResultIntent());
	}

	/** A tap on a view that listens; then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
	protected static void click(View view) {
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the TextView with that id. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The list of the PullToRefreshListView (R.id.pull_refresh_list) under the view. */
	protected static ListView listOf(View root) {
		return ((PullToRefreshListView) root.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	protected static ListView listOf(Activity activity) {
		return listOf(activity.getWindow().getDecorView());
	}

	/** The text of every shown TextView under the view, one per line. */
	protected static String visibleText(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	protected static String visibleText(Activity activity) {
		return visibleText(activity.getWindow().getDecorView());
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			if (t != null && t.length() > 0) {
				sb.append(t).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
