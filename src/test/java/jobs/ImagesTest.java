/*
 * Checks picture loading and Coil cache keys. A helper attaches a fresh 100x100 ImageView to the
 * activity's container, enqueues a PictureRequest through the app's shared image loader, then
 * polls the main looper until a drawable appears. One test loads an asset PNG and a colour
 * resource. The others call the file and URI key generators directly with hand-built Coil Options,
 * including contexts whose night-mode bits are forced.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import activities.HostActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.cachekey.FileKeyGenerator;
import app.cachekey.UriKeyGenerator;
import coil.request.CachePolicy;
import coil.request.Options;
import coil.request.Parameters;
import coil.request.Tags;
import coil.size.Scale;
import coil.size.Size;
import com.tublox.brookhaven.R;
import java.io.File;
import okhttp3.Headers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import requests.PictureRequest;
import util.UiHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
  /** Loads data into a new view attached to the activity, as the screens do. */
  static ImageView load(HostActivity activity, Object data) throws Exception {
    ImageView view = new ImageView(activity);
    ((FrameLayout) activity.findViewById(R.id.container)).addView(view, new FrameLayout.LayoutParams(100, 100));
    PictureRequest.Builder builder = new PictureRequest.Builder(activity);
    builder.data = data;
    builder.target(view);
    builder.applyDefaults();
    UiHelpers.imageLoader(activity).enqueue(builder.build());
    // Fails if no drawable arrives within the ten seconds that waitFor allows. A decoded picture
    // and a fallback both count, since either one sets a drawable.
    assertTrue(Screen.waitFor(() -> view.getDrawable() != null));
    return view;
  }

  @Test public void showsAnAssetPictureAndTheAltoFallback() throws Exception {
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      HostActivity activity = controller.get();
      // A width of 16 shows the asset was decoded at its own size rather than scaled to the
      // 100-pixel view.
      BitmapDrawable picture = (BitmapDrawable) load(activity, "file:///android_asset/art/red.png").getDrawable();
      assertEquals(16, picture.getBitmap().getWidth());
      // A colour resource id passed as data is expected to give a ColorDrawable of that colour.
      ColorDrawable fallback = (ColorDrawable) load(activity, R.color.alto).getDrawable();
      assertEquals(activity.getColor(R.color.alto), fallback.getColor());
    }
  }

  @Test public void aFileKeyIsItsPathWithLastModifiedWhenAsked() throws Exception {
    File file = File.createTempFile("picture", ".png");
    // The time is a whole number of seconds, so file systems that store only seconds still return
    // the same value.
    file.setLastModified(1_700_000_000_000L);
    // With true, the key is the path, a colon and the modification time in milliseconds, e.g. path
    // + ":1700000000000". With false it is the bare path.
    assertEquals(file.getPath() + ":1700000000000", new FileKeyGenerator(true).generateKey(file, null));
    assertEquals(file.getPath(), new FileKeyGenerator(false).generateKey(file, null));
    file.delete();
  }

  @Test public void aResourceUriKeyCarriesTheNightModeBits() throws Exception {
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      HostActivity activity = controller.get();
      Uri resource = Uri.parse("android.resource://com.tublox.brookhaven/" + R.color.alto);
      String light = new UriKeyGenerator().generateKey(resource, options(withNightMode(activity, Configuration.UI_MODE_NIGHT_NO)));
      String dark = new UriKeyGenerator().generateKey(resource, options(withNightMode(activity, Configuration.UI_MODE_NIGHT_YES)));
      // UI_MODE_NIGHT_NO is 0x10 (16) and UI_MODE_NIGHT_YES is 0x20 (32). The key appends a dash
      // and the night bits, so light and dark contexts get different keys for the same resource.
      assertEquals(resource + "-16", light);
      assertEquals(resource + "-32", dark);
      Uri web = Uri.parse("https://example.com/a.png");
      // A non-resource URI gets no suffix; its key is the URI string alone.
      assertEquals(web.toString(), new UriKeyGenerator().generateKey(web, options(activity)));
    }
  }

  /** Coil's options for a load in the given context, with its defaults otherwise. */
  static Options options(Context context) {
    // The positional arguments must follow Coil's constructor order. Only the context varies
    // between calls.
    return new Options(context, Bitmap.Config.ARGB_8888, null, Size.ORIGINAL, Scale.FIT, false, false, true, null,
        Headers.of(), Tags.EMPTY, Parameters.EMPTY, CachePolicy.ENABLED, CachePolicy.ENABLED, CachePolicy.ENABLED);
  }

  static Context withNightMode(Context context, int nightMode) {
    // Copies the current configuration so that only uiMode changes.
    Configuration configuration = new Configuration(context.getResources().getConfiguration());
    // uiMode packs the type and night bits together. OR-ing in UI_MODE_TYPE_NORMAL (1) keeps a
    // valid type while setting the night bits, e.g. night NO gives 0x11.
    configuration.uiMode = nightMode | Configuration.UI_MODE_TYPE_NORMAL;
    // Returns a separate context whose resources follow the changed configuration; the activity's
    // own configuration is left as it was.
    return context.createConfigurationContext(configuration);
  }
}
