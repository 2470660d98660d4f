package com.belbelio.edu.englistening.database;

/**
 * The column names of a lesson row, shared by the database and the screens
 */
public interface KEYConstants {
    String ID = "id";
    String TITLE = "title";
    String CONTENT = "content";
    String AUDIO = "audio";
    String FAVORITE = "favorite";
}
