package com.belbelio.edu.englistening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbelio.edu.englistening.common.EntryItem;

import java.util.List;

/**
 * One launcher menu row per entry title
 */
public class MenuAdapter extends ArrayAdapter<EntryItem> {

    public MenuAdapter(Context context, List<EntryItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflated with the list's own context, so the rows follow the screen's day or night theme
        if (view == null) view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view).setText(getItem(position).getTitle());
        return view;
    }
}
