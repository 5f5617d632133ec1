/*
 * Displays one medical report for the logged-in user. onCreate reads the identity number, report
 * id and report date from the launching Intent, then sends two GsonServlet requests: one for the
 * full MedicalReport and one for a doctor's advice. The report callback stores the response in
 * medicalReport and posts message 0 to mHandler, which calls showData; a null response posts
 * message 1, which swaps in the no-data layout. showData goes through each section (height/weight,
 * blood pressure, blood sugar, artery hardening, bone density, cardiovascular, vision, body
 * composition), writing values, attaching arrow drawables through setImageView, and hiding rows or
 * whole sections that have no data. For body composition it also builds the static ChartItem list,
 * copies it into static arrays in getValues, draws a pie chart from them in createPieChart, and
 * onDestroy stops that chart's updater.
 */
package com.selmeria.sl.dweller.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.ArteryHardening;
import com.selmeria.sl.dweller.entity.BoneMineralDensity;
import com.selmeria.sl.dweller.entity.Cardiovascular;
import com.selmeria.sl.dweller.entity.MedicalReport;
import com.selmeria.sl.dweller.entity.PhUser;
import com.selmeria.sl.dweller.entity.TbBloodSugar;
import com.selmeria.sl.dweller.entity.TbBloodpressure;
import com.selmeria.sl.dweller.entity.TbHeightWeight;
import com.selmeria.sl.dweller.entity.TbInBody;
import com.selmeria.sl.dweller.entity.Vision;
import com.selmeria.sl.dweller.request.ReportAdviseReq;
import com.selmeria.sl.dweller.request.ReportListParam;
import com.selmeria.sl.dweller.response.ReportAdviseRes;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;
import com.selmeria.sl.dweller.view.QualityChartView;
import com.java4less.rchart.Chart;
import com.java4less.rchart.ChartLoader;
import com.java4less.rchart.FillStyle;
import com.java4less.rchart.Legend;
import com.java4less.rchart.LineStyle;
import com.java4less.rchart.PieDataSerie;
import com.java4less.rchart.PiePlotter;
import com.java4less.rchart.Title;
import com.java4less.rchart.android.ChartPanel;
import com.java4less.rchart.gc.ChartColor;
import com.java4less.rchart.gc.ChartFont;
import com.java4less.rchart.gc.GraphicsProvider;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@ContentView(R.layout.medical_reptort)
@SuppressLint("NewApi")
public class MedicalReportActivity extends FinalActivity {
    /**
     * afinal binds this button's clicks to onMyClick by method name, so renaming that method
     * disconnects the back button with no compile error. onCreate also looks up the same view by
     * id to make it visible.
     */
    @ViewInject(click = "onMyClick", id = R.id.btn_back)
    Button btn_back;
    /**
     * Detail section for the TbBloodSugar values. showData hides it when the report has no
     * TbBloodSugar object; tv_result_value inside it is filled otherwise.
     */
    @ViewInject(id = R.id.ll_rep_xuetang)
    LinearLayout ll_rep_xuetang;
    /**
     * Filled by setCustmoerInfo from Config.phUsers.getName(), not from the name extra that
     * onCreate stores.
     */
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    /**
     * Age and sex are recomputed by IDCardUtil from ssid each time setCustmoerInfo runs, so they
     * follow the identity number in the Intent rather than any stored profile field.
     */
    @ViewInject(id = R.id.tv_age)
    TextView tv_age;
    @ViewInject(id = R.id.tv_sex)
    TextView tv_sex;
    /**
     * Shows the TbInBody weight as raw text. tv_weight, further down, shows the TbHeightWeight
     * weight with a unit suffix, so the two can differ.
     */
    @ViewInject(id = R.id.tv_weiget)
    TextView tv_weiget;
    /**
     * Receives the percent-body-fat and BMI strings through setInfo. showData maps missing values
     * to empty strings before the call, so this view never receives null from there.
     */
    @ViewInject(id = R.id.myView)
    QualityChartView myView;
    /**
     * Container that gets the pie-chart ChartPanel added at the end of showData's TbInBody branch.
     * Nothing is added when the report has no body-composition data.
     */
    @ViewInject(id = R.id.course_viewflipper)
    LinearLayout course_viewflipper;
    /**
     * Shows ssid after IDCardUtil.convertIDCard, not the raw Intent value.
     */
    @ViewInject(id = R.id.tv_idcard)
    TextView tv_idcard;
    @ViewInject(id = R.id.tv_bir)
    TextView tv_bir;
    /**
     * TbHeightWeight health index text. Its flag is drawn as an arrow on tv_health_in, not on this
     * view.
     */
    @ViewInject(id = R.id.tv_healthindex)
    TextView tv_healthindex;
    /**
     * Blood-pressure values. showData appends "mmHg/kPa" (or "bpm" for tv_pr) to non-null values,
     * and each view has an _in twin that carries its arrow.
     */
    @ViewInject(id = R.id.tv_sys)
    TextView tv_sys;
    @ViewInject(id = R.id.tv_pr)
    TextView tv_pr;
    @ViewInject(id = R.id.tv_map)
    TextView tv_map;
    @ViewInject(id = R.id.tv_dia)
    TextView tv_dia;
    /**
     * TbBloodSugar result_value, with its arrow drawn on tv_result_value_in.
     */
    @ViewInject(id = R.id.tv_result_value)
    TextView tv_result_value;
    /**
     * Vision rows. Only the two _ly views get report data. showData sets the _jz and _jzds views
     * for both eyes to empty text whenever a Vision object is present.
     */
    @ViewInject(id = R.id.tv_righteye_ly)
    TextView tv_righteye_ly;
    @ViewInject(id = R.id.tv_righteye_jz)
    TextView tv_righteye_jz;
    @ViewInject(id = R.id.tv_righteye_jzds)
    TextView tv_righteye_jzds;
    /**
     * Summary text for the TbBloodSugar section. Each summary TextView in this block receives its
     * entity's result string, and its ll_jl_ row is hidden when that string is null or empty.
     */
    @ViewInject(id = R.id.tv_xuetang)
    TextView tv_xuetang;
    /**
     * Cardiovascular zhduan value. Unlike the other cardiovascular rows, its row ll_xxg_zhduan has
     * no lv_ sibling, so only the row is hidden when the value is missing.
     */
    @ViewInject(id = R.id.tv_zhduan)
    TextView tv_zhduan;
    /**
     * showData never writes tv_fgn or tv_xd. It hides their ll_jl_ summary rows and the ll_rep_fgn
     * section regardless of the report's content.
     */
    @ViewInject(id = R.id.tv_fgn)
    TextView tv_fgn;
    @ViewInject(id = R.id.tv_xd)
    TextView tv_xd;
    /**
     * Bone-density values. Each falls back to "暂无数据" (no data yet) when its getter returns null;
     * an empty string is shown as it is.
     */
    @ViewInject(id = R.id.tv_oi)
    TextView tv_oi;
    @ViewInject(id = R.id.tv_tscore)
    TextView tv_tscore;
    @ViewInject(id = R.id.tv_bua)
    TextView tv_bua;
    @ViewInject(id = R.id.tv_zscore)
    TextView tv_zscore;
    @ViewInject(id = R.id.tv_young_adult)
    TextView tv_young_adult;
    @ViewInject(id = R.id.tv_age_matched)
    TextView tv_age_matched;
    @ViewInject(id = R.id.tv_opr)
    TextView tv_opr;
    @ViewInject(id = R.id.tv_sos)
    TextView tv_sos;
    @ViewInject(id = R.id.tv_mdp)
    TextView tv_mdp;
    @ViewInject(id = R.id.tv_sv)
    TextView tv_sv;
    @ViewInject(id = R.id.tv_co)
    TextView tv_co;
    @ViewInject(id = R.id.tv_tpr)
    TextView tv_tpr;
    @ViewInject(id = R.id.tv_ci)
    TextView tv_ci;
    @ViewInject(id = R.id.tv_cmbr)
    TextView tv_cmbr;
    @ViewInject(id = R.id.tv_lefteye_jz)
    TextView tv_lefteye_jz;
    @ViewInject(id = R.id.tv_lefteye_jzds)
    TextView tv_lefteye_jzds;
    @ViewInject(id = R.id.tv_lefteye_ly)
    TextView tv_lefteye_ly;
    @ViewInject(id = R.id.tv_report_time)
    TextView tv_report_time;
    @ViewInject(id = R.id.tv_xxgx)
    TextView tv_xxgx;
    /**
     * Artery-hardening rows. showData hides an ll_dmyh_ row when its value is null or empty.
     * Otherwise the matching tv_F_ view gets the value and the _in view gets the arrow.
     */
    @ViewInject(id = R.id.ll_dmyh_F_B_R)
    LinearLayout ll_dmyh_F_B_R;
    @ViewInject(id = R.id.ll_dmyh_F_B_L)
    LinearLayout ll_dmyh_F_B_L;
    @ViewInject(id = R.id.ll_dmyh_F_A_R)
    LinearLayout ll_dmyh_F_A_R;
    @ViewInject(id = R.id.ll_dmyh_F_A_L)
    LinearLayout ll_dmyh_F_A_L;
    @ViewInject(id = R.id.ll_dmyh_F_PWV_1)
    LinearLayout ll_dmyh_F_PWV_1;
    @ViewInject(id = R.id.ll_dmyh_F_PWV_2)
    LinearLayout ll_dmyh_F_PWV_2;
    @ViewInject(id = R.id.ll_dmyh_F_PWV_3)
    LinearLayout ll_dmyh_F_PWV_3;
    @ViewInject(id = R.id.ll_dmyh_F_PWV_4)
    LinearLayout ll_dmyh_F_PWV_4;
    @ViewInject(id = R.id.ll_dmyh_F_PWV_5)
    LinearLayout ll_dmyh_F_PWV_5;
    @ViewInject(id = R.id.tv_F_B_R)
    TextView tv_F_B_R;
    @ViewInject(id = R.id.tv_F_B_L)
    TextView tv_F_B_L;
    @ViewInject(id = R.id.tv_F_A_R)
    TextView tv_F_A_R;
    @ViewInject(id = R.id.tv_F_A_L)
    TextView tv_F_A_L;
    @ViewInject(id = R.id.tv_F_PWV_1)
    TextView tv_F_PWV_1;
    @ViewInject(id = R.id.tv_F_PWV_2)
    TextView tv_F_PWV_2;
    @ViewInject(id = R.id.tv_F_PWV_3)
    TextView tv_F_PWV_3;
    @ViewInject(id = R.id.tv_F_PWV_4)
    TextView tv_F_PWV_4;
    @ViewInject(id = R.id.tv_F_PWV_5)
    TextView tv_F_PWV_5;
    /**
     * Arrow holders for the tv_F_ values. setImageView puts the drawable to the right of the text,
     * and leaves the view as it is for any flag other than "1" or "3".
     */
    @ViewInject(id = R.id.tv_F_B_R_in)
    TextView tv_F_B_R_in;
    @ViewInject(id = R.id.tv_F_B_L_in)
    TextView tv_F_B_L_in;
    @ViewInject(id = R.id.tv_F_A_R_in)
    TextView tv_F_A_R_in;
    @ViewInject(id = R.id.tv_F_A_L_in)
    TextView tv_F_A_L_in;
    @ViewInject(id = R.id.tv_F_PWV_1_in)
    TextView tv_F_PWV_1_in;
    @ViewInject(id = R.id.tv_F_PWV_2_in)
    TextView tv_F_PWV_2_in;
    @ViewInject(id = R.id.tv_F_PWV_3_in)
    TextView tv_F_PWV_3_in;
    @ViewInject(id = R.id.tv_F_PWV_4_in)
    TextView tv_F_PWV_4_in;
    @ViewInject(id = R.id.tv_F_PWV_5_in)
    TextView tv_F_PWV_5_in;
    /**
     * The B_ values below are written whenever an ArteryHardening object exists, with null shown
     * as empty text. Their rows are never hidden, unlike the F_ rows above.
     */
    @ViewInject(id = R.id.tv_b_a_l)
    TextView tv_b_a_l;// B/A左
    @ViewInject(id = R.id.tv_b_a_r)
    TextView tv_b_a_r;// B/A右
    @ViewInject(id = R.id.tv_b_b_l)
    TextView tv_b_b_l;// B/B左
    @ViewInject(id = R.id.tv_b_b_r)
    TextView tv_b_b_r;// B/B右
    @ViewInject(id = R.id.tv_b_pwv_1)
    TextView tv_b_pwv_1;// B-PWV1
    @ViewInject(id = R.id.tv_b_pwv_2)
    TextView tv_b_pwv_2;// B-PWV2
    /**
     * These two show the B_PWV flag strings as plain text, instead of turning them into an arrow
     * the way the _in views do.
     */
    @ViewInject(id = R.id.v_b_pwv_1)
    TextView v_b_pwv_1;// 判断
    @ViewInject(id = R.id.v_b_pwv_2)
    TextView v_b_pwv_2;// 判断
    /**
     * Left and right ABI follow the same pattern as the F_ rows: a value view, an _in arrow view,
     * and an ll_dmyh_F_ABI_ row that is hidden when the value is empty.
     */
    @ViewInject(id = R.id.tv_F_ABI_L)
    TextView tv_F_ABI_L;
    @ViewInject(id = R.id.tv_F_ABI_R)
    TextView tv_F_ABI_R;
    @ViewInject(id = R.id.tv_F_ABI_L_in)
    TextView tv_F_ABI_L_in;
    @ViewInject(id = R.id.tv_F_ABI_R_in)
    TextView tv_F_ABI_R_in;
    @ViewInject(id = R.id.ll_dmyh_F_ABI_R)
    LinearLayout ll_dmyh_F_ABI_R;
    @ViewInject(id = R.id.ll_dmyh_F_ABI_L)
    LinearLayout ll_dmyh_F_ABI_L;
    /**
     * Arrow for the height/weight health index, chosen from getHealthindexpd.
     */
    @ViewInject(id = R.id.tv_health_in)
    TextView tv_health_in;
    @ViewInject(id = R.id.tv_result_value_in)
    TextView tv_result_value_in;
    /**
     * The ll_jl_ rows make up the summary block, and the ll_rep_ layouts further down are whole
     * detail sections. A missing entity hides both of its parts. A present entity whose result
     * string is empty hides only its summary row.
     */
    @ViewInject(id = R.id.ll_jl_xueya)
    LinearLayout ll_jl_xueya;
    @ViewInject(id = R.id.ll_jl_xuetang)
    LinearLayout ll_jl_xuetang;
    @ViewInject(id = R.id.ll_jl_sgtz)
    LinearLayout ll_jl_sgtz;
    @ViewInject(id = R.id.ll_jl_gmd)
    LinearLayout ll_jl_gmd;
    @ViewInject(id = R.id.ll_jl_xd)
    LinearLayout ll_jl_xd;
    @ViewInject(id = R.id.ll_jl_fgn)
    LinearLayout ll_jl_fgn;
    @ViewInject(id = R.id.ll_jl_rtcf)
    LinearLayout ll_jl_rtcf;
    @ViewInject(id = R.id.ll_jl_dmyh)
    LinearLayout ll_jl_dmyh;
    @ViewInject(id = R.id.tv_gmd)
    TextView tv_gmd;
    @ViewInject(id = R.id.ll_jl_xxg)
    LinearLayout ll_jl_xxg;
    @ViewInject(id = R.id.tv_xueya)
    TextView tv_xueya;
    @ViewInject(id = R.id.tv_sgtz)
    TextView tv_sgtz;
    @ViewInject(id = R.id.tv_rtcf)
    TextView tv_rtcf;
    @ViewInject(id = R.id.tv_dmyh)
    TextView tv_dmyh;
    /**
     * Cardiovascular metric pairs. The plain view shows the value from Cardiovascular and the _in
     * twin carries the arrow for that metric's pd flag.
     */
    @ViewInject(id = R.id.tv_lvwi)
    TextView tv_lvwi;
    @ViewInject(id = R.id.tv_co_in)
    TextView tv_co_in;
    @ViewInject(id = R.id.tv_cmbr_in)
    TextView tv_cmbr_in;
    @ViewInject(id = R.id.tv_sv_in)
    TextView tv_sv_in;
    @ViewInject(id = R.id.tv_cmbn)
    TextView tv_cmbn;
    @ViewInject(id = R.id.tv_cmbn_in)
    TextView tv_cmbn_in;
    @ViewInject(id = R.id.tv_ewk)
    TextView tv_ewk;
    @ViewInject(id = R.id.tv_ewk_in)
    TextView tv_ewk_in;
    @ViewInject(id = R.id.tv_hoi)
    TextView tv_hoi;
    @ViewInject(id = R.id.tv_hoi_in)
    TextView tv_hoi_in;
    @ViewInject(id = R.id.tv_hov)
    TextView tv_hov;
    @ViewInject(id = R.id.tv_hov_in)
    TextView tv_hov_in;
    @ViewInject(id = R.id.tv_lvwi_in)
    TextView tv_lvwi_in;
    @ViewInject(id = R.id.tv_cmbv)
    TextView tv_cmbv;
    @ViewInject(id = R.id.tv_cmbv_in)
    TextView tv_cmbv_in;
    @ViewInject(id = R.id.tv_spr)
    TextView tv_spr;
    @ViewInject(id = R.id.tv_spr_in)
    TextView tv_spr_in;
    @ViewInject(id = R.id.tv_ver)
    TextView tv_ver;
    @ViewInject(id = R.id.tv_ver_in)
    TextView tv_ver_in;
    
