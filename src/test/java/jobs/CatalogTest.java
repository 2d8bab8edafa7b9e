/*
 * Drives the catalog screen under Robolectric with an update address where nothing listens. It
 * checks the random and top lists filled from the addon data, the descending-score comparator, and
 * that tapping a card opens that addon's detail fragment. Each screen test starts a fresh activity
 * through Screen.start and calls Screen.idle after every click or data change, so the main looper
 * runs the resulting fragment transactions and layout before anything is read back.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import activities.HostActivity;
import addonlist.AddonListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import catalog.addon.AddonAdapter;
import catalog.addon.DescendingAddonOrder;
import catalog.addon.FunctionComparator;
import com.tublox.brookhaven.R;
import dev.thodian.hypornicated.presentation.addon.AddonFragment;
import favorites.Favorites;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import model.Addon;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
  /**
   * Reads the addon id from whatever fragment now fills the container. The cast fails unless an
   * AddonFragment is shown, so call it only after a tap has opened an addon.
   */
  static long shownAddonId(HostActivity activity) {
    return ((AddonFragment) activity.fragmentManager().findFragmentById(R.id.container)).args.getValue().addonId;
  }

  @Test public void showsFiveRandomCardsAndTheTenBestAndOpensTheTappedAddon() throws Exception {
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      HostActivity activity = controller.get();
      RecyclerView random = activity.findViewById(R.id.randomRecycler);
      List<Addon> cards = ((AddonAdapter) random.getAdapter()).addons;
      // A set is used so that duplicate cards would shrink the count below five and fail the
      // check.
      HashSet<Long> ids = new HashSet<>();
      for (Addon addon : cards) ids.add(addon.id);
      assertEquals(5, ids.size());
      RecyclerView top = activity.findViewById(R.id.topRecycler);
      List<Long> scores = new ArrayList<>();
      for (Addon addon : ((AddonListAdapter) top.getAdapter()).addons) scores.add(addon.score);
      // Exactly ten scores are expected, highest first.
      assertEquals(List.of(97L, 94L, 91L, 88L, 85L, 81L, 74L, 69L, 65L, 60L), scores);

      random.getChildAt(1).performClick();
      Screen.idle();
      assertEquals(cards.get(1).id, shownAddonId(activity));
      activity.getOnBackPressedDispatcher().onBackPressed();
      Screen.idle();
      // Looked up again after going back rather than reusing the earlier reference, which may
      // belong to a view that has since been replaced.
      top = activity.findViewById(R.id.topRecycler);
      top.getChildAt(2).performClick();
      Screen.idle();
      // The third top entry is the one scored 91, and it is expected to be addon 5.
      assertEquals(5L, shownAddonId(activity));
    }
  }

  @Test public void ordersByDescendingScore() {
    List<Addon> addons = new ArrayList<>();
    for (long score : new long[] {3, 10, 7}) {
      Addon addon = new Addon();
      addon.score = score;
      addons.add(addon);
    }
    // The inputs 3, 10, 7 must come out as 10, 7, 3, so the comparator puts higher scores first.
    addons.sort(new FunctionComparator(DescendingAddonOrder.INSTANCE));
    assertEquals(List.of(10L, 7L, 3L), List.of(addons.get(0).score, addons.get(1).score, addons.get(2).score));
  }

  @Test public void fewerThanFiveAddonsGiveAsManyCards() throws Exception {
    try (ActivityController<HostActivity> controller = Screen.start(Screen.deadBase())) {
      // Cuts the favorites data to its first four entries. The random list is then expected to
      // show just those four distinct cards instead of five.
      Favorites.liveData.setValue(new ArrayList<>(Favorites.liveData.getValue().subList(0, 4)));
      Screen.idle();
      RecyclerView random = controller.get().findViewById(R.id.randomRecycler);
      assertEquals(4, new HashSet<>(((AddonAdapter) random.getAdapter()).addons).size());
    }
  }
}
