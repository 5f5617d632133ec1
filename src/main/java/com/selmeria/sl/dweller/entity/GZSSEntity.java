/*
 * Holds a tscore, a zscore and a result as strings with plain accessors. The scores stay unparsed
 * text, and result is set independently rather than derived from them.
 */
package com.selmeria.sl.dweller.entity;

public class GZSSEntity {

    private String tscore;//TSCORE（无单位）
    private String zscore; //ZSCORE（无单位）
    private String result;

    public String getTscore() {
        return tscore;
    }

    public void setTscore(String tscore) {
        this.tscore = tscore;
    }

    public String getZscore() {
        return zscore;
    }

    public void setZscore(String zscore) {
        this.zscore = zscore;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
