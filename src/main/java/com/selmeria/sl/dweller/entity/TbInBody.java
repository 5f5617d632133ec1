/*
 * Holds one body-composition record entirely as text: an id and dates, each measured value with
 * its standard upper and lower limits, evaluation and advice text, per-limb values, and parallel
 * pd and Bz fields. The class only stores and returns values. Nothing is parsed, checked or
 * derived, and no field is computed from another. There is only the implicit no-argument
 * constructor, so every field starts as null. Callers fill the record through setters before
 * reading it through getters.
 */
package com.selmeria.sl.dweller.entity;

/**
 * Instances are mutable and no method is synchronized, so an instance filled on one thread and
 * read on another has no visibility guarantee from this class alone.
 */
public class TbInBody {
    /**
     * 编号
     */
    private String id;
    /**
     * 日期
     */
    private String datetimes;
    /**
     * 脂肪控制
     */
    private String FatControl;
    /**
     * 体重
     */
    private String Weight;
    /**
     * 体重控制
     */
    private String WeightControl;
    /**
     * 体重标准上限
     */
    private String WeightMax;
    /**
     * 体重标准下限
     */
    private String WeightMin;
    /**
     * 腰臀比
     */
    private String WHR;
    /**
     * 体脂肪量标准上限
     */
    private String BFMMax;
    /**
     * 体脂肪量标准下限
     */
    private String BFMMin;
    /**
     * 骨骼肌肉量
     */
    private String SkeletalMuscleMass;
    /**
     * 基础代谢总能量
     */
    private String BMR;
    /**
     * BMI
     */
    private String BMI;
    /**
     * 最大BMI
     */
    private String BMIMax;
    /**
     * 最小BMI
     */
    private String BMIMin;
    /**
     * 体脂【体脂肪率】
     */
    private String PercentBodyFat;
    /**
     * 标准体脂【体脂肪率】上限
     */
    private String PercentBodyFatMax;
    /**
     * 标准体脂【体脂肪率】下限
     */
    private String PercentBodyFatMin;
    /**
     * 除去脂肪的体重
     */
    private String FatFreeMass;
    /**
     * 体脂肪量
     */
    private String BodyFatMass;
    /**
     * 矿物质
     */
    private String Mineral;
    /**
     * 矿物质标准下限
     */
    private String MineralMin;
    /**
     * 矿物质标准上限
     */
    private String MineralMax;
    /**
     * 蛋白质
     */
    private String Protein;
    /**
     * 蛋白质标准上限
     */
    private String ProteinMax;
    /**
     * 蛋白质标准下限
     */
    private String ProteinMin;
    /**
     * 瘦肉组织量
     */
    private String SoftLeanMass;
    /**
     * 肌肉控制
     */
    private String MuscleControl;
    /**
     * 肌肉量标准上限
     */
    private String SkeletalMuscleMassMax;
    /**
     * 肌肉量标准下限
     */
    private String SkeletalMuscleMassMin;