    @ViewInject(id = R.id.tv_pawp)
    TextView tv_pawp;
    @ViewInject(id = R.id.tv_pawp_in)
    TextView tv_pawp_in;
    
    @ViewInject(id = R.id.tv_par)
    TextView tv_par;
    @ViewInject(id = R.id.tv_par_in)
    TextView tv_par_in;
    
    @ViewInject(id = R.id.tv_pap)
    TextView tv_pap;
    @ViewInject(id = R.id.tv_pap_in)
    TextView tv_pap_in;
    
    @ViewInject(id = R.id.tv_bv)
    TextView tv_bv;
    @ViewInject(id = R.id.tv_bv_in)
    TextView tv_bv_in;
    @ViewInject(id = R.id.tv_n)
    TextView tv_n;
    @ViewInject(id = R.id.tv_n_in)
    TextView tv_n_in;
    @ViewInject(id = R.id.tv_nr)
    TextView tv_nr;
    @ViewInject(id = R.id.tv_nr_in)
    TextView tv_nr_in;
    
    @ViewInject(id = R.id.tv_xxg_map)
    TextView tv_xxg_map;
    @ViewInject(id = R.id.tv_xxg_map_in)
    TextView tv_xxg_map_in;
    @ViewInject(id = R.id.tv_mhr)
    TextView tv_mhr;
    @ViewInject(id = R.id.tv_mhr_in)
    TextView tv_mhr_in;
    @ViewInject(id = R.id.tv_mrt)
    TextView tv_mrt;
    @ViewInject(id = R.id.tv_mrt_in)
    TextView tv_mrt_in;
    @ViewInject(id = R.id.tv_mst)
    TextView tv_mst;
    @ViewInject(id = R.id.tv_mst_in)
    TextView tv_mst_in;

    @ViewInject(id = R.id.tv_xxg_pr)
    TextView tv_xxg_pr;
    @ViewInject(id = R.id.tv_xxg_pr_in)
    TextView tv_xxg_pr_in;
    
    @ViewInject(id = R.id.tv_tpr_in)
    TextView tv_tpr_in;
    
    @ViewInject(id = R.id.tv_fek)
    TextView tv_fek;
    @ViewInject(id = R.id.tv_fek_in)
    TextView tv_fek_in;
    
    @ViewInject(id = R.id.tv_blk)
    TextView tv_blk;
    @ViewInject(id = R.id.tv_blk_in)
    TextView tv_blk_in;
    @ViewInject(id = R.id.tv_ccp)
    TextView tv_ccp;
    @ViewInject(id = R.id.tv_ccp_in)
    TextView tv_ccp_in;
    
    @ViewInject(id = R.id.tv_ac)
    TextView tv_ac;
    @ViewInject(id = R.id.tv_ac_in)
    TextView tv_ac_in;
    
    @ViewInject(id = R.id.tv_zhduan_in)
    TextView tv_zhduan_in;
    @ViewInject(id = R.id.tv_svr_in)
    TextView tv_svr_in;
    @ViewInject(id = R.id.tv_sys_in)
    TextView tv_sys_in;
    @ViewInject(id = R.id.tv_svr)
    TextView tv_svr;
    @ViewInject(id = R.id.tv_rsvr)
    TextView tv_rsvr;
    @ViewInject(id = R.id.tv_rsvr_in)
    TextView tv_rsvr_in;
    @ViewInject(id = R.id.tv_pp)
    TextView tv_pp;
    @ViewInject(id = R.id.tv_pp_in)
    TextView tv_pp_in;


    @ViewInject(id = R.id.tv_dia_in)
    TextView tv_dia_in;
    /**
     * Each cardiovascular metric has a row (ll_xxg_) and a sibling View (lv_xxg_). showData hides
     * both together when the metric is missing, so no lone sibling stays visible between the
     * remaining rows.
     */
    @ViewInject(id = R.id.ll_xxg_pr)
    LinearLayout ll_xxg_pr;
    @ViewInject(id = R.id.lv_xxg_pr)
    View lv_xxg_pr;
    
    @ViewInject(id = R.id.ll_xxg_spr)
    LinearLayout ll_xxg_spr;
    @ViewInject(id = R.id.lv_xxg_spr)
    View lv_xxg_spr;
    @ViewInject(id = R.id.ll_xxg_tpr)
    LinearLayout ll_xxg_tpr;
    @ViewInject(id = R.id.lv_xxg_tpr)
    View lv_xxg_tpr;
    @ViewInject(id = R.id.ll_xxg_fek)
    LinearLayout ll_xxg_fek;
    @ViewInject(id = R.id.lv_xxg_fek)
    View lv_xxg_fek;

    @ViewInject(id = R.id.ll_xxg_blk)
    LinearLayout ll_xxg_blk;
    @ViewInject(id = R.id.lv_xxg_blk)
    View lv_xxg_blk;
    @ViewInject(id = R.id.ll_xxg_ccp)
    LinearLayout ll_xxg_ccp;
    @ViewInject(id = R.id.lv_xxg_ccp)
    View lv_xxg_ccp;
    
    @ViewInject(id = R.id.ll_xxg_ac)
    LinearLayout ll_xxg_ac;
    @ViewInject(id = R.id.lv_xxg_ac)
    View lv_xxg_ac;
    @ViewInject(id = R.id.ll_xxg_ver)
    LinearLayout ll_xxg_ver;
    @ViewInject(id = R.id.lv_xxg_ver)
    View lv_xxg_ver;
    
