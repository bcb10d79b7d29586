/*
 * Runs each function on a cached thread pool held in a static field, so all instances share it.
 * The returned future completes with the function's result or with any Exception it throws, and
 * the function receives null. getInstance lazily creates one shared instance, which AsyncService
 * uses by default.
 */
package com.solmetix.hybridasyncservice.executorprovider;

import com.solmetix.hybridasyncservice.CheckedFunction;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedPoolExecutorProvider implements AsyncExecutorProvider {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private static CachedPoolExecutorProvider INSTANCE;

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

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized CachedPoolExecutorProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CachedPoolExecutorProvider();
        }
        return INSTANCE;
    }

}
