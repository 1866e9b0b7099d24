package com.midalin.bussiness.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host gap: under Robolectric (SDK 35) LocalActivityManager cannot launch an embedded Activity
 * (ActivityThread.startActivityNow fails on the SDK-sandbox check), so a TabActivity's tabs (the
 * shop's BussinessMainActivity) would stay empty. This shadow hosts each tab's Activity the way
 * LocalActivityManager does on a device: created from the tab's Intent with the TabActivity as its
 * parent, one resumed at a time, its Window handed to the TabHost; the group's lifecycle is passed on.
 * With RealTabHost, RealTabSpec and RealActivityGroup (which put back the framework's own TabHost,
 * TabSpec and ActivityGroup code in place of Robolectric's record-only shadows) it is registered in
 * src/test/resources/robolectric.properties.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	@RealObject
	private LocalActivityManager realManager;

	private final Map<String, ActivityController<? extends Activity>> activities = new LinkedHashMap<>();
	private String currentId;
	private boolean groupResumed;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws Exception {
		ActivityController<? extends Activity> controller = activities.get(id);
		if (controller != null && !controller.getIntent().filterEquals(intent)) {
			controller.pause().stop().destroy();
			activities.remove(id);
			controller = null;
		}
		ActivityController<? extends Activity> current = currentId == null ? null : activities.get(currentId);
		if (current != null && current != controller) {
			current.pause();
		}
		if (controller == null) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent()
					.getClassName());
			controller = Robolectric.buildActivity(cls, intent);
			Activity parent = ReflectionHelpers.getField(realManager, "mParent");
			ReflectionHelpers.setField(controller.get(), "mParent", parent);
			controller.create().start().postCreate(null);
			ReflectionHelpers.setField(controller.get(), "mParent", parent);
			activities.put(id, controller);
		}
		currentId = id;
		if (groupResumed) {
			controller.resume();
		}
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return currentId == null ? null : activities.get(currentId).get();
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> c = activities.get(id);
		return c == null ? null : c.get();
	}

	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected Bundle saveInstanceState() {
		return null;
	}

	@Implementation
	protected void dispatchResume() {
		groupResumed = true;
		if (currentId != null) {
			activities.get(currentId).resume();
		}
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		groupResumed = false;
		if (currentId != null) {
			activities.get(currentId).pause();
		}
	}

	@Implementation
	protected void dispatchStop() {
		if (currentId != null) {
			activities.get(currentId).stop();
		}
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
		for (ActivityController<? extends Activity> c : activities.values()) {
			c.destroy();
		}
		activities.clear();
		currentId = null;
	}
}
