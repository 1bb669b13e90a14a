/*
 * Gson target for one category item; the accessor names do not match the JSON keys, so the
 * SerializedName tags alone bind img_cat_Id, img_cat_name, img_cat_img and CategoryCounter to
 * these fields.
 */
package com.renredor.urdujokesdpstatus.modelData;

import com.google.gson.annotations.SerializedName;

public class CatlistData {

    @SerializedName("img_cat_Id")
    private int language_Id;
    @SerializedName("img_cat_name")
    private String language_name;
    @SerializedName("img_cat_img")
    private String img_cat_img;
    /**
     * Declared as String, so Gson keeps a numeric counter as its text and callers must parse it
     * themselves.
     */
    @SerializedName("CategoryCounter")
    private String total_video;

    public int getLanguage_Id() {
        return language_Id;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public String getLanguage_Image() {
        return img_cat_img;
    }

    public String getTotal_video() {
        return total_video;
    }


    public void setLanguage_Id(int language_Id) {
        this.language_Id = language_Id;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public void setLanguage_Image(String img_cat_img) {
        this.img_cat_img = img_cat_img;
    }

    public void setTotal_video(String total_video) {
        this.total_video = total_video;
    }
}
