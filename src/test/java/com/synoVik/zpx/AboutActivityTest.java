/*
 * Checks under Robolectric that the about screen's donate button opens an https page whose query
 * carries the donation command and US dollar currency, and that its close button finishes the
 * activity.
 */
package com.synoVik.zpx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void donateOpensTheDonationPageAndCloseCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // performClick runs the listener at once, so the started intent is already queued on the
        // shadow when it is read next.
        activity.findViewById(R.id.donate_button).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Uri page = browser.getData();
        assertEquals("https", page.getScheme());
        assertEquals("_donations", page.getQueryParameter("cmd"));
        assertEquals("USD", page.getQueryParameter("currency_code"));

        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
