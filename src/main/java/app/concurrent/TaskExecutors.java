package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 定义 TaskExecutors。
 * 支持在后台或者主线程中执行的线程池。
 */
public class TaskExecutors {
    /** 线程池的实例。 */
    public static final TaskExecutors instance;

    static {
        // On Android, where android.os.Build can be loaded, the instance is the main-thread
        // variant. On a plain JVM it falls back to this class.
        TaskExecutors executors;
        try {
            // 能找到 android.os.Build 时说明运行在 Android 上，使用主线程执行器
            Class.forName("android.os.Build");
            executors = new MainTaskExecutors();
        } catch (ClassNotFoundException e) {
            executors = new TaskExecutors();
        }

        // The final instance is assigned exactly once. Both branches above must leave executors
        // set.
        instance = executors;
    }

    /**
     * 构造方法。
     */
    public TaskExecutors() {
    }

    /**
     * 获取一个 Executor。
     * 
     * @return Executor 对象。
     */
    public Executor createExecutor() {
        // Each call returns a new cached pool that is never shared. Idle threads end after the
        // pool's keep-alive.
        return Executors.newCachedThreadPool();
    }

    /**
     * 定义 MainTaskExecutors。
     * 是 TaskExecutors 的实现。
     */
    public static class MainTaskExecutors extends TaskExecutors {
        /**
         * 构造方法。
         */
        public MainTaskExecutors() {
        }

        /**
         * 获取一个 Executor。
         * 
         * @return Executor 对象。
         */
        @Override
        public Executor createExecutor() {
            return new MainThreadExecutor();
        }

        /**
         * 定义 MainThreadExecutor。
         * 是 Executor 的实现。
         */
        public static class MainThreadExecutor implements Executor {
            public final Handler mainHandler;

            /**
             * 构造方法。
             */
            public MainThreadExecutor() {
                // Bound to the main looper, so commands run on the main thread whichever thread
                // calls execute.
                this.mainHandler = new Handler(Looper.getMainLooper());
            }

            /**
             * 在主线程中执行 Task。
             * 
             * @param command Runnable 对象。
             */
            @Override
            public void execute(Runnable command) {
                // post always queues the command; it never runs inline, even when called from the
                // main thread.
                this.mainHandler.post(command);
            }
        }
    }
}
