/*
 * Lets the user pick which kind of item to capture for one verification step. newInstance stores
 * the step number and the request JSON as text. onCreateView parses the request, takes that step's
 * supported_types list or a built-in default list, and shows it through SupportedTypesAdapter with
 * this fragment as listener. A pick comes back through selectedType, and the step and chosen type
 * then go to the TutorialStateFragment's captureVideo. setContext and setSupportedFragment have to
 * be called before the view is created, because the adapter and the empty-list path use them.
 */
package com.solvania.sdk.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shuftipro.R;
import com.solvania.sdk.adapter.SupportedTypesAdapter;
import com.solvania.sdk.listeners.SupportedTypesListner;
import com.solvania.sdk.listeners.TutorialStateFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportedTypesFragment extends Fragment implements SupportedTypesListner {
    private static final String STATE = "state";
    private static final String OBJECT = "object";

    /**
     * Step number: 1 document, 2 address, 3 consent, 4 second document. Any other value matches no
     * branch, and no list is shown.
     */
    private int state;
    private String requestObj;
    TextView textView;
    Button button;
    Context context;
    /**
     * Stays null if parsing fails before a branch assigns it, or if the state matches no branch.
     * In that case neither the adapter nor captureVideo is used.
     */
    JSONArray supportedTypes;
    SupportedTypesAdapter supportedTypesAdapter;
    int mSelectedItem;

    private TutorialStateFragment tutorialStateFragment;

    public void setSupportedFragment(TutorialStateFragment tutorialStateFragment) {

        this.tutorialStateFragment = tutorialStateFragment;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Default lists, used when the step's object has no supported_types key or an empty array.
     * Steps 1 and 4 share the document list.
     */
    private final String[] documentSupportedTypes = {"id_card", "credit_or_debit_card", "passport", "driving_license"};
    private final String[] addressSupportedTypes = {"id_card", "utility_bill", "bank_statement"};
    private final String[] consentSupportedTypes = {"printed", "handwritten"};

    public static SupportedTypesFragment newInstance(int state, JSONObject requestObject) {
        SupportedTypesFragment fragment = new SupportedTypesFragment();
        Bundle args = new Bundle();
        args.putInt(STATE, state);
        // A Bundle cannot hold a JSONObject, so the request travels as its JSON text and
        // onCreateView parses it again.
        args.putString(OBJECT, String.valueOf(requestObject));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getInt(STATE);
            requestObj = getArguments().getString(OBJECT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_supported_types, container, false);

        textView = view.findViewById(R.id.heading);

        try {
            JSONObject jsonObject = new JSONObject(requestObj);

            if (state == 1) {
                textView.setText("Document");
                // The step's object is read as a string and parsed a second time. A missing
                // "document" key throws and lands in the catch below.
                JSONObject document = new JSONObject(jsonObject.getString("document"));
                // This empty array is what remains if getJSONArray throws, for example when
                // supported_types holds a string. The step then goes straight to captureVideo with
                // "document".
                supportedTypes = new JSONArray();
                if (document.has("supported_types")) {
                    supportedTypes = document.getJSONArray("supported_types");

                    // An empty list from the request counts as absent, so [] shows the four
                    // document defaults.
                    if (supportedTypes.length() == 0) {
                        supportedTypes = new JSONArray(documentSupportedTypes);
                    }
                } else {
                    supportedTypes = new JSONArray(documentSupportedTypes);
                }

            } else if (state == 2) {
                textView.setText("Address");
                JSONObject address = new JSONObject(jsonObject.getString("address"));
                supportedTypes = new JSONArray();
                if (address.has("supported_types")) {
                    supportedTypes = address.getJSONArray("supported_types");

                    if (supportedTypes.length() == 0) {
                        supportedTypes = new JSONArray(addressSupportedTypes);
                    }
                } else {
                    supportedTypes = new JSONArray(addressSupportedTypes);
                }

            } else if (state == 3) {
                textView.setText("Consent");
                JSONObject consent = new JSONObject(jsonObject.getString("consent"));
                supportedTypes = new JSONArray();
                if (consent.has("supported_types")) {
                    supportedTypes = consent.getJSONArray("supported_types");

                    if (supportedTypes.length() == 0) {
                        supportedTypes = new JSONArray(consentSupportedTypes);
                    }
                } else {
                    supportedTypes = new JSONArray(consentSupportedTypes);
                }
            } else if (state == 4) {
                textView.setText("Document 2");
                JSONObject document_two = new JSONObject(jsonObject.getString("document_two"));
                supportedTypes = new JSONArray();
                if (document_two.has("supported_types")) {
                    supportedTypes = document_two.getJSONArray("supported_types");

                    if (supportedTypes.length() == 0) {
                        supportedTypes = new JSONArray(documentSupportedTypes);
                    }
                } else {
                    supportedTypes = new JSONArray(documentSupportedTypes);
                }
            }

        } catch (JSONException e) {
            // Parse errors are only logged. The view is still built from whatever supportedTypes
            // holds at this point.
            e.printStackTrace();
        }

        ListView list = view.findViewById(R.id.list);

        ArrayList<String> types = new ArrayList<>();

        if (supportedTypes != null) {
            if (supportedTypes.length() > 0) {

                // An entry that getString cannot read is logged and left out, so the list can be
                // shorter than the array.
                for (int i = 0; i < supportedTypes.length(); i++) {
                    try {
                        types.add(supportedTypes.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                supportedTypesAdapter = new SupportedTypesAdapter(context, types, this);
                list.setAdapter(supportedTypesAdapter);
            } else {
                // With nothing to offer, the choice is skipped. Capture starts with "document" as
                // the type whatever the step is, including address and consent.
                tutorialStateFragment.captureVideo(state, "document");
            }
        }


        return view;
    }

    @Override
    public void selectedType(String type) {
        // Receives a type from the list's adapter, which holds this fragment as its listener. The
        // type is passed on unformatted together with the step, for example step 2 with
        // "utility_bill".
        tutorialStateFragment.captureVideo(state, type);
    }
}
