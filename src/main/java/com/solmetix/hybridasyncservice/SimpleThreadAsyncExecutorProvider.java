/*
 * Runs each Consumer on a fresh, unpooled thread started per call, passing null as its argument.
 */
package com.solmetix.hybridasyncservice;

import java.util.function.Consumer;

public class SimpleThreadAsyncExecutorProvider implements AsyncExecutorProvider {

    @Override
    public void provideAsyncExecution(Consumer<Void> process) {
        new Thread(() -> process.accept(null)).start();
    }

}