    @ViewInject(id = R.id.ll_xxg_mdp)
    LinearLayout ll_xxg_mdp;
    @ViewInject(id = R.id.lv_xxg_mdp)
    View lv_xxg_mdp;
    @ViewInject(id = R.id.ll_xxg_msp)
    LinearLayout ll_xxg_msp;
    @ViewInject(id = R.id.lv_xxg_msp)
    View lv_xxg_msp;
    @ViewInject(id = R.id.ll_xxg_pp)
    LinearLayout ll_xxg_pp;
    @ViewInject(id = R.id.lv_xxg_pp)
    View lv_xxg_pp;
    
    @ViewInject(id = R.id.ll_xxg_rsvr)
    LinearLayout ll_xxg_rsvr;
    @ViewInject(id = R.id.lv_xxg_rsvr)
    View lv_xxg_rsvr;
    @ViewInject(id = R.id.ll_xxg_svr)
    LinearLayout ll_xxg_svr;
    @ViewInject(id = R.id.lv_xxg_svr)
    View lv_xxg_svr;

    @ViewInject(id = R.id.ll_xxg_map)
    LinearLayout ll_xxg_map;
    @ViewInject(id = R.id.lv_xxg_map)
    View lv_xxg_map;
    
    @ViewInject(id = R.id.ll_xxg_cmbn)
    LinearLayout ll_xxg_cmbn;
    @ViewInject(id = R.id.lv_xxg_cmbn)
    View lv_xxg_cmbn;
    @ViewInject(id = R.id.ll_xxg_cmbr)
    LinearLayout ll_xxg_cmbr;
    @ViewInject(id = R.id.lv_xxg_cmbr)
    View lv_xxg_cmbr;
    @ViewInject(id = R.id.ll_xxg_cmbv)
    LinearLayout ll_xxg_cmbv;
    @ViewInject(id = R.id.lv_xxg_cmbv)
    View lv_xxg_cmbv;
    
    @ViewInject(id = R.id.ll_xxg_lvwi)
    LinearLayout ll_xxg_lvwi;
    @ViewInject(id = R.id.lv_xxg_lvwi)
    View lv_xxg_lvwi;
    
    @ViewInject(id = R.id.lv_xxg_hov)
    View lv_xxg_hov;
    @ViewInject(id = R.id.ll_xxg_hov)
    LinearLayout ll_xxg_hov;
    @ViewInject(id = R.id.ll_xxg_hoi)
    LinearLayout ll_xxg_hoi;
    @ViewInject(id = R.id.lv_xxg_hoi)
    View lv_xxg_hoi;

    @ViewInject(id = R.id.ll_xxg_ewk)
    LinearLayout ll_xxg_ewk;
    @ViewInject(id = R.id.lv_xxg_ewk)
    View lv_xxg_ewk;
    @ViewInject(id = R.id.ll_xxg_vpe)
    LinearLayout ll_xxg_vpe;
    @ViewInject(id = R.id.lv_xxg_vpe)
    View lv_xxg_vpe;
    @ViewInject(id = R.id.ll_xxg_ci)
    LinearLayout ll_xxg_ci;
    @ViewInject(id = R.id.lv_xxg_ci)
    View lv_xxg_ci;
    @ViewInject(id = R.id.ll_xxg_si)
    LinearLayout ll_xxg_si;
    @ViewInject(id = R.id.lv_xxg_si)
    View lv_xxg_si;
    
    @ViewInject(id = R.id.ll_xxg_co)
    LinearLayout ll_xxg_co;
    @ViewInject(id = R.id.lv_xxg_co)
    View lv_xxg_co;
    @ViewInject(id = R.id.ll_xxg_sv)
    LinearLayout ll_xxg_sv;
    @ViewInject(id = R.id.lv_xxg_sv)
    View lv_xxg_sv;
    
    @ViewInject(id = R.id.ll_xxg_nr)
    LinearLayout ll_xxg_nr;
    @ViewInject(id = R.id.lv_xxg_nr)
    View lv_xxg_nr;
    @ViewInject(id = R.id.ll_xxg_n)
    LinearLayout ll_xxg_n;
    @ViewInject(id = R.id.lv_xxg_n)
    View lv_xxg_n;
    @ViewInject(id = R.id.ll_xxg_bv)
    LinearLayout ll_xxg_bv;
    @ViewInject(id = R.id.lv_xxg_bv)
    View lv_xxg_bv;
    
    @ViewInject(id = R.id.ll_xxg_zhduan)
    LinearLayout ll_xxg_zhduan;
    
    @ViewInject(id = R.id.ll_xxg_pap)
    LinearLayout ll_xxg_pap;
    @ViewInject(id = R.id.lv_xxg_pap)
    View lv_xxg_pap;
    
    @ViewInject(id = R.id.ll_xxg_par)
    LinearLayout ll_xxg_par;
    @ViewInject(id = R.id.lv_xxg_par)
    View lv_xxg_par;
    
    @ViewInject(id = R.id.ll_xxg_pawp)
    LinearLayout ll_xxg_pawp;
    @ViewInject(id = R.id.lv_xxg_pawp)
    View lv_xxg_pawp;
    
    
    @ViewInject(id = R.id.ll_xxg_mrt)
    LinearLayout ll_xxg_mrt;
    @ViewInject(id = R.id.lv_xxg_mrt)
    View lv_xxg_mrt;
    
    @ViewInject(id = R.id.ll_xxg_mhr)
    LinearLayout ll_xxg_mhr;
    @ViewInject(id = R.id.lv_xxg_mhr)
    View lv_xxg_mhr;

    @ViewInject(id = R.id.ll_xxg_mst)
    LinearLayout ll_xxg_mst;
    @ViewInject(id = R.id.lv_xxg_mst)
    View lv_xxg_mst;

    /**
     * Detail sections, each hidden by showData when its entity object is null in the
     * MedicalReport.
     */
    @ViewInject(id = R.id.ll_rep_vision)
    LinearLayout ll_rep_vision;
    @ViewInject(id = R.id.ll_rep_gmd)
    LinearLayout ll_rep_gmd;
    @ViewInject(id = R.id.ll_rep_fgn)
    LinearLayout ll_rep_fgn;
    @ViewInject(id = R.id.ll_rep_dmyh)
    LinearLayout ll_rep_dmyh;
    @ViewInject(id = R.id.ll_rep_rtcf)
    LinearLayout ll_rep_rtcf;
    @ViewInject(id = R.id.ll_rep_xinxueguan)
    LinearLayout ll_rep_xinxueguan;
    
    @ViewInject(id = R.id.ll_rep_sgtz)
    LinearLayout ll_rep_sgtz;
    @ViewInject(id = R.id.ll_rep_xueya)
    LinearLayout ll_rep_xueya;
    /**
     * Height and weight get "厘米(cm)" and "千克(kg)" appended when their values are non-null.
     */
    @ViewInject(id = R.id.tv_height)
    TextView tv_height;
    @ViewInject(id = R.id.tv_height_in)
    TextView tv_height_in;
    @ViewInject(id = R.id.tv_weight_in)
    TextView tv_weight_in;
    @ViewInject(id = R.id.tv_weight)
    TextView tv_weight;
    @ViewInject(id = R.id.tv_pr_in)
    TextView tv_pr_in;
    @ViewInject(id = R.id.tv_map_in)
    TextView tv_map_in;
    /**
     * Set only when the advice response carries both advice text and a doctor name. Otherwise it
     * keeps whatever text it already had.
     */
    @ViewInject(id = R.id.tv_docName)
    TextView tv_docName;

    @ViewInject(id = R.id.tv_ci_in)
    TextView tv_ci_in;
    @ViewInject(id = R.id.tv_si)
    TextView tv_si;
    @ViewInject(id = R.id.tv_si_in)
    TextView tv_si_in;
    @ViewInject(id = R.id.tv_vpe)
    TextView tv_vpe;
    @ViewInject(id = R.id.tv_vpe_in)
    TextView tv_vpe_in;
    @ViewInject(id = R.id.tv_msp)
    TextView tv_msp;
    @ViewInject(id = R.id.tv_msp_in)
    TextView tv_msp_in;
    @ViewInject(id = R.id.tv_mdp_in)
    TextView tv_mdp_in;

    /**
     * Body-composition values. Most show the getter's string, or empty text for null. tv_bmi,
     * tv_percentbodyfat and tv_softleanmass are written twice in showData, and the second write is
     * what stays on screen.
     */
    @ViewInject(id = R.id.tv_fatfreemass)
    TextView tv_fatfreemass;
    @ViewInject(id = R.id.tv_softleanmass)
    TextView tv_softleanmass;
    @ViewInject(id = R.id.tv_mineral)
    TextView tv_mineral;
    @ViewInject(id = R.id.tv_bodyfatmass)
    TextView tv_bodyfatmass;
    @ViewInject(id = R.id.tv_totalbodywater)
    TextView tv_totalbodywater;
    @ViewInject(id = R.id.tv_protein)
    TextView tv_protein;
    @ViewInject(id = R.id.tv_extracellularfluid)
    TextView tv_extracellularfluid;
    @ViewInject(id = R.id.tv_intracellularfluid)
    TextView tv_intracellularfluid;
    @ViewInject(id = R.id.tv_bmi)
    TextView tv_bmi;
    @ViewInject(id = R.id.tv_percentbodyfat)
    TextView tv_percentbodyfat;
    @ViewInject(id = R.id.tv_whr)
    TextView tv_whr;
    @ViewInject(id = R.id.tv_bmr)
    TextView tv_bmr;
    @ViewInject(id = R.id.tv_tec)
    TextView tv_tec;
    @ViewInject(id = R.id.tv_Impedance)
    TextView tv_Impedance;
    @ViewInject(id = R.id.tv_abfma)
    TextView tv_abfma;
    @ViewInject(id = R.id.tv_slma)
    TextView tv_slma;
    @ViewInject(id = R.id.tv_wa)
    TextView tv_wa;
    @ViewInject(id = R.id.tv_vfa)
    TextView tv_vfa;
    @ViewInject(id = R.id.tv_las)
    TextView tv_las;
    @ViewInject(id = R.id.tv_lls)
    TextView tv_lls;
    @ViewInject(id = R.id.tv_ras)
    TextView tv_ras;
    @ViewInject(id = R.id.tv_rls)
    TextView tv_rls;
    @ViewInject(id = R.id.tv_asl)
    TextView tv_asl;

    /**
     * Show TbInBody's *Bz strings next to their values, with null turned into empty text.
     */
    @ViewInject(id = R.id.b_Impedance)
    TextView b_Impedance;
    @ViewInject(id = R.id.b_bmi)
    TextView b_bmi;
    @ViewInject(id = R.id.b_bmr)
    TextView b_bmr;
    @ViewInject(id = R.id.b_bodyfatmass)
    TextView b_bodyfatmass;
    @ViewInject(id = R.id.b_extracellularfluid)
    TextView b_extracellularfluid;
    @ViewInject(id = R.id.b_fatfreemass)
    TextView b_fatfreemass;
    @ViewInject(id = R.id.b_intracellularfluid)
    TextView b_intracellularfluid;
    @ViewInject(id = R.id.b_mineral)
    TextView b_mineral;
    @ViewInject(id = R.id.b_percentbodyfat)
    TextView b_percentbodyfat;
    @ViewInject(id = R.id.b_protein)
    TextView b_protein;
    @ViewInject(id = R.id.b_softleanmass)
    TextView b_softleanmass;
    @ViewInject(id = R.id.b_tec)
    TextView b_tec;
    @ViewInject(id = R.id.b_totalbodywater)
    TextView b_totalbodywater;
    @ViewInject(id = R.id.b_weight)
    TextView b_weight;
    @ViewInject(id = R.id.b_whr)
    TextView b_whr;

