/*
 * Example sync service whose constructor creates and validates its AsyncExampleService companion
 * and lists one method name to skip.
 */
package com.solmetix.hybridasyncservice.example;

import com.solmetix.hybridasyncservice.SyncService;

import java.util.concurrent.CompletableFuture;

public class ExampleService extends SyncService<AsyncExampleService> {

    protected ExampleService() {
        // Listing this name excuses unnecessaryAsynchronousImplementation from needing an async
        // counterpart.
        super(new AsyncExampleService(), "unnecessaryAsynchronousImplementation");
    }

    public String mostCommonWithReturn() {
        return "First test OK!";
    }

    public void mostCommonWithoutReturn(String testParam) {
        System.out.println(testParam);
    }

    public void unnecessaryAsynchronousImplementation() {
        throw new UnsupportedOperationException("Ops... this is a useless method!");
    }

    /**
     * Validation skips this method because it returns a CompletableFuture. It still blocks the
     * caller for three seconds and returns an already finished future.
     */
    public CompletableFuture<String> alreadyAsynchronousMethod() {
        CompletableFuture<String> response = new CompletableFuture<>();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            response.completeExceptionally(e);
        }
        // After an interrupt this call has no effect, since the future is already completed
        // exceptionally.
        response.complete("Asynchronous process ignored in this context.");
        return response;
    }

}
