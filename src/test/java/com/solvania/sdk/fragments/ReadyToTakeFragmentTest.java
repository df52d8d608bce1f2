/*
 * Checks the pre-capture screen's heading, icon and two lines of wording. Each case builds the
 * fragment directly through newInstance with type, mode, country, backside, supported type and
 * force-capture. The wording changes with photo or video mode, front or backside, and step type.
 */
package com.solvania.sdk.fragments;

import android.widget.ImageView;

import com.example.shuftipro.R;
import com.solvania.sdk.ScreenTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadyToTakeFragmentTest extends ScreenTest {

    /**
     * Returns the drawable resource id that the main image was created from, so icons can be
     * compared by id.
     */
    private int icon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.main_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheDocumentScreen() {
        // The face request only gives the activity a valid start; the fragment under test then
        // replaces the face screen.
        start("{\"face\": {}}");
        show(ReadyToTakeFragment.newInstance(1, "image", "Pakistan", false, "id_card", false));
        assertEquals("Document Verification", text(R.id.headingTextView));
        assertEquals(R.drawable.document_icon, icon());
        assertEquals("Get ready to take a photo.", text(R.id.first_line));
        assertEquals("Take a photo of your Pakistan ID Card", text(R.id.second_line));
    }

    @Test
    public void wordingFollowsModeBacksideAndType() {
        // This first check reads the face screen the activity opened itself, in video mode taken
        // from the request.
        start("{\"face\": {}, \"verification_mode\": \"video\"}");
        assertEquals(R.drawable.face_icon, icon());
        assertEquals("Get ready to record a video.", text(R.id.first_line));
        assertEquals("Keep your face inside the frame and turn your head slowly.", text(R.id.second_line));
        show(ReadyToTakeFragment.newInstance(0, "image", "", false, "face", false));
        assertEquals("Get ready to take a photo.", text(R.id.first_line));
        assertEquals("Keep your face inside the frame and look at the camera.", text(R.id.second_line));

        // The key "driving_license" appears title-cased after the country, as "Spain Driving
        // License". Backside adds "another" and "the back of your", and shows skip.
        show(ReadyToTakeFragment.newInstance(1, "image", "Spain", true, "driving_license", false));
        assertEquals("Get ready to take another photo.", text(R.id.first_line));
        assertEquals("Take a photo of the back of your Spain Driving License", text(R.id.second_line));
        assertTrue(visible(R.id.skip_btn));
        tap(R.id.skip_btn); // no callback set: nothing happens

        // Consent wording puts the title-cased type before "consent.", giving "Handwritten
        // consent."
        show(ReadyToTakeFragment.newInstance(3, "image", "Spain", false, "handwritten", false));
        assertEquals("Consent Verification", text(R.id.headingTextView));
        assertEquals("Take a photo of your Handwritten consent.", text(R.id.second_line));
    }
}
