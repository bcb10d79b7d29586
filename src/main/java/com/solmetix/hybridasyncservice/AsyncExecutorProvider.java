/*
 * Contract for handing a Consumer<Void> off to run asynchronously, with no result returned.
 */
package com.solmetix.hybridasyncservice;

import java.util.function.Consumer;

public interface AsyncExecutorProvider {

    void provideAsyncExecution(Consumer<Void> process);

}
