package com.solmetix.hybridasyncservice.example;

/**
 * Runs the example pair: each method of ExampleService directly, then each async counterpart.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        ExampleService service = new ExampleService();

        System.out.println(service.mostCommonWithReturn());
        service.mostCommonWithoutReturn("Direct call OK!");
        try {
            service.unnecessaryAsynchronousImplementation();
        } catch (UnsupportedOperationException e) {
            System.out.println(e.getMessage());
        }
        System.out.println(service.alreadyAsynchronousMethod().get());

        System.out.println(service.async().mostCommonWithReturn().get());
        System.out.println(service.async().mostCommonWithoutReturn("Async call OK!").get());

        // The shared cached pool's threads are not daemons and would keep the JVM alive.
        System.exit(0);
    }

}
