/*
 * Shared Robolectric helpers. start writes the update-server base and endpoint into system
 * properties before building the activity, so each test chooses where the startup update check
 * goes. The other helpers drain the main looper, which the tests do after each action.
 */
package jobs;

import static org.robolectric.Shadows.shadowOf;

import activities.HostActivity;
import android.os.Looper;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher would, with its update setting pointed at this machine. */
public final class Screen {
  /** The settings that the app's encoded update-server strings name. */
  public static final String BASE = "sSWAXFRaHR0cHM6Ly9tb3JlLWFwcHMucnUvsd", ENDPOINT = "aSWAEY2hlY2sucGhwsx";

  public static ActivityController<HostActivity> start(String base) {
    // Set before the activity is built so that its startup update check sees them.
    System.setProperty(BASE, base);
    System.setProperty(ENDPOINT, "check.php");
    ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
    idle();
    return controller;
  }

  /** A loopback address where nothing listens. */
  public static String deadBase() throws IOException {
    // Port 0 picks a free port. The socket is closed on return, so later connections to that port
    // find nothing listening.
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }
  }

  /** Runs the main looper, and with it the frames that lay the window out. */
  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds; false after ten seconds. */
  public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
    // Sleeps 5 ms between passes so work on other threads, such as network calls or decoding, can
    // post its results to the looper.
    for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(5)) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return true;
    }
    return false;
  }
}
