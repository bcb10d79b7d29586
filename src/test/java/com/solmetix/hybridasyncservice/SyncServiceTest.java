/*
 * Builds sync/async service pairs and checks that constructing a SyncService validates its
 * AsyncService counterpart: five mismatched pairs must throw AsyncServiceImplementationException
 * at construction, while a matching pair builds and its async methods return futures of the same
 * values as the direct calls.
 */
package com.solmetix.hybridasyncservice;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class SyncServiceTest {

    /**
     * Valid pair: each public method here has an async counterpart returning a CompletableFuture
     * of its return type, already returns a CompletableFuture, or, like ignored(), is named in the
     * constructor's extra argument.
     */
    public static class GoodSync extends SyncService<GoodAsync> {
        GoodSync() {
            super(new GoodAsync(), "ignored");
        }

        public String ignored() {
            return "no counterpart";
        }

        public CompletableFuture<String> alreadyAsync() {
            return CompletableFuture.completedFuture("already");
        }

        public void doVoid(String param) {
        }

        public List<String> list() {
            return Collections.singletonList("item");
        }

        public Number number() {
            return 42;
        }
    }

    /**
     * Each method runs the same-named method of the sync instance held in service through
     * runAsyncProcess; the lambda's argument is not used.
     */
    public static class GoodAsync extends AsyncService<GoodSync> {
        public CompletableFuture<Void> doVoid(String param) {
            // void maps to CompletableFuture<Void>, so the lambda returns null to complete the
            // future.
            return runAsyncProcess(p -> {
                service.doVoid(param);
                return null;
            });
        }

        public CompletableFuture<List<String>> list() {
            return runAsyncProcess(p -> service.list());
        }

        @SuppressWarnings("unchecked")
        public <T extends Number> CompletableFuture<T> number() {
            return runAsyncProcess(p -> (T) service.number());
        }
    }

    public static class WrongTypeSync extends SyncService<WrongTypeAsync> {
        WrongTypeSync() {
            super(new WrongTypeAsync());
        }
    }

    /**
     * The type argument names GoodSync instead of WrongTypeSync, which the pair check rejects.
     */
    public static class WrongTypeAsync extends AsyncService<GoodSync> {
    }

    public static class MissingSync extends SyncService<MissingAsync> {
        MissingSync() {
            super(new MissingAsync());
        }

        public String value() {
            return "value";
        }
    }

    public static class MissingAsync extends AsyncService<MissingSync> {
    }

    public static class ModifierSync extends SyncService<ModifierAsync> {
        ModifierSync() {
            super(new ModifierAsync());
        }

        public String value() {
            return "value";
        }
    }

    public static class ModifierAsync extends AsyncService<ModifierSync> {
        /**
         * Name and return type match, so only the synchronized modifier makes this pair fail.
         */
        public synchronized CompletableFuture<String> value() {
            return null;
        }
    }

    public static class NotFutureSync extends SyncService<NotFutureAsync> {
        NotFutureSync() {
            super(new NotFutureAsync());
        }

        public String value() {
            return "value";
        }
    }

    /**
     * Returns String instead of a CompletableFuture.
     */
    public static class NotFutureAsync extends AsyncService<NotFutureSync> {
        public String value() {
            return null;
        }
    }

    public static class TypeArgumentSync extends SyncService<TypeArgumentAsync> {
        TypeArgumentSync() {
            super(new TypeArgumentAsync());
        }

        public int value() {
            return 1;
        }
    }

    public static class TypeArgumentAsync extends AsyncService<TypeArgumentSync> {
        /**
         * The boxed Integer argument does not count as a match for the primitive int.
         */
        public CompletableFuture<Integer> value() {
            return null;
        }
    }

    @Test
    public void rejectsMismatchedPairs() {
        assertThrows(AsyncServiceImplementationException.class, WrongTypeSync::new);
        assertThrows(AsyncServiceImplementationException.class, MissingSync::new);
        assertThrows(AsyncServiceImplementationException.class, ModifierSync::new);
        assertThrows(AsyncServiceImplementationException.class, NotFutureSync::new);
        assertThrows(AsyncServiceImplementationException.class, TypeArgumentSync::new);
    }

    @Test
    public void acceptsMatchingPairAndDelegatesToIt() throws Exception {
        GoodSync service = new GoodSync();

        assertNull(service.async().doVoid("param").get());
        assertEquals(service.list(), service.async().list().get());
        // number() returns a boxed 42 and the cast keeps the same Integer, so equals holds.
        assertEquals(service.number(), service.async().number().get());
    }

}
