/*
 * Describes one store: id, name, address, phone, delete flag, a number, coordinates and a
 * distance. All fields are plain, unvalidated values behind simple accessors.
 */
package com.selmeria.sl.dweller.entity;

public class Drugstore {
    private String id;
    private String drugstoreName;
    private String drugstorAdd;
    private String drugstorTel;
    private Integer delFlag;
    private String drggstorNum;
    /**
     * longitudewe and latitudesn are boxed Doubles, so they may be null. Unboxing one in
     * arithmetic then throws NullPointerException.
     */
    private Double longitudewe;
    private Double latitudesn;
    /**
     * Never computed here from the coordinates. It stays null unless a caller supplies it through
     * setDistance.
     */
    private Double distance;//距离

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public String getDrugstorAdd() {
        return drugstorAdd;
    }

    public void setDrugstorAdd(String drugstorAdd) {
        this.drugstorAdd = drugstorAdd;
    }

    public String getDrugstorTel() {
        return drugstorTel;
    }

    public void setDrugstorTel(String drugstorTel) {
        this.drugstorTel = drugstorTel;
    }

    public String getDrggstorNum() {
        return drggstorNum;
    }

    public void setDrggstorNum(String drggstorNum) {
        this.drggstorNum = drggstorNum;
    }

    public Double getLongitudewe() {
        return longitudewe;
    }

    public void setLongitudewe(Double longitudewe) {
        this.longitudewe = longitudewe;
    }

    public Double getLatitudesn() {
        return latitudesn;
    }

    public void setLatitudesn(Double latitudesn) {
        this.latitudesn = latitudesn;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }
}
