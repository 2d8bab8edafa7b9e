/*
 * Drives the addon screen through a real HostActivity under Robolectric: opening it as a catalog
 * tap does, the bound fields and Back, the open dialog's two buttons, the favorite switch with its
 * stored "favs" string and colours, and favorites lasting into a new activity. Every test reads
 * addons from the catalog list the latest activity put in Favorites.liveData, so the ids refer to
 * entries of assets/addons.json.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activities.HostActivity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import app.addon.AddonFragmentArgs;
import app.addon.FavoriteCheckedListener;
import com.tublox.brookhaven.R;
import common.AddonLauncher;
import databinding.FragmentAddonBinding;
import dev.thodian.hypornicated.presentation.addon.AddonFragment;
import dev.thodian.hypornicated.presentation.main.catalog.CatalogFragment;
import favorites.Favorites;
import model.Addon;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddonScreenTest {
  /**
   * A linear search of the current catalog list; a missing id fails the test with an
   * AssertionError instead of yielding null.
   */
  static Addon addon(long id) {
    for (Addon addon : Favorites.liveData.getValue()) if (addon.id == id) return addon;
    throw new AssertionError("no addon " + id);
  }

  /** Opens the addon's screen as a tap in the catalog does. */
  static AddonFragment open(HostActivity activity, long id) {
    // Screen.idle runs the pending commit, so the container holds the new fragment when it is
    // looked up.
    AddonLauncher.open(activity, addon(id));
    Screen.idle();
    return (AddonFragment) activity.fragmentManager().findFragmentById(R.id.container);
  }

  @Test public void showsTheAddonAndGoesBack() throws Exception {
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      HostActivity activity = controller.get();
      // Addon 1's counts are expected as plain digits, e.g. 15200.
      FragmentAddonBinding screen = open(activity, 1).getBinding();
      assertEquals("Modern Mansion", screen.textTitle.getText().toString());
      assertEquals("By @builder_kai", screen.textAuthor.getText().toString());
      assertEquals("15200", screen.textDownloads.getText().toString());
      assertEquals("3100", screen.textLikes.getText().toString());
      assertEquals("40210", screen.textViews.getText().toString());
      assertTrue(screen.textDescription.getText().toString().startsWith("A two-floor mansion"));
      // Three screenshots are laid out as children of the list.
      assertEquals(3, screen.recyclerScreenshots.getChildCount());
      // The main picture loads asynchronously, so the test waits for a bitmap instead of checking
      // at once.
      assertTrue(Screen.waitFor(() -> screen.image.getDrawable() instanceof BitmapDrawable));

      // Back pops the transaction AddonLauncher added, which brings back the catalog.
      screen.buttonBack.performClick();
      Screen.idle();
      assertTrue(activity.fragmentManager().findFragmentById(R.id.container) instanceof CatalogFragment);
    }
  }

  @Test public void openShowsTheDialogAndOnlyThePositiveButtonSendsTheLink() throws Exception {
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      HostActivity activity = controller.get();
      // For addon 2 the dialog shows its title and a visible image; the negative button only
      // dismisses and starts nothing.
      open(activity, 2).getBinding().buttonOpen.performClick();
      Dialog dialog = ShadowDialog.getLatestDialog();
      assertEquals("Police Station Pack", ((TextView) dialog.findViewById(R.id.textAddonTitle)).getText().toString());
      assertEquals(View.VISIBLE, dialog.findViewById(R.id.image).getVisibility());
      dialog.findViewById(R.id.negative).performClick();
      assertFalse(dialog.isShowing());
      assertNull(shadowOf(activity).getNextStartedActivity());

      // Opened on top of addon 2's screen. For addon 11 the dialog hides the image, and the
      // positive button both dismisses and starts ACTION_VIEW on the addon's URL.
      open(activity, 11).getBinding().buttonOpen.performClick();
      dialog = ShadowDialog.getLatestDialog();
      assertEquals(View.GONE, dialog.findViewById(R.id.image).getVisibility());
      dialog.findViewById(R.id.positive).performClick();
      assertFalse(dialog.isShowing());
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals("https://example.com/addons/11", intent.getDataString());
    }
  }

  @Test public void favoriteSwitchStoresRecoloursAndSurvivesARestart() throws Exception {
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      HostActivity activity = controller.get();
      // Mode 0 is MODE_PRIVATE: the activity's own file, which FavoritesStorage reads.
      SharedPreferences preferences = activity.getPreferences(0);
      FragmentAddonBinding screen = open(activity, 3).getBinding();
      assertFalse(screen.checkFavorite.isChecked());
      screen.checkFavorite.setChecked(true);
      // Each checked id is added with a trailing comma: 3 gives "3,", then 7 gives "3,7,", and
      // unchecking 7 leaves "3,".
      assertEquals("3,", preferences.getString("favs", null));
      // Checked text takes green_haze and unchecked text alto, and the addon object in the shared
      // list follows the switch.
      assertEquals(activity.getColor(R.color.green_haze), screen.textFavorite.getCurrentTextColor());
      assertTrue(addon(3).favorite);
      // Immediate, so addon 3's screen is gone before the next one opens.
      activity.fragmentManager().popBackStackImmediate();
      FragmentAddonBinding other = open(activity, 7).getBinding();
      other.checkFavorite.setChecked(true);
      assertEquals("3,7,", preferences.getString("favs", null));
      other.checkFavorite.setChecked(false);
      assertEquals("3,", preferences.getString("favs", null));
      assertEquals(activity.getColor(R.color.alto), other.textFavorite.getCurrentTextColor());
      assertFalse(addon(7).favorite);
    }
    // The second activity parses the catalog anew, so addon 3 is a favorite only because the
    // stored "3," is read back.
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      assertTrue(addon(3).favorite);
      assertTrue(open(controller.get(), 3).getBinding().checkFavorite.isChecked());
    }
  }

  @Test public void argumentsWithoutAnAddonIdThrow() {
    // Checked on the args class alone, with no fragment or activity involved.
    assertThrows(IllegalArgumentException.class, () -> AddonFragmentArgs.fromBundle(new Bundle()));
  }

  @Test public void repeatingAStateLeavesTheStoredListUnwritten() throws Exception {
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      HostActivity activity = controller.get();
      AddonFragment fragment = open(activity, 1);
      FavoriteCheckedListener listener = new FavoriteCheckedListener(fragment, addon(1));
      SharedPreferences preferences = activity.getPreferences(0);
      preferences.edit().putString("favs", "01,").commit();
      // "01," already holds id 1, so checking addon 1 leaves the string as written instead of
      // rewriting it as "1,".
      listener.onCheckedChanged(fragment.getBinding().checkFavorite, true);
      assertEquals("01,", preferences.getString("favs", null));
      preferences.edit().putString("favs", "05,").commit();
      // "05," lacks id 1, so unchecking addon 1 also matches the stored state and writes nothing.
      listener.onCheckedChanged(fragment.getBinding().checkFavorite, false);
      assertEquals("05,", preferences.getString("favs", null));
    }
    // After the activity is destroyed, every screen's observer has been removed from the static
    // live data.
    assertFalse(Favorites.liveData.hasObservers());
  }
}