    /**
     * 目标体重
     */
    private String TargetWeight;
    /**
     * 体液水分量
     */
    private String TotalBodyWater;
    /**
     * 体液标准上限
     */
    private String TBWMax;
    /**
     * 体液标准下限
     */
    private String TBWMin;
    /**
     * 评估数据
     */
    private String EvaluationData;
    /**
     * 体重百分比
     */
    private String PercentWeight;
    /**
     * 去脂体重百分比
     */
    private String PercentFatFreeMass;
    /**
     *脂肪量百分比
     */
    private String PercentBodyFatMass;
    /**
     *骨骼肌量百分比
     */
    private String PercentSkeletalMuscleMass;
    /**
     * 健美分数
     */
    private String FitnessScore;
    /**
     *RBMR
     */
    private String RBMR;
    /**
     *WHR标准下限
     */
    private String WHRMin;
    /**
     *WHR标准上限
     */
    private String WHRMax;
    /**
     * 体型
     */
    private String STHYG1;
    /**
     * 肥胖体质
     */
    private String STHYG2;
    /**
     * 肌肉体质
     */
    private String STHYG3;
    /**
     * 评估
     */
    private String result;
    /**
     * 建议
     */
    private String suggest;
    /**
     * 身高
     */
    private String height;
    /**
     * 细胞外液
     */
    private String ExtraCellularFluid;
    /**
     * 细胞内液
     */
    private String IntraCellularFluid;
    /**
     * 标准体重
     */
    private String StandardWeight;
    /**
     * 左手
     */
    private String LeftArmSoftLeanMass;
    /**
     * 左脚
     */
    private String LeftLegSoftLeanMass;
    /**
     * 右手
     */
    private String RigtArmSoftLeanMass;
    /**
     * 右脚
     */
    private String RigtLegSoftLeanMass;
    /**
     * 躯干
     */
    private String AdbominalSoftLeanMass;
    /**
     * 腹部肥胖分析
     */
    private String AbdominalBodyFatMassAdjust;
    /**
     *瘦组织均衡分析
     */
    private String SoftLeanMassAdjust;
    /**
     *体重均衡分析
     */
    private String WeightAdjust;
    /**
     * 内脏肥胖等级
     */
    private String VisceralFatArea;
    /**
     * 基础代谢率
     */
    private String BasicMetabolicRate;
    /**
     * 总能量消耗
     */
    private String TotalEnergyConsumption;
    /**
     * 阻抗RZ
     */
    private String Impedance;
    /**
     * 检测日期
     */
    private String DateDetection;
    /**
     * 去脂体重备注
     */
    private String FatFreeMassBz;
    /**
     * 体脂肪量备注
     */
    private String BodyFatMassBz;
    /**
     * 身体水分备注
     */
    private String TotalBodyWaterBz;
    /**
     * 瘦肉量备注
     */
    private String SoftLeanMassBz;
    /**
     * 矿物质备注
     */
    private String MineralBz;
    /**
     * 蛋白质备注
     */
    private String ProteinBz;
    /**
     * BMI备注
     */
    private String BMIBz;
    /**
     * 体脂率备注
     */
    private String PercentBodyFatBz;
    /**
     * 瘦肉量最大
     */
    private String SoftLeanMassMax;
    /**
     * 瘦肉量最小
     */
    private String SoftLeanMassMin;
    /**
     * 系统日期
     */
    private String datesys;
    /**
     * 体型
     */
    private String bodyType;
    /**
     * 以下为各项指标对应的 pd 字段
     */
    private String FatControlpd,Weightpd,WeightControlpd,WeightMaxpd,WeightMinpd,WHRpd,BFMMaxpd,BFMMinpd,
            SkeletalMuscleMasspd,BMRpd,BMIpd,BMIMaxpd,BMIMinpd,PercentBodyFatpd,PercentBodyFatMaxpd,
            PercentBodyFatMinpd,FatFreeMasspd,BodyFatMasspd,Mineralpd,MineralMinpd,MineralMaxpd,
            Proteinpd,ProteinMaxpd,ProteinMinpd,SoftLeanMasspd,MuscleControlpd,
            SkeletalMuscleMassMaxpd,SkeletalMuscleMassMinpd,TargetWeightpd,TotalBodyWaterpd,
            TBWMaxpd,TBWMinpd,EvaluationDatapd,PercentWeightpd,PercentFatFreeMasspd,PercentBodyFatMasspd,
            PercentSkeletalMuscleMasspd,FitnessScorepd,RBMRpd,WHRMinpd,WHRMaxpd;


    /**
     * Returns bodyType exactly as last set, or null if it was never set. It is a separate field
     * from STHYG1, so setting one leaves the other unchanged.
     */
    public String getBodyType() {
        return bodyType;
    }

    /**
     * Needs this.bodyType because the parameter has the same name as the field. Without the
     * qualifier the line would assign the parameter to itself, and the field would stay null.
     */
    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    /**
     * Under the JavaBeans naming rule, this getter and its setter expose a property named
     * fatControlpd. The first letter is lowercased because the second letter is already lowercase.
     */
    public String getFatControlpd() {
        return FatControlpd;
    }

    /**
     * Assigns without this. because the field FatControlpd and the parameter fatControlpd differ
     * in case, and Java names are case-sensitive. If the field were renamed to lowercase, this
     * line would become a self-assignment and the field would stay null.
     */
    public void setFatControlpd(String fatControlpd) {
        FatControlpd = fatControlpd;
    }

    /**
     * The pd value is kept apart from Weight. Reading it gives whatever was last passed to
     * setWeightpd, never something computed from Weight.
     */
    public String getWeightpd() {
        return Weightpd;
    }

    public void setWeightpd(String weightpd) {
        Weightpd = weightpd;
    }

    public String getWeightControlpd() {
        return WeightControlpd;
    }

    public void setWeightControlpd(String weightControlpd) {
        WeightControlpd = weightControlpd;
    }

    /**
     * WeightMaxpd and WeightMinpd are separate strings, and the class keeps no ordering between
     * them or with WeightMax and WeightMin.
     */
    public String getWeightMaxpd() {
        return WeightMaxpd;
    }

    public void setWeightMaxpd(String weightMaxpd) {
        WeightMaxpd = weightMaxpd;
    }

    public String getWeightMinpd() {
        return WeightMinpd;
    }

    public void setWeightMinpd(String weightMinpd) {
        WeightMinpd = weightMinpd;
    }

