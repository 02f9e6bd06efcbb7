/*
 * Exercises the BoxedVertical slider by dispatching synthetic touches and by drawing it into a
 * real bitmap. NATIVE graphics mode makes Robolectric actually rasterize the draw, so pixels can
 * be read back. Each test first lays the view out at 10 by 100 pixels, so each bitmap row stands
 * for one hundredth of the range.
 */
package vn.welvarel.lockscreen.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxedVerticalTest {
    private final BoxedVertical slider = new BoxedVertical(RuntimeEnvironment.getApplication(), null);
    private final List<String> heard = new ArrayList<>();

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Touches land at x 5, the column filledRows samples; y may lie outside the view to test
        // clamping.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
    }

    /** The share of the box, from the bottom, that is drawn filled. */
    private int filledRows() {
        Bitmap bitmap = Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888);
        slider.draw(new Canvas(bitmap));
        int rows = 0;
        // Counts opaque white pixels down the middle column; with height 100 the count equals the
        // filled percentage.
        for (int y = 0; y < 100; y++)
            if (bitmap.getPixel(5, y) == 0xFFFFFFFF)
                rows++;
        return rows;
    }

    @Test
    public void aTouchSetsTheValueFromItsHeightAndTellsTheListener() {
        slider.layout(0, 0, 10, 100);
        slider.setMax(200);
        slider.setOnBoxedPointsChangeListener(new BoxedVertical.OnValuesChangeListener() {
            @Override
            public void onPointsChanged(BoxedVertical boxedPoints, int value) {
                heard.add("value " + value);
            }

            @Override
            public void onStartTrackingTouch(BoxedVertical boxedPoints) {
                heard.add("start");
            }

            @Override
            public void onStopTrackingTouch(BoxedVertical boxedPoints) {
                heard.add("stop");
            }
        });
        // With max 200 and height 100, y 25 is 75 rows from the bottom, and 75/100 of 200 gives
        // 150. Above the top clamps to 200 and below the bottom to 0. y 90 gives 10/100 of 200 =
        // 20, and the UP at the same height adds no further value.
        touch(MotionEvent.ACTION_DOWN, 25);
        touch(MotionEvent.ACTION_MOVE, -40);
        touch(MotionEvent.ACTION_MOVE, 140);
        touch(MotionEvent.ACTION_MOVE, 90);
        touch(MotionEvent.ACTION_UP, 90);
        assertEquals(List.of("start", "value 150", "value 200", "value 0", "value 20", "stop"), heard);
        // A value of 20 out of 200 fills 10 of the 100 rows.
        assertEquals(10, filledRows());
    }

    @Test
    public void aValueSetBeforeALargerMaxStands() {
        slider.layout(0, 0, 10, 100);
        slider.setValue(150);
        // Raising max after setValue keeps 150 rather than its ratio, so 150 of 300 fills 50 rows.
        slider.setMax(300);
        assertEquals(50, filledRows());
    }
}
