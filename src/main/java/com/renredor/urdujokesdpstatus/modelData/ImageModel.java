/*
 * Mutable holder for one video entry: its id, category id, title and thumbnail path, set and read
 * through plain accessors.
 */
package com.renredor.urdujokesdpstatus.modelData;

public class ImageModel {

    /**
     * Both ids are boxed Integers, so they are null rather than 0 until set, and unboxing either
     * one before then throws NullPointerException.
     */
    private Integer VideoID;
    private Integer CatID;
    private String VideoTitle;
    private String VideoThumbnailPath;

    public Integer getCatID() {
        return this.CatID;
    }

    public Integer getVideoID() {
        return this.VideoID;
    }

    public String getVideoThumbnailPath() {
        return this.VideoThumbnailPath;
    }

    public String getVideoTitle() {
        return this.VideoTitle;
    }

    public void setCatID(Integer catID) {
        this.CatID = catID;
    }

    public void setVideoID(Integer videoID) {
        this.VideoID = videoID;
    }

    public void setVideoTitle(String videoTitle) {
        this.VideoTitle = videoTitle;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.VideoThumbnailPath = videoThumbnailPath;
    }
}
