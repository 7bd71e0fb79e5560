/*
 * Keeps three matrices: baseMatrix fits the drawable into the view by the scale type, suppMatrix
 * holds the user's zoom and pan on top of it, and drawMatrix is their product, set on the view by
 * apply(). Every gesture edits only suppMatrix, then runs keepInBounds and apply in that order.
 * Touches go first to the scale detector, then to the gesture detector.
 */
package com.calderex.uikit.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Adds zoom and pan to an ImageView: pinch to zoom between 1x and 3x, double tap to switch
 * between 1x and 2x, drag to pan a zoomed image. The image is first placed by the scale type given
 * to setScaleType (FIT_CENTER until then); call update() after the drawable changes. While the
 * image is not zoomed, or is panned to an edge, a sideways drag is left to the parent, so a pager
 * around it still turns. A single tap on the image reports where it landed, as fractions of the
 * image's width and height.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Zoom limits are measured on suppMatrix alone, so 1 means the fitted size whatever the scale
     * type.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnPhotoTapListener photoTapListener;
    /**
     * The horizontal distance of the latest onScroll, positive when the finger moves left; onTouch
     * uses its sign to tell which edge the drag is heading for.
     */
    private float lastScrollDistanceX;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        lastScrollDistanceX = distanceX;
                        // Scroll distances run opposite to the finger, hence the negation: a
                        // finger moving 30px right gives distanceX -30 and moves the image 30px
                        // right.
                        suppMatrix.postTranslate(-distanceX, -distanceY);
                        keepInBounds();
                        apply();
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Any zoom under 2x, including a pinch to 1.5x, goes to 2x; 2x or more
                        // returns to 1x, scaled about the tap point.
                        float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                        zoomTo(target, e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        RectF rect = getDisplayRect();
                        if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                            photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                                    (e.getX() - rect.left) / rect.width(),
                                    (e.getY() - rect.top) / rect.height());
                        }
                        return true;
                    }
                });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float scale = getScale();
                        // Clamps the factor so the product lands exactly on a limit: at 2.5x a
                        // pinch factor of 1.4 would give 3.5, so it becomes 1.2 and the zoom stops
                        // at 3x.
                        if (scale * factor > MAX_SCALE) {
                            factor = MAX_SCALE / scale;
                        } else if (scale * factor < 1f) {
                            factor = 1f / scale;
                        }
                        suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        keepInBounds();
                        apply();
                        return true;
                    }
                });
        // Places the image at once; if the view has no size yet, baseMatrix stays identity until
        // onLayoutChange sees a real size.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * How the unzoomed image is placed in the view; any zoom is undone.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // MATRIX is ignored because the attacher keeps the view in matrix mode to draw its own
        // matrix.
        if (scaleType != ImageView.ScaleType.MATRIX) {
            this.scaleType = scaleType;
            update();
        }
    }

    /**
     * Places the current drawable afresh by the scale type, unzoomed.
     */
    public void update() {
        // ImageView draws with the matrix from setImageMatrix only in MATRIX mode.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        suppMatrix.reset();
        updateBaseMatrix();
        apply();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a size change refits the base; a move alone changes nothing, and the user's zoom is
        // kept across a resize.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix();
            apply();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false with no drawable leaves the event to the view's other touch handling.
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared on each new gesture so a direction left from the previous drag cannot
            // release the parent.
            lastScrollDistanceX = 0;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // The parent is first barred from intercepting, so the gesture starts here; the check
            // below hands it back when the drag cannot pan further.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && v.getParent() != null
                && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
            RectF rect = getDisplayRect();
            // The parent gets the drag when unzoomed, when the image's left edge is already in
            // view and the finger moves right, or when its right edge is in view and the finger
            // moves left. Pinches and two-finger moves never release it.
            boolean atEdge = rect == null || getScale() <= 1f
                    || (rect.left >= 0 && lastScrollDistanceX < 0)
                    || (rect.right <= imageView.getWidth() && lastScrollDistanceX > 0);
            if (atEdge) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return true;
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        // Padding is removed because ImageView draws the matrix inside its padding.
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size report -1 and are left unscaled.
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float widthScale = viewWidth / dw;
        float heightScale = viewHeight / dh;
        float scale;
        switch (scaleType) {
            case CENTER:
                scale = 1f;
                break;
            case CENTER_CROP:
                // For a 1000x800 view and a 500x200 drawable, widthScale is 2 and heightScale 4:
                // CENTER_CROP takes 4 and overflows sideways, CENTER_INSIDE takes 1 because it
                // never enlarges, and the default (FIT_CENTER, FIT_START, FIT_END) takes 2.
                scale = Math.max(widthScale, heightScale);
                break;
            case CENTER_INSIDE:
                scale = Math.min(1f, Math.min(widthScale, heightScale));
                break;
            case FIT_XY:
                // Stretches each axis separately and returns early, since the image then fills the
                // view and needs no offset.
                baseMatrix.setScale(widthScale, heightScale);
                return;
            default:
                scale = Math.min(widthScale, heightScale);
                break;
        }
        baseMatrix.postScale(scale, scale);
        float dx;
        float dy;
        switch (scaleType) {
            case FIT_START:
                dx = 0;
                dy = 0;
                break;
            case FIT_END:
                dx = viewWidth - dw * scale;
                dy = viewHeight - dh * scale;
                break;
            default:
                // Splits the leftover space evenly: at scale 2 the 1000x400 image gets dx 0 and dy
                // 200.
                dx = (viewWidth - dw * scale) / 2;
                dy = (viewHeight - dh * scale) / 2;
                break;
        }
        baseMatrix.postTranslate(dx, dy);
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // Divides by the current scale so the target is absolute: from 1.5x, a target of 2 gives a
        // factor of about 1.33.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        keepInBounds();
        apply();
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the image from leaving a gap at an edge: an image smaller than the view is centred,
     * a larger one covers the view.
     */
    private void keepInBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float viewWidth = imageView.getWidth();
        float viewHeight = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= viewWidth) {
            // A narrower image is moved so its gaps are equal: 600 wide in a 1000 view at left 50
            // moves by 150 to left 200. A wider one moves back only as far as closes a gap, so
            // panning stops at the edges.
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
