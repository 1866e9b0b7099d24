// Stand-in for the zcore task library's TaskManagerFactory: createDataTaskManager() hands out the one
// shared TaskManager, whose tasks run first in first out on a single background thread. Written from
// the app's callers.
package com.android.zcore.task;

public class TaskManagerFactory {

	private TaskManagerFactory() {
	}

	public static TaskManager createDataTaskManager() {
		return TaskManager.getInstance();
	}
}
