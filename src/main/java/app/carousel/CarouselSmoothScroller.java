package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.b_2;

/**
 * Smooth scroller for a CarouselLayoutManager that only ever moves along the x axis.
 */
public final class CarouselSmoothScroller extends LinearSmoothScroller {

    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(final CarouselLayoutManager carouselLayoutManager, final Context context) {
        super(context);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(final int targetPosition) {
        final b_2 currentCarouselState = this.layoutManager.w;
        // When w is null there is nothing to measure from, so no vector is returned.
        if (currentCarouselState == null) {
            return null;
        }
        final float distanceToCurrentScroll = this.layoutManager.V0(currentCarouselState.a, targetPosition);
        // The y component is always 0; x is the V0 value less r.
        return new PointF(distanceToCurrentScroll - this.layoutManager.r, 0f);
    }

    @Override
    public final int f(final View view, final int i) {
        final float current = this.layoutManager.V0(this.layoutManager.w.a, this.layoutManager.P(view));
        // Same two values as the vector above but subtracted the other way, r minus V0, then
        // truncated to int.
        return (int) (this.layoutManager.r - current);
    }
}
