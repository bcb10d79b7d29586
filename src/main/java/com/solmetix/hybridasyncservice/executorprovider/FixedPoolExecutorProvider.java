/*
 * Runs each function on a fixed-size thread pool owned by the instance, completing the returned
 * future with the result or the thrown Exception. Tasks beyond the thread count wait in a queue
 * until a thread frees up. getInstance lazily builds one shared instance sized to the processor
 * count.
 */
package com.solmetix.hybridasyncservice.executorprovider;

import com.solmetix.hybridasyncservice.CheckedFunction;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FixedPoolExecutorProvider implements AsyncExecutorProvider {

    private final ExecutorService pool;

    private static FixedPoolExecutorProvider INSTANCE;

    public FixedPoolExecutorProvider(int numberOfThreads) {
        // Executors.newFixedThreadPool throws IllegalArgumentException for a count below 1.
        pool = Executors.newFixedThreadPool(numberOfThreads);
    }

    @Override
    public <P, R> CompletableFuture<R> provideAsyncExecution(CheckedFunction<P, R> function) {
        CompletableFuture<R> result = new CompletableFuture<>();
        pool.execute(() -> {
            try {
                result.complete(function.apply(null));
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }


    public static synchronized FixedPoolExecutorProvider getInstance() {
        if (INSTANCE == null) {
            // For example, a machine reporting 8 processors gets an 8-thread pool.
            int numberOfThreads = Runtime.getRuntime().availableProcessors();
            INSTANCE = new FixedPoolExecutorProvider(numberOfThreads);
        }
        return INSTANCE;
    }

}
