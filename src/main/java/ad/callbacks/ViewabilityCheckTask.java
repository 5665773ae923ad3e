/*
 * Periodically decides whether the slot's container is really on screen and, if so, asks the slot
 * to restart its waterfall, up to adConfig.count times. The container counts when it is shown, at
 * least half its measured area is visible, every ancestor is visible and no visible later sibling
 * at any level overlaps it. Reloads are posted to the main handler because requestAd must run
 * there. Once the count is used up, the task cancels itself and clears the slot's refreshTask.
 */
package ad.callbacks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import app.async.ThreadUtil;

public class ViewabilityCheckTask implements Runnable {
    public final AdSlotController slot;

    public ViewabilityCheckTask(AdSlotController controller) {
        this.slot = controller;
    }

    @Override
    public void run() {
        View target = slot.container;
        boolean isOnTop = false;
        if (target != null) {
            if (target.isShown()) {
                Rect r = new Rect();
                boolean la = target.getGlobalVisibleRect(r);
                // The area test uses integers: a 200 by 100 view needs at least 10000 visible
                // pixels, so a visible rect of 200 by 60 (12000) passes and one of 200 by 40
                // (8000) fails.
                int visibleArea = (r.bottom - r.top) * (r.right - r.left);
                int totalArea = target.getMeasuredHeight() * target.getMeasuredWidth();
                boolean b = visibleArea >= totalArea / 2;
                if (la && b) {
                    isOnTop = true;
                    View view = target;
                    // The slot counts as visible only if no visible sibling drawn above it overlaps it
                    while (view.getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) view.getParent();

                        // 0 is View.VISIBLE, so an ancestor that is invisible or gone hides the
                        // slot.
                        if (parent.getVisibility() != 0) {
                            isOnTop = false;
                            break;
                        }
                        int childIndex = 0;

                        // Finds the current view's index among its parent's children; only the
                        // children after it are checked for overlap.
                        for (childIndex = 0; childIndex < parent.getChildCount() && parent.getChildAt(childIndex) != view; ++childIndex)
                            ;
                        ++childIndex;

                        while (childIndex < parent.getChildCount()) {
                            Rect viewVisibleAdRect = new Rect();
                            target.getGlobalVisibleRect(viewVisibleAdRect);
                            View otherView = parent.getChildAt(childIndex);
                            Rect otherViewVisibleRect = new Rect();
                            otherView.getGlobalVisibleRect(otherViewVisibleRect);
                            // Any visible overlapping sibling fails the test, however small the
                            // overlap.
                            if (Rect.intersects(viewVisibleAdRect, otherViewVisibleRect) && otherView.getVisibility() == 0) {
                                isOnTop = false;
                                break;
                            }
                            ++childIndex;
                        }

                        if (!isOnTop) {
                            break;
                        }
                        view = parent;
                    }
                }
            }
        }
        // When the slot is not on top and reloads are left, nothing happens, and the check runs
        // again next period.
        if (isOnTop && slot.viewCheckCount < slot.adConfig.count) {
            slot.viewCheckCount++;
            ThreadUtil.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    slot.requestAd(true);
                }
            });
            return;
        }
        // With a count of 2, the run that triggers the second reload returns early, and the
        // following run cancels the schedule.
        if (slot.viewCheckCount >= slot.adConfig.count) {
            ThreadUtil.cancelPeriodic(slot.refreshTask);
            slot.refreshTask = null;
        }
    }
}
