/*
 * Checks how the result screen maps its title to a text colour, a main text, a second text and an
 * SVG icon loaded from the app assets into a WebView, and how the privacy argument controls the
 * link.
 */
package com.solvania.sdk.fragments;

import android.webkit.WebView;
import android.widget.TextView;

import com.example.shuftipro.R;
import com.solvania.sdk.ScreenTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultFragmentTest extends ScreenTest {

    /**
     * The message is always "message", so a second text equal to it shows the fragment kept the
     * passed message. Success and failure replace it with their own texts.
     */
    private void assertResult(String title, int colour, String main, String second, String icon) {
        show(ResultFragment.newInstance(title, "message", "1"));
        assertEquals(activity.getResources().getColor(colour), ((TextView) activity.findViewById(R.id.main_tv)).getCurrentTextColor());
        assertEquals(main, text(R.id.main_tv));
        assertEquals(second, text(R.id.secound_tv));
        assertEquals("file:///android_asset/" + icon, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void successShowsVerified() {
        start("{\"face\": {}}");
        assertResult("Success", R.color.color_success_green, "Verified", "Your identity is verified.", "tick.svg");
    }

    @Test
    public void eachTitleHasItsColourTextsAndIcon() {
        start("{\"face\": {}}");
        // The lower-case title "failure" gets red, the unsuccessful texts and the cross icon.
        assertResult("failure", R.color.color_error_red, "Verification Unsuccessful", "Sorry, your identity is not verified.", "cross.svg");
        assertResult("Verification Completed", R.color.color_success_green, "Verification Completed", "message", "like.svg");
        assertResult("Invalid Request", R.color.color_error_red, "Invalid Request", "message", "warning.svg");
        // Any other title is shown as given, in red with the cross icon, and keeps the passed
        // message.
        assertResult("Something else", R.color.color_error_red, "Something else", "message", "cross.svg");
    }

    @Test
    public void onlyPrivacyZeroHidesTheLink() {
        start("{\"face\": {}}");
        // Only the exact string "0" hides the link; "yes" leaves it visible, just as "1" does.
        show(ResultFragment.newInstance("Success", "", "0"));
        assertFalse(visible(R.id.link_tv));
        show(ResultFragment.newInstance("Success", "", "yes"));
        assertTrue(visible(R.id.link_tv));
    }
}
