/*
 * Runs every function, across all instances, on one static background thread, so submitted work
 * executes one at a time in submission order. The returned future completes with the result or
 * with the Exception the function throws.
 */
package com.solmetix.hybridasyncservice.executorprovider;

import com.solmetix.hybridasyncservice.CheckedFunction;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutorProvider implements AsyncExecutorProvider {

    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    @Override
    public <P, R> CompletableFuture<R> provideAsyncExecution(CheckedFunction<P, R> function) {
        CompletableFuture<R> result = new CompletableFuture<>();
        POOL.execute(() -> {
            try {
                result.complete(function.apply(null));
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }

}
