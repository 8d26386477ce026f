// Stand-in for the SmartRefreshLayout library (not served by any registry): a FrameLayout around
// one scrolling child that calls onLoadmore when the user drags up at the bottom and onRefresh
// when the user drags down at the top. No header or footer views.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadmoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loading;
    private boolean pulled; // a refresh or load already fired in this gesture
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Taking the gesture from the child: it gets CANCEL, this layout the rest.
                return checkPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the child does not take the touch: keep the gesture.
                downY = ev.getY();
                pulled = false;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                checkPull(ev.getY());
                return true;
            default:
                return true;
        }
    }

    /** Fires onLoadmore or onRefresh once per gesture when the drag asks for it; true if it did. */
    private boolean checkPull(float y) {
        if (pulled) return true;
        float dy = y - downY;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy < -touchSlop && enableLoadmore && !loading
                && (child == null || !child.canScrollVertically(1))) {
            pulled = true;
            loading = true;
            if (listener != null) listener.onLoadmore(this);
            return true;
        }
        if (dy > touchSlop && enableRefresh
                && (child == null || !child.canScrollVertically(-1))) {
            pulled = true;
            if (listener != null) listener.onRefresh(this);
            return true;
        }
        return false;
    }
}
