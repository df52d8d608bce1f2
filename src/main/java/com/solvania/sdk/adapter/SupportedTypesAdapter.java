/*
 * Turns the request's supported-type keys into tappable list rows. Each row shows its key with
 * underscores replaced by spaces, and a tap passes the unchanged key to the listener given at
 * construction.
 */
package com.solvania.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvania.sdk.listeners.SupportedTypesListner;

import java.util.ArrayList;

/**
 * One row a supported type, shown with spaces for underscores. A tap hands the raw key to the
 * listener.
 */
public class SupportedTypesAdapter extends ArrayAdapter<String> {
    private final SupportedTypesListner listener;

    /**
     * Uses the platform's single-line list item layout, whose root view is a TextView; that is why
     * getView can cast the row it gets from the superclass.
     */
    public SupportedTypesAdapter(Context context, ArrayList<String> types, SupportedTypesListner listener) {
        super(context, android.R.layout.simple_list_item_1, types);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        final String type = getItem(position);
        // replaceAll takes a regex, and "_" matches a literal underscore, so "utility_bill" is
        // shown as "utility bill".
        row.setText(type.replaceAll("_", " "));
        // The click listener is set again on every getView call, so a recycled row hands over the
        // key of the position it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectedType(type);
            }
        });
        return row;
    }
}
