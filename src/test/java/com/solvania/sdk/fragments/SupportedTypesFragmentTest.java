/*
 * Checks the type picker. It shows the section heading and one row per supported type, falls back
 * to a default list when types are missing or empty, and a tap opens the pre-capture screen for
 * the tapped key.
 */
package com.solvania.sdk.fragments;

import android.widget.TextView;

import com.example.shuftipro.R;
import com.solvania.sdk.ScreenTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SupportedTypesFragmentTest extends ScreenTest {

    @Test
    public void listsTheSectionsTypesAndATapOpensThatType() {
        start("{\"address\": {\"supported_types\": [\"id_card\", \"utility_bill\"]}, \"country\": \"Spain\", \"verification_mode\": \"image\"}");
        assertEquals("Address", text(R.id.heading));
        assertEquals(2, list().getCount());
        // The row shows "utility bill" with a space, while the next screen formats the same key as
        // "Utility Bill".
        assertEquals("utility bill", ((TextView) list().getChildAt(1)).getText().toString());
        tapRow(1);
        assertEquals("Address Verification", text(R.id.headingTextView));
        assertEquals("Take a photo of your Spain Utility Bill", text(R.id.second_line));
    }

    @Test
    public void aMissingOrEmptyListGivesTheDefaults() {
        // Default counts differ by step: four for both document steps, three for address, and two
        // for consent.
        start("{\"document\": {}}");
        assertEquals(4, list().getCount());
        start("{\"address\": {\"supported_types\": []}}");
        assertEquals(3, list().getCount());
        start("{\"consent\": {}}");
        assertEquals(2, list().getCount());
        start("{\"document_two\": {\"supported_types\": []}}");
        assertEquals(4, list().getCount());
    }

    @Test
    public void typesThatAreNotAnArraySkipThePicker() {
        // A string instead of an array skips the list: the ready screen opens at once with the
        // generic "Document" wording.
        start("{\"document\": {\"supported_types\": \"passport\"}, \"verification_mode\": \"image\"}");
        assertEquals("Document Verification", text(R.id.headingTextView));
        assertEquals("Take a photo of your Document", text(R.id.second_line));
    }
}