    @ViewInject(id = R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * ImageView arrows. The ImageView overload of setImageView sets the drawable as the view's
     * background, and makes the view INVISIBLE for a non-null flag other than "1" or "3". A null
     * flag leaves the view as laid out.
     */
    @ViewInject(id = R.id.iv_Impedance)
    ImageView iv_Impedance;
    @ViewInject(id = R.id.iv_bmi)
    ImageView iv_bmi;
    @ViewInject(id = R.id.iv_bmr)
    ImageView iv_bmr;
    @ViewInject(id = R.id.iv_bodyfatmass)
    ImageView iv_bodyfatmass;
    @ViewInject(id = R.id.iv_extracellularfluid)
    ImageView iv_extracellularfluid;
    @ViewInject(id = R.id.iv_fatfreemass)
    ImageView iv_fatfreemass;
    @ViewInject(id = R.id.iv_intracellularfluid)
    ImageView iv_intracellularfluid;
    @ViewInject(id = R.id.iv_mineral)
    ImageView iv_mineral;
    @ViewInject(id = R.id.iv_percentbodyfat)
    ImageView iv_percentbodyfat;
    @ViewInject(id = R.id.iv_protein)
    ImageView iv_protein;
    @ViewInject(id = R.id.iv_softleanmass)
    ImageView iv_softleanmass;
    @ViewInject(id = R.id.iv_tec)
    ImageView iv_tec;
    @ViewInject(id = R.id.iv_totalbodywater)
    ImageView iv_totalbodywater;
    @ViewInject(id = R.id.iv_weight)
    ImageView iv_weight;
    @ViewInject(id = R.id.iv_whr)
    ImageView iv_whr;

    @ViewInject(id = R.id.ll_Impedance)
    LinearLayout ll_Impedance;
    @ViewInject(id = R.id.ll_bmi)
    LinearLayout ll_bmi;
    @ViewInject(id = R.id.ll_bmr)
    LinearLayout ll_bmr;
    @ViewInject(id = R.id.ll_bodyfatmass)
    LinearLayout ll_bodyfatmass;
    @ViewInject(id = R.id.ll_extracellularfluid)
    LinearLayout ll_extracellularfluid;
    @ViewInject(id = R.id.ll_fatfreemass)
    LinearLayout ll_fatfreemass;
    @ViewInject(id = R.id.ll_intracellularfluid)
    LinearLayout ll_intracellularfluid;
    @ViewInject(id = R.id.ll_mineral)
    LinearLayout ll_mineral;
    @ViewInject(id = R.id.ll_percentbodyfat)
    LinearLayout ll_percentbodyfat;
    @ViewInject(id = R.id.ll_protein)
    LinearLayout ll_protein;
    @ViewInject(id = R.id.ll_softleanmass)
    LinearLayout ll_softleanmass;
    @ViewInject(id = R.id.ll_tec)
    LinearLayout ll_tec;
    @ViewInject(id = R.id.ll_totalbodywater)
    LinearLayout ll_totalbodywater;
    @ViewInject(id = R.id.ll_weight)
    LinearLayout ll_weight;
    @ViewInject(id = R.id.ll_whr)
    LinearLayout ll_whr;

    /**
     * Identity number taken from the Intent. IDCardUtil parses it for age, sex, birthday and the
     * converted display text, and getData sends it as the request's Ssid.
     */
    private String ssid;
    private String name;
    private TextView et_propose;
    private int width;
    private RelativeLayout rl_top;
    /**
     * Shown after "报告日期 " (report date) by setCustmoerInfo. If the extra is missing, string
     * concatenation prints the word null.
     */
    private String reportDate;

	/**
	 * Written by the getData success callback just before message 0 is posted. showData reads it
	 * without a null check, so message 0 must not be sent without setting it first.
	 */
	private MedicalReport medicalReport;
	/**
	 * Created right after the report request is sent, and dismissed in that request's
	 * onResponseEnd callback.
	 */
	private ProgressDialog progressDialog;

	ChartLoader cha = new ChartLoader();

	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the @ContentView layout. Every view lookup below, including the annotated fields
        // that showData writes, depends on that layout being in place, so this call must come
        // before them.
        ViewUtils.inject(this);
        // Without a logged-in user, setCustmoerInfo would call getName on a null PhUser. So the
        // screen sends a "finish" broadcast, shows "登录已失效,请重新登录" (login expired, please log in
        // again), opens LoginActivity and returns before any request is made.
        if (Config.phUsers == null) {
            ToastUtil.show(this, "登录已失效,请重新登录");
            sendBroadcast(new Intent("finish"));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Integer division happens first. A 1081-pixel display gives 1081 / 4 = 270, and 270 * 2 =
        // 540, so any remainder is dropped before doubling.
        width = wm.getDefaultDisplay().getWidth() / 4 * 2;
        ssid = getIntent().getStringExtra("ssid");
        name = getIntent().getStringExtra("name");
        
        TextView top_title = (TextView) findViewById(R.id.tv_top);
        top_title.setText("小屋报告");
        Button backBtn = (Button) findViewById(R.id.btn_back);
        backBtn.setVisibility(View.VISIBLE);
        et_propose = (TextView) findViewById(R.id.et_propose);
        
        // testid is the key for both requests: getData sends it as TestId and getAdvise sends it
        // as ReportId. getData receives pointname but builds its request from ssid and testid
        // alone.
        String testid = getIntent().getStringExtra("testid");
        String pointname = getIntent().getStringExtra("pointname");
        reportDate = getIntent().getStringExtra("reportDate");
        // The two requests complete independently. The advice callback touches only tv_docName and
        // et_propose, and et_propose is looked up above, so it is ready whichever response arrives
        // first.
        getData(ssid, testid, pointname);
        getAdvise(testid);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
    }



    /**
     * Requests the doctor's advice for testid. The advice goes into et_propose and the doctor's
     * name into tv_docName. Both the error and end callbacks are empty, so a failed request leaves
     * the layout's initial text in place.
     */
    private void getAdvise(String testid) {
        // 发网络请求，获取医生建议并显示
        ReportAdviseReq req = new ReportAdviseReq();
        req.setReportId(testid);
        req.setOperType("615");

        GsonServlet<ReportAdviseReq, ReportAdviseRes> gServlet = new GsonServlet<>(this);
        gServlet.request(req, ReportAdviseRes.class);
        gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportAdviseReq, ReportAdviseRes>() {
            @Override
            public void onResponseEndErr(ReportAdviseReq commonReq, ReportAdviseRes commonRes, String errmsg,
                    int responseCode) {
            }

            @Override
            public void onResponseEndSuccess(ReportAdviseReq commonReq, ReportAdviseRes commonRes, String errmsg,
                    int responseCode) {
                // Both the advice and the doctor name must be non-null before anything is shown.
                // If either is missing, the placeholder "暂无医生建议" (no doctor advice yet) is shown
                // and tv_docName keeps its current text.
                if (commonRes != null && commonRes.getAdvise() != null && commonRes.getDoctorName() != null) {
                    String advise = commonRes.getAdvise();
                    tv_docName.setText(commonRes.getDoctorName());
                    if (advise != null && !"".equals(advise)) {
                        // replaceAll treats "\n" as a regex that matches line feeds, so "Eat
                        // less\nWalk more" becomes "Eat lessWalk more". Carriage returns and other
                        // whitespace are kept.
                        String advice = advise.replaceAll("\n", "");
                        et_propose.setText(advice);
                    } else {
                    	 et_propose.setText("暂无医生建议");
                    }
                } else {
                	 et_propose.setText("暂无医生建议");
                }
            }

            @Override
            public void onResponseEnd(ReportAdviseReq commonReq, ReportAdviseRes commonRes, boolean result, String errmsg,
                    int responseCode) {
            }
        });

    }

