// Stand-in for PhotoView (com.bm.library), which no registry serves: an ImageView that, once
// enable() is called, zooms with two fingers (1x to 3x), toggles 2x with a double tap and pans with
// one finger while zoomed.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** The fitted image's matrix, taken when zooming starts. */
    private final Matrix base = new Matrix();
    /** The user's zoom and pan, applied on top of base. */
    private final Matrix zoom = new Matrix();
    private final float[] values = new float[9];
    private boolean enabled;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale() > 1f) {
                    zoom.reset();
                    apply();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale() > 1f) {
                    zoom.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
    }

    /** Turns on the zoom gestures. */
    public void enable() {
        enabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, a drag pans the image instead of paging the parent.
        getParent().requestDisallowInterceptTouchEvent(scale() > 1f);
        return true;
    }

    private float scale() {
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getScaleType() != ScaleType.MATRIX) {
            base.set(getImageMatrix());
        }
        float target = Math.max(1f, Math.min(MAX_SCALE, scale() * factor));
        float by = target / scale();
        zoom.postScale(by, by, focusX, focusY);
        apply();
    }

    private void apply() {
        if (scale() <= 1f) {
            zoom.reset();
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix matrix = new Matrix(base);
        matrix.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
