/*
 * Unchecked exception that SyncService throws when its async companion does not mirror it: a
 * missing method, differing modifiers, a non-CompletableFuture return, a mismatched result type or
 * a mismatched generic type argument. Its constructors only forward to the matching
 * RuntimeException constructors.
 */
package com.solmetix.hybridasyncservice;

public class AsyncServiceImplementationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public AsyncServiceImplementationException() {
        super();
    }

    public AsyncServiceImplementationException(String message, Throwable cause, boolean enableSuppression,
                                               boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public AsyncServiceImplementationException(String message, Throwable cause) {
        super(message, cause);
    }

    public AsyncServiceImplementationException(String message) {
        super(message);
    }

    public AsyncServiceImplementationException(Throwable cause) {
        super(cause);
    }

}
