/*
 * Gson target for a category reply: the JSON key categoryData fills a list of CatlistData items
 * and success fills an int.
 */
package com.renredor.urdujokesdpstatus.modelData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("categoryData")
    private List<CatlistData> languageData;
    /**
     * Left at 0 when the key is absent, just as the list is left null.
     */
    @SerializedName("success")
    private int success;

    public List<CatlistData> getLanguageData() {
        return languageData;
    }

    public int getSuccess() {
        return success;
    }

    public void setLanguageData(List<CatlistData> languageData) {
        this.languageData = languageData;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
