package zenrivan.amazfitband5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** Shared by the tests and the start: the server stand-in, waiting on tasks, the latest dialog. */
final class TestSupport {

    static void startServer() throws IOException {
        // Only probes the port: the socket is closed at once, and a refused connection means
        // nothing is listening.
        try (Socket socket = new Socket("127.0.0.1", 8765)) {
            System.out.println("Catalogue server already listening");
        } catch (IOException notListening) {
            catalogue.CatalogueServer.start(8765);
        }
    }

    // AsyncTasks and filters run on other threads and post their results to the main looper
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 polls of 25 ms, about 5 s; idling each time delivers results the other threads
        // posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout this assertion fails the test instead of letting it go on with partial data.
        assertTrue(done.getAsBoolean());
    }

    static c.a.a.f_2 latestDialog() {
        // The cast fails if the latest dialog was not built by this dialog class.
        return (c.a.a.f_2) ShadowDialog.getLatestDialog();
    }

    static void clickPositive() {
        // The click runs the callback and dismisses the dialog; idling then runs whatever the
        // callback posted.
        latestDialog().a(c.a.a.b_2.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
