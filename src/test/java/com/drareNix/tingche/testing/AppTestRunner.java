package com.drareNix.tingche.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

import stub.server.ParkingServer;

/**
 * Robolectric runner for the app's tests: before any app class loads, it starts the replacement
 * server once per JVM and points the app's base address (the "parking.server" setting) at it.
 * Before each test's process starts, the default uncaught-exception handler is the platform's, as
 * on a device (there it logs the crash and ends the process).
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static ParkingServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    private static final Thread.UncaughtExceptionHandler PLATFORM_HANDLER =
            (thread, e) -> System.err.println("process ends after uncaught " + e);

    /**
     * The sandbox loads this class and the server from the runner's class loader, so the tests
     * reach the one server the app was pointed at (a sandbox copy would start a second one).
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class).doNotAcquirePackage("stub.server").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Thread.setDefaultUncaughtExceptionHandler(PLATFORM_HANDLER);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    public static synchronized ParkingServer server() {
        if (server == null) {
            System.setProperty("stub.server.quiet", "true");
            server = ParkingServer.start(0);
            System.setProperty("parking.server", server.baseUrl());
        }
        return server;
    }
}
