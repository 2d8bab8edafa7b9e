package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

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
        final PointF scrollVector = this.layoutManager.computeScrollVectorForPosition(targetPosition);
        // Before the first layout there is nothing to measure from, so no vector is returned.
        if (scrollVector == null) {
            return null;
        }
        // The y component is always 0; x is the distance from the current scroll to the target.
        return new PointF(scrollVector.x, 0f);
    }

    @Override
    public final int calculateDxToMakeVisible(final View view, final int snapPreference) {
        final float current = this.layoutManager.computeScrollVectorForPosition(this.layoutManager.getPosition(view)).x;
        // The vector's distance turned round, then truncated to int.
        return (int) -current;
    }
}
