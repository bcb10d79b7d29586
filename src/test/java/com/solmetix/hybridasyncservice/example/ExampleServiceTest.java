/*
 * Checks that ExampleService's async methods complete with the expected values and that the async
 * side reports its owning service.
 */
package com.solmetix.hybridasyncservice.example;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ExampleServiceTest {

    @Test
    public void asyncMethodsRunThroughTheService() throws Exception {
        ExampleService service = new ExampleService();
        CompletableFuture<String> withReturn = service.async().mostCommonWithReturn();
        CompletableFuture<Void> withoutReturn = service.async().mostCommonWithoutReturn("test");

        assertEquals("First test OK!", withReturn.get());
        assertNull(withoutReturn.get());
        // assertSame demands the identical instance, so returning a copy would fail.
        assertSame(service, service.async().getService());
    }

}
