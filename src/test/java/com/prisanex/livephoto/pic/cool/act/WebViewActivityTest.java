/*
 * Robolectric test that starts WebViewActivity with the extra set to true, then checks the text of
 * view rz against string h8 and the URL its web view last loaded against WebLinks.PRIVACY_URL.
 */
package com.prisanex.livephoto.pic.cool.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.strings.WebLinks;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void privacyExtraShowsThePrivacyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("dfrgbverfvsd", true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.h8), ((TextView) page.findViewById(R.id.rz)).getText().toString());
        // The shadow WebView records the URL passed to loadUrl without loading anything, and the
        // test reads the webView field directly.
        assertEquals(WebLinks.PRIVACY_URL, shadowOf(page.webView).getLastLoadedUrl());
    }
}
