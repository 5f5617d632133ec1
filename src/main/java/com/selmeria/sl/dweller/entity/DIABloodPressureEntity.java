/*
 * Holds one date string paired with one dia string. The two-argument constructor fills both at
 * once, and the no-argument one leaves both null for setters to fill.
 */
package com.selmeria.sl.dweller.entity;

public class DIABloodPressureEntity {
    //day，time
    private String date;
    private String dia;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public DIABloodPressureEntity(String date, String dia) {
        this.date = date;
        this.dia = dia;
    }

    public DIABloodPressureEntity() {
    }

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }
}
