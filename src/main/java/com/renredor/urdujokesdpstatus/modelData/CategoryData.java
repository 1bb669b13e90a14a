package com.renredor.urdujokesdpstatus.modelData;

public class CategoryData {
    String _name;
    String _fileName;
    String _count;

    public CategoryData() {
    }

    /**
     * The id is not set here and stays null until setId is called; the count is kept as a string,
     * not a number.
     */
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

    public void setName(String str) {
        this._name = str;
    }

    public void setId(Integer num) {
        this._id = num;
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
     * Unlike the other setters this returns the value it stored, so callers may chain it, but the
     * return is only an echo of the argument.
     */
    public String setCount(String str) {
        this._count = str;
        return str;
    }
}
