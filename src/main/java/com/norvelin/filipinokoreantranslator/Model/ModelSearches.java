package com.norvelin.filipinokoreantranslator.Model;

/**
 * One keyword/result pair, as kept in the searches and bookmarks tables.
 */
public class ModelSearches {
    /**
     * This field has no setter, so a pair built with new keeps id 0 unless the public field is
     * written directly.
     */
    public int id;
    public String keyWord;
    public String result;

    public int getId() {
        return id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
