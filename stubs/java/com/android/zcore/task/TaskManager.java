// Stand-in for the zcore task library's data task manager (the type createDataTaskManager() returns;
// the app never names it): addTask(ITask) queues the task and returns at once; one shared daemon
// worker thread runs the tasks first in first out. A task that throws is logged and the worker goes
// on. Results are not posted anywhere: the tasks post their own UI work. Written from the app's callers.
package com.android.zcore.task;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManager {

	private static final String TAG = "TaskManager";

	private static final TaskManager INSTANCE = new TaskManager();

	private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "zcore-task-worker");
			t.setDaemon(true);
			return t;
		}
	});

	private final AtomicInteger pending = new AtomicInteger();

	private TaskManager() {
	}

	static TaskManager getInstance() {
		return INSTANCE;
	}

	public void addTask(final ITask task) {
		if (task == null) {
			return;
		}
		pending.incrementAndGet();
		WORKER.execute(new Runnable() {
			@Override
			public void run() {
				int waiting = pending.decrementAndGet();
				try {
					task.onTaskNumChanged(waiting);
					task.execute();
				} catch (Throwable t) {
					Log.e(TAG, "task failed: " + task, t);
				}
			}
		});
	}
}
