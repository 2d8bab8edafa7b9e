/*
 * Drives the app step by step for manual inspection and prints a text rendering of the screen
 * after each step instead of asserting. run builds the activity, then for each step calls take,
 * which turns a word into a click, back press or restart. It then calls show, which idles the main
 * looper until the update check has left Loading and every visible ImageView has a drawable, or
 * five seconds pass. print walks the view tree depth first, one line per button, switch, non-empty
 * text or picture, with each RecyclerView item folded onto one line. Unlike Screen.start, it sets
 * no update-server properties.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import activities.HostActivity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.tublox.brookhaven.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command's runner (start.sh): opens the app as the launcher would, takes the steps a user
 * would (system property "steps", separated by commas) and prints what the screen shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  /**
   * The restart step replaces this, so always read the activity through activity() rather than
   * keeping an old reference.
   */
  ActivityController<HostActivity> controller;

  HostActivity activity() {
    return controller.get();
  }

  @Test public void run() throws Exception {
    controller = Robolectric.buildActivity(HostActivity.class).setup();
    show("start");
    // An absent property gives an empty string, which splits into one blank step and runs nothing.
    // Blank entries between commas are skipped as well.
    for (String step : System.getProperty("steps", "").split(",")) {
      if (!step.isBlank()) {
        // Each step is split on whitespace, e.g. "random 2" gives [random, 2]. The first word
        // selects the action; the second, where used, is a child index.
        take(step.trim().split("\\s+"));
        show(step.trim());
      }
    }
    controller.close();
  }

  void take(String[] step) {
    switch (step[0]) {
      // getChildAt counts only laid-out children, so an index past the visible items gives null
      // and the click throws NullPointerException.
      case "random" -> ((RecyclerView) activity().findViewById(R.id.randomRecycler)).getChildAt(Integer.parseInt(step[1])).performClick();
      case "top" -> ((RecyclerView) activity().findViewById(R.id.topRecycler)).getChildAt(Integer.parseInt(step[1])).performClick();
      case "back" -> activity().getOnBackPressedDispatcher().onBackPressed();
      case "open" -> activity().findViewById(R.id.buttonOpen).performClick();
      case "favorite" -> activity().findViewById(R.id.checkFavorite).performClick();
      // positive and negative share one branch, each clicking its button in whichever showing
      // dialog contains it.
      case "positive", "negative" -> dialogView(step[0].equals("positive") ? R.id.positive : R.id.negative).performClick();
      case "card" -> dialogView(R.id.btn).performClick();
      // When no update dialog exists, findFragmentByTag gives null and requireDialog throws
      // NullPointerException.
      case "cancel" -> ((DialogFragment) activity().fragmentManager().findFragmentByTag("Update_Task")).requireDialog().onBackPressed();
      case "restart" -> {
        // Closing first destroys the old activity. The new one runs its whole startup again,
        // including a fresh update check.
        controller.close();
        controller = Robolectric.buildActivity(HostActivity.class).setup();
      }
      // An unknown word stops the run, with the whole step in the message.
      default -> throw new IllegalArgumentException("unknown step: " + String.join(" ", step));
    }
  }

  static View dialogView(int id) {
    // Only dialogs still showing count, since getShownDialogs also keeps ones that were dismissed.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog.findViewById(id);
    }
    throw new IllegalStateException("no dialog shows " + id);
  }

  /** Lets the update check, the screens and the pictures settle, then prints the screen and any dialog. */
  void show(String step) throws InterruptedException {
    // Loops at least once, sleeping 20 ms between idles so background loads can post. After five
    // seconds it prints whatever has arrived.
    long end = System.nanoTime() + 5_000_000_000L;
    do {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    } while (System.nanoTime() < end && (activity().apiClient.mutableUiState.getValue() instanceof app.update.UiState.Loading || picturesPending(activity().getWindow().getDecorView())));
    StringBuilder out = new StringBuilder("\n=== after: " + step + " (update check: " + describe(activity().apiClient.mutableUiState.getValue()) + ")\n");
    // getNextStartedActivity consumes the intent, so each started intent is printed once, after
    // the step that sent it.
    Intent started = shadowOf(activity()).getNextStartedActivity();
    if (started != null) out.append("sent intent: ").append(started.getAction()).append(' ').append(started.getDataString()).append('\n');
    if (activity().isFinishing()) out.append("the activity is finishing\n");
    print(activity().getWindow().getDecorView(), "", out);
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
        out.append("--- dialog\n");
        print(dialog.getWindow().getDecorView(), "  ", out);
      }
    }
    System.out.print(out);
  }

  static String describe(Object state) {
    // A Failure state adds its message; any other state prints just its class's simple name.
    return state instanceof app.update.UiState.Failure ? "Failure: " + ((app.update.UiState.Failure) state).message : state.getClass().getSimpleName();
  }

  static boolean picturesPending(View view) {
    // Hidden subtrees are skipped, so an invisible ImageView never holds show back.
    if (view.getVisibility() != View.VISIBLE) return false;
    // An ImageView that never receives a drawable makes show wait the full five seconds.
    if (view instanceof ImageView) return ((ImageView) view).getDrawable() == null;
    if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (picturesPending(((ViewGroup) view).getChildAt(i))) return true;
    return false;
  }

  static void print(View view, String indent, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) return;
    // CompoundButton is checked before Button because it extends Button, and Button before
    // TextView for the same reason.
    if (view instanceof CompoundButton) {
      out.append(indent).append("[switch ").append(((CompoundButton) view).isChecked() ? "on" : "off").append("]\n");
    } else if (view instanceof Button) {
      out.append(indent).append('[').append(((Button) view).getText()).append("]\n");
    } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      int colour = ((TextView) view).getCurrentTextColor();
      // Text colours equal to one of two named app colours are tagged with that name; any other
      // colour adds nothing.
      String named = colour == view.getContext().getColor(R.color.green_haze) ? " (green_haze)" : colour == view.getContext().getColor(R.color.alto) ? " (alto)" : "";
      out.append(indent).append(((TextView) view).getText()).append(named).append('\n');
    } else if (view instanceof ImageView) {
      out.append(indent).append(picture(((ImageView) view).getDrawable())).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        // Each item's subtree is printed into its own buffer with no indent, then its lines are
        // joined with " | " into one bullet line.
        if (view instanceof RecyclerView) { // one line an item
          StringBuilder item = new StringBuilder();
          print(((ViewGroup) view).getChildAt(i), "", item);
          out.append(indent).append("  * ").append(item.toString().trim().replace("\n", " | ")).append('\n');
        } else {
          print(((ViewGroup) view).getChildAt(i), indent, out);
        }
      }
      if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
        // Item count minus laid-out children gives the items not bound to views, e.g. ten scores
        // with six visible prints "(4 more past the edge)".
        int more = ((RecyclerView) view).getAdapter().getItemCount() - ((ViewGroup) view).getChildCount();
        if (more > 0) out.append(indent).append("  (").append(more).append(" more past the edge)\n");
      }
    }
  }

  static String picture(Drawable drawable) {
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      // Copies to ARGB_8888 so that getPixel can read configs it cannot read directly, such as
      // hardware bitmaps. The alpha byte is then masked off to print the top-left pixel as six hex
      // digits.
      int pixel = bitmap.copy(Bitmap.Config.ARGB_8888, false).getPixel(0, 0);
      return String.format("(picture %dx%d, #%06x)", bitmap.getWidth(), bitmap.getHeight(), pixel & 0xffffff);
    }
    if (drawable instanceof ColorDrawable) return String.format("(plain colour #%06x)", ((ColorDrawable) drawable).getColor() & 0xffffff);
    // Null means the loader has not set anything yet; other drawable types print only their class
    // name.
    return drawable == null ? "(no picture yet)" : "(" + drawable.getClass().getSimpleName() + ")";
  }
}
