/*
 * Base for a synchronous service paired with an async companion. The constructor records method
 * names to skip, checks the companion by reflection, then stores it and points its service field
 * back at this object. Validation first compares the companion's generic type argument to this
 * class. Each remaining public method must then have a companion method with the same name and
 * parameters, identical modifiers, and a CompletableFuture result matching the sync return type.
 * Methods declared in SyncService or Object, methods already returning a CompletableFuture, and
 * ignored names are skipped. Any mismatch throws AsyncServiceImplementationException, so
 * construction fails.
 */
package com.solmetix.hybridasyncservice;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import static java.lang.String.format;
import static java.util.Arrays.asList;

public abstract class SyncService<AS extends AsyncService> {

    private final AS asyncService;

    /**
     * Holds plain names, not signatures, so one entry excuses every overload with that name.
     */
    protected final List<String> IGNORED_METHODS_IN_ASYNC = new ArrayList<>();

    protected SyncService(AS asyncService, String... ignoredMethodsInAsyncService) {
        // Must run before validation, because isIgnoredMethod reads this list.
        IGNORED_METHODS_IN_ASYNC.addAll(asList(ignoredMethodsInAsyncService));
        this.validateAsyncServiceImplementation(asyncService);
        this.asyncService = asyncService;
        // Linking happens only after validation passes; the protected field is reachable here
        // because both classes share a package.
        this.asyncService.service = this;
    }

    public AS async() {
        return this.asyncService;
    }

    private void validateAsyncServiceImplementation(AS asyncService) {
        // The generic type check runs first, so a companion bound to a different service fails
        // before any per-method check.
        this.validateAsyncServiceGenericType(asyncService);
        List<Method> mainMethods = getMainMethods();
        for (Method mainMethod : mainMethods) {
            if (!alreadyAsync(mainMethod) && !isIgnoredMethod(mainMethod)) {
                Method asyncMethod = getEquivalentAsyncMethod(asyncService, mainMethod);
                validateMethod(mainMethod, asyncMethod, asyncService);
            }
        }
    }

    private void validateAsyncServiceGenericType(AS asyncService) {
        // Reads the first type argument of the companion's direct superclass, e.g. ExampleService
        // for AsyncExampleService extends AsyncService<ExampleService>. The casts require the
        // companion to extend AsyncService directly with a concrete class argument; otherwise a
        // ClassCastException is thrown.
        Class<?> asyncGenericType = (Class<?>) ((ParameterizedType) asyncService.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];

        // Exact equality on the runtime class, so a subclass of the expected sync service fails
        // this check.
        if (!asyncGenericType.equals(this.getClass())) {
            throw buildException(format("The generic type of %s is different from %s",
                    asyncService.getClass().getName(), this.getClass().getName()));
        }
    }


    private boolean alreadyAsync(Method mainMethod) {
        // True for CompletableFuture and its subclasses, e.g. alreadyAsynchronousMethod in the
        // example, which then needs no counterpart.
        return CompletableFuture.class.isAssignableFrom(mainMethod.getReturnType());
    }

    private boolean isIgnoredMethod(Method mainMethod) {
        return this.IGNORED_METHODS_IN_ASYNC.contains(mainMethod.getName());
    }

    private void validateMethod(Method mainMethod, Method asyncMethod, AS asyncService) {
        validateMethodModifier(mainMethod, asyncMethod, asyncService);
        validateAsyncMethodReturn(mainMethod, asyncMethod, asyncService);
    }

    private void validateMethodModifier(Method mainMethod, Method asyncMethod, AS asyncService) {
        // Compares the whole modifier bit set, not only access. For example, public in one method
        // and public synchronized or public final in the other still fails.
        if (asyncMethod.getModifiers() != mainMethod.getModifiers()) {
            throw buildException(format("The access modifier of %s method is different between %s and %s.",
                    mainMethod.getName(), this.getClass().getName(), asyncService.getClass().getName()));
        }
    }

