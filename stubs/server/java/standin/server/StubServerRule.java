package standin.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs the stand-in server around each test of a Robolectric test class:
 * {@code @Rule public StubServerRule server = new StubServerRule();}
 */
public class StubServerRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        StubServer.start(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        StubServer.stop();
    }

    /**
     * Runs the main looper until done holds, for callbacks that a web call posts there (Retrofit,
     * runOnUiThread); fails after 10 seconds.
     */
    public void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the main looper");
    }
}
