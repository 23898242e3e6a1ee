/*
 * Pull-to-refresh container in which an optional listener decides whether the refresh gesture may
 * start. It also declines to intercept touches that move more sideways than vertically, leaving
 * horizontal swipes to its children.
 */
package com.pelvivo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ActionBarRefreshLayout extends SwipeRefreshLayout {

    public ActionBarRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ActionBarRefreshLayout(Context context) {
        super(context);
    }
    private PullActionListener pullListener;

    /**
     * Returning true here blocks the refresh gesture. When a listener is set, its answer replaces
     * the default check of the child's scroll position.
     */
    @Override
    public boolean canChildScrollUp() {
        if(pullListener!=null){
            return pullListener.onPullDownAction();
        }
        return super.canChildScrollUp();
    }



    public void setPullActionListener(PullActionListener pullListener){
        this.pullListener = pullListener;
    }

    public void setPullDownListener(){

    }

    public interface PullActionListener {
        public boolean onPullDownAction();
        public boolean onPullUpAction();
    }
    private float mPrevX,mprevY;
    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event . getAction ()) {
            // Has no break on purpose: a down event records the start point, then runs the move
            // code with both differences at 0, so it always reaches super, which needs the down
            // event to begin tracking.
            case MotionEvent . ACTION_DOWN :
                mPrevX = event.getX();
                mprevY = event.getY();
            case MotionEvent . ACTION_MOVE :
                float eventX = event . getX () ;
                float eventY = event.getY();
                float xDiff = Math.abs(eventX - mPrevX);
                float yDiff = Math.abs(eventY - mprevY);
                // Leave mostly horizontal moves to the child views
                if (xDiff > yDiff) {
                    return false ;
                }
        }
        return super . onInterceptTouchEvent (event);
    }
}
