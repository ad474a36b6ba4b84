package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bytes.ByteMatrix;
import app.concurrent.TaskExecutors;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void byteMatrixKeepsCellsAndPrintsRows() {
        ByteMatrix matrix = new ByteMatrix(3, 2);
        matrix.set(2, 0, 7);
        // Setting the flag on (0,0) and then clearing it must leave that cell as the expected text
        // prints it.
        matrix.setFlag(1, 1, true);
        matrix.setFlag(0, 0, true);
        matrix.setFlag(0, 0, false);
        assertEquals(7, matrix.get(2, 0));
        // The expected text fixes the row order, the separator between cells and the newline after
        // each row.
        assertEquals(" 0 0  \n 0 1 0\n", matrix.toString());
    }

    @Test
    public void androidExecutorRunsTasksOnMainLooper() throws Exception {
        assertTrue(TaskExecutors.instance instanceof TaskExecutors.MainTaskExecutors);
        Executor executor = TaskExecutors.instance.createExecutor();
        AtomicReference<Thread> ran = new AtomicReference<>();
        // The task is posted from another thread. It may run only when the main looper is idled,
        // and then on the main thread.
        Thread worker = new Thread(() -> executor.execute(() -> ran.set(Thread.currentThread())));
        worker.start();
        worker.join();
        // The paused main looper holds the posted task, so nothing has run yet.
        assertNull(ran.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran.get());
    }
}