    /**
     * JavaBeans keeps WHRpd as the property name because its first two letters are both uppercase.
     * Only names whose second letter is lowercase get their first letter lowered.
     */
    public String getWHRpd() {
        return WHRpd;
    }

    public void setWHRpd(String wHRpd) {
        WHRpd = wHRpd;
    }

    public String getBFMMaxpd() {
        return BFMMaxpd;
    }

    public void setBFMMaxpd(String bFMMaxpd) {
        BFMMaxpd = bFMMaxpd;
    }

    public String getBFMMinpd() {
        return BFMMinpd;
    }

    public void setBFMMinpd(String bFMMinpd) {
        BFMMinpd = bFMMinpd;
    }

    public String getSkeletalMuscleMasspd() {
        return SkeletalMuscleMasspd;
    }

    public void setSkeletalMuscleMasspd(String skeletalMuscleMasspd) {
        SkeletalMuscleMasspd = skeletalMuscleMasspd;
    }

    /**
     * BMRpd is independent of BMR, RBMR and BasicMetabolicRate. None of these setters touches
     * another field.
     */
    public String getBMRpd() {
        return BMRpd;
    }

    public void setBMRpd(String bMRpd) {
        BMRpd = bMRpd;
    }

    public String getBMIpd() {
        return BMIpd;
    }

    public void setBMIpd(String bMIpd) {
        BMIpd = bMIpd;
    }

    public String getBMIMaxpd() {
        return BMIMaxpd;
    }

    public void setBMIMaxpd(String bMIMaxpd) {
        BMIMaxpd = bMIMaxpd;
    }

    public String getBMIMinpd() {
        return BMIMinpd;
    }

    public void setBMIMinpd(String bMIMinpd) {
        BMIMinpd = bMIMinpd;
    }

    /**
     * Text is returned as stored, so a value set as "23.5%" comes back with the percent sign and
     * one set as "23.5" without it. Any unit handling is left to callers.
     */
    public String getPercentBodyFatpd() {
        return PercentBodyFatpd;
    }

    public void setPercentBodyFatpd(String percentBodyFatpd) {
        PercentBodyFatpd = percentBodyFatpd;
    }

    public String getPercentBodyFatMaxpd() {
        return PercentBodyFatMaxpd;
    }

    public void setPercentBodyFatMaxpd(String percentBodyFatMaxpd) {
        PercentBodyFatMaxpd = percentBodyFatMaxpd;
    }

    public String getPercentBodyFatMinpd() {
        return PercentBodyFatMinpd;
    }

    public void setPercentBodyFatMinpd(String percentBodyFatMinpd) {
        PercentBodyFatMinpd = percentBodyFatMinpd;
    }

    public String getFatFreeMasspd() {
        return FatFreeMasspd;
    }

    public void setFatFreeMasspd(String fatFreeMasspd) {
        FatFreeMasspd = fatFreeMasspd;
    }

    public String getBodyFatMasspd() {
        return BodyFatMasspd;
    }

    public void setBodyFatMasspd(String bodyFatMasspd) {
        BodyFatMasspd = bodyFatMasspd;
    }

    /**
     * Mineralpd has its own accessors, just as Mineral, MineralMin and MineralMax do, with nothing
     * linking the four values.
     */
    public String getMineralpd() {
        return Mineralpd;
    }

    public void setMineralpd(String mineralpd) {
        Mineralpd = mineralpd;
    }

    public String getMineralMinpd() {
        return MineralMinpd;
    }

    public void setMineralMinpd(String mineralMinpd) {
        MineralMinpd = mineralMinpd;
    }

    public String getMineralMaxpd() {
        return MineralMaxpd;
    }

    public void setMineralMaxpd(String mineralMaxpd) {
        MineralMaxpd = mineralMaxpd;
    }

    public String getProteinpd() {
        return Proteinpd;
    }

    public void setProteinpd(String proteinpd) {
        Proteinpd = proteinpd;
    }

    public String getProteinMaxpd() {
        return ProteinMaxpd;
    }

    public void setProteinMaxpd(String proteinMaxpd) {
        ProteinMaxpd = proteinMaxpd;
    }

    public String getProteinMinpd() {
        return ProteinMinpd;
    }

    public void setProteinMinpd(String proteinMinpd) {
        ProteinMinpd = proteinMinpd;
    }

    public String getSoftLeanMasspd() {
        return SoftLeanMasspd;
    }

    public void setSoftLeanMasspd(String softLeanMasspd) {
        SoftLeanMasspd = softLeanMasspd;
    }

    public String getMuscleControlpd() {
        return MuscleControlpd;
    }

    public void setMuscleControlpd(String muscleControlpd) {
        MuscleControlpd = muscleControlpd;
    }

