package com.belbelio.edu.englistening.common;

/**
 * One row of the launcher menu
 */
public class EntryItem {

    private final String title;

    public EntryItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
