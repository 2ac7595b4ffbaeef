package com.belviTec.HimeshReshammiya.Utility.MultiTouchController;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holds one drawable (the text picture) that the user drags with one finger and scales with two.
 * It sits inside PhotoActivity's frameLayout, so the saved picture holds it too.
 */
public class PhotoSorterView extends View {

    /**
     * Centre and scale of the drawable, as the user left it.
     */
    public static class PositionAndScale {
        public float x, y, scale;

        PositionAndScale(float x, float y, float scale) {
            this.x = x;
            this.y = y;
            this.scale = scale;
        }
    }

    /**
     * The user's last move or scale; null until the user first touches the drawable.
     */
    public PositionAndScale my_positionandscale;
    /**
     * The last touch point (the middle of both fingers while scaling).
     */
    public PointF my_pointinfo;
    /**
     * The drawable being dragged, null when no finger holds it.
     */
    public Drawable my_multitouchentity;

    Drawable drawable;
    float centerX, centerY, scale = 1;
    float startSpan;
    float startScale;

    public PhotoSorterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Places d with its centre at (cx, cy), at its own size.
     */
    public void loadImages(Context ctx, Drawable d, int cx, int cy) {
        drawable = d;
        centerX = cx;
        centerY = cy;
        scale = 1;
        invalidate();
    }

    public void removeImages1() {
        drawable = null;
        my_multitouchentity = null;
        invalidate();
    }

    /**
     * Puts the drawable back where the user left it; null keeps the current place.
     */
    public void SetPosition(PositionAndScale positionAndScale) {
        if (positionAndScale != null) {
            centerX = positionAndScale.x;
            centerY = positionAndScale.y;
            scale = positionAndScale.scale;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            float w = drawable.getIntrinsicWidth() * scale / 2;
            float h = drawable.getIntrinsicHeight() * scale / 2;
            drawable.setBounds((int) (centerX - w), (int) (centerY - h), (int) (centerX + w), (int) (centerY + h));
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the drawable picks it up.
                if (!drawable.getBounds().contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }
                my_multitouchentity = drawable;
                my_pointinfo = new PointF(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = scale;
                my_pointinfo = middle(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (my_multitouchentity == null) {
                    return false;
                }
                PointF point = event.getPointerCount() > 1 ? middle(event) : new PointF(event.getX(), event.getY());
                centerX += point.x - my_pointinfo.x;
                centerY += point.y - my_pointinfo.y;
                if (event.getPointerCount() > 1 && startSpan > 0) {
                    scale = Math.max(0.2f, startScale * span(event) / startSpan);
                }
                my_pointinfo = point;
                my_positionandscale = new PositionAndScale(centerX, centerY, scale);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                my_pointinfo = new PointF(event.getX(stay), event.getY(stay));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                my_multitouchentity = null;
                return true;
        }
        return false;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static PointF middle(MotionEvent event) {
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }
}
