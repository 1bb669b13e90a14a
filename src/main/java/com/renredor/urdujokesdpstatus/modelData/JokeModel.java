package com.renredor.urdujokesdpstatus.modelData;

import java.io.Serializable;

/**
 * One joke row as DataBaseHandler reads it. Serializable, since whole lists of it travel in the
 * "array" extra to the joke detail screen.
 */
public class JokeModel implements Serializable {
    int _id;
    String _name;
    String _quote;
    String _category;
    String _fav;
    String _fileName;

    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }

    public String getName() {
        return this._name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getQuote() {
        return this._quote;
    }

    public void setQuote(String quote) {
        this._quote = quote;
    }

    /**
     * Set only for rows of the quote table; null for the other joke tables.
     */
    public String getCategory() {
        return this._category;
    }

    public void setCategory(String category) {
        this._category = category;
    }

    public String getFav() {
        return this._fav;
    }

    public void setFav(String fav) {
        this._fav = fav;
    }

    public void setFileName(String fileName) {
        this._fileName = fileName;
    }
}
