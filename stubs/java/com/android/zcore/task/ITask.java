// Stand-in for the zcore task library's ITask: a unit of background work queued through
// TaskManagerFactory.createDataTaskManager().addTask(...). Written from the app's callers.
package com.android.zcore.task;

public interface ITask {

	/** Runs on the background worker thread. */
	void execute();

	/** Told the number of tasks still waiting, from the worker thread, just before execute(). */
	void onTaskNumChanged(int taskNum);
}
