/*
 * Draws a hexagon-filled TextView that accepts touches only inside the hexagon's inscribed circle.
 * A pre-draw listener re-derives the geometry from the current size before each frame and rebuilds
 * the outline path. onDraw fills that path and then draws the text on top. dispatchTouchEvent
 * reads the centre and radius set by that listener, so hit-testing matches what was last drawn.
 * The optional `transparent` XML attribute makes the fill invisible and the view non-clickable.
 */
package cn.jaldatia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.jaldatia.app.R;

public class RegularHexagonTextView extends TextView {

    private final String TAG = "RegularHexagonView";

    private Paint mPaint;

    /**
     * Outline rebuilt in each pre-draw pass; onDraw only paints it, so the shape always matches
     * the latest width and height.
     */
    private Path mPath;

    private Context ctx;

    /**
     * Read from the `transparent` styleable attribute; false when the view is built in code
     * without attributes.
     */
    private boolean isTransparent;

    private float centerX;
    private float centerY;

    // 点击有效范围：以中心为圆心的内切圆半径的平方
    private float radiusSquare = 0;
    /**
     * Half the view width, used as the hexagon's side length; a flat-topped regular hexagon is two
     * sides wide.
     */
    private float edgeLength = 0;
    private int defaultColor = Color.argb(0, 0, 0, 0);
    private int highColor = Color.argb(96, 0, 0, 255);

    public RegularHexagonTextView(Context context) {
        super(context);
        init(context);
    }

    public RegularHexagonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    private void init(Context context) {
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {

        isTransparent = false;

        if (attrs != null) {

            // Attributes are read only when the view is inflated from XML; the code-only
            // constructor passes null and keeps the defaults.
            TypedArray ta = this.getContext().obtainStyledAttributes(attrs,
                    R.styleable.RegularHexagonTextView);

            isTransparent = ta.getBoolean(R.styleable.RegularHexagonTextView_transparent, false);
            ta.recycle();

        }

        ctx = context;
        this.setClickable(true);
        mPath = new Path();

        // Geometry is computed here rather than in the constructor because width and height are
        // still 0 at construction time.
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        edgeLength = getWidth() / 2.0f;
                        // Square of the inradius, (√3/2 · side)², so no square root is needed per
                        // touch; width 200 gives side 100, radiusSquare 7500, radius ≈ 86.6.
                        radiusSquare = edgeLength * edgeLength * 3.0f / 4.0f;
                        centerX = edgeLength;
                        centerY = getHeight() / 2.0f;
                        // Vertices run right, top-right, top-left, left, bottom-left,
                        // bottom-right, so the hexagon has flat top and bottom edges and touches
                        // all four sides of the view. The path is built anew for the current size.
                        mPath.reset();
                        mPath.moveTo(getWidth(), getHeight() / 2);
                        mPath.lineTo(3 * getWidth() / 4, 0);
                        mPath.lineTo(getWidth() / 4, 0);
                        mPath.lineTo(0, getHeight() / 2);
                        mPath.lineTo(getWidth() / 4, getHeight());
                        mPath.lineTo(3 * getWidth() / 4, getHeight());
                        mPath.close();

                        // Returning true lets the pending frame go ahead.
                        return true;
                    }
                });

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(defaultColor);

        // Transparent mode overrides both colours and clickability after the defaults are set, so
        // this check must stay after them.
        if (isTransparent) {

            this.setClickable(false);
            defaultColor = Color.argb(0, 0, 0, 0);
            highColor = Color.argb(0, 0, 0, 0);
            mPaint.setColor(defaultColor);

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Squared distance from the touch point to the centre, compared with radiusSquare; with
        // width 200 and height 173, a touch at (190, 86) gives 8100 > 7500 and is rejected.
        float distance = (event.getX() - centerX)
                * (event.getX() - centerX) + (event.getY() - centerY)
                * (event.getY() - centerY);

        if (distance > radiusSquare) {

            // Reporting the event as unhandled lets the parent offer it to other children, so
            // corners outside the circle behave as if the view were not there.
            return false;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The fill is painted before super.onDraw so the text stays visible above it.
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);

    }

}
