/*
 * Example async companion of ExampleService. Each public method mirrors a sync method with the
 * same parameters and returns a CompletableFuture of its result. On the executor provider's
 * thread, the work sleeps three seconds and then calls the sync method.
 */
package com.solmetix.hybridasyncservice.example;

import com.solmetix.hybridasyncservice.AsyncService;
import com.solmetix.hybridasyncservice.executorprovider.AsyncExecutorProvider;

import java.util.concurrent.CompletableFuture;

public class AsyncExampleService extends AsyncService<ExampleService> {

    public AsyncExampleService() {
        super();
    }

    public AsyncExampleService(AsyncExecutorProvider asyncExecutorProvider) {
        super(asyncExecutorProvider);
    }

    public CompletableFuture<String> mostCommonWithReturn() {
        return super.runAsyncProcess(param -> {
            Thread.sleep(3000);
            return this.service.mostCommonWithReturn();
        });
    }

    public CompletableFuture<Void> mostCommonWithoutReturn(String testParam) {
        return runAsyncProcess(param -> {
            Thread.sleep(3000);
            this.service.mostCommonWithoutReturn(testParam);
            // Returning null completes the Void future normally.
            return null;
        });
    }

}