    public String getSkeletalMuscleMassMaxpd() {
        return SkeletalMuscleMassMaxpd;
    }

    public void setSkeletalMuscleMassMaxpd(String skeletalMuscleMassMaxpd) {
        SkeletalMuscleMassMaxpd = skeletalMuscleMassMaxpd;
    }

    public String getSkeletalMuscleMassMinpd() {
        return SkeletalMuscleMassMinpd;
    }

    public void setSkeletalMuscleMassMinpd(String skeletalMuscleMassMinpd) {
        SkeletalMuscleMassMinpd = skeletalMuscleMassMinpd;
    }

    /**
     * TargetWeightpd is not derived from TargetWeight or Weight; it holds only what
     * setTargetWeightpd was given.
     */
    public String getTargetWeightpd() {
        return TargetWeightpd;
    }

    public void setTargetWeightpd(String targetWeightpd) {
        TargetWeightpd = targetWeightpd;
    }

    public String getTotalBodyWaterpd() {
        return TotalBodyWaterpd;
    }

    public void setTotalBodyWaterpd(String totalBodyWaterpd) {
        TotalBodyWaterpd = totalBodyWaterpd;
    }

    public String getTBWMaxpd() {
        return TBWMaxpd;
    }

    public void setTBWMaxpd(String tBWMaxpd) {
        TBWMaxpd = tBWMaxpd;
    }

    public String getTBWMinpd() {
        return TBWMinpd;
    }

    public void setTBWMinpd(String tBWMinpd) {
        TBWMinpd = tBWMinpd;
    }

    /**
     * EvaluationDatapd pairs with EvaluationData by name only. The class does not keep them in
     * step.
     */
    public String getEvaluationDatapd() {
        return EvaluationDatapd;
    }

    public void setEvaluationDatapd(String evaluationDatapd) {
        EvaluationDatapd = evaluationDatapd;
    }

    public String getPercentWeightpd() {
        return PercentWeightpd;
    }

    public void setPercentWeightpd(String percentWeightpd) {
        PercentWeightpd = percentWeightpd;
    }

    public String getPercentFatFreeMasspd() {
        return PercentFatFreeMasspd;
    }

    public void setPercentFatFreeMasspd(String percentFatFreeMasspd) {
        PercentFatFreeMasspd = percentFatFreeMasspd;
    }

    public String getPercentBodyFatMasspd() {
        return PercentBodyFatMasspd;
    }

    public void setPercentBodyFatMasspd(String percentBodyFatMasspd) {
        PercentBodyFatMasspd = percentBodyFatMasspd;
    }

    public String getPercentSkeletalMuscleMasspd() {
        return PercentSkeletalMuscleMasspd;
    }

    public void setPercentSkeletalMuscleMasspd(String percentSkeletalMuscleMasspd) {
        PercentSkeletalMuscleMasspd = percentSkeletalMuscleMasspd;
    }

    public String getFitnessScorepd() {
        return FitnessScorepd;
    }

    public void setFitnessScorepd(String fitnessScorepd) {
        FitnessScorepd = fitnessScorepd;
    }

    /**
     * JavaBeans keeps RBMRpd unchanged as the property name, since the first two letters are
     * uppercase.
     */
    public String getRBMRpd() {
        return RBMRpd;
    }

    public void setRBMRpd(String rBMRpd) {
        RBMRpd = rBMRpd;
    }

    public String getWHRMinpd() {
        return WHRMinpd;
    }

    public void setWHRMinpd(String wHRMinpd) {
        WHRMinpd = wHRMinpd;
    }

    /**
     * The last of the pd accessors. Each pd field follows the same plain get-and-set pattern, with
     * no default value other than null.
     */
    public String getWHRMaxpd() {
        return WHRMaxpd;
    }

    public void setWHRMaxpd(String wHRMaxpd) {
        WHRMaxpd = wHRMaxpd;
    }

    /**
     * Reads WeightBz, which is declared further down, after these accessors. Java lets a method
     * use a field declared later in the class body, so that position has no effect on behaviour.
     */
    public String getWeightBz() {
        return WeightBz;
    }

    public void setWeightBz(String weightBz) {
        WeightBz = weightBz;
    }

    /**
     * The Bz text for SoftLeanMass is separate from SoftLeanMassMax and SoftLeanMassMin. Writing
     * one never fills or clears another.
     */
    public String getSoftLeanMassBz() {
        return SoftLeanMassBz;
    }

    public void setSoftLeanMassBz(String softLeanMassBz) {
        SoftLeanMassBz = softLeanMassBz;
    }

    public String getMineralBz() {
        return MineralBz;
    }

    public void setMineralBz(String mineralBz) {
        MineralBz = mineralBz;
    }

