package dratenia.android.com;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.Server;

/**
 * Runs the app in Robolectric against the replacement backend (stubs/server), started once per JVM on a free
 * port of 127.0.0.1 before any app class reads the address setting. The server and this runner live outside the
 * sandbox, so tests see the same store the app talks to.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static Server server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (server == null) {
                try {
                    server = Server.start(0);
                } catch (java.io.IOException e) {
                    throw new InitializationError(e);
                }
                System.setProperty("dratenia.server", "127.0.0.1:" + server.port());
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
