/*
 * One-argument function whose apply may throw checked exceptions, used to describe async work.
 */
package com.solmetix.hybridasyncservice;

@FunctionalInterface
public interface CheckedFunction<P, R> {

    R apply(P t) throws Exception;

}
