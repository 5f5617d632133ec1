/*
 * Carries three independent strings, a result text plus babil and babir, with plain accessors.
 * Nothing ties result to the other two, so callers must keep them consistent.
 */
package com.selmeria.sl.dweller.entity;

public class DMYHEntity {
    private String result;//结果判读
    private String babil;
    private String babir;

    public String getBabil() {
        return babil;
    }

    public void setBabil(String babil) {
        this.babil = babil;
    }

    public String getBabir() {
        return babir;
    }

    public void setBabir(String babir) {
        this.babir = babir;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
