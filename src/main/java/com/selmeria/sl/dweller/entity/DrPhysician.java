/*
 * Holds one physician's name, description, photo, delete flag and the store it belongs to. The
 * store can be referenced in two separate ways: as a Drugstore object or as a drugstoreId string.
 * Neither constructor fills both, and no code copies one into the other. Callers must therefore
 * read whichever one the construction path actually filled.
 */
package com.selmeria.sl.dweller.entity;

public class DrPhysician {
    private String pId;
    private String physicianName;//医生姓名
    private String physicianDesc;//医生描述介绍
    private String physicianPhoto;//医生的照片
    /**
     * An Integer, so it is null when never set, and unboxing a null flag into an int throws
     * NullPointerException. The class does not define which values mean deleted.
     */
    private Integer delFlag;//逻辑删除
    /**
     * Filled only by the first full constructor or by setDrugstore. A physician built from
     * drugstoreId leaves this null.
     */
    private Drugstore drugstore;//所属机构

    /**
     * Filled only by the second full constructor or by setDrugstoreId. It is never derived from
     * drugstore.getId().
     */
    private String drugstoreId;
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getPhysicianName() {
        return physicianName;
    }

    public void setPhysicianName(String physicianName) {
        this.physicianName = physicianName;
    }

    public String getPhysicianDesc() {
        return physicianDesc;
    }

    public void setPhysicianDesc(String physicianDesc) {
        this.physicianDesc = physicianDesc;
    }

    public String getPhysicianPhoto() {
        return physicianPhoto;
    }

    public void setPhysicianPhoto(String physicianPhoto) {
        this.physicianPhoto = physicianPhoto;
    }

    public String getDrugstoreId() {
        return drugstoreId;
    }

    public void setDrugstoreId(String drugstoreId) {
        this.drugstoreId = drugstoreId;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public Drugstore getDrugstore() {
        return drugstore;
    }


    public void setDrugstore(Drugstore drugstore) {
        this.drugstore = drugstore;
    }

    /**
     * Takes a Drugstore object and leaves drugstoreId null.
     */
    public DrPhysician(String pId, String physicianName, String physicianDesc, String physicianPhoto, Integer delFlag, Drugstore drugstore) {
        this.pId = pId;
        this.physicianName = physicianName;
        this.physicianDesc = physicianDesc;
        this.physicianPhoto = physicianPhoto;
        this.delFlag = delFlag;
        this.drugstore = drugstore;
    }

    /**
     * Takes the store's id in fifth position and leaves the drugstore object null. Note that
     * delFlag comes last here but fifth in the other constructor.
     */
    public DrPhysician( String pId, String physicianName, String physicianDesc, String physicianPhoto,  String drugstoreId,Integer delFlag) {
        this.pId = pId;
        this.physicianName = physicianName;
        this.physicianDesc = physicianDesc;
        this.physicianPhoto = physicianPhoto;
        this.drugstoreId = drugstoreId;
        this.delFlag = delFlag;

    }

    /**
     * Leaves every field null, for setter-based or framework construction.
     */
    public DrPhysician() {

    }
}
