/*
 * Gson target for one thumbnail item; the tags map img_cat_Id to the category id, cat_name to the
 * title and img_link to the thumbnail path.
 */
package com.renredor.urdujokesdpstatus.modelData;

import com.google.gson.annotations.SerializedName;

public class ImagemodelData {

    /**
     * Uses the same img_cat_Id key as CatlistData, so an item carries the id of the category it
     * belongs to.
     */
    @SerializedName("img_cat_Id")
    private int CategoryID;
    @SerializedName("cat_name")
    private String videotitle;
    @SerializedName("img_link")
    private String videothumbpath;


    public int getCategoryID() {
        return CategoryID;
    }

    public String getVideothumbpath() {
        return videothumbpath;
    }

    public String getVideotitle() {
        return videotitle;
    }


    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }


    public void setVideothumbpath(String videothumbpath) {
        this.videothumbpath = videothumbpath;
    }

}
