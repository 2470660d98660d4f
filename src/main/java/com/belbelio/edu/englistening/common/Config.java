/*
 * Holds the launcher menu's rows in display order. ItemActivity reads a row's title by the table
 * index it was given, so the order of these entries must match the numbering of the lesson tables.
 */
package com.belbelio.edu.englistening.common;

import java.util.Arrays;
import java.util.List;

/**
 * The menu rows. A row's position is also the index of its lesson table.
 */
public class Config {

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws, so rows cannot
     * be added at run time.
     */
    public static final List<EntryItem> items = Arrays.asList(
            new EntryItem("Daily Conversations"),
            new EntryItem("Short Stories"),
            new EntryItem("Recent Audio"),
            new EntryItem("News Listening"),
            new EntryItem("Common Phrases"),
            new EntryItem("Dialogues"),
            new EntryItem("Idioms"),
            new EntryItem("Situations"),
            new EntryItem("Interviews"),
            new EntryItem("Vocabulary"),
            new EntryItem("Pronunciation Drills"),
            new EntryItem("Numbers"),
            new EntryItem("Greetings"),
            new EntryItem("Questions"),
            new EntryItem("Travel Phrases"),
            new EntryItem("Food Words"),
            new EntryItem("Family Words"),
            new EntryItem("Weather Words"),
            new EntryItem("Verbs"),
            new EntryItem("Grammar Notes"),
            new EntryItem("Reading Texts"),
            new EntryItem("Listening Tips"),
            new EntryItem("Dictionary"),
            new EntryItem("Podcasts"),
            new EntryItem("Rate this App"),
            new EntryItem("More Apps"),
            new EntryItem("Send Feedback"));
}
