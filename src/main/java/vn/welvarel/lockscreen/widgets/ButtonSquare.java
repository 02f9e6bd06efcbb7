package vn.welvarel.lockscreen.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A digit key of the passcode pad: as tall as it is wide.
 */
public class ButtonSquare extends AppCompatButton {

    public ButtonSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
