/*
 * Robolectric tests that build the Siaueya activity through setup(), tap views by id and check the
 * results: the pages and fragments of its pager, the activities its items start, and its rating
 * and exit dialogs. Started intents come from the activity shadow's queue, and dialogs come from
 * the latest one ShadowDialog recorded.
 */
package com.prisanex.livephoto.pic.cool.act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ad.dialog.ExitAdDialog;
import ad.dialog.RatingDialog;
import app.ui.wallpaper.CategoryListFragment;
import app.ui.wallpaper.MainTabFragment;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

@RunWith(RobolectricTestRunner.class)
public class SiaueyaTest {

    /**
     * Clicks the view and returns the next intent the activity started, taking it off the shadow's
     * queue. It gives null if the click started nothing, so a caller that reads getComponent would
     * throw.
     */
    private Intent click(Siaueya main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsBothPagesAndDrawerItemsOpenTheirScreens() {
        Siaueya main = Robolectric.buildActivity(Siaueya.class).setup().get();
        assertTrue(Siaueya.mainVisible);
        assertTrue(main.fragments.get(0) instanceof MainTabFragment && main.fragments.get(0).isAdded());
        main.findViewById(R.id.oz).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(main.fragments.get(1) instanceof CategoryListFragment && main.fragments.get(1).isAdded());

        assertEquals(MediaListActivity.class.getName(), click(main, R.id.i4).getComponent().getClassName());
        assertEquals(MediaPickerActivity.class.getName(), click(main, R.id.id).getComponent().getClassName());
        Intent privacy = click(main, R.id.lm);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getBooleanExtra("dfrgbverfvsd", false));
        // The default here is true, so this passes only if the intent carries the extra set to
        // false, not if the extra is missing.
        assertFalse(click(main, R.id.l9).getBooleanExtra("dfrgbverfvsd", true));
        main.findViewById(R.id.li).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void backLeavesThroughTheExitDialog() {
        Siaueya main = Robolectric.buildActivity(Siaueya.class).setup().get();
        main.onBackPressed();
        // Runs pending main-looper work so that anything the back press posted is done before the
        // latest dialog is read.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitAdDialog);
        assertFalse(main.isFinishing());
        dialog.findViewById(R.id.ru).performClick();
        assertTrue(main.isFinishing());
    }
}
