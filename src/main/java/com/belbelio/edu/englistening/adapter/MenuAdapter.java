package com.belbelio.edu.englistening.adapter;

import android.content.Context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
