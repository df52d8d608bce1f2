/*
 * Serves as the base for the Robolectric screen tests. start launches the verification activity
 * the way a host app would, with the request string in the "request" extra. The helpers then read,
 * check and tap views on whichever fragment fills the content area. Each helper that can change
 * the screen idles the main looper afterwards, so any fragment transaction committed in response
 * has run before the next assertion.
 */
package com.solvania.sdk;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvania.sdk.activities.ShuftiVerifyActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Starts the verification activity as a host app would, and reads and taps its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected ShuftiVerifyActivity activity;

    /**
     * Calling start again builds a new activity and replaces the field, so one test can run
     * several requests in turn.
     */
    protected void start(String request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShuftiVerifyActivity.class);
        intent.putExtra("request", request);
        // setup takes the activity through create, start and resume, so onCreate has already
        // committed its first fragment.
        activity = Robolectric.buildActivity(ShuftiVerifyActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    protected void show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        ShadowLooper.idleMainLooper();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected void tap(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected ListView list() {
        // populateItems lays out the list's rows so that getChildAt can return row views for
        // reading and tapping.
        ListView list = activity.findViewById(com.example.shuftipro.R.id.list);
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * The position indexes laid-out child views, so it reaches only the rows that populateItems
     * created.
     */
    protected void tapRow(int position) {
        list().getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }
}
