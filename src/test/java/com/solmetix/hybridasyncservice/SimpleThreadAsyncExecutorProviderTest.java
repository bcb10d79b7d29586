/*
 * Checks that the provider runs its callback on a thread other than the caller's and passes it a
 * null argument.
 */
package com.solmetix.hybridasyncservice;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

public class SimpleThreadAsyncExecutorProviderTest {

    @Test
    public void runsConsumerOnAnotherThreadWithNull() throws Exception {
        CompletableFuture<Thread> thread = new CompletableFuture<>();
        CompletableFuture<Void> argument = new CompletableFuture<>();
        new SimpleThreadAsyncExecutorProvider().provideAsyncExecution(process -> {
            argument.complete(process);
            thread.complete(Thread.currentThread());
        });

        // get() blocks until the worker completes the future, so the check waits for the callback
        // to run.
        assertNotSame(Thread.currentThread(), thread.get());
        assertNull(argument.get());
    }

}
