/*
 * Gson target for a thumbnail reply: thumbData fills a list of ImagemodelData and success fills an
 * int.
 */
package com.renredor.urdujokesdpstatus.modelData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageResponse {

    /**
     * Explicitly null, so a reply without thumbData yields a null list rather than an empty one.
     */
    @SerializedName("thumbData")
    private List<ImagemodelData> thumbData = null;
    @SerializedName("success")
    private int success;

    public int getSuccess() {
        return success;
    }

    public List<ImagemodelData> getThumbData() {
        return thumbData;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setThumbData(List<ImagemodelData> thumbData) {
        this.thumbData = thumbData;
    }

}
