/*
 * Shows the screen the user sees just before a capture step: a heading, an icon and two lines of
 * instruction, chosen by the step type (0 to 4), the photo-or-video mode and whether the back side
 * is being captured. newInstance packs the six values into the arguments Bundle, and onCreate
 * unpacks them into fields. onCreateView then formats the supported type label, fills the views
 * and wires both buttons. Both buttons report back through the ReadyStateFragment given to
 * setReadyFragmentCB, passing the type and whether the step was skipped.
 */
package com.solvania.sdk.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shuftipro.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReadyToTakeFragment extends Fragment {
    /**
     * Bundle keys. Their string values only have to agree between newInstance and onCreate, so
     * renaming a key on one side alone loses that argument.
     */
    private static final String TYPE = "type";
    private static final String MODE = "mood";
    private static final String COUNTRY = "country";
    private static final String BACKSIDE = "key";
    private static final String FORCECAPTURE = "forceCapture";
    private static final String SUPPORTED_TYPE = "supportedType";

    TextView first_line;
    TextView second_line;
    TextView headingTextView;
    ImageView main_image;
    Button ready_btn;
    Button skip_btn;

    /**
     * Step type: 0 face, 1 document, 2 address, 3 consent, 4 second document. Any other value runs
     * no branch in onCreateView, so the layout's own texts and image stay in place.
     */
    private int currentType;
    /**
     * Tested with contains("image"): any mode string holding that word selects the photo wording,
     * and every other string selects the video wording.
     */
    private String verificationMode;
    private String countryName;
    /**
     * Starts as a raw type key such as id_card, and onCreateView rewrites it in place into a
     * display label. Running that rewrite again on a finished label gives the same label.
     */
    private String supportedTypes = "document";
    /**
     * True when the back of a document is being captured. It changes the wording only for types 1
     * and 4, and it lets forceCapture decide whether the skip button is shown.
     */
    private boolean backside;
    private boolean forceCapture;

    /**
     * Receiver for both button clicks. It stays null until setReadyFragmentCB is called, and
     * clicks made before that do nothing.
     */
    ReadyStateFragment readyStateFragment;

    /**
     * Values travel in the arguments Bundle, so a recreated fragment reads them back. For types 1
     * and 4, backside selects the backside wording, and it makes the skip button follow
     * forceCapture.
     */
    public static ReadyToTakeFragment newInstance(int type, String mode, String countryName, boolean backside, String supportedType, boolean forceCapture) {
        ReadyToTakeFragment fragment = new ReadyToTakeFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(MODE, mode);
        args.putString(COUNTRY, countryName);
        args.putBoolean(BACKSIDE, backside);
        args.putString(SUPPORTED_TYPE, supportedType);
        args.putBoolean(FORCECAPTURE, forceCapture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: type 0, a null mode and country, and
        // "document" as the supported type.
        if (getArguments() != null) {
            currentType = getArguments().getInt(TYPE);
            verificationMode = getArguments().getString(MODE);
            countryName = getArguments().getString(COUNTRY);
            backside = getArguments().getBoolean(BACKSIDE);
            supportedTypes = getArguments().getString(SUPPORTED_TYPE);
            forceCapture = getArguments().getBoolean(FORCECAPTURE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ready_to_take, container, false);

        // Turns a type key into a display label: "driving_license" becomes "driving license" here
        // and "Driving License" after capitalize.
        supportedTypes = supportedTypes.replaceAll("_", " ");
        supportedTypes = capitalize(supportedTypes);
        // capitalize turns "id card" into "Id Card", so the label is forced to "ID Card". The
        // case-insensitive test also keeps a second pass over "ID Card" unchanged.
        if (supportedTypes.equalsIgnoreCase("Id card")) {
            supportedTypes = "ID Card";
        }

        first_line = view.findViewById(R.id.first_line);
        second_line = view.findViewById(R.id.second_line);
        main_image = view.findViewById(R.id.main_image);
        headingTextView = view.findViewById(R.id.headingTextView);
        ready_btn = view.findViewById(R.id.ready_btn);
        skip_btn = view.findViewById(R.id.skip_btn);
        // Without backside, the skip button keeps the visibility set in the layout. With backside,
        // forceCapture hides it.
        if (backside) {
            if (forceCapture) {
                skip_btn.setVisibility(View.GONE);
            } else {
                skip_btn.setVisibility(View.VISIBLE);
            }
        }

        // The face step uses no country and no type label; only the mode picks between the photo
        // and the video strings.
        if (currentType == 0) { //Face
            headingTextView.setText(getString(R.string.face_verifications));
            main_image.setImageResource(R.drawable.face_icon);
            first_line.setText(getText(verificationMode.contains("image") ? R.string.ready_to_take_photo : R.string.ready_to_take_video));
            second_line.setText(getText(verificationMode.contains("image") ?
                    R.string.ready_to_take_face_image : R.string.ready_to_take_face_video));
        } else if (currentType == 1) { //Document 1
            // backside switches document 1 to backside wording, with an "another photo/video" first
            // line.
            if (backside) {
                headingTextView.setText(getString(R.string.document_verifications));
                main_image.setImageResource(R.drawable.document_icon);
                first_line.setText(getText(verificationMode.contains("image") ? R.string.ready_to_take_another_photo :
                        R.string.ready_to_take_another_video));
                // The second line is the backside prompt followed by the country and the label.
                // For example, country "France" with label "ID Card" appends " France ID Card". An
                // empty country leaves that word out.
                if (!countryName.isEmpty()) {
                    String ImageText = getText(R.string.ready_to_take_document_image_backside) + " " + countryName + " " + supportedTypes;
                    String VideoText = getText(R.string.ready_to_take_document_video_backside) + " " + countryName + " " + supportedTypes;
                    second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
                } else {
                    String ImageText = getText(R.string.ready_to_take_document_image_backside) + "  " + supportedTypes;
                    String VideoText = getText(R.string.ready_to_take_document_video_backside) + "  " + supportedTypes;
                    second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
                }

            } else {
                // On the front side of document 1, the first line uses the plain photo/video text
                // and the second uses the front-side prompt with the same country-and-label
                // suffix.
                headingTextView.setText(getString(R.string.document_verifications));
                main_image.setImageResource(R.drawable.document_icon);
                first_line.setText(getText(verificationMode.contains("image") ? R.string.ready_to_take_photo : R.string.ready_to_take_video));
                if (!countryName.isEmpty()) {
                    String ImageText = getText(R.string.ready_to_take_document_image) + " " + countryName + " " + supportedTypes;
                    String VideoText = getText(R.string.ready_to_take_document_video) + " " + countryName + " " + supportedTypes;
                    second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
                } else {
                    String ImageText = getText(R.string.ready_to_take_document_image) + " " + supportedTypes;
                    String VideoText = getText(R.string.ready_to_take_document_video) + " " + supportedTypes;
                    second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
                }
            }
        } else if (currentType == 2) { //Address
            // The address step reuses the document icon and the front-side document prompts. Only
            // its heading differs from the type 1 front path.
            headingTextView.setText(getString(R.string.address_verifications));
            main_image.setImageResource(R.drawable.document_icon);
            first_line.setText(getText(verificationMode.contains("image") ? R.string.ready_to_take_photo : R.string.ready_to_take_video));
            if (!countryName.isEmpty()) {
                String ImageText = getText(R.string.ready_to_take_document_image) + " " + countryName + " " + supportedTypes;
                String VideoText = getText(R.string.ready_to_take_document_video) + " " + countryName + " " + supportedTypes;
                second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
            } else {
                String ImageText = getText(R.string.ready_to_take_document_image) + " " + supportedTypes;
                String VideoText = getText(R.string.ready_to_take_document_video) + " " + supportedTypes;
                second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
            }
        } else if (currentType == 3) { //Consent
            headingTextView.setText(getString(R.string.consent_verify));
            main_image.setImageResource(R.drawable.document_icon);
            first_line.setText(getText(verificationMode.contains("image") ? R.string.ready_to_take_photo : R.string.ready_to_take_video));
            // Consent text has no country. Here the label is the consent style, so "printed" shows
            // as the prompt followed by " Printed consent.".
            String ImageText = getText(R.string.ready_to_take_consent_image) + " " + supportedTypes + " consent.";
            String VideoText = getText(R.string.ready_to_take_consent_video) + " " + supportedTypes + " consent";
            second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
        } else if (currentType == 4) {
            // Unlike type 1, the backside path for type 4 keeps the plain photo/video first line
            // and changes only the second line to backside wording.
            if (backside) {
                headingTextView.setText(getString(R.string.document_two_verifications));
                main_image.setImageResource(R.drawable.document_icon);
                first_line.setText(getText(verificationMode.contains("image") ? R.string.ready_to_take_photo : R.string.ready_to_take_video));
                if (!countryName.isEmpty()) {
                    String ImageText = getText(R.string.ready_to_take_document_image_backside) + " " + countryName + " " + supportedTypes;
                    String VideoText = getText(R.string.ready_to_take_document_video_backside) + " " + countryName + " " + supportedTypes;
                    second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
                } else {
                    String ImageText = getText(R.string.ready_to_take_document_image_backside) + "  " + supportedTypes;
                    String VideoText = getText(R.string.ready_to_take_document_video_backside) + "  " + supportedTypes;
                    second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
                }

            } else {
                // The front side of the second document matches the type 1 front path except for
                // its heading.
                headingTextView.setText(getString(R.string.document_two_verifications));
                main_image.setImageResource(R.drawable.document_icon);
                first_line.setText(getText(verificationMode.contains("image") ? R.string.ready_to_take_photo : R.string.ready_to_take_video));
                if (!countryName.isEmpty()) {
                    String ImageText = getText(R.string.ready_to_take_document_image) + " " + countryName + " " + supportedTypes;
                    String VideoText = getText(R.string.ready_to_take_document_video) + " " + countryName + " " + supportedTypes;
                    second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
                } else {
                    String ImageText = getText(R.string.ready_to_take_document_image) + " " + supportedTypes;
                    String VideoText = getText(R.string.ready_to_take_document_video) + " " + supportedTypes;
                    second_line.setText(verificationMode.contains("image") ? ImageText : VideoText);
                }
            }
        }

        // The ready button reports the current type with skip false. A null receiver turns the
        // click into a no-op.
        ready_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readyStateFragment != null) {
                    readyStateFragment.ReadyVideo(currentType, false);
                }
            }
        });

        // The skip button reports the same type with skip true, and likewise needs the callback.
        skip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readyStateFragment != null) {
                    readyStateFragment.ReadyVideo(currentType, true);
                }
            }
        });

        return view;
    }

    /**
     * The receiver is held in a plain field, not in the arguments. A fragment the system recreates
     * has no receiver until this is called again.
     */
    public void setReadyFragmentCB(ReadyStateFragment readyFragmentListener) {
        this.readyStateFragment = readyFragmentListener;
    }

    /**
     * Upper-cases the first letter of each run of letters and lower-cases the rest.
     * CASE_INSENSITIVE lets [a-z] match capitals too. Spaces and other characters pass through
     * appendReplacement and appendTail unchanged, so "BANK statement" becomes "Bank Statement".
     */
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * Callback for the two buttons. The type is the one given to newInstance, and skip is true
     * only when the skip button was pressed.
     */
    public interface ReadyStateFragment {
        void ReadyVideo(int type, boolean skip);
    }


}
