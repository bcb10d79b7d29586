/*
 * Contract for running a CheckedFunction asynchronously and exposing its outcome as a
 * CompletableFuture.
 */
package com.solmetix.hybridasyncservice.executorprovider;

import com.solmetix.hybridasyncservice.CheckedFunction;

import java.util.concurrent.CompletableFuture;

public interface AsyncExecutorProvider {

    <P, R> CompletableFuture<R> provideAsyncExecution(CheckedFunction<P, R> process);

}