    /**
     * Called by afinal for btn_back. overridePendingTransition runs right after finish, so this
     * exit uses the custom animations instead of the default one; onKeyDown repeats the same pair
     * for the hardware back key.
     */
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
                break;
        }
    }

    /**
     * Runs from mHandler once medicalReport is set. Three rules hold throughout: a null entity
     * hides its whole ll_rep_ section, an empty summary result hides only its ll_jl_ row, and in
     * the artery and cardiovascular sections each empty metric hides just its own row. The eye and
     * lung summary rows and the lung section are hidden whatever the report contains.
     * setCustmoerInfo is called first, so the identity block is filled even when every section
     * ends up hidden.
     */
    private void showData() {
    	TbHeightWeight heightWeight = medicalReport.getTbHeightWeight();
    	TbBloodpressure bloodpress = medicalReport.getV_bloodpress();
    	TbBloodSugar bloodSugar = medicalReport.getTbBloodSugar();
    	ArteryHardening arteryHardening = medicalReport.getDmyh();
    	BoneMineralDensity boneMineralDensity = medicalReport.getTbbmd();
    	Vision vision = medicalReport.getDzsl();
    	Cardiovascular cardiovascular = medicalReport.getXxg();
    	TbInBody inBody = medicalReport.getTbInBody();
        //初始化用户信息
        setCustmoerInfo();
        //初始化概览信息
        //血糖
        if (bloodSugar != null && bloodSugar.getResult() != null && !"".equals(bloodSugar.getResult())) {
            // The summary text is the entity's result string as received, and the non-empty check
            // above decides whether the row stays visible.
            tv_xuetang.setText(bloodSugar.getResult());
        } else {
            ll_jl_xuetang.setVisibility(View.GONE);
        }
        //心血管
        if (cardiovascular != null && cardiovascular.getResult() != null && !"".equals(cardiovascular.getResult())) {
            tv_xxgx.setText(cardiovascular.getResult());
        } else {
            ll_jl_xxg.setVisibility(View.GONE);
        }
        //血压
        if (bloodpress != null && bloodpress.getResult() != null && !"".equals(bloodpress.getResult())) {
            tv_xueya.setText(bloodpress.getResult());
        } else {
            ll_jl_xueya.setVisibility(View.GONE);
        }
        //身高体重
        if (heightWeight != null && heightWeight.getResult() != null && !"".equals(heightWeight.getResult())) {
            tv_sgtz.setText(heightWeight.getResult());
        } else {
            ll_jl_sgtz.setVisibility(View.GONE);
        }

        //骨密度
        if (boneMineralDensity != null && boneMineralDensity.getResult() != null && !"".equals(boneMineralDensity.getResult())) {
            tv_gmd.setText(boneMineralDensity.getResult());
        } else {
            ll_jl_gmd.setVisibility(View.GONE);
        }

        //眼科
        ll_jl_xd.setVisibility(View.GONE);
        //肺功能
        ll_jl_fgn.setVisibility(View.GONE);
        //人体成分
        if (inBody != null && inBody.getResult() != null && !"".equals(inBody.getResult())) {
            tv_rtcf.setText(inBody.getResult());
        } else {
            ll_jl_rtcf.setVisibility(View.GONE);
        }
        //动脉硬化
        if (arteryHardening != null && arteryHardening.getTresult() != null && !"".equals(arteryHardening.getTresult())) {
            // Artery hardening uses getTresult for its summary, unlike the other sections, which
            // use getResult.
            tv_dmyh.setText(arteryHardening.getTresult());
        } else {
            ll_jl_dmyh.setVisibility(View.GONE);
        }
        //身高体重
        if (heightWeight != null) {
            // A null health index shows as empty text, and getHealthindexpd's flag picks the arrow
            // on tv_health_in.
            tv_healthindex.setText(heightWeight.getHealthindex() == null ? "" : heightWeight.getHealthindex());
            setImageView(tv_health_in, heightWeight.getHealthindexpd());
            // The unit is appended only to non-null values: "65" becomes "65千克(kg)", while null
            // stays empty instead of showing a bare unit.
            tv_weight.setText(heightWeight.getWeight() == null ? "" : heightWeight.getWeight() + "千克(kg)");
            tv_height.setText(heightWeight.getHeight() == null ? "" : heightWeight.getHeight() + "厘米(cm)");
        } else {
            ll_rep_sgtz.setVisibility(View.GONE);
        }
        //血压
        if (bloodpress != null) {
            // Each blood-pressure value gets its unit suffix and its own arrow. Systolic, mean and
            // diastolic share "mmHg/kPa", and the pulse gets "bpm".
            tv_sys.setText(bloodpress.getSys() == null ? "" : bloodpress.getSys() + "mmHg/kPa");
            setImageView(tv_sys_in, bloodpress.getSyspd());
            tv_pr.setText(bloodpress.getPr() == null ? "" : bloodpress.getPr() + "bpm");
            setImageView(tv_pr_in, bloodpress.getPrpd());
            tv_map.setText(bloodpress.getMap() == null ? "" : bloodpress.getMap() + "mmHg/kPa");
            setImageView(tv_map_in, bloodpress.getMappd());
            tv_dia.setText(bloodpress.getDia() == null ? "" : bloodpress.getDia() + "mmHg/kPa");
            setImageView(tv_dia_in, bloodpress.getDiapd());
        } else {
            ll_rep_xueya.setVisibility(View.GONE);
        }

        //血糖
        if (bloodSugar != null) {
            // A null result_value shows as empty text, and its flag sets the arrow on
            // tv_result_value_in.
            tv_result_value.setText(bloodSugar.getResult_value() == null ? "" : bloodSugar.getResult_value());
            setImageView(tv_result_value_in, bloodSugar.getResult_valuepd());
        } else {
            ll_rep_xuetang.setVisibility(View.GONE);
        }

        //动脉硬化
        if (arteryHardening != null) {

            // A row is shown only when its value is non-null and non-empty. An empty string takes
            // the else branch and hides the row, so the section lists just the values the report
            // contains.
            if (arteryHardening.getF_b_l() != null && !"".equals(arteryHardening.getF_b_l())) {
                tv_F_B_L.setText(arteryHardening.getF_b_l() == null ? "" : arteryHardening.getF_b_l());
                setImageView(tv_F_B_L_in, arteryHardening.getF_b_lpd());
            } else {
                ll_dmyh_F_B_L.setVisibility(View.GONE);
            }

            if (arteryHardening.getF_b_R() != null && !"".equals(arteryHardening.getF_b_R())) {
                tv_F_B_R.setText(arteryHardening.getF_b_R() == null ? "" : arteryHardening.getF_b_R());
                setImageView(tv_F_B_R_in, arteryHardening.getF_b_Rpd());
            } else {
                ll_dmyh_F_B_R.setVisibility(View.GONE);
            }

            if (arteryHardening.getF_a_l() != null && !"".equals(arteryHardening.getF_a_l())) {
                tv_F_A_L.setText(arteryHardening.getF_a_l() == null ? "" : arteryHardening.getF_a_l());
                setImageView(tv_F_A_L_in, arteryHardening.getF_a_lpd());
            } else {
                ll_dmyh_F_A_L.setVisibility(View.GONE);
            }

            if (arteryHardening.getF_a_R() != null && !"".equals(arteryHardening.getF_a_R())) {
                tv_F_A_R.setText(arteryHardening.getF_a_R() == null ? "" : arteryHardening.getF_a_R());
                setImageView(tv_F_A_R_in, arteryHardening.getF_a_Rpd());
            } else {
                ll_dmyh_F_A_R.setVisibility(View.GONE);

            }
            if (arteryHardening.getF_PWV_1() != null && !"".equals(arteryHardening.getF_PWV_1())) {
                tv_F_PWV_1.setText(arteryHardening.getF_PWV_1() == null ? "" : arteryHardening.getF_PWV_1());
                setImageView(tv_F_PWV_1_in, arteryHardening.getF_PWV_1pd());
            } else {
                ll_dmyh_F_PWV_1.setVisibility(View.GONE);
            }
            if (arteryHardening.getF_PWV_2() != null && !"".equals(arteryHardening.getF_PWV_2())) {
                tv_F_PWV_2.setText(arteryHardening.getF_PWV_2() == null ? "" : arteryHardening.getF_PWV_2());
                setImageView(tv_F_PWV_2_in, arteryHardening.getF_PWV_2pd());

            } else {
                ll_dmyh_F_PWV_2.setVisibility(View.GONE);

            }
            if (arteryHardening.getF_PWV_3() != null && !"".equals(arteryHardening.getF_PWV_3())) {
                tv_F_PWV_3.setText(arteryHardening.getF_PWV_3() == null ? "" : arteryHardening.getF_PWV_3());
                setImageView(tv_F_PWV_3_in, arteryHardening.getF_PWV_3pd());

            } else {
                ll_dmyh_F_PWV_3.setVisibility(View.GONE);
            }

            if (arteryHardening.getF_PWV_4() != null && !"".equals(arteryHardening.getF_PWV_4())) {
                tv_F_PWV_4.setText(arteryHardening.getF_PWV_4() == null ? "" : arteryHardening.getF_PWV_4());
                setImageView(tv_F_PWV_4_in, arteryHardening.getF_PWV_4pd());

            } else {
                ll_dmyh_F_PWV_4.setVisibility(View.GONE);
            }

            if (arteryHardening.getF_PWV_5() != null && !"".equals(arteryHardening.getF_PWV_5())) {
                tv_F_PWV_5.setText(arteryHardening.getF_PWV_5() == null ? "" : arteryHardening.getF_PWV_5());
                setImageView(tv_F_PWV_5_in, arteryHardening.getF_PWV_5pd());

            } else {
                ll_dmyh_F_PWV_5.setVisibility(View.GONE);
            }

            // The ABI pair follows the same show-or-hide rule as the F_ rows above it.
            if (arteryHardening.getF_abi_l() != null && !"".equals(arteryHardening.getF_abi_l())) {
                tv_F_ABI_L.setText(arteryHardening.getF_abi_l() == null ? "" : arteryHardening.getF_abi_l());
                setImageView(tv_F_ABI_L_in, arteryHardening.getF_abi_lpd());
            } else {
                ll_dmyh_F_ABI_L.setVisibility(View.GONE);
            }
            if (arteryHardening.getF_abi_r() != null && !"".equals(arteryHardening.getF_abi_r())) {
                tv_F_ABI_R.setText(arteryHardening.getF_abi_r() == null ? "" : arteryHardening.getF_abi_r());
                setImageView(tv_F_ABI_R_in, arteryHardening.getF_abi_rpd());
            } else {
                ll_dmyh_F_ABI_R.setVisibility(View.GONE);
            }

            // These B_ values are written without a visibility check, so a missing value leaves an
            // empty but still visible field.
            tv_b_a_l.setText(arteryHardening.getB_A_L() == null ? "" : arteryHardening.getB_A_L());
            tv_b_a_r.setText(arteryHardening.getB_A_R() == null ? "" : arteryHardening.getB_A_R());
            tv_b_b_l.setText(arteryHardening.getB_B_L() == null ? "" : arteryHardening.getB_B_L());
            tv_b_b_r.setText(arteryHardening.getB_B_R() == null ? "" : arteryHardening.getB_B_R());
            tv_b_pwv_1.setText(arteryHardening.getB_PWV_1() == null ? "" : arteryHardening.getB_PWV_1());
            // The pd flags are shown as text here, not passed to setImageView.
            v_b_pwv_1.setText(arteryHardening.getB_PWV_1pd() == null ? "" : arteryHardening.getB_PWV_1pd());
            tv_b_pwv_2.setText(arteryHardening.getB_PWV_2() == null ? "" : arteryHardening.getB_PWV_2());
            v_b_pwv_2.setText(arteryHardening.getB_PWV_2pd() == null ? "" : arteryHardening.getB_PWV_2pd());
        } else {
            ll_rep_dmyh.setVisibility(View.GONE);
        }

        //肺功能
        ll_rep_fgn.setVisibility(View.GONE);
        //骨密度
        if (boneMineralDensity != null) {
            // The fallback applies only to null. An empty string from the report is shown as empty
            // text, not as "暂无数据".
            tv_oi.setText(boneMineralDensity.getOI() == null ? "暂无数据" : boneMineralDensity.getOI());
            tv_young_adult.setText(boneMineralDensity.getYOUNG_ADULT() == null ? "暂无数据" : boneMineralDensity.getYOUNG_ADULT());
            tv_age_matched.setText(boneMineralDensity.getAGE_MATCHED() == null ? "暂无数据" : boneMineralDensity.getAGE_MATCHED());
            tv_tscore.setText(boneMineralDensity.getTSCORE() == null ? "暂无数据" : boneMineralDensity.getTSCORE());
            tv_opr.setText(boneMineralDensity.getOPR() == null ? "暂无数据" : boneMineralDensity.getOPR());
            tv_bua.setText(boneMineralDensity.getBUA() == null ? "暂无数据" : boneMineralDensity.getBUA());
            tv_sos.setText(boneMineralDensity.getSOS() == null ? "暂无数据" : boneMineralDensity.getSOS());
            tv_zscore.setText(boneMineralDensity.getZSCORE()== null ? "暂无数据" : boneMineralDensity.getZSCORE());
        } else {
            ll_rep_gmd.setVisibility(View.GONE);
        }

        if (cardiovascular != null) {
        	// Every cardiovascular metric below has the same shape: the value goes to its tv_
        	// view, its pd flag goes to the _in arrow, and a missing value hides both the ll_xxg_
        	// row and its lv_xxg_ sibling.
        	if(cardiovascular.getPr()!=null&&!"".equals(cardiovascular.getPr())){
        		tv_xxg_pr.setText(cardiovascular.getPr());
        		setImageView(tv_xxg_pr_in,cardiovascular.getPrpd());
        	}else{
        		ll_xxg_pr.setVisibility(View.GONE);
        		lv_xxg_pr.setVisibility(View.GONE);
        	}
        	if(cardiovascular.getSv()!=null&&!"".equals(cardiovascular.getSv())){
        		tv_sv.setText(cardiovascular.getSv());
        		setImageView(tv_sv_in,cardiovascular.getSvpd()); 
        	}else{
        		ll_xxg_sv.setVisibility(View.GONE);
        		lv_xxg_sv.setVisibility(View.GONE);
        	}
        	if(cardiovascular.getCo()!=null&&!"".equals(cardiovascular.getCo())){
        		tv_co.setText(cardiovascular.getCo());
        		setImageView(tv_co_in, cardiovascular.getCopd());
        	}else{
        		ll_xxg_co.setVisibility(View.GONE);
        		lv_xxg_co.setVisibility(View.GONE);
        	}
        	
        	if(cardiovascular.getSi()!=null&&!"".equals(cardiovascular.getSi())){
        		tv_si.setText(cardiovascular.getSi());
        		setImageView(tv_si_in, cardiovascular.getSipd());
        	}else{
        		ll_xxg_si.setVisibility(View.GONE);
        		lv_xxg_si.setVisibility(View.GONE);
        	}
        	if(cardiovascular.getCi()!=null&&!"".equals(cardiovascular.getCi())){
        		tv_ci.setText(cardiovascular.getCi());
        		setImageView(tv_ci_in, cardiovascular.getCipd());
        	}else{
        		ll_xxg_ci.setVisibility(View.GONE);
        		lv_xxg_ci.setVisibility(View.GONE);
        	}
        	if(cardiovascular.getVpe()!=null&&!"".equals(cardiovascular.getVpe())){
        		tv_vpe.setText(cardiovascular.getVpe());
        		setImageView(tv_vpe_in, cardiovascular.getVpepd());
        	}else{
        		ll_xxg_vpe.setVisibility(View.GONE);
        		lv_xxg_vpe.setVisibility(View.GONE);
        	}
        	if(cardiovascular.getEwk()!=null&&!"".equals(cardiovascular.getEwk())){
        		tv_ewk.setText(cardiovascular.getEwk());
        		setImageView(tv_ewk_in,cardiovascular.getEwkpd());
        	}else{
        		ll_xxg_ewk.setVisibility(View.GONE);
        		lv_xxg_ewk.setVisibility(View.GONE);
        	}
        	if(cardiovascular.getHoi()!=null&&!"".equals(cardiovascular.getHoi())){
        		tv_hoi.setText(cardiovascular.getHoi());
        		setImageView(tv_hoi_in,cardiovascular.getHoipd());
        	}else{
        		ll_xxg_hoi.setVisibility(View.GONE);
        		lv_xxg_hoi.setVisibility(View.GONE);
        	}
        	if(cardiovascular.getHov()!=null&&!"".equals(cardiovascular.getHov())){
        		tv_hov.setText(cardiovascular.getHov());
        		setImageView(tv_hov_in,cardiovascular.getHovpd());
        	}else{
        		ll_xxg_hov.setVisibility(View.GONE);
        		lv_xxg_hov.setVisibility(View.GONE);
        	}
        	if(cardiovascular.getLvwi()!=null&&!"".equals(cardiovascular.getLvwi())){
        		tv_lvwi.setText(cardiovascular.getLvwi());
        		setImageView(tv_lvwi_in,cardiovascular.getLvwipd());
        	}else{
        		ll_xxg_lvwi.setVisibility(View.GONE);
        		lv_xxg_lvwi.setVisibility(View.GONE);

        	}

        	if(cardiovascular.getCmbr()!=null&&!"".equals(cardiovascular.getCmbr())){
        		tv_cmbr.setText(cardiovascular.getCmbr());
        		setImageView(tv_cmbr_in,cardiovascular.getCmbrpd());
        	}else{
        		ll_xxg_cmbr.setVisibility(View.GONE);
        		lv_xxg_cmbr.setVisibility(View.GONE);

        	}
        	if(cardiovascular.getCmbv()!=null&&!"".equals(cardiovascular.getCmbv())){
        		tv_cmbv.setText(cardiovascular.getCmbv());
        		setImageView(tv_cmbv_in,cardiovascular.getCmbvpd());
        	}else{
        		ll_xxg_cmbv.setVisibility(View.GONE);
        		lv_xxg_cmbv.setVisibility(View.GONE);

        	}
        	if(cardiovascular.getCmbn()!=null&&!"".equals(cardiovascular.getCmbn())){
        		tv_cmbn.setText(cardiovascular.getCmbn());
        		setImageView(tv_cmbn_in,cardiovascular.getCmbnpd());
        	}else{
        		ll_xxg_cmbn.setVisibility(View.GONE);
        		lv_xxg_cmbn.setVisibility(View.GONE);

        	}
        	
        	//svr
        	if(cardiovascular.getSvr()!=null&&!"".equals(cardiovascular.getSvr())){
        		tv_svr.setText(cardiovascular.getSvr());
        		setImageView(tv_svr_in,cardiovascular.getSvrpd());
        	}else{
        		ll_xxg_svr.setVisibility(View.GONE);
        		lv_xxg_svr.setVisibility(View.GONE);

        	}
        	//rsvr
        	if(cardiovascular.getRsvr()!=null&&!"".equals(cardiovascular.getRsvr())){
        		tv_rsvr.setText(cardiovascular.getRsvr());
        		setImageView(tv_rsvr_in,cardiovascular.getRsvrpd());
        	}else{
        		ll_xxg_rsvr.setVisibility(View.GONE);
        		lv_xxg_rsvr.setVisibility(View.GONE);

        	}
        	//pp
        	if(cardiovascular.getPp()!=null&&!"".equals(cardiovascular.getPp())){
        		tv_pp.setText(cardiovascular.getPp());
        		setImageView(tv_pp_in,cardiovascular.getPppd());
        	}else{
        		ll_xxg_pp.setVisibility(View.GONE);
        		lv_xxg_pp.setVisibility(View.GONE);

        	}
        	//msp
        	if(cardiovascular.getMsp()!=null&&!"".equals(cardiovascular.getMsp())){
        		tv_msp.setText(cardiovascular.getMsp());
        		setImageView(tv_msp_in,cardiovascular.getMsppd());
        	}else{
        		ll_xxg_msp.setVisibility(View.GONE);
        		lv_xxg_msp.setVisibility(View.GONE);

        	}
        	//mdp
        	if(cardiovascular.getMdp()!=null&&!"".equals(cardiovascular.getMdp())){
        		tv_mdp.setText(cardiovascular.getMdp());
        		setImageView(tv_mdp_in,cardiovascular.getMdppd());
        	}else{
        		ll_xxg_mdp.setVisibility(View.GONE);
        		lv_xxg_mdp.setVisibility(View.GONE);

        	}
        	//map
        	if(cardiovascular.getMap()!=null&&!"".equals(cardiovascular.getMap())){
        		// tv_xxg_map is separate from the blood-pressure tv_map, so the blood-pressure and
        		// cardiovascular sections each show their own map value.
        		tv_xxg_map.setText(cardiovascular.getMap());
        		setImageView(tv_xxg_map_in,cardiovascular.getMappd());
        	}else{
        		ll_xxg_map.setVisibility(View.GONE);
        		lv_xxg_map.setVisibility(View.GONE);

        	}
        	//ac
        	if(cardiovascular.getAc()!=null&&!"".equals(cardiovascular.getAc())){
        		tv_ac.setText(cardiovascular.getAc());
        		setImageView(tv_ac_in,cardiovascular.getAcpd());
        	}else{
        		ll_xxg_ac.setVisibility(View.GONE);
        		lv_xxg_ac.setVisibility(View.GONE);

        	}        	
        	//ccp
        	if(cardiovascular.getCcp()!=null&&!"".equals(cardiovascular.getCcp())){
        		tv_ccp.setText(cardiovascular.getCcp());
        		setImageView(tv_ccp_in,cardiovascular.getCcppd());
        	}else{
        		ll_xxg_ccp.setVisibility(View.GONE);
        		lv_xxg_ccp.setVisibility(View.GONE);

        	}        	
        	//blk
        	if(cardiovascular.getBlk()!=null&&!"".equals(cardiovascular.getBlk())){
        		tv_blk.setText(cardiovascular.getBlk());
        		setImageView(tv_blk_in,cardiovascular.getBlkpd());
        	}else{
        		ll_xxg_blk.setVisibility(View.GONE);
        		lv_xxg_blk.setVisibility(View.GONE);
        	} 
        	
        	//FEK
        	if(cardiovascular.getFek()!=null&&!"".equals(cardiovascular.getFek())){
        		tv_fek.setText(cardiovascular.getFek());
        		setImageView(tv_fek_in,cardiovascular.getFekpd());
        	}else{
        		ll_xxg_fek.setVisibility(View.GONE);
        		lv_xxg_fek.setVisibility(View.GONE);
        	} 
        	
        	//TPR
        	if(cardiovascular.getTpr()!=null&&!"".equals(cardiovascular.getTpr())){
        		tv_tpr.setText(cardiovascular.getTpr());
        		setImageView(tv_tpr_in,cardiovascular.getTprpd());
        	}else{
        		ll_xxg_tpr.setVisibility(View.GONE);
        		lv_xxg_tpr.setVisibility(View.GONE);
        	} 

        	//SPR
        	if(cardiovascular.getSpr()!=null&&!"".equals(cardiovascular.getSpr())){
        		tv_spr.setText(cardiovascular.getSpr());
        		setImageView(tv_spr_in,cardiovascular.getSprpd());
        	}else{
        		ll_xxg_spr.setVisibility(View.GONE);
        		lv_xxg_spr.setVisibility(View.GONE);
        	} 
        	//VER
        	if(cardiovascular.getVer()!=null&&!"".equals(cardiovascular.getVer())){
        		tv_ver.setText(cardiovascular.getVer());
        		setImageView(tv_ver_in,cardiovascular.getVerpd());
        	}else{
        		ll_xxg_ver.setVisibility(View.GONE);
        		lv_xxg_ver.setVisibility(View.GONE);
        	} 
        	//pawp
        	if(cardiovascular.getPawp()!=null&&!"".equals(cardiovascular.getPawp())){
        		tv_pawp.setText(cardiovascular.getPawp());
        		setImageView(tv_pawp_in,cardiovascular.getPawppd());
        	}else{
        		ll_xxg_pawp.setVisibility(View.GONE);
        		lv_xxg_pawp.setVisibility(View.GONE);
        	} 
        	//par
        	if(cardiovascular.getPar()!=null&&!"".equals(cardiovascular.getPar())){
        		tv_par.setText(cardiovascular.getPar());
        		setImageView(tv_par_in,cardiovascular.getParpd());
        	}else{
        		ll_xxg_par.setVisibility(View.GONE);
        		lv_xxg_par.setVisibility(View.GONE);
        	} 
        	//pap
        	if(cardiovascular.getPap()!=null&&!"".equals(cardiovascular.getPap())){
        		tv_pap.setText(cardiovascular.getPap());
        		setImageView(tv_pap_in,cardiovascular.getPappd());
        	}else{
        		ll_xxg_pap.setVisibility(View.GONE);
        		lv_xxg_pap.setVisibility(View.GONE);
        	}
        	//bv
        	if(cardiovascular.getBv()!=null&&!"".equals(cardiovascular.getBv())){
        		tv_bv.setText(cardiovascular.getBv());
        		setImageView(tv_bv_in,cardiovascular.getBvpd());
        	}else{
        		ll_xxg_bv.setVisibility(View.GONE);
        		lv_xxg_bv.setVisibility(View.GONE);
        	}
        	//n
        	if(cardiovascular.getN()!=null&&!"".equals(cardiovascular.getN())){
        		tv_n.setText(cardiovascular.getN());
        		setImageView(tv_n_in,cardiovascular.getNpd());
        	}else{
        		ll_xxg_n.setVisibility(View.GONE);
        		lv_xxg_n.setVisibility(View.GONE);
        	}
        	//NR
        	if(cardiovascular.getNr()!=null&&!"".equals(cardiovascular.getNr())){
        		tv_nr.setText(cardiovascular.getNr());
        		setImageView(tv_nr_in,cardiovascular.getNrpd());
        	}else{
        		ll_xxg_nr.setVisibility(View.GONE);
        		lv_xxg_nr.setVisibility(View.GONE);
        	}
        	//mhr
        	 if (cardiovascular.getMhr()!=null&&!"".equals(cardiovascular.getMhr())) {
                 tv_mhr.setText(cardiovascular.getMhr());
                 setImageView(tv_mhr_in, cardiovascular.getMhrpd());
             } else {
                 ll_xxg_mhr.setVisibility(View.GONE);
         		lv_xxg_mhr.setVisibility(View.GONE);
             }
        	//mrt
        	 if (cardiovascular.getMrt()!=null&&!"".equals(cardiovascular.getMrt())) {
                 tv_mrt.setText(cardiovascular.getMrt());
                 setImageView(tv_mrt_in, cardiovascular.getMrtpd());
             } else {
                 ll_xxg_mrt.setVisibility(View.GONE);
         		lv_xxg_mrt.setVisibility(View.GONE);
             }
        	//mst
        	 if (cardiovascular.getMst()!=null&&!"".equals(cardiovascular.getMst())) {
                 tv_mst.setText(cardiovascular.getMst());
                 setImageView(tv_mst_in, cardiovascular.getMstpd());
             } else {
                 ll_xxg_mst.setVisibility(View.GONE);
         		lv_xxg_mst.setVisibility(View.GONE);
             }

            //zhduan
            if (cardiovascular.getZhduan() != null && !"".equals(cardiovascular.getZhduan())) {
                tv_zhduan.setText(cardiovascular.getZhduan());
                setImageView(tv_zhduan_in, cardiovascular.getZhduanpd());
            } else {
                ll_xxg_zhduan.setVisibility(View.GONE);
            }
        } else {
            // With no Cardiovascular object, none of the per-metric rows above are touched and the
            // whole section is hidden.
            ll_rep_xinxueguan.setVisibility(View.GONE);
        }
        //视力
        if (vision != null) {
            // Only the overall left and right eye results are shown. The _jz and _jzds fields are
            // set to empty text instead of report values.
            tv_lefteye_ly.setText(vision.getLeftEyeResult() == null ? "" : vision.getLeftEyeResult());
            tv_lefteye_jz.setText("");
            tv_lefteye_jzds.setText("");
            tv_righteye_ly.setText(vision.getRightEyeResult() == null ? "" : vision.getRightEyeResult());
            tv_righteye_jz.setText("");
            tv_righteye_jzds.setText("");
        } else {
            ll_rep_vision.setVisibility(View.GONE);
        }
        //人体成分
        if (inBody != null) {
            // Each body-composition entry below follows the same pattern: value text, its *Bz
            // companion text, and an arrow set through the ImageView overload of setImageView.
            tv_weiget.setText(inBody.getWeight() == null ? "" : inBody.getWeight());
            b_weight.setText(inBody.getWeightBz() == null ? "" : inBody.getWeightBz());
            setImageView(iv_weight, inBody.getWeightpd());

            tv_fatfreemass.setText(inBody.getFatFreeMass() == null ? "" : inBody.getFatFreeMass());
            b_fatfreemass.setText(inBody.getFatFreeMassBz() == null ? "" : inBody.getFatFreeMassBz());
            setImageView(iv_fatfreemass, inBody.getFatFreeMasspd());

            tv_softleanmass.setText(inBody.getSoftLeanMass() == null ? "" : inBody.getSoftLeanMass());
            b_softleanmass.setText(inBody.getSoftLeanMassBz() == null ? "" : inBody.getSoftLeanMassBz());
            setImageView(iv_softleanmass, inBody.getSoftLeanMasspd());

            tv_mineral.setText(inBody.getMineral() == null ? "" : inBody.getMineral());
            b_mineral.setText(inBody.getMineralBz() == null ? "" : inBody.getMineralBz());
            setImageView(iv_mineral, inBody.getMineralpd());

            tv_bodyfatmass.setText(inBody.getBodyFatMass() == null ? "" : inBody.getBodyFatMass());
            b_bodyfatmass.setText(inBody.getBodyFatMassBz() == null ? "" : inBody.getBodyFatMassBz());
            setImageView(iv_bodyfatmass, inBody.getBodyFatMasspd());

            tv_totalbodywater.setText(inBody.getTotalBodyWater() == null ? "" : inBody.getTotalBodyWater());
            b_totalbodywater.setText(inBody.getTotalBodyWaterBz() == null ? "" : inBody.getTotalBodyWaterBz());
            setImageView(iv_totalbodywater, inBody.getTotalBodyWaterpd());

            tv_protein.setText(inBody.getProtein() == null ? "" : inBody.getProtein());
            b_protein.setText(inBody.getProteinBz() == null ? "" : inBody.getProteinBz());
            setImageView(iv_protein, inBody.getProteinpd());

            // The extracellular and intracellular fluid values get no Bz text and no arrow here.
            tv_extracellularfluid.setText(inBody.getExtraCellularFluid() == null ? "" : inBody.getExtraCellularFluid());

            tv_intracellularfluid.setText(inBody.getIntraCellularFluid() == null ? "" : inBody.getIntraCellularFluid());

            // null is turned into "" here, so myView and the later tv_bmi write never receive
            // null.
            String pbs = inBody.getPercentBodyFat() == null ? ""
                    : inBody.getPercentBodyFat();
            String bmis = inBody.getBMI() == null ? "" : inBody.getBMI();
            // myView gets the same strings that tv_percentbodyfat and tv_bmi show, for example
            // ("23.5", "21.8").
            myView.setInfo(pbs, bmis);

            tv_bmi.setText(inBody.getBMI() == null ? "" : inBody.getBMI());
            b_bmi.setText(inBody.getBMIBz() == null ? "" : inBody.getBMIBz());
            setImageView(iv_bmi, inBody.getBMIpd());

            // This write is replaced a few lines down by the value of fat.
            tv_percentbodyfat.setText(inBody.getPercentBodyFat() == null ? "" : inBody.getPercentBodyFat());
            b_percentbodyfat.setText(inBody.getPercentBodyFatBz() == null ? "" : inBody.getPercentBodyFatBz());
            setImageView(iv_percentbodyfat, inBody.getPercentBodyFatpd());

            tv_whr.setText(inBody.getWHR() == null ? "" : inBody.getWHR());

            tv_bmr.setText(inBody.getBMR() == null ? "" : inBody.getBMR());

            tv_tec.setText(inBody.getTotalEnergyConsumption() == null ? "" : inBody.getTotalEnergyConsumption());

            tv_Impedance.setText(inBody.getImpedance() == null ? "" : inBody.getImpedance());
            tv_abfma.setText(inBody.getAbdominalBodyFatMassAdjust() == null ? "" : inBody.getAbdominalBodyFatMassAdjust());

            tv_slma.setText(inBody.getSoftLeanMassAdjust() == null ? "" : inBody.getSoftLeanMassAdjust());

            tv_wa.setText(inBody.getWeightAdjust() == null ? "" : inBody.getWeightAdjust());


            tv_vfa.setText(inBody.getVisceralFatArea() == null ? "" : inBody.getVisceralFatArea());

            inBody.getWeight();
            String fat = inBody.getPercentBodyFat();
            String mass = inBody.getSoftLeanMass();

            // bmis has already been mapped from null to "", so a missing BMI shows as "" here. fat
            // and mass come straight from their getters, so a missing body fat or soft lean mass
            // shows as "0".
            tv_bmi.setText(bmis == null ? "0" : bmis);

            tv_percentbodyfat.setText(fat == null ? "0" : fat);

            tv_softleanmass.setText(mass == null ? "0" : mass);

            inBody.getWeightMax();

            inBody.getBMIMax();

            inBody.getPercentBodyFatMax();

            inBody.getSoftLeanMassMax();

            inBody.getWeightMin();

            inBody.getBMIMin();

            inBody.getPercentBodyFatMin();

            inBody.getSoftLeanMassMin();

            // Segment lean-mass values go straight to text, with null shown as empty.
            tv_las.setText(inBody.getLeftArmSoftLeanMass() == null ? "" : inBody.getLeftArmSoftLeanMass());
            tv_lls.setText(inBody.getLeftLegSoftLeanMass() == null ? "" : inBody.getLeftLegSoftLeanMass());
            tv_ras.setText(inBody.getRigtArmSoftLeanMass() == null ? "" : inBody.getRigtArmSoftLeanMass());
            tv_rls.setText(inBody.getRigtLegSoftLeanMass() == null ? "" : inBody.getRigtLegSoftLeanMass());
            tv_asl.setText(inBody.getAdbominalSoftLeanMass() == null ? "" : inBody.getAdbominalSoftLeanMass());

            //人体成分饼图赋值
			list = new ArrayList<>();
			//身体水分
			list.add(new ChartItem("身体水分", inBody.getTotalBodyWater()));
			//蛋白质
			list.add(new ChartItem("蛋白质", inBody.getProtein()));
			//无机盐
            list.add(new ChartItem("无机盐", inBody.getMineral()));
			//体脂肪量
            list.add(new ChartItem("体脂肪量", inBody.getBodyFatMass()));
			// getValues fills the static arrays that createPieChart reads, so it has to run after the
			// list is built and before the chart is created. Otherwise the chart is drawn from the
			// previous report's arrays, or from null.
			getValues();
			// A new ChartPanel is added to course_viewflipper each time this branch runs. It is
			// kept in chartPanel so onDestroy can stop its chart's updater.
			chartPanel = new ChartPanel(this);
			chartPanel.setChart(createPieChart());
			course_viewflipper.addView(chartPanel);
        } else {
            // Without TbInBody data no chart is built, so chartPanel stays null and onDestroy
            // skips it.
            ll_rep_rtcf.setVisibility(View.GONE);
        }

    }
    
    @Override
    protected void onRestart() {
        // Refreshes the identity block from Config.phUsers and ssid when the activity comes back
        // to the foreground. It runs before super.onRestart.
        setCustmoerInfo();
        super.onRestart();
    }
    /**
     * Requires Config.phUsers to be non-null; onCreate checks this before the first call. Every
     * field except the name is derived from ssid.
     */
    private void setCustmoerInfo() {
    	PhUser phUsers = Config.phUsers;
        tv_name.setText(phUsers.getName());
        // Appending "" turns whatever getAgeByIdCard returns into text for setText.
        tv_age.setText(IDCardUtil.getAgeByIdCard(ssid)+"");
        tv_sex.setText(IDCardUtil.getSexByIdCard(ssid));
        String idcard = IDCardUtil.convertIDCard(ssid);
        tv_idcard.setText(idcard);
        // getBirthday is called up to twice on the same ssid. Null and empty results both leave
        // tv_bir empty.
        if (IDCardUtil.getBirthday(ssid) != null && !"".equals(IDCardUtil.getBirthday(ssid))) {
            tv_bir.setText(IDCardUtil.getBirthday(ssid));
        } else {
            tv_bir.setText("");
        }
        // The label and reportDate are concatenated, so an empty extra shows only the label and a
        // trailing space.
        tv_report_time.setText("报告日期 " + reportDate);

    }

    /**
     * Fetches the full MedicalReport from Config.hut_Url. A non-null body is handed to mHandler as
     * message 0 so showData runs through the handler, a null body posts message 1, and the error
     * callback does nothing.
     */
    private void getData(String ssid, String testid, String pointname) {
    	ReportListParam req = new ReportListParam();
        req.setOperType("3");
        req.setSsid(ssid);
        req.setTestId(testid);

		GsonServlet<ReportListParam, MedicalReport> gServlet = new GsonServlet<ReportListParam, MedicalReport>(this);
		// Only this request sets a URL explicitly; getAdvise uses the GsonServlet defaults.
		gServlet.setUrl(Config.hut_Url);
		gServlet.request(req, MedicalReport.class);
		// The loading dialog is created after the request is issued, and onResponseEnd dismisses
		// it only when this field is set.
		progressDialog = ViewUtil.createLoadingDialog(this, "努力加载中..");
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<ReportListParam, MedicalReport>() {
			@Override
			public void onResponseEndErr(ReportListParam commonReq, MedicalReport commonRes, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(ReportListParam commonReq, MedicalReport commonRes, String errmsg,
					int responseCode) {
				// medicalReport is assigned before message 0 is queued, so showData, which runs
				// later from the queue, reads this response.
				if (commonRes != null) {
					medicalReport = commonRes;
					mHandler.sendEmptyMessage(0);
				} else {
					mHandler.sendEmptyMessage(1);
				}
			}

			@Override
			public void onResponseEnd(ReportListParam commonReq, MedicalReport commonRes, boolean result, String errmsg,
					int responseCode) {
				// Dismissal happens only here, so the dialog closes whenever this end callback
				// fires, whether or not a report arrived.
				if(progressDialog!=null){
					progressDialog.dismiss();
				}
			}
		});
    }
    
    /**
     * Converts pixels to density-independent pixels with rounding: 300 px at density 3.0 gives 100
     * + 0.5, truncated to 100, and 301 px at density 2.0 gives 150.5 + 0.5 = 151.
     */
    public int Px2Dp(float px){
    	float scale = getResources().getDisplayMetrics().density;  
    	return (int) (px / scale + 0.5f); 
    }

    /**
     * 维度name
     */
    static String[] labellist;
    /**
     * 维度值
     */
    static double[] valueList;
    /**
     * 维度颜色
     */
    static FillStyle[] fillStyle_color;
    
    /**
     * One flag per slice: true for every slice except the last, which keeps the default false.
     * PieDataSerie receives it together with the values, colors and labels.
     */
    static boolean[] gapsValueList;
    /**
     * Rebuilds all four static arrays at list's size and fills them index by index, so they stay
     * the same length. With the four items from showData, the labels and values keep list order,
     * the colors are color[0] to color[3] (GREEN, YELLOW, BLUE, RED), and gapsValueList becomes
     * {true, true, true, false}.
     */
    public void getValues(){
    	valueList = new double[list.size()];
    	gapsValueList = new boolean[list.size()];
        fillStyle_color = new FillStyle[list.size()];
        labellist = new String[list.size()];
        // list can hold at most eight items, because color has eight entries. A ninth item would
        // index past color and throw ArrayIndexOutOfBoundsException.
        for(int i=0;i<list.size();i++){
        	labellist[i] = list.get(i).getDoor();
        	valueList[i] = list.get(i).getTotal();
        	fillStyle_color[i] = new FillStyle(color[i]);
        	// The last slice is skipped, so its flag keeps the array's default value of false.
        	if(i <list.size() -1){
        		gapsValueList[i] = true;
        	}
        }
    }
    
    @Override
    protected void onDestroy() {
    	// chartPanel stays null when the report had no TbInBody data, so both checks guard the
    	// call to stopUpdater.
    	if(chartPanel!=null){
    		if(chartPanel.getChart()!=null){
    			// Stops the chart's updater before super.onDestroy tears the activity down.
    			chartPanel.getChart().stopUpdater();
    		}
    	}
    	super.onDestroy();
    }
    
    /**
     * Set by showData when a pie chart is built, and read by onDestroy.
     */
    ChartPanel chartPanel;
    /**
     * Builds the pie chart from the static arrays as they are at this moment. A later getValues
     * call assigns new arrays and leaves this chart's series untouched.
     */
    @SuppressWarnings("deprecation")
    public Chart createPieChart(){
        // The four arrays line up by index: slice i uses valueList[i], fill fillStyle_color[i],
        // flag gapsValueList[i] and label labellist[i].
        PieDataSerie data1 = new PieDataSerie(valueList, fillStyle_color, gapsValueList, labellist);
        data1.valueFont = GraphicsProvider.getFont("Arial", ChartFont.PLAIN, 22);
        Legend l = new Legend(null);                                  // the data serie provides the legend entries
        Title title = new Title("");                              // A title for the chart
        PiePlotter plot = new PiePlotter();                             // The plotter that draws the pie sections
        // Draws the pie in 3D with a one-pixel black border around the sections.
        plot.effect3D = true ;
        plot.border = new LineStyle((float) 1.0, GraphicsProvider.getColor(ChartColor.BLACK), 1);
        data1.textDistanceToCenter = 2.0;
        // Each slice label is built from the slice's percentage. With water 30, protein 10,
        // minerals 5 and fat 15 (total 60), the water slice is 50 percent.
        plot.labelFormat = "#PERCENTAGE#";                               // This sets the text for the labels

        plot.labelLine = new LineStyle((float) 1.0,GraphicsProvider.getColor(ChartColor.BLACK), 1);

        // No axes are passed, because a pie plotter draws without them.
        Chart chart = new Chart( title, plot, null, null);                         // Define a chart object
        chart.legend= l;                                              // Attach the legend to the chart
        chart.layout = 1;
        chart.topMargin = 1e-7;
        chart.showTips = true ;
        l.verticalLayout = true ;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The chart uses the full display width, not the halved width stored in onCreate. The
        // height is fixed at 400.
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        chart.addSerie(data1);
        chart.setHeight(400);
        chart.setWidth(width);
        return chart ;
    }
    /**
     * 饼图颜色数组
     */
    static ChartColor[] color =
            {
            GraphicsProvider.getColor(ChartColor.GREEN), 
            GraphicsProvider.getColor(ChartColor.YELLOW), 
            GraphicsProvider.getColor(ChartColor.BLUE), 
            GraphicsProvider.getColor(ChartColor.RED),
    		GraphicsProvider.getColor(ChartColor.CYAN), 
    		GraphicsProvider.getColor(ChartColor.SKYBLUE),
    		GraphicsProvider.getColor(ChartColor.PINK) ,
    		GraphicsProvider.getColor(ChartColor.BLUEVIOLET)  
    		};
    static int[] labelColor = 
    	{
    	Color.CYAN,
    	Color.BLUE,
    	Color.GREEN,
    	Color.YELLOW,
    	Color.RED,
    	Color.parseColor("#00CCFF"),
    	Color.parseColor("#ffc0cb"),
    	Color.parseColor("#ff0ccf")
    	};
	/**
	 * Set by initmPopupWindowView and cleared to null by both dismiss paths, so a repeated dismiss
	 * is skipped by the null check.
	 */
	private PopupWindow popupwindow;

	/**
	 * 根据判断值设置箭头图标
	 */
	private void setImageView(TextView view, String src) {
		// Only "1" and "3" produce a drawable: "1" gives down_jiantou and "3" gives up_jiantou.
		// Any other value, or null, leaves the view's compound drawables as they were.
		Drawable d = null;
		if (src != null) {
			if (src.equals("1")) {
				d =getResources().getDrawable(R.drawable.down_jiantou);
				
			} else if (src.equals("3")) {
				d =getResources().getDrawable(R.drawable.up_jiantou);
				
			}
			if (d != null) {
				// setBounds is required because setCompoundDrawables, unlike
				// setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable that has
				// no bounds. The drawable is placed on the right side of the text.
				d.setBounds(0,0, d.getMinimumWidth(), d.getMinimumHeight());
				view.setCompoundDrawables(null, null, d, null);
			}
		}
	}
	/**
	 * ImageView counterpart of the method above, applying the drawable as the view's background. A
	 * null flag leaves the view alone, while any other non-"1", non-"3" value hides it with
	 * INVISIBLE, which still keeps its space in the layout.
	 */
	private void setImageView(ImageView view, String src) {
		if (src != null) {
			if (src.equals("1")) {
				view.setBackgroundResource(R.drawable.down_jiantou);
			} else if (src.equals("3")) {
				view.setBackgroundResource(R.drawable.up_jiantou);
			}else{
				view.setVisibility(View.INVISIBLE);
			}
		} 
		
	}
    /**
     * Pairs a pie-slice label with its numeric value, which is parsed from the report's string.
     */
    class ChartItem {
        String door;
        double total;

        public ChartItem(String door, String total) {
            super();
            this.door = door;
            // A null or empty string leaves total at 0.0, so a missing measurement becomes a
            // zero-sized slice. "42.5" parses to 42.5, but text such as "42.5kg" makes parseDouble
            // throw NumberFormatException inside showData.
            if(total!=null&&!"".equals(total)){
            	this.total = Double.parseDouble(total);
            }
            
        }

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

    }

    /**
     * Static, so every instance of this activity shares it. showData replaces it with a new list
     * right before getValues reads it.
     */
    static List<ChartItem> list;
    
    /**
     * Builds a full-screen, focusable PopupWindow from popview_content_bro and fills its five
     * TextViews through setTextView, which turns null arguments into empty text.
     */
    @SuppressLint("NewApi")
	public void initmPopupWindowView(String name, String age, String sex,
			String shengri, String shengfen) {
		// 自定义布局，popview_content_bro为弹出框的layout
		View contentView = getLayoutInflater().inflate(R.layout.popview_content_bro, null,
				false);
		// 创建全屏的PopupWindow实例
		popupwindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupwindow.setAnimationStyle(R.style.AnimBottoms); // 动画效果
	
		ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupwindow.setBackgroundDrawable(dw);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		
		// Outside touches are allowed to reach the popup window's handling, and focusability (set
		// next) lets the window take input.
		popupwindow.setOutsideTouchable(true);
		
		// 设置此参数获得焦点，否则无法点击
		popupwindow.setFocusable(true);
		// Any touch that reaches the content view closes the popup and clears the field. Returning
		// false leaves the event unconsumed.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupwindow != null
						&& popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});
        Button bt_no = (Button) contentView.findViewById(R.id.bt_no);
        // The bt_no button closes the popup the same way the content-view touch does, with the
        // same null and isShowing checks.
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupwindow != null
                        && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                }
            }
        });
		TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
		TextView tv_age = (TextView) contentView.findViewById(R.id.tv_age);
		TextView tv_sex = (TextView) contentView.findViewById(R.id.tv_sex);
		TextView tv_shengri = (TextView) contentView.findViewById(R.id.tv_shengri);
		TextView tv_shenfen = (TextView) contentView.findViewById(R.id.tv_shenfen);
		// The five values are copied as given, so the caller is responsible for formatting age and
		// the identity string.
		setTextView(tv_name, name);
		setTextView(tv_age, age);
		setTextView(tv_sex, sex);
		setTextView(tv_shengri, shengri);
		setTextView(tv_shenfen, shengfen);
	}

	/**
	 * Skips missing views, so a popup layout without one of these ids does not throw.
	 */
	private void setTextView(TextView view, String src) {
		if (view != null) {
			view.setText(src == null ? "" : src);
		}
	}

	 /**
     * 监听系统按钮操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the same exit animation as btn_back, and returns
        // true so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.outtoup_finish, R.anim.inputo_finish);
            return true;
        } else {
            // All other keys go through the normal Activity handling.
            return super.onKeyDown(keyCode, event);
        }

    }
    
	/**
	 * Built with the no-argument Handler constructor while the activity is being constructed, so
	 * messages are handled on the main thread. The request callbacks hand off UI work through it:
	 * 0 means medicalReport is ready, and 1 means the response had no body.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// showData assumes medicalReport has been set, which the success callback does
				// before sending 0.
				showData();
				break;
			case 1:// 没有数据
				// ll_info is hidden and ll_no shown, so the user sees the no-data view instead of
				// empty sections.
				ll_info.setVisibility(View.GONE);
				ll_no.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Annotated like the fields above and filled by the same injection, although they are declared
	 * last; mHandler reads them when message 1 arrives.
	 */
	@ViewInject(id = R.id.ll_info)
	LinearLayout ll_info;
	@ViewInject(id = R.id.ll_no)
	LinearLayout ll_no;
}
