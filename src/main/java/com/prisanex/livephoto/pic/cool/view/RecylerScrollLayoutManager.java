/*
 * Vertical pager layout manager that reports the selected page to the PhotoPagerAdapter held in
 * listener. Attaching it to a RecyclerView installs a PagerSnapHelper and registers this object
 * for child attach events. The first attached child is reported once as the starting page. After
 * that, a page is reported only when scrolling settles on a snapped view whose position differs
 * from currentPosition. Starting a drag sets the adapter's pendingSelect flag.
 */
package com.prisanex.livephoto.pic.cool.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;


public class RecylerScrollLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public PagerSnapHelper snapHelper;
    /**
     * Every report casts this to PhotoPagerAdapter, and the first-attach path uses it unchecked,
     * so it must be set before any child attaches.
     */
    public ScrollRecyclerView.ScrollListener listener;

    public boolean snapped;
    public int currentPosition;

    public RecylerScrollLayoutManager(Context context) {
        super(context);
        this.snapHelper = new PagerSnapHelper();
    }


    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Report the first attached page once
        if (!this.snapped) {
            // Nothing in this class clears snapped, so children attached later while scrolling are
            // not reported here.
            this.snapped = true;
            this.currentPosition = this.getPosition(view);
            ((com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity.PhotoPagerAdapter) this.listener).onPageSelected(this.currentPosition, view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {

    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        this.snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View currentView = this.snapHelper.findSnapView(this);
            if (currentView != null && this.listener != null) {
                int newPosition = this.getPosition(currentView);
                // Comparing with currentPosition stops a second report when a scroll settles back
                // on the same page.
                if (this.currentPosition != newPosition) {
                    this.currentPosition = newPosition;
                    ((com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity.PhotoPagerAdapter) this.listener).onPageSelected(this.currentPosition, currentView);
                }
            }
        } else if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (this.listener != null) {
                ((com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity.PhotoPagerAdapter) this.listener).pendingSelect = true;
            }
        }

        super.onScrollStateChanged(state);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

}
