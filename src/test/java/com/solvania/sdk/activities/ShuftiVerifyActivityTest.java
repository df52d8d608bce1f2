/*
 * Drives the activity through whole requests and checks which screens follow one another. Steps
 * run in the activity's fixed order, whatever their order in the JSON. A document front is
 * followed by its backside. Every flow ends on the completion result or on an invalid-request
 * result.
 */
package com.solvania.sdk.activities;

import com.example.shuftipro.R;
import com.solvania.sdk.ScreenTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShuftiVerifyActivityTest extends ScreenTest {

    @Test
    public void runsTheStepsInOrderThenTheResult() {
        // Consent comes before face in the JSON, yet the face screen opens first, because the
        // activity walks its own step order rather than the JSON key order.
        start("{\"consent\": {}, \"face\": {}, \"verification_mode\": \"image\"}");
        assertEquals("Face Verification", text(R.id.headingTextView));
        tap(R.id.ready_btn);
        assertEquals("Consent", text(R.id.heading));
        // Tapping row 0 of the default consent types opens the printed one, as the next assertion
        // shows.
        tapRow(0);
        assertEquals("Take a photo of your Printed consent.", text(R.id.second_line));
        tap(R.id.ready_btn);
        assertEquals("Verification Completed", text(R.id.main_tv));
        // The completion result passes privacy "1", so the link stays visible.
        assertTrue(visible(R.id.link_tv));
    }

    @Test
    public void documentBacksideFollowsTheFrontAndSkipGoesOn() {
        start("{\"document\": {\"supported_types\": [\"passport\"]}, \"verification_mode\": \"video\"}");
        tapRow(0);
        // A document front offers no skip button; the backside screen that follows does.
        assertFalse(visible(R.id.skip_btn));
        tap(R.id.ready_btn);
        assertTrue(text(R.id.second_line).startsWith("Record a video of the back of your"));
        assertTrue(visible(R.id.skip_btn));
        // Skip on the backside calls ReadyVideo with skip true, which moves on to the next step;
        // with no steps left, that is the completion result.
        tap(R.id.skip_btn);
        assertEquals("Verification Completed", text(R.id.main_tv));

        // The second document also gets a backside screen. With force_capture true its skip button
        // is hidden, so only ready leads on.
        start("{\"document_two\": {\"supported_types\": [\"passport\"]}, \"force_capture\": true}");
        tapRow(0);
        tap(R.id.ready_btn);
        assertEquals("Second Document Verification", text(R.id.headingTextView));
        assertTrue(text(R.id.second_line).startsWith("Record a video of the back of your"));
        assertFalse(visible(R.id.skip_btn));
        tap(R.id.ready_btn);
        assertEquals("Verification Completed", text(R.id.main_tv));
    }

    @Test
    public void processedButtonFinishesTheActivity() {
        start("{\"face\": {}}");
        tap(R.id.ready_btn);
        tap(R.id.processed_btn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBadRequestGetsInvalidRequest() {
        // Text that is not JSON, a request with no step key, and a missing extra all end on the
        // same invalid-request result, which passes privacy "0" and so hides the link.
        for (String request : new String[]{"not json", "{\"country\": \"Spain\"}", null}) {
            start(request);
            assertEquals("Invalid Request", text(R.id.main_tv));
            assertEquals("The verification request is missing or malformed.", text(R.id.secound_tv));
            assertFalse(visible(R.id.link_tv));
        }
    }
}
