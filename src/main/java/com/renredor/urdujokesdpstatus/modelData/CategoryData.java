/*
 * Mutable record of a category's name, file name and count text plus an Integer id; the
 * three-argument constructor sets all but the id, which stays null until setId is called.
 */
package com.renredor.urdujokesdpstatus.modelData;

public class CategoryData {
    String _name;
    String _fileName;
    String _count;

    public CategoryData() {
    }

    public CategoryData(String name, String fileName, String count) {
        this._name = name;
        this._fileName = fileName;
        this._count = count;
    }

    Integer _id;

    public String getName() {
        return this._name;
    }

    public Integer getId() {
        return this._id;
    }

    public void setName(String name) {
        this._name = name;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getFileName() {
        return this._fileName;
    }

    public void setFileName(String filename) {
        this._fileName = filename;
    }

    public String getCount() {
        return this._count;
    }

    /**
     * Unlike the other setters, it returns the count it was just given.
     */
    public String setCount(String count) {
        this._count = count;
        return count;
    }
}
