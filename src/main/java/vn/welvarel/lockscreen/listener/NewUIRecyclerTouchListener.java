/*
 * Turns a single tap on a RecyclerView row into a ClickListener call with the row's view and
 * adapter position. Each touch reaches onInterceptTouchEvent, which feeds it to a GestureDetector
 * only while it lies over a child, and the detector reports the tap when the finger lifts.
 */
package vn.welvarel.lockscreen.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells the listener which row of the RecyclerView was tapped.
 */
public class NewUIRecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;
    private final ClickListener clickListener;

    public NewUIRecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
        this.clickListener = clickListener;
        // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent return true for the
        // lift of a tap, and that is what fires the click.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e))
            clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
        // Returning false never claims the gesture, so scrolling and the rows' own clicks keep
        // working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface ClickListener {
        void onClick(View view, int position);
    }
}