    private void validateAsyncMethodReturn(Method mainMethod, Method asyncMethod, AS asyncService) {
        // Passes when the declared return is CompletableFuture itself or one of its supertypes; a
        // subclass of CompletableFuture does not pass.
        if (!asyncMethod.getReturnType().isAssignableFrom(CompletableFuture.class)) {
            throw buildException(format("Return of method %s from %s is not a CompletableFuture.",
                    asyncMethod.getName(), asyncService.getClass().getName()));
        }
        Class<?> mainReturnType = mainMethod.getReturnType();
        // For example, CompletableFuture<String> yields String, which must equal a String sync
        // return, and CompletableFuture<Void> yields void, which matches a void sync method.
        Class<?> asyncReturnType = extractGenericReturnType(asyncMethod);
        if (!asyncReturnType.equals(mainReturnType)) {
            throw buildException(format(
                    "The generic CompletableFuture type returned by %s method in %s is not the same returned by %s.",
                    asyncMethod.getName(), asyncService.getClass().getName(), this.getClass().getName()));
        }
    }

    private Class<?> extractGenericReturnType(Method method) {
        // Takes the single type argument of the declared generic return.
        Object asyncMethodReturnType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        Class<?> asyncReturnType;
        if (asyncMethodReturnType instanceof Class) {
            asyncReturnType = (Class<?>) asyncMethodReturnType;
        } else if (asyncMethodReturnType instanceof TypeVariable) {
            try {
                asyncReturnType = Class.forName(((TypeVariable<?>) asyncMethodReturnType).getBounds()[0].getTypeName());
            } catch (ClassNotFoundException e) {
                asyncReturnType = Object.class;
            }
        } else {
            // Otherwise the argument is treated as parameterized and reduced to its raw type, e.g.
            // CompletableFuture<List<String>> yields List, so type arguments are not compared.
            asyncReturnType = (Class<?>) ((ParameterizedType) asyncMethodReturnType).getRawType();
        }
        // Void becomes the primitive void so it equals what getReturnType reports for a void sync
        // method.
        return asyncReturnType.equals(Void.class) ? void.class : asyncReturnType;
    }

    private List<Method> getMainMethods() {
        // getMethods yields only public methods, including inherited ones, so protected or private
        // methods are never checked.
        return getOnlyExtendedMethods(this.getClass(), SyncService.class);
    }

    private List<Method> getOnlyExtendedMethods(Class<?> childClass, Class<?> ancestorClass) {
        return Arrays.stream(childClass.getMethods())
                .filter(method -> checkIfMethodIsFromChildClass(method, ancestorClass))
                .collect(Collectors.toList());
    }

    private boolean checkIfMethodIsFromChildClass(Method method, Class<?> ancestorClass) {
        Class<?> methodDeclaringClass = method.getDeclaringClass();
        // Keeps strict subclasses of the ancestor only. For ExampleService, mostCommonWithReturn
        // passes, async() (declared in SyncService) and an inherited toString (declared in Object)
        // do not, but a subclass override of toString would pass and need a counterpart.
        return (ancestorClass.isAssignableFrom(methodDeclaringClass) && !methodDeclaringClass.equals(ancestorClass));
    }

    private Method getEquivalentAsyncMethod(AS asyncService, Method mainMethod) {
        Method asyncMethod;
        try {
            // Exact name and parameter types, searched among the companion's public methods
            // including inherited ones; the return type plays no part in the lookup.
            asyncMethod = asyncService.getClass().getMethod(mainMethod.getName(), mainMethod.getParameterTypes());
        } catch (NoSuchMethodException | SecurityException e) {
            throw buildException(format("The %s method of %s does not exist in %s.", mainMethod.getName(),
                    mainMethod.getDeclaringClass().getName(), getDeclaringAsyncServiceName(asyncService, mainMethod)));
        }
        return asyncMethod;
    }

    private String getDeclaringAsyncServiceName(AS asyncService, Method method) {
        try {
            // Names the first bound of the declaring class's first type parameter for the message.
            // On any failure, such as ExampleService having no type parameters, it falls back to
            // the companion's runtime class name.
            return method.getDeclaringClass().getTypeParameters()[0].getBounds()[0].getTypeName();
        } catch (Exception ex) {
            return asyncService.getClass().getName();
        }
    }

    private AsyncServiceImplementationException buildException(String message) {
        return new AsyncServiceImplementationException(message);
    }

}
