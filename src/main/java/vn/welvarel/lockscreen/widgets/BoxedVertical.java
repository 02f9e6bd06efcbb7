package vn.welvarel.lockscreen.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider drawn as a box filled from the bottom up to its value. A touch or a drag sets
 * the value from the touch's height in the box and tells the listener.
 */
public class BoxedVertical extends View {
    private static final int BOX_COLOR = 0x66FFFFFF;
    private static final int FILL_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int value;
    private OnValuesChangeListener listener;

    public BoxedVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * The value is kept as it is given, so one set before a larger max still stands.
     */
    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    /**
     * The value that the slider starts from.
     */
    public void setDefaultValue(int defaultValue) {
        setValue(defaultValue);
    }

    public void setOnBoxedPointsChangeListener(OnValuesChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(BOX_COLOR);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(FILL_COLOR);
        canvas.drawRect(0, getHeight() - getHeight() * (float) Math.min(value, max) / max, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null)
                    listener.onStartTrackingTouch(this);
                updateValue(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateValue(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null)
                    listener.onStopTrackingTouch(this);
                return true;
            default:
                return false;
        }
    }

    /**
     * The top of the box is max and its bottom 0; a touch outside the box counts as its edge.
     */
    private void updateValue(float y) {
        float share = 1 - Math.max(0, Math.min(y, getHeight())) / getHeight();
        setValue(Math.round(share * max));
        if (listener != null)
            listener.onPointsChanged(this, value);
    }

    public interface OnValuesChangeListener {
        void onPointsChanged(BoxedVertical boxedPoints, int value);

        void onStartTrackingTouch(BoxedVertical boxedPoints);

        void onStopTrackingTouch(BoxedVertical boxedPoints);
    }
}
