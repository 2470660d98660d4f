/*
 * Compares each reported first visible row with the previous one and reports the direction: a
 * larger index means the content moved up. An unchanged index reports nothing.
 */
package com.belbelio.edu.englistening.listener;

import android.widget.AbsListView;

/**
 * Tells its listener which way a list scrolls as its first visible row moves
 */
public class LVScrollListener implements AbsListView.OnScrollListener {

    public interface OnScrollListener {
        void onScrollUp();

        void onScrollDown();
    }

    private final OnScrollListener listener;
    /**
     * Starts at 0, so the first callback after the list has already scrolled counts as upward
     * movement.
     */
    private int lastFirstVisibleItem;

    public LVScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A change from row 3 to row 5 calls onScrollUp; a change from 5 back to 3 calls
        // onScrollDown.
        if (firstVisibleItem > lastFirstVisibleItem) {
            listener.onScrollUp();
        } else if (firstVisibleItem < lastFirstVisibleItem) {
            listener.onScrollDown();
        }
        lastFirstVisibleItem = firstVisibleItem;
    }
}
