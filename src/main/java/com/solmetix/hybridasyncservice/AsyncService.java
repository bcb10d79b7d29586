/*
 * Base for the asynchronous companion of a SyncService. It holds the sync service, which
 * SyncService's constructor or setService sets. It submits CheckedFunction work through an
 * executor provider, which defaults to the shared cached-pool provider.
 */
package com.solmetix.hybridasyncservice;

import com.solmetix.hybridasyncservice.executorprovider.CachedPoolExecutorProvider;

import java.util.concurrent.CompletableFuture;

public abstract class AsyncService<SS extends SyncService<?>> {

    protected SS service;

    /**
     * This is the executorprovider interface, which returns a CompletableFuture, not the
     * same-named root-package one.
     */
    private final com.solmetix.hybridasyncservice.executorprovider.AsyncExecutorProvider asyncExecutorProvider;

    public AsyncService() {
        this.asyncExecutorProvider = CachedPoolExecutorProvider.getInstance();
    }

    public AsyncService(com.solmetix.hybridasyncservice.executorprovider.AsyncExecutorProvider asyncExecutorProvider) {
        this.asyncExecutorProvider = asyncExecutorProvider;
    }

    public SS getService() {
        return service;
    }

    public void setService(SS service) {
        this.service = service;
    }

    protected <P, R> CompletableFuture<R> runAsyncProcess(CheckedFunction<P, R> function) {
        // Returns the provider's future; every provider shown passes null as the function's
        // argument.
        return this.asyncExecutorProvider.provideAsyncExecution(function);
    }

}
