/*
 * Runs submitted tasks on a ThreadPoolExecutor built from the stored sizes on the first execute.
 * The executor is built again whenever it is found shut down or terminated. getInstance hands out
 * one shared instance, while the public constructor allows separate pools.
 */
package com.pelrara.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

	private static ThreadPoolManager instance;

	private ThreadPoolExecutor executor;
	private int corePoolSize;
	private int maximumPoolSize;
	private long keepAliveTime;

	/**
	 * @param corePoolSize
	 *            核心池大小
	 * @param maximumPoolSize
	 *            最大线程数
	 * @param keepAliveTime
	 *            线程存活时间
	 */
	public ThreadPoolManager(int corePoolSize, int maximumPoolSize,
			long keepAliveTime) {
		this.corePoolSize = corePoolSize;
		this.maximumPoolSize = maximumPoolSize;
		this.keepAliveTime = keepAliveTime;
	}

	/**
	 * The shared pool: 5 threads, idle ones kept 5 s.
	 */
	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			// ensureExecutor reads keepAliveTime as milliseconds, so 5000 here means 5 s.
			instance = new ThreadPoolManager(5, 5, 5000);
		}
		return instance;
	}

	private synchronized void ensureExecutor() {
		if (executor == null || executor.isShutdown()
				|| executor.isTerminated()) {
			TimeUnit unit = TimeUnit.MILLISECONDS;// 时间单位：毫秒
			// With this unbounded queue, tasks beyond the core threads wait in the queue instead
			// of starting extra threads.
			LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();// 任务队列
			ThreadFactory threadFactory = Executors.defaultThreadFactory();// 创建线程的工厂
			// Rejected tasks, such as those submitted after a shutdown, are dropped without an
			// exception.
			ThreadPoolExecutor.DiscardPolicy handler = new ThreadPoolExecutor.DiscardPolicy();
			executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
					keepAliveTime, unit, workQueue, threadFactory, handler);
		}
	}

	/**
	 * Going through ensureExecutor on every call replaces a pool that has been shut down before
	 * the task is handed over.
	 */
	public void execute(Runnable command) {
		ensureExecutor();
		executor.execute(command);
	}
}
