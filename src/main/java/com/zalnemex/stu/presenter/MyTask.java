/*
 * Runs Runnables in the background, either straight on AsyncTaskAssistant's shared pool or through
 * MoreExecutor. MoreExecutor limits how many of its tasks sit in that pool at once and starts
 * plain threads beyond the limit.
 */
package com.zalnemex.stu.presenter;

import java.util.concurrent.Executor;

/**
 * 异步任务类
 *
 */
public abstract class MyTask implements Runnable {
    /**
     * A single instance for the process, so its count covers every executeTask(true, ...) call.
     */
    private static final MoreExecutor executor = new MoreExecutor();

    /**
     * 自定义执行方式
     *
     * @param more       是否交给 MoreExecutor 执行
     * @param myRunnable 接收任务入口
     */
    public static void executeTask(boolean more, Runnable myRunnable) {
        if (more) {
            executor.execute(myRunnable);
        } else {
            AsyncTaskAssistant.execute(myRunnable);
        }
    }

    // 活动计数达到4时直接创建 Thread 执行，否则交给 AsyncTaskAssistant 的线程池
    private static class MoreExecutor implements Executor {
        /**
         * Counts tasks handed to the pool that have not finished yet, including ones still waiting
         * in its queue.
         */
        public int activeCount = 0;

        // 线程激活值更新
        private synchronized void updateActiveCount(boolean added) {
            if (added) {
                activeCount++;
            } else {
                activeCount--;
            }
        }

        @Override
        public synchronized void execute(final Runnable runnable) {
            if (activeCount >= 4) { // 计数达到4后直接创建线程自行执行
                new Thread(runnable).start();
            } else {
                updateActiveCount(true);
                // Example: with four counted tasks still pending, a fifth runs on a new Thread
                // that is never counted, so it does not lower the count when it ends.
                executeOnAsyncPool(new Runnable() { // 任务结束时计数减一
                    @Override
                    public void run() {
                        try {
                            runnable.run();
                        } finally {
                            // In finally so a task that throws still frees its slot.
                            updateActiveCount(false);
                        }
                    }
                });
            }
        }

        protected synchronized void executeOnAsyncPool(Runnable runnable) {
            AsyncTaskAssistant.execute(runnable);
        }
    }
}
