/*
 * Draws a spinner of six short arcs on a circle centred in the view and keeps turning them. The
 * constructor reads radius and colour from the DottedArcProgress styleable and posts
 * progressRunnable, which moves each start angle on by 10 degrees, calls invalidate and reposts
 * itself every 30 ms. onDraw then draws the arcs at the angles the runnable last set; the six
 * dotStart fields are the state the two share.
 */
package com.evrinia.daman.proprogressviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.R;

public class DottedArcProgress extends View {
    /**
     * Circle radius in pixels, half the side of arcBounds; 50 when dots_radius is not set.
     */
    private float dotsRadius;
    private int dotsColor;

    private Paint paint = new Paint();
    /**
     * Start angles in degrees, 30 apart; with a 10 degree sweep each dot is followed by a 20
     * degree gap, and since all six move together the spacing stays fixed.
     */
    private int dotStart1 = 30;
    private int dotStart2 = 60;
    private int dotStart3 = 90;
    private int dotStart4 = 120;
    private int dotStart5 = 150;
    private int dotStart6 = 180;
    private RectF arcBounds = new RectF();
    private int arcSweep = 10;

    public DottedArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DottedArcProgress,
                0, 0);

        try {

            // The default 50 is taken as pixels. If reading throws, both fields stay 0, and colour
            // 0 is fully transparent.
            dotsRadius = a.getDimension(R.styleable.DottedArcProgress_dots_radius, 50);
            dotsColor = a.getColor(R.styleable.DottedArcProgress_dots_color, Color.parseColor("#5C6BC0"));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally so the TypedArray is released even when reading fails.
            a.recycle();
        }

        // Field initializers run before this body, so progressRunnable is already set here; a view
        // not yet attached holds the runnable until it is attached.
        post(progressRunnable);
    }

    /*
     * Draws six dots as short arcs on a circle around the centre of the view.
     * */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dotsColor);
        paint.setStrokeWidth(7);

        // Square of side 2 × dotsRadius around the centre; getWidth() / 2 is integer division, so
        // width 301 gives x 150. Angle 0 is at 3 o'clock and angles grow clockwise.
        arcBounds.set(getWidth() / 2 - dotsRadius, getHeight() / 2 - dotsRadius
                , getWidth() / 2 + dotsRadius, getHeight() / 2 + dotsRadius);
        canvas.drawArc(arcBounds, dotStart1, arcSweep, false, paint);

        arcBounds.set(getWidth() / 2 - dotsRadius, getHeight() / 2 - dotsRadius
                , getWidth() / 2 + dotsRadius, getHeight() / 2 + dotsRadius);
        canvas.drawArc(arcBounds, dotStart2, arcSweep, false, paint);

        arcBounds.set(getWidth() / 2 - dotsRadius, getHeight() / 2 - dotsRadius
                , getWidth() / 2 + dotsRadius, getHeight() / 2 + dotsRadius);
        canvas.drawArc(arcBounds, dotStart3, arcSweep, false, paint);

        arcBounds.set(getWidth() / 2 - dotsRadius, getHeight() / 2 - dotsRadius
                , getWidth() / 2 + dotsRadius, getHeight() / 2 + dotsRadius);
        canvas.drawArc(arcBounds, dotStart4, arcSweep, false, paint);

        arcBounds.set(getWidth() / 2 - dotsRadius, getHeight() / 2 - dotsRadius
                , getWidth() / 2 + dotsRadius, getHeight() / 2 + dotsRadius);
        canvas.drawArc(arcBounds, dotStart5, arcSweep, false, paint);

        arcBounds.set(getWidth() / 2 - dotsRadius, getHeight() / 2 - dotsRadius
                , getWidth() / 2 + dotsRadius, getHeight() / 2 + dotsRadius);
        canvas.drawArc(arcBounds, dotStart6, arcSweep, false, paint);
    }

    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // A value that passes 360 goes on from 10 past 360, e.g. 360, then 370, then 20.
            if (dotStart1 <= 360) {
                dotStart1 = dotStart1 + 10;
            } else {
                dotStart1 = dotStart1 + 10 - 360;
            }

            if (dotStart2 <= 360) {
                dotStart2 = dotStart2 + 10;
            } else {
                dotStart2 = dotStart2 + 10 - 360;
            }

            if (dotStart3 <= 360) {
                dotStart3 = dotStart3 + 10;
            } else {
                dotStart3 = dotStart3 + 10 - 360;
            }

            if (dotStart4 <= 360) {
                dotStart4 = dotStart4 + 10;
            } else {
                dotStart4 = dotStart4 + 10 - 360;
            }

            if (dotStart5 <= 360) {
                dotStart5 = dotStart5 + 10;
            } else {
                dotStart5 = dotStart5 + 10 - 360;
            }

            if (dotStart6 <= 360) {
                dotStart6 = dotStart6 + 10;
            } else {
                dotStart6 = dotStart6 + 10 - 360;
            }
            invalidate();
            // 36 steps of 10 degrees at 30 ms each make one full turn in about 1.08 s.
            postDelayed(this, 30);
        }
    };
}
