/*
 * Checks helpers under Robolectric: how DrawableUtils layers and tints drawables, how
 * InstantAppCheck caches its answer per application, and how CarouselSmoothScroller computes
 * scrolling in a laid-out carousel. Each test builds its own inputs with known sizes, so the
 * expected numbers follow from them.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.carousel.CarouselSmoothScroller;
import app.drawable.DrawableUtils;
import app.instant.InstantAppCheck;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.MaskableFrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AndroidLibraryTest {
  /**
   * A drawable that has only an intrinsic size, which is what the sizing checks below depend on.
   */
  static ShapeDrawable sized(int width, int height) {
    ShapeDrawable drawable = new ShapeDrawable();
    drawable.setIntrinsicWidth(width);
    drawable.setIntrinsicHeight(height);
    return drawable;
  }

  /** Native graphics, so that drawing applies the tint. */
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test public void drawableUtilsCombineFitAndTint() {
    ShapeDrawable background = sized(100, 100);
    // Without a foreground the background comes back as the same object, not as a layer.
    assertSame(background, DrawableUtils.combineDrawables(background, null));
    // A 200 by 100 foreground over a 100 by 100 background is scaled to fit while keeping its 2:1
    // ratio: width 200 becomes 100, so height 100 becomes 50. Layer 1 is the foreground.
    LayerDrawable wide = (LayerDrawable) DrawableUtils.combineDrawables(background, sized(200, 100));
    assertEquals(100, wide.getLayerWidth(1));
    assertEquals(50, wide.getLayerHeight(1));
    // A 60 by 50 foreground already fits, so it keeps its width of 60 rather than being scaled up.
    LayerDrawable small = (LayerDrawable) DrawableUtils.combineDrawables(background, sized(60, 50));
    assertEquals(60, small.getLayerWidth(1));
    // No tint filter without a mode; a red tint with SRC_IN gives one.
    assertNull(DrawableUtils.createTintFilter(background, ColorStateList.valueOf(Color.RED), null));
    assertTrue(DrawableUtils.createTintFilter(background, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.SRC_IN) != null);
    // A null drawable stays null.
    assertNull(DrawableUtils.tintDrawable(null, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.SRC_IN));
    Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    // SRC_IN keeps the tint colour wherever the source draws, so a white 1 by 1 drawable draws a
    // red pixel.
    Drawable tinted = DrawableUtils.tintDrawable(new ColorDrawable(Color.WHITE), ColorStateList.valueOf(Color.RED), PorterDuff.Mode.SRC_IN);
    tinted.setBounds(0, 0, 1, 1);
    tinted.draw(new Canvas(pixel));
    assertEquals(Color.RED, pixel.getPixel(0, 0));
  }

  @Test public void instantAppCheckIsFalseHereAndCachedPerApplication() {
    Context application = RuntimeEnvironment.getApplication();
    // Robolectric's application is not an instant app.
    assertFalse(InstantAppCheck.isInstantApp(application));
    // Setting the cache forces true for the same application, so the cached value is used without
    // asking again.
    InstantAppCheck.instantAppCache = Boolean.TRUE;
    assertTrue(InstantAppCheck.isInstantApp(application));
    // A context whose application context differs gets a fresh answer, false, and the cache moves
    // to that application.
    Context otherApplication = new ContextWrapper(application);
    Context other = new ContextWrapper(application) {
      @Override public Context getApplicationContext() { return otherApplication; }
    };
    assertFalse(InstantAppCheck.isInstantApp(other));
    assertSame(otherApplication, InstantAppCheck.appContext);
  }

  /**
   * A 1000 by 400 carousel of ten items 300 wide, measured and laid out by hand with the main
   * looper idled, so children exist before the scroller is asked.
   */
  @Test public void carouselScrollerMovesAlongXOnly() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView carousel = new RecyclerView(activity);
    CarouselLayoutManager manager = new CarouselLayoutManager();
    carousel.setLayoutManager(manager);
    carousel.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaskableFrameLayout item = new MaskableFrameLayout(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT));
        item.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(item) {};
      }
      @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
      @Override public int getItemCount() { return 10; }
    });
    activity.setContentView(carousel, new FrameLayout.LayoutParams(1000, 400));
    carousel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    carousel.layout(0, 0, 1000, 400);
    shadowOf(Looper.getMainLooper()).idle();

    CarouselSmoothScroller scroller = new CarouselSmoothScroller(manager, activity);
    // The vector toward position 2 lies along x only and points forward, as the carousel is
    // horizontal.
    PointF vector = scroller.computeScrollVectorForPosition(2);
    assertEquals(0f, vector.y, 0f);
    assertTrue(vector.x > 0);
    // For the child at index 2, the distance to make it visible equals the negated x of the vector
    // to its adapter position, truncated to int, so the vector carries the scroll distance and not
    // only its direction.
    View second = carousel.getChildAt(2);
    assertEquals((int) -scroller.computeScrollVectorForPosition(manager.getPosition(second)).x,
        scroller.calculateDxToMakeVisible(second, 0));
  }
}
