/*
 * Wraps one request as an id number and id type, a test date, a house code, an equipment name and
 * an arbitrary data payload, each set and read through plain accessors.
 */
package com.selmeria.sl.dweller.entity;

public class WebServiceRequest {

    private String idnumber;
    /**
     * testdate is a String, so no date format is checked here.
     */
    private String testdate;
    private String idtype;
    private String housecode;
    private String equipment;
    /**
     * data is typed Object, so any value, including null, can be stored and readers must cast it,
     * getting ClassCastException when it is not the type they expect.
     */
    private Object data;

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getHousecode() {
        return housecode;
    }

    public void setHousecode(String housecode) {
        this.housecode = housecode;
    }

    public String getTestdate() {
        return testdate;
    }

    public void setTestdate(String testdate) {
        this.testdate = testdate;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
