package com.solvania.sdk.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.example.shuftipro.R;
import com.solvania.sdk.fragments.ReadyToTakeFragment;
import com.solvania.sdk.fragments.ResultFragment;
import com.solvania.sdk.fragments.SupportedTypesFragment;
import com.solvania.sdk.listeners.TutorialStateFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's start. A host app launches it with the request as JSON text in the "request" extra;
 * it shows the request's steps in order, then the result screen.
 */
public class ShuftiVerifyActivity extends FragmentActivity implements ResultFragment.VerificationComplete,
        TutorialStateFragment, ReadyToTakeFragment.ReadyStateFragment {
    /** Request keys by step type: 0 face, 1 document, 2 address, 3 consent, 4 second document. */
    private static final String[] STEPS = {"face", "document", "address", "consent", "document_two"};

    private JSONObject request;
    private String verificationMode;
    private String countryName;
    private boolean forceCapture;
    private int step = -1;
    private String supportedType;
    private boolean backside;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing extra becomes the text "null", which is no JSON object either.
            request = new JSONObject(String.valueOf(getIntent().getStringExtra("request")));
            verificationMode = request.optString("verification_mode");
            countryName = request.optString("country");
            forceCapture = request.optBoolean("force_capture");
            for (String key : STEPS) {
                if (request.has(key)) {
                    nextStep();
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showResult("Invalid Request", R.string.invalid_request_message, "0");
    }

    /**
     * Opens the next step that the request has, or the result screen after the last one.
     */
    private void nextStep() {
        while (++step < STEPS.length) {
            if (request.has(STEPS[step])) {
                if (step == 0) {
                    captureVideo(0, "face");
                } else {
                    SupportedTypesFragment types = SupportedTypesFragment.newInstance(step, request);
                    types.setContext(this);
                    types.setSupportedFragment(this);
                    show(types);
                }
                return;
            }
        }
        showResult("Verification Completed", R.string.verification_completed_message, "1");
    }

    @Override
    public void captureVideo(int state, String type) {
        supportedType = type;
        showReady(state, false);
    }

    /**
     * Ready on the front of a document (types 1 and 4) opens its backside; anything else goes on.
     */
    @Override
    public void ReadyVideo(int type, boolean skip) {
        if (!skip && !backside && (type == 1 || type == 4)) {
            showReady(type, true);
        } else {
            nextStep();
        }
    }

    private void showReady(int type, boolean backside) {
        this.backside = backside;
        ReadyToTakeFragment ready = ReadyToTakeFragment.newInstance(type, verificationMode, countryName, backside, supportedType, forceCapture);
        ready.setReadyFragmentCB(this);
        show(ready);
    }

    private void showResult(String title, int message, String privacy) {
        ResultFragment result = ResultFragment.newInstance(title, getString(message), privacy);
        result.setVerificationComplete(this);
        show(result);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onComplete() {
        finish();
    }
}