    public String getProteinBz() {
        return ProteinBz;
    }

    public void setProteinBz(String proteinBz) {
        ProteinBz = proteinBz;
    }

    public String getBMIBz() {
        return BMIBz;
    }

    public void setBMIBz(String bMIBz) {
        BMIBz = bMIBz;
    }

    /**
     * PercentBodyFatBz is stored beside PercentBodyFat, PercentBodyFatMax and PercentBodyFatMin,
     * but no check relates the note to the value.
     */
    public String getPercentBodyFatBz() {
        return PercentBodyFatBz;
    }

    public void setPercentBodyFatBz(String percentBodyFatBz) {
        PercentBodyFatBz = percentBodyFatBz;
    }

    /**
     * SoftLeanMassMax and SoftLeanMassMin are independent strings, and nothing keeps Min below
     * Max. Compared as strings they order by characters: "10.2" sorts before "9.8" because '1' <
     * '9'. They must be parsed to numbers before any range check.
     */
    public String getSoftLeanMassMax() {
        return SoftLeanMassMax;
    }

    public void setSoftLeanMassMax(String softLeanMassMax) {
        SoftLeanMassMax = softLeanMassMax;
    }

    public String getSoftLeanMassMin() {
        return SoftLeanMassMin;
    }

    public void setSoftLeanMassMin(String softLeanMassMin) {
        SoftLeanMassMin = softLeanMassMin;
    }

    /**
     * Holds the Bz text for Weight. Like every other field here it is null until its setter runs,
     * and its declaration below the accessors that use it is legal Java.
     */
    private String WeightBz;

    /**
     * DateDetection, datetimes and datesys are three separate text fields. No date format is
     * enforced, and none is filled from another.
     */
    public String getDateDetection() {
        return DateDetection;
    }

    public void setDateDetection(String dateDetection) {
        DateDetection = dateDetection;
    }

    public String getDatesys() {
        return datesys;
    }

    public void setDatesys(String datesys) {
        this.datesys = datesys;
    }

    /**
     * The id is plain text with no generated default. An instance built with the no-argument
     * constructor returns null here until setId is called.
     */
    public String getId() {
        return id;
    }

    /**
     * Qualified with this. because the parameter and the field share the name id. Dropping the
     * qualifier would leave the field null.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The datetimes value is returned as stored, with no parsing. An empty string and null are
     * both possible and are kept distinct.
     */
    public String getDatetimes() {
        return datetimes;
    }

    public void setDatetimes(String datetimes) {
        this.datetimes = datetimes;
    }

    /**
     * Under JavaBeans this is the property fatControl: the capital F is lowered because the second
     * letter is lowercase. The field itself keeps its capital letter.
     */
    public String getFatControl() {
        return FatControl;
    }

    public void setFatControl(String fatControl) {
        FatControl = fatControl;
    }

    /**
     * Weight is text, so using it as a number needs parsing. Double.parseDouble throws
     * NullPointerException for null and NumberFormatException for an empty string.
     */
    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getWeightControl() {
        return WeightControl;
    }

    public void setWeightControl(String weightControl) {
        WeightControl = weightControl;
    }

    /**
     * Range example: with Weight "72.5", WeightMin "55.0" and WeightMax "68.0" parsed to numbers,
     * 72.5 > 68.0 puts the weight above the upper limit. As raw strings that comparison only
     * agrees because all three values have two integer digits.
     */
    public String getWeightMax() {
        return WeightMax;
    }

    public void setWeightMax(String weightMax) {
        WeightMax = weightMax;
    }

    public String getWeightMin() {
        return WeightMin;
    }

    public void setWeightMin(String weightMin) {
        WeightMin = weightMin;
    }

    /**
     * JavaBeans leaves the property name as WHR rather than wHR, because both leading letters are
     * uppercase. WHRMin and WHRMax follow the same rule.
     */
    public String getWHR() {
        return WHR;
    }

    public void setWHR(String wHR) {
        WHR = wHR;
    }

    /**
     * BFMMax and BFMMin pair with BodyFatMass only by name. The class stores them in unrelated
     * fields with no check between them.
     */
    public String getBFMMax() {
        return BFMMax;
    }

    public void setBFMMax(String bFMMax) {
        BFMMax = bFMMax;
    }

    public String getBFMMin() {
        return BFMMin;
    }

    public void setBFMMin(String bFMMin) {
        BFMMin = bFMMin;
    }

    /**
     * SkeletalMuscleMass is stored apart from SkeletalMuscleMassMax, SkeletalMuscleMassMin and
     * PercentSkeletalMuscleMass. None is derived here.
     */
    public String getSkeletalMuscleMass() {
        return SkeletalMuscleMass;
    }

