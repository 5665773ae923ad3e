/*
 * Frame layout that hosts a ScrollRecyclerView pager and a header TextView, and adds an elastic
 * overscroll effect. onInterceptTouchEvent takes a vertical drag only when the list cannot scroll
 * further that way. onTouchEvent then shifts the list and header by a fraction of the drag, and on
 * release animates both back. downY and lastY are shared by both methods, where -1 means unset.
 */
package com.prisanex.livephoto.pic.cool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;


import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

public class WallpaperRecyclerView extends FrameLayout {
    public TextView header;
    public RecyclerView recyclerView;
    public RecylerScrollLayoutManager layoutManager;
    public float downX = -1, downY = -1, lastY = -1.0F;

    public boolean isPulling;

    public WallpaperRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.ao));
        this.header = new TextView(this.getContext());
        this.header.setTextSize(12);
        this.header.setTextColor(0xFF999999);
        this.header.setGravity(Gravity.CENTER_HORIZONTAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the header is added first, so the list
        // draws over it.
        this.addView(this.header, -1, -2);
        this.recyclerView = new ScrollRecyclerView(this.getContext());
        this.addView(this.recyclerView, -1, -1);
        this.layoutManager =  new RecylerScrollLayoutManager(this.getContext());
        this.recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getRawX();
                this.downY = ev.getRawY();
                this.lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - this.downX;
                float dy = ev.getRawY() - this.downY;
                // Only clearly vertical moves past 10 px at an edge are taken. For example, dy 25
                // and dx 5 with the list at its top returns true, and later events go to
                // onTouchEvent.
                if (Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 10.0F && !this.recyclerView.canScrollVertically(-1)) {
                        return true;
                    }
                    if (dy < -10.0F && !this.recyclerView.canScrollVertically(1)) {
                        return true;
                    }
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reseeds the start point when this gesture's ACTION_DOWN was not recorded.
        if (this.downY == -1.0F) {
            this.downY = ev.getRawY();
        }

        if (this.lastY == -1.0F) {
            this.lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - this.downY;
                // The list and header move by dy / 2.5, so a 100 px pull shifts them 40 px.
                if (dy > 0.0F && !this.recyclerView.canScrollVertically(-1)) {
                    this.header.setText("");
                    this.header.setY(0.0F + dy / 2.5F - 0.0F);
                    this.recyclerView.setY(dy / 2.5F);
                    this.isPulling = true;
                } else if (dy < 0.0F && !this.recyclerView.canScrollVertically(1)) {
                    this.header.setText("");
                    // At the bottom the header is placed from the lower edge: with a height of
                    // 2000 and dy of -100 it sits at y 1960.
                    this.header.setY((float) this.getHeight() + dy / 2.5F + 0.0F);
                    this.recyclerView.setY(dy / 2.5F);
                    this.isPulling = true;
                }
                this.lastY = ev.getRawY();
                break;
            // Every action except ACTION_MOVE, ACTION_DOWN included, clears the start point, so
            // the next move reseeds downY.
            default:
                this.downY = -1.0F;
                this.lastY = -1.0F;
                if (this.isPulling) {
                    Animation tranHeader;
                    // The header exits upward after a downward pull (list y above 0) and downward
                    // past the bottom otherwise.
                    if (recyclerView.getY() > 0.0F) {
                        tranHeader = new TranslateAnimation(0.0F, 0.0F, header.getY(), -0.0F - (float) header.getHeight());
                    } else {
                        tranHeader = new TranslateAnimation(0.0F, 0.0F, header.getY(), (float) this.getHeight() + 0.0F);
                    }

                    tranHeader.setDuration(300L);
                    tranHeader.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            WallpaperRecyclerView.this.header.setY(-0.0F - (float) WallpaperRecyclerView.this.header.getHeight());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // Each view is set to its resting y first; the TranslateAnimation starts from
                    // the old y, so only the drawing slides back.
                    this.header.setY(0.0F);
                    this.header.startAnimation(tranHeader);
                    Animation tranRecyclerView = new TranslateAnimation(0.0F, 0.0F, this.recyclerView.getY(), 0.0F);
                    tranRecyclerView.setDuration(300L);
                    tranRecyclerView.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            WallpaperRecyclerView.this.recyclerView.setY(0.0F);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    this.recyclerView.setY(0.0F);
                    this.recyclerView.startAnimation(tranRecyclerView);
                    this.isPulling = false;
                }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * The layout manager needs the same adapter because it casts listener to PhotoPagerAdapter
     * when it reports pages.
     */
    public void setAdapter(com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity.PhotoPagerAdapter listener) {
        this.recyclerView.setAdapter(listener);
        this.layoutManager.listener = listener;
    }
}
