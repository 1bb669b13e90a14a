/*
 * Mutable holder for one language entry: an int id with name, path and total-video text, each set
 * and read through plain accessors with no checks.
 */
package com.renredor.urdujokesdpstatus.modelData;

public class CatModel {

    private int LanguageID;
    private String LanguageName;
    private String LanguagePath;
    /**
     * Kept as a String, so a count is stored exactly as given and never parsed.
     */
    private String TotalVideo;

    public int getLanguageID() {
        return LanguageID;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public String getLanguagePath() {
        return LanguagePath;
    }

    public String getTotalVideo() {
        return TotalVideo;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }

    public void setLanguagePath(String languagePath) {
        LanguagePath = languagePath;
    }

    public void setTotalVideo(String totalVideo) {
        TotalVideo = totalVideo;
    }
}
