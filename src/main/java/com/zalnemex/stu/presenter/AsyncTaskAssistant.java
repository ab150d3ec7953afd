/*
 * Gives the app one ThreadPoolExecutor for background Runnables, set up once in the static
 * initializer. From Honeycomb on, when AsyncTask's shared pool is a ThreadPoolExecutor, that pool
 * is reused; otherwise a private pool is built. In both cases, when the pool is full, the oldest
 * queued task is dropped so the new one can be taken.
 */
package com.zalnemex.stu.presenter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步任务助手类
 */
@SuppressLint("NewApi")
public final class AsyncTaskAssistant {
    public static ThreadPoolExecutor executor;

    private static BlockingQueue<Runnable> workQueue; // 缓存队列

    static {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB  // 如果3.0+
            && (AsyncTask.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor)) { //且默认线程池是 ThreadPoolExecutor
            executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // This policy is set on the pool that every AsyncTask in the process shares, so their
            // extra work is also dropped silently instead of being rejected with an exception.
            executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy()); //抛弃旧任务
            workQueue = executor.getQueue();
        } else {
            // The queue holds at most 10 tasks and there are 5 core threads, so threads beyond the
            // core, up to 128, start only once the queue is full. With 5 busy and 10 waiting, the
            // 16th task gets a sixth thread.
            workQueue = new LinkedBlockingQueue<>(10);
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "thread_low_version");
                }
            };
            // ThreadPoolExecutor(int corePoolSize,线程池核心线程数
            // int maximumPoolSize,最大线程数
            // long keepAliveTime,临时线程存活时间
            // TimeUnit unit,存活的时间单位
            // BlockingQueue<Runnable> workQueue,缓存队列
            // ThreadFactory threadFactory,产生线程的工厂
            // RejectedExecutionHandler handler) 当线程池已经饱和时的拒绝策略(缓存队列已满，同时线程数达到最大值)
            executor = new ThreadPoolExecutor(5, 128, 5, TimeUnit.SECONDS,
                    workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }

    /**
     * 开始任务
     */
    @SuppressLint("NewApi")
    public static void execute(Runnable task) {
        // Returns at once; the task runs later on a pool thread, or never if it is discarded.
        executor.execute(task);
    }
}
