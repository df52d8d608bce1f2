/*
 * Shows the final verification result. newInstance stores a title, a message and a privacy flag in
 * the arguments, and onCreate reads them back. onCreateView then picks the heading text, its
 * color, the body text and a bundled SVG icon from the title. The privacy flag only decides
 * whether the link line is shown. The proceed button calls the VerificationComplete receiver set
 * through setVerificationComplete.
 */
package com.solvania.sdk.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.example.shuftipro.R;
import com.solvania.sdk.activities.ShuftiVerifyActivity;

public class ResultFragment extends Fragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String PRIVACY_POLICY = "privacy";
    TextView main_tv;
    TextView second_tv;
    TextView link_tv;
    Button processed_btn;
    /**
     * Used only to display one of the SVG files bundled in the app assets.
     */
    WebView webView;

    VerificationComplete verificationComplete;

    private String title;
    private String message;
    private String privacy_policy;

    public static ResultFragment newInstance(String title, String msg, String privacy) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, msg);
        args.putString(PRIVACY_POLICY, privacy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            message = getArguments().getString(MESSAGE);
            privacy_policy = getArguments().getString(PRIVACY_POLICY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_result, container, false);

        main_tv = view.findViewById(R.id.main_tv);
        second_tv = view.findViewById(R.id.secound_tv);
        link_tv = view.findViewById(R.id.link_tv);
        processed_btn = view.findViewById(R.id.processed_btn);
        // Without LinkMovementMethod, links in this text would be displayed but would not respond
        // to taps.
        link_tv.setMovementMethod(LinkMovementMethod.getInstance());
        webView = view.findViewById(R.id.webView);

        // A privacy value of "0", in any case, hides the link line; any other value shows it.
        if (privacy_policy.equalsIgnoreCase("0")) {
            link_tv.setVisibility(View.GONE);
        } else {
            link_tv.setVisibility(View.VISIBLE);
        }

        // Clicks do nothing until setVerificationComplete has supplied a receiver.
        processed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verificationComplete != null) {
                    verificationComplete.onComplete();
                }
            }
        });

        // Titles are matched ignoring case. "Success" and "Failure" put fixed strings in both
        // lines and ignore the message. The other known titles show the title and message as
        // given. Any unknown title falls through to red text with the cross icon, so "Timeout"
        // looks like a failure.
        if (title.equalsIgnoreCase("Success")) {
            main_tv.setTextColor(getResources().getColor(R.color.color_success_green));
            main_tv.setText(getString(R.string.Verified));
            second_tv.setText(getString(R.string.Your_dentity_is_verified));
            webView.loadUrl("file:///android_asset/tick.svg");
        } else if (title.equalsIgnoreCase("Failure")) {
            main_tv.setTextColor(getResources().getColor(R.color.color_error_red));
            main_tv.setText(getString(R.string.Verification_Unsuccessful));
            second_tv.setText(getString(R.string.Sorry_Your_Identity_is_not_verified));
            webView.loadUrl("file:///android_asset/cross.svg");
        } else if (title.equalsIgnoreCase("Verification Completed")) {
            main_tv.setTextColor(getResources().getColor(R.color.color_success_green));
            main_tv.setText(title);
            second_tv.setText(message);
            webView.loadUrl("file:///android_asset/like.svg");
        } else if (title.equalsIgnoreCase("Invalid Request")) {
            main_tv.setTextColor(getResources().getColor(R.color.color_error_red));
            main_tv.setText(title);
            second_tv.setText(message);
            webView.loadUrl("file:///android_asset/warning.svg");
        } else if (title.equalsIgnoreCase("Request Unauthorized")) {
            main_tv.setTextColor(getResources().getColor(R.color.color_error_red));
            main_tv.setText(title);
            second_tv.setText(message);
            webView.loadUrl("file:///android_asset/warning.svg");
        } else {
            main_tv.setTextColor(getResources().getColor(R.color.color_error_red));
            main_tv.setText(title);
            second_tv.setText(message);
            webView.loadUrl("file:///android_asset/cross.svg");
        }
        return view;
    }

    /**
     * The activity passed in must implement VerificationComplete for this assignment to compile.
     * It is kept in a field rather than the arguments, so a recreated fragment needs it set again.
     */
    public void setVerificationComplete(ShuftiVerifyActivity verificationComplete) {
        this.verificationComplete = verificationComplete;
    }

    public interface VerificationComplete {
        void onComplete();
    }
}