    public void setSkeletalMuscleMass(String skeletalMuscleMass) {
        SkeletalMuscleMass = skeletalMuscleMass;
    }

    public String getBMR() {
        return BMR;
    }

    public void setBMR(String bMR) {
        BMR = bMR;
    }

    /**
     * BMI is stored, not computed from Weight and height. Changing either of those leaves the
     * stored BMI as it was.
     */
    public String getBMI() {
        return BMI;
    }

    public void setBMI(String bMI) {
        BMI = bMI;
    }

    public String getBMIMax() {
        return BMIMax;
    }

    public void setBMIMax(String bMIMax) {
        BMIMax = bMIMax;
    }

    public String getBMIMin() {
        return BMIMin;
    }

    public void setBMIMin(String bMIMin) {
        BMIMin = bMIMin;
    }

    /**
     * PercentBodyFat and PercentBodyFatMass are different fields. Setting one does not update the
     * other.
     */
    public String getPercentBodyFat() {
        return PercentBodyFat;
    }

    public void setPercentBodyFat(String percentBodyFat) {
        PercentBodyFat = percentBodyFat;
    }

    public String getPercentBodyFatMax() {
        return PercentBodyFatMax;
    }

    public void setPercentBodyFatMax(String percentBodyFatMax) {
        PercentBodyFatMax = percentBodyFatMax;
    }

    public String getPercentBodyFatMin() {
        return PercentBodyFatMin;
    }

    public void setPercentBodyFatMin(String percentBodyFatMin) {
        PercentBodyFatMin = percentBodyFatMin;
    }

    /**
     * FatFreeMass and BodyFatMass are not tied together by the class. Their sum need not equal
     * Weight unless whoever sets them makes it so.
     */
    public String getFatFreeMass() {
        return FatFreeMass;
    }

    public void setFatFreeMass(String fatFreeMass) {
        FatFreeMass = fatFreeMass;
    }

    public String getBodyFatMass() {
        return BodyFatMass;
    }

    public void setBodyFatMass(String bodyFatMass) {
        BodyFatMass = bodyFatMass;
    }

    /**
     * Mineral is returned as set, with no trimming or number formatting applied.
     */
    public String getMineral() {
        return Mineral;
    }

    public void setMineral(String mineral) {
        Mineral = mineral;
    }

    public String getMineralMin() {
        return MineralMin;
    }

    public void setMineralMin(String mineralMin) {
        MineralMin = mineralMin;
    }

    public String getMineralMax() {
        return MineralMax;
    }

    public void setMineralMax(String mineralMax) {
        MineralMax = mineralMax;
    }

    /**
     * Protein keeps whatever text was passed to setProtein. Its limits are held separately in
     * ProteinMax and ProteinMin.
     */
    public String getProtein() {
        return Protein;
    }

    public void setProtein(String protein) {
        Protein = protein;
    }

    public String getProteinMax() {
        return ProteinMax;
    }

    public void setProteinMax(String proteinMax) {
        ProteinMax = proteinMax;
    }

    public String getProteinMin() {
        return ProteinMin;
    }

    public void setProteinMin(String proteinMin) {
        ProteinMin = proteinMin;
    }

    /**
     * SoftLeanMass and the five per-limb and trunk soft lean values are separate fields. The class
     * does not sum the parts into the whole.
     */
    public String getSoftLeanMass() {
        return SoftLeanMass;
    }

    public void setSoftLeanMass(String softLeanMass) {
        SoftLeanMass = softLeanMass;
    }

    public String getMuscleControl() {
        return MuscleControl;
    }

    public void setMuscleControl(String muscleControl) {
        MuscleControl = muscleControl;
    }

    public String getSkeletalMuscleMassMax() {
        return SkeletalMuscleMassMax;
    }

    public void setSkeletalMuscleMassMax(String skeletalMuscleMassMax) {
        SkeletalMuscleMassMax = skeletalMuscleMassMax;
    }

    public String getSkeletalMuscleMassMin() {
        return SkeletalMuscleMassMin;
    }

    public void setSkeletalMuscleMassMin(String skeletalMuscleMassMin) {
        SkeletalMuscleMassMin = skeletalMuscleMassMin;
    }

    /**
     * TargetWeight is independent of StandardWeight and Weight. Any difference between them has to
     * be computed by the caller.
     */
    public String getTargetWeight() {
        return TargetWeight;
    }

    public void setTargetWeight(String targetWeight) {
        TargetWeight = targetWeight;
    }

    /**
     * TotalBodyWater, ExtraCellularFluid and IntraCellularFluid are set separately. The class does
     * not add the latter two to produce the first.
     */
    public String getTotalBodyWater() {
        return TotalBodyWater;
    }

