/*
 * Exercises the executor providers: each must complete its future with the callback's result or
 * with the thrown exception as cause, the single-thread provider must run tasks one after another
 * in submission order, and a fixed pool keeps its own size when another is built.
 */
package com.solmetix.hybridasyncservice.executorprovider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class ExecutorProviderTest {

    @Test
    public void completesWithResultOrThrownException() throws Exception {
        List<AsyncExecutorProvider> providers = Arrays.asList(CachedPoolExecutorProvider.getInstance(),
                new FixedPoolExecutorProvider(2), new SingleThreadExecutorProvider());
        for (AsyncExecutorProvider provider : providers) {
            assertEquals("done", provider.provideAsyncExecution(p -> "done").get());

            Exception thrown = new Exception("failed");
            ExecutionException e = assertThrows(ExecutionException.class,
                    () -> provider.provideAsyncExecution(p -> {
                        throw thrown;
                    }).get());
            // The exact thrown instance must be the cause, not a wrapper of it.
            assertSame(thrown, e.getCause());
        }
    }

    @Test
    public void singleThreadRunsOneAtATimeInOrder() throws Exception {
        SingleThreadExecutorProvider provider = new SingleThreadExecutorProvider();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        CompletableFuture<Object> last = null;
        for (int i = 0; i < 3; i++) {
            String name = String.valueOf(i);
            last = provider.provideAsyncExecution(p -> {
                events.add("start " + name);
                // The sleep widens each task so overlapping runs would interleave start and end
                // events.
                Thread.sleep(50);
                events.add("end " + name);
                return null;
            });
        }
        // Waiting only on the last future works because, with in-order execution, earlier tasks
        // have already ended.
        last.get();

        assertEquals(Arrays.asList("start 0", "end 0", "start 1", "end 1", "start 2", "end 2"), events);
    }

    @Test
    public void fixedPoolKeepsItsOwnSizeAfterAnotherIsBuilt() throws Exception {
        FixedPoolExecutorProvider oneThread = new FixedPoolExecutorProvider(1);
        // Built and dropped only to check that it does not resize oneThread's pool.
        new FixedPoolExecutorProvider(3);
        CompletableFuture<Thread> first = oneThread.provideAsyncExecution(p -> Thread.currentThread());
        CompletableFuture<Thread> second = oneThread.provideAsyncExecution(p -> Thread.currentThread());

        // One worker thread means both tasks run on the same thread.
        assertSame(first.get(), second.get());
    }

}
