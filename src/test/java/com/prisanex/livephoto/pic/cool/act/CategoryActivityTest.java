/*
 * Starts CategoryActivity with the two extras a category tile passes, the offer list and the
 * title. It checks that the title and the grid show them, and that a tile starts
 * PhotoPagerActivity at the tapped index. It also checks that coming back clears the one-time
 * return flag.
 */
package com.prisanex.livephoto.pic.cool.act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import app.model.Offer;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void gridShowsTheCategoryAndATileOpensThePreview() {
        ArrayList<Offer> offers = new ArrayList<>();
        for (long id = 1; id <= 2; id++) {
            Offer offer = new Offer();
            offer.unitId = id;
            offer.rawUrl = "http://127.0.0.1/v" + id + ".mp4";
            offers.add(offer);
        }
        // The offer list goes under "uenfvuefedr" and the title under "vjjsdhsfdhdsf", the same
        // keys the feed page uses for them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("uenfvuefedr", offers).putExtra("vjjsdhsfdhdsf", "Cats");
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class, intent).setup();
        CategoryActivity page = controller.get();
        // Lets layout and posted work finish so the grid's view holders exist for the click below.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Cats", page.titleView.getText().toString());
        assertEquals(2, page.adapter.getItemCount());

        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping position 1 passes index 1 to the preview.
        assertEquals(1, preview.getIntExtra("gbdfgvdvbgsff", -1));
        // Back from the preview: the return interstitial is tried once.
        assertTrue(page.showAdOnReturn);
        // A pause followed by a resume plays the return from the preview, and it uses up the flag.
        controller.pause().resume();
        assertFalse(page.showAdOnReturn);
        // Deliver what the resume posts (a MAIN_ORDERED event), or EventBus's main poster stays stuck.
        shadowOf(getMainLooper()).idle();
    }
}