    public void setTotalBodyWater(String totalBodyWater) {
        TotalBodyWater = totalBodyWater;
    }

    public String getTBWMax() {
        return TBWMax;
    }

    public void setTBWMax(String tBWMax) {
        TBWMax = tBWMax;
    }

    public String getTBWMin() {
        return TBWMin;
    }

    public void setTBWMin(String tBWMin) {
        TBWMin = tBWMin;
    }

    /**
     * EvaluationData is a distinct field from result and suggest, and nothing copies text between
     * them.
     */
    public String getEvaluationData() {
        return EvaluationData;
    }

    public void setEvaluationData(String evaluationData) {
        EvaluationData = evaluationData;
    }

    /**
     * PercentWeight, PercentFatFreeMass, PercentBodyFatMass and PercentSkeletalMuscleMass are four
     * separate strings, with no total or bound enforced across them.
     */
    public String getPercentWeight() {
        return PercentWeight;
    }

    public void setPercentWeight(String percentWeight) {
        PercentWeight = percentWeight;
    }

    public String getPercentFatFreeMass() {
        return PercentFatFreeMass;
    }

    public void setPercentFatFreeMass(String percentFatFreeMass) {
        PercentFatFreeMass = percentFatFreeMass;
    }

    public String getPercentBodyFatMass() {
        return PercentBodyFatMass;
    }

    public void setPercentBodyFatMass(String percentBodyFatMass) {
        PercentBodyFatMass = percentBodyFatMass;
    }

    public String getPercentSkeletalMuscleMass() {
        return PercentSkeletalMuscleMass;
    }

    public void setPercentSkeletalMuscleMass(String percentSkeletalMuscleMass) {
        PercentSkeletalMuscleMass = percentSkeletalMuscleMass;
    }

    /**
     * FitnessScore is kept as text, so a score set as "78" reads back as "78" and must be parsed
     * before arithmetic.
     */
    public String getFitnessScore() {
        return FitnessScore;
    }

    public void setFitnessScore(String fitnessScore) {
        FitnessScore = fitnessScore;
    }

    /**
     * Under JavaBeans the property name stays RBMR because the first two letters are uppercase.
     */
    public String getRBMR() {
        return RBMR;
    }

    public void setRBMR(String rBMR) {
        RBMR = rBMR;
    }

    public String getWHRMin() {
        return WHRMin;
    }

    public void setWHRMin(String wHRMin) {
        WHRMin = wHRMin;
    }

    public String getWHRMax() {
        return WHRMax;
    }

    public void setWHRMax(String wHRMax) {
        WHRMax = wHRMax;
    }

    /**
     * Under the JavaBeans rule the property name is STHYG1, since the name starts with two
     * uppercase letters. STHYG2 and STHYG3 follow the same pattern.
     */
    public String getSTHYG1() {
        return STHYG1;
    }

    public void setSTHYG1(String sTHYG1) {
        STHYG1 = sTHYG1;
    }

    public String getSTHYG2() {
        return STHYG2;
    }

    public void setSTHYG2(String sTHYG2) {
        STHYG2 = sTHYG2;
    }

    public String getSTHYG3() {
        return STHYG3;
    }

    public void setSTHYG3(String sTHYG3) {
        STHYG3 = sTHYG3;
    }

    /**
     * result and suggest are free text with no length limit in this class. An unset value reads
     * back as null, not an empty string.
     */
    public String getResult() {
        return result;
    }

    /**
     * Qualified with this. because the parameter shadows the field of the same name.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    /**
     * height is text like every other measurement. With weight 70 kg and height 1.75 m, BMI would
     * be 70 / 1.75² ≈ 22.9, but this class never computes it and keeps BMI only as given.
     */
    public String getHeight() {
        return height;
    }

    /**
     * this. is required here because the parameter and the field are both named height.
     */
    public void setHeight(String height) {
        this.height = height;
    }

    public String getExtraCellularFluid() {
        return ExtraCellularFluid;
    }

    public void setExtraCellularFluid(String extraCellularFluid) {
        ExtraCellularFluid = extraCellularFluid;
    }

    public String getIntraCellularFluid() {
        return IntraCellularFluid;
    }

    public void setIntraCellularFluid(String intraCellularFluid) {
        IntraCellularFluid = intraCellularFluid;
    }

    /**
     * StandardWeight is stored as given, and the class does not derive it from height.
     */
    public String getStandardWeight() {
        return StandardWeight;
    }

    public void setStandardWeight(String standardWeight) {
        StandardWeight = standardWeight;
    }

    /**
     * The left-arm value is one of five body-segment fields. Each is read and written on its own.
     */
    public String getLeftArmSoftLeanMass() {
        return LeftArmSoftLeanMass;
    }

