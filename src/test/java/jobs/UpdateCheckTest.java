/*
 * Runs the app's startup update check against a MockWebServer on loopback. Each test queues one
 * JSON reply, starts the activity pointed at that server and waits until the UI state leaves
 * Loading. A listed update must show the Update_Task dialog, whose card opens the given URL and
 * whose back press finishes the activity. An unlisted bundle leaves Empty with no dialog, and an
 * unreachable server gives Failure while the catalog still fills.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activities.HostActivity;
import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.update.UiState;
import app.update.UpdateTask;
import com.tublox.brookhaven.R;
import java.net.InetAddress;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
  MockWebServer server;

  @Before public void setUp() throws Exception {
    server = new MockWebServer();
    // Port 0 lets the server choose a free port, read back later through getPort.
    server.start(InetAddress.getByName("127.0.0.1"), 0);
  }

  @After public void tearDown() throws Exception {
    server.shutdown();
  }

  ActivityController<HostActivity> startWith(String body) throws Exception {
    // The reply is queued before start because the request goes out during startup.
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
    ActivityController<HostActivity> controller = Screen.start("http://127.0.0.1:" + server.getPort() + "/");
    HostActivity activity = controller.get();
    // Waits only for the state to leave Loading; which end state it reached is left to each test.
    assertTrue(Screen.waitFor(() -> !(activity.apiClient.mutableUiState.getValue() instanceof UiState.Loading)));
    return controller;
  }

  @Test public void aListedUpdateShowsTheDialogWhoseCardOpensTheLink() throws Exception {
    try (ActivityController<HostActivity> controller = startWith("{\"status\": true, \"url\": \"https://example.com/new\"}")) {
      HostActivity activity = controller.get();
      // Shows the endpoint set by Screen.start was called with the app's package name as the
      // bundle parameter.
      assertEquals("/check.php?bundle=com.tublox.brookhaven", server.takeRequest().getPath());
      assertTrue(activity.apiClient.mutableUiState.getValue() instanceof UiState.Success);
      // Idling again lets the dialog fragment's pending transaction run, so it can then be found
      // by its tag.
      Screen.idle();
      Dialog dialog = ((UpdateTask) activity.fragmentManager().findFragmentByTag("Update_Task")).requireDialog();
      assertTrue(dialog.isShowing());
      // Touching outside the dialog is not expected to dismiss it.
      assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
      dialog.findViewById(R.id.btn).performClick();
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals("https://example.com/new", intent.getDataString());
      // Back on the dialog is expected to finish the whole activity, which shows only after
      // idling.
      dialog.onBackPressed();
      Screen.idle();
      assertTrue(activity.isFinishing());
    }
  }

  @Test public void noListedUpdateLeavesTheStateEmpty() throws Exception {
    try (ActivityController<HostActivity> controller = startWith("{\"status\": false}")) {
      assertTrue(controller.get().apiClient.mutableUiState.getValue() instanceof UiState.Empty);
      assertNull(controller.get().fragmentManager().findFragmentByTag("Update_Task"));
    }
  }

  @Test public void aServerThatIsDownGivesFailureAndTheCatalogStillWorks() throws Exception {
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      HostActivity activity = controller.get();
      assertTrue(Screen.waitFor(() -> activity.apiClient.mutableUiState.getValue() instanceof UiState.Failure));
      // The failure message is expected to name the address that was tried.
      assertTrue(((UiState.Failure) activity.apiClient.mutableUiState.getValue()).message.contains("127.0.0.1"));
      assertNull(activity.fragmentManager().findFragmentByTag("Update_Task"));
      // Five cards still show even though the update check failed.
      assertEquals(5, ((RecyclerView) activity.findViewById(R.id.randomRecycler)).getAdapter().getItemCount());
    }
  }
}
