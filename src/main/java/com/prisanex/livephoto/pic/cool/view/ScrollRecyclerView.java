/*
 * RecyclerView that does not intercept moves that are mainly horizontal, so its children keep
 * receiving them, and otherwise uses the normal interception. Displacement is measured from the
 * ACTION_DOWN point stored in lastX and lastY.
 */
package com.prisanex.livephoto.pic.cool.view;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public float lastX, lastY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a move 30 px across and 10 px down is left uncaught, while a tie
                // falls through to the default handling.
                float currentX = ev.getX();
                float currentY = ev.getY();
                // 判断是竖向滑动还是横向滑动
                if (Math.abs(currentX - lastX) > Math.abs(currentY - lastY)) {
                    // 横向滑动，由父控件处理事件
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
    public interface ScrollListener {
    }
}