    public void setLeftArmSoftLeanMass(String leftArmSoftLeanMass) {
        LeftArmSoftLeanMass = leftArmSoftLeanMass;
    }

    public String getLeftLegSoftLeanMass() {
        return LeftLegSoftLeanMass;
    }

    public void setLeftLegSoftLeanMass(String leftLegSoftLeanMass) {
        LeftLegSoftLeanMass = leftLegSoftLeanMass;
    }

    /**
     * The name keeps the spelling Rigt, so the JavaBeans property is rigtArmSoftLeanMass. Changing
     * the getter's spelling changes that property name for anything that binds by it.
     */
    public String getRigtArmSoftLeanMass() {
        return RigtArmSoftLeanMass;
    }

    public void setRigtArmSoftLeanMass(String rigtArmSoftLeanMass) {
        RigtArmSoftLeanMass = rigtArmSoftLeanMass;
    }

    public String getRigtLegSoftLeanMass() {
        return RigtLegSoftLeanMass;
    }

    public void setRigtLegSoftLeanMass(String rigtLegSoftLeanMass) {
        RigtLegSoftLeanMass = rigtLegSoftLeanMass;
    }

    /**
     * The property name here is adbominalSoftLeanMass. It is a separate field from
     * AbdominalBodyFatMassAdjust despite the similar names.
     */
    public String getAdbominalSoftLeanMass() {
        return AdbominalSoftLeanMass;
    }

    public void setAdbominalSoftLeanMass(String adbominalSoftLeanMass) {
        AdbominalSoftLeanMass = adbominalSoftLeanMass;
    }

    /**
     * AbdominalBodyFatMassAdjust, SoftLeanMassAdjust and WeightAdjust are three independent text
     * fields. The class computes no balance between limbs.
     */
    public String getAbdominalBodyFatMassAdjust() {
        return AbdominalBodyFatMassAdjust;
    }

    public void setAbdominalBodyFatMassAdjust(String abdominalBodyFatMassAdjust) {
        AbdominalBodyFatMassAdjust = abdominalBodyFatMassAdjust;
    }

    public String getSoftLeanMassAdjust() {
        return SoftLeanMassAdjust;
    }

    public void setSoftLeanMassAdjust(String softLeanMassAdjust) {
        SoftLeanMassAdjust = softLeanMassAdjust;
    }

    public String getWeightAdjust() {
        return WeightAdjust;
    }

    public void setWeightAdjust(String weightAdjust) {
        WeightAdjust = weightAdjust;
    }

    /**
     * VisceralFatArea is returned exactly as stored. The class applies no unit or scale to it.
     */
    public String getVisceralFatArea() {
        return VisceralFatArea;
    }

    public void setVisceralFatArea(String visceralFatArea) {
        VisceralFatArea = visceralFatArea;
    }

    /**
     * BasicMetabolicRate, BMR and RBMR are three separate fields. Setting one does not update the
     * others.
     */
    public String getBasicMetabolicRate() {
        return BasicMetabolicRate;
    }

    public void setBasicMetabolicRate(String basicMetabolicRate) {
        BasicMetabolicRate = basicMetabolicRate;
    }

    /**
     * TotalEnergyConsumption is not computed from BasicMetabolicRate or any other field; it holds
     * only the text it was given.
     */
    public String getTotalEnergyConsumption() {
        return TotalEnergyConsumption;
    }

    public void setTotalEnergyConsumption(String totalEnergyConsumption) {
        TotalEnergyConsumption = totalEnergyConsumption;
    }

    /**
     * Impedance is one string, so any multi-part reading has to fit into that single text value.
     */
    public String getImpedance() {
        return Impedance;
    }

    public void setImpedance(String impedance) {
        Impedance = impedance;
    }

    /**
     * FatFreeMassBz pairs with FatFreeMass by name only, with no check relating the note to the
     * value.
     */
    public String getFatFreeMassBz() {
        return FatFreeMassBz;
    }

    public void setFatFreeMassBz(String fatFreeMassBz) {
        FatFreeMassBz = fatFreeMassBz;
    }

    public String getBodyFatMassBz() {
        return BodyFatMassBz;
    }

    public void setBodyFatMassBz(String bodyFatMassBz) {
        BodyFatMassBz = bodyFatMassBz;
    }

    /**
     * TotalBodyWaterBz is the note field for TotalBodyWater, stored and returned unchanged like
     * the other Bz fields.
     */
    public String getTotalBodyWaterBz() {
        return TotalBodyWaterBz;
    }

    public void setTotalBodyWaterBz(String totalBodyWaterBz) {
        TotalBodyWaterBz = totalBodyWaterBz;
    }
 }
