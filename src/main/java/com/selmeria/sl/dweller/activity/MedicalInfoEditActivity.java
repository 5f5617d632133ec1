/*
 * Edits the resident health record held in Config.jkdaInfo and Config.jkdaSy and posts it to
 * Config.order_url. onCreate takes both records from Config and sends the user to login when
 * Config.phUsers is null. Otherwise initView fills every field from the records, and setListener
 * then wires the two collapsible sections, the pickers and the save button. Each picker tap calls
 * alertDialog to build the shared alert, then shows it: single pickers go through addView and
 * showSingleDialog, multi pickers through showMultiDialog. Choices are kept in String fields as
 * 1-based codes, with several joined by "/". btn_modify copies them into jf and jb before update
 * sends both records.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.HealthReportAdapter;
import com.selmeria.sl.dweller.entity.JkdaGrinfo;
import com.selmeria.sl.dweller.entity.JkdaGrjws;
import com.selmeria.sl.dweller.entity.JkdaGrsyb;
import com.selmeria.sl.dweller.request.JkdaReq;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * All picker state lives in instance fields shared by the dialog builders, their listeners and the
 * save handler, so a picker writes straight into the field that the next save reads.
 */
public class MedicalInfoEditActivity extends Activity {

    /**
     * Block shown or hidden by a tap on ll_jiating, together with iv_jiazu_line. The arrow on
     * iv_jiazushi switches between the expand and shrink images to match.
     */
    private LinearLayout ll_jiazu;

    /**
     * Block shown or hidden by a tap on ll_shenghuo, together with iv_huanjing_line. The arrow on
     * iv_huanjing switches images to match.
     */
    private LinearLayout ll_huanjing;

    private LinearLayout ll_jiating;

    private LinearLayout ll_shenghuo;

    /**
     * The two line images only change visibility together with their blocks, while iv_jiazushi and
     * iv_huanjing only change which arrow drawable they show.
     */
    private ImageView iv_jiazu_line;
    private ImageView iv_jiazushi;
    private ImageView iv_huanjing_line;
    private ImageView iv_huanjing;


    /**
     * 工作单位 本人电话
     */
    private EditText tv_gzdw, tv_brdh;

    /**
     * 联系人姓名 联系人电话
     */
    private EditText tv_lxrxm, tv_lxrdh;

    /**
     * 常住类型
     */
    private TextView tv_czlx;

    /**
     * Read-only labels that show the current choice as text. Tapping one opens its picker, and the
     * code behind the label is kept in a separate String field.
     */
    private TextView tv_xx, tv_whcdmc, tv_zymc, tv_hyzkmc,
            tv_ywgmsmc, tv_xdjmjzs;

    /**
     * Same pattern as the labels above. tv_ylfyzffsmc, tv_cjqkmc and tv_znjzsmc open multi-choice
     * dialogs, while tv_mzmc and tv_ycbsmc open single-choice lists.
     */
    private TextView tv_mzmc, tv_ylfyzffsmc, tv_ycbsmc,
            tv_cjqkmc, tv_znjzsmc;

    /**
     * 医保卡号 以及各项“其他”输入框
     */
    private EditText tv_ybkh, tv_cjzh;
    /**
     * Free-text inputs for a list's last option. Their visibility is switched on when that
     * option's code is in the current selection, both at load and after a pick.
     */
    private EditText tv_ycbsqt, tv_yffsqt, tv_ywgmqt, tv_cjqkqt;
    private EditText tv_ylfyzffsqt;

    /**
     * Four inputs whose visibility depends on the jzss code 12 being chosen for their own family
     * field. tv_xdjmjzsqt is the only one whose text the save handler reads conditionally.
     */
    private EditText tv_fqjzsqt, tv_mqjzsqt, tv_znjzsqt, tv_xdjmjzsqt;

    /**
     * 入户时间
     */
    private TextView tv_brsj;

    private TextView tv_cfpfssmc;


    private TextView tv_rllxmc;


    private TextView tv_ysmc, tv_csmc, tv_qclmc;

    private TextView tv_blsmc;

    private TextView tv_fqjzsmc, tv_mqjzsmc;

    private Spinner spFqjzsmc, spMqjzsmc, spZnjzsmc;

    private Date date;

    /**
     * Both hold the same objects that Config.jkdaInfo and Config.jkdaSy point to, so the setters
     * run on save change the records in Config too, even when the request later fails. When a save
     * has to create a new object, Config is not updated.
     */
    private JkdaGrinfo jf;
    private JkdaGrsyb jb;

    private ArrayList<JkdaGrjws> list = new ArrayList<JkdaGrjws>();


    private EditText et_hjdz;


    private TextView tvTop;


    /**
     * The dialog built by the latest alertDialog call. The single-choice item handler dismisses it
     * and sets it to null, so every picker listener has to rebuild it through alertDialog before
     * calling show.
     */
    private AlertDialog alert;

    private Button btn_modify;


    private Button btnAdd;
    private Button btnBack;

    private String[] jbmcs;

    private boolean isFirst = true;


    /**
     * In every option array, position i is stored as the code i + 1, so reordering or inserting
     * entries changes the meaning of codes already saved. Several lists treat their last entry,
     * found by comparing a code with the array length, as the one that opens a free-text input.
     */
    private String[] czlxs = {"户籍", "非户籍"};

    /**
     * Unlike the other lists, the chosen ethnic group is stored as its text (mz = mzs[position])
     * rather than as a code, and the loaded value is shown unchanged.
     */
    private String[] mzs = {"汉族", "壮族", "满族", "回族", "苗族", "维吾尔族", "土家族", "彝族",
            "蒙古族", "藏族", "布依族", "侗族", "瑶族", "朝鲜族", "白族", "哈尼族", "哈萨克族",
            "黎族", "傣族", "畲族", "傈僳族", "仡佬族", "东乡族", "高山族", "拉祜族", "水族",
            "佤族", "纳西族", "羌族", "土族", "仫佬族", "锡伯族", "柯尔克孜族", "达斡尔族",
            "景颇族", "毛南族", "撒拉族", "布朗族", "塔吉克族", "阿昌族", "普米族", "鄂温克族",
            "怒族", "京族", "基诺族", "德昂族", "保安族", "俄罗斯族", "裕固族", "乌孜别克族",
            "门巴族", "鄂伦春族", "独龙族", "塔塔尔族", "赫哲族", "珞巴族"};

    private String[] xxs = {"A型", "B型", "O型", "AB型", "不详"};

    private String[] rhs = {"阳性", "阴性", "不详"};

    private String[] whcds = {"文盲及半文盲", "小学", "初中", "高中/技校/中专", "大学专科及以上", "不详 "};
    private String[] zys = {"国家机关、党群组织、企业、事业单位负责人", "专业技术人员", "办事人员和有关人员",
            "商业、服务业人员", "农、林、牧、渔、水利业生产人员",
            "生产、运输设备操作人员及有关人员", "军人", "不便分类的其他从业人员"};

    private String[] hyzts = {"未婚", "已婚", "丧偶", "离婚", "未说明的婚姻状态"};


    private String[] yffss = {"城镇职工基本医疗保险", "城镇居民基本医疗保险", "新型农村合作医疗",
            "贫困救助", "商业医疗保险", "全公费", "全自费", "其他"};
    /**
     * Position 0 of ywgms, bls, cjbss and jzss is "无". The multi-choice listener cancels the
     * dialog when it is ticked together with any other entry.
     */
    private String[] ywgms = {"无", "青霉素", "磺胺", "链霉素", "其他"};

    private String[] bls = {"无", "化学品", "毒物", "射线"};

    /**
     * Shared by the four family fields (dialog indexes 18 to 21). It has 12 entries, so the code
     * 12 picks "其他" and reveals the matching free-text input.
     */
    private String[] jzss = {"无", "高血压", "糖尿病", "冠心病", "慢性阻塞性肺疾病", "恶性肿瘤",
            "脑卒中", "重性精神疾病", "结核病", "肝炎", "先天畸形", "其他"};

    /**
     * Two entries, so the code 2 equals ycbs.length; both the load path and the picker use that to
     * show tv_ycbsqt.
     */
    private String[] ycbs = {"无", "有"};

    private String[] cjbss = {"无残疾", "视力残疾", "听力残疾", "言语残疾", "肢体残疾",
            "智力残疾", "精神残疾", "其他残疾"};

    private String[] cfpfs = {"无", "油烟机", "换气扇", "烟囱"};

    private String[] rllxs = {"液化气", "煤", "天然气", "沼气", "柴火", "其他"};

    private String[] yss = {"自来水", "经净化过滤的水", "井水", "河湖水", "塘水", "其他"};

    private String[] css = {"卫生厕所", "一格或二格粪池式", "马桶", "露天粪坑", "简易棚厕"};

    private String[] qcs = {"单设", "室内", "室外"};

    /**
     * Each of these fields holds the current choice for one picker: "" for none, a single code
     * such as "3", or several codes joined by "/", such as "1/4". btn_modify copies them into jf
     * as they stand.
     */
    private String czlx = "";

    private String mz = "";

    private String xx = "";

    private String rh = "";

    private String whcd = "";

    private String zy = "";

    private String hyzk = "";

    private String yffs = "";

    private String yffsqt = "";

    private String ywgm = "";

    private String ywgmqt = "";

    private String bl = "";

    private String ycb = "";

    private String cjqk = "";

    private String cjqkqt = "";

    private String cfpf = "";

    private String rl = "";

    private String ys = "";

    private String cs = "";

    private String qc = "";

    private String fqjzs = "";

    private String fqjzsqt = "";

    private String mqjzs = "";

    private String mqjzsqt = "";

    private String znjzs = "";

    private String znjzsqt = "";

    private String xdjmjzs = "";

    private String xdjmjzsqt = "";

    private String ycbqt = "";

    private boolean huanJingFlag = true;

    private boolean jiaZuFlag = true;

    // 弹出框中的listview
    private ListView lvArea;

    // 单选弹出框的列表布局
    private View areaView;

    // 加载对话框
    ProgressDialog pd;

    ProgressDialog pb;

    // 多选弹出框中各选项的选中状态
    private boolean[] selected;


    /**
     * Builds the screen in a fixed order: records from Config, then the layout, then the login
     * check, and only then the views and listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are reference copies taken before the login check, so they may be null. initView
        // guards each fill and the save handler creates an empty object when needed.
        jf = Config.jkdaInfo;
        jb = Config.jkdaSy;

        list = Config.jws;

        // 读取既往史类型数组
        jbmcs = this.getResources().getStringArray(R.array.jws_lx);

        // The layout is set before the login check, so the toast and the redirect run from a fully
        // created activity.
        setContentView(R.layout.aty_medical_info_edit);
        // With no logged-in user the screen shows a toast, broadcasts "finish" for any receiver
        // listening, opens LoginActivity and closes itself. The return skips initView, so no
        // listeners are wired.
        if (Config.phUsers == null) {
            ToastUtil.show(this, "登录已失效,请重新登录");
            sendBroadcast(new Intent("finish"));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        initView();


    }

    /**
     * Binds every view first and fills them afterwards, because addjkdaGrinfos and addJkdaGrsyb
     * write into the fields bound here. setListener comes last since it needs btn_modify.
     */
    private void initView() {

        ViewUtil.initView(this, "修改健康档案");

        ll_jiazu = (LinearLayout) findViewById(R.id.ll_jiazu);
        iv_jiazu_line = (ImageView) findViewById(R.id.iv_jiazu_line);

        ll_huanjing = (LinearLayout) findViewById(R.id.ll_huanjing);
        iv_huanjing_line = (ImageView) findViewById(R.id.iv_huanjing_line);

        ll_jiating = (LinearLayout) findViewById(R.id.ll_jiating);
        iv_jiazushi = (ImageView) findViewById(R.id.iv_jiazushi);

        ll_shenghuo = (LinearLayout) findViewById(R.id.ll_shenghuo);
        iv_huanjing = (ImageView) findViewById(R.id.iv_huanjing);


        // et_hjdz is bound here but filled by addJkdaGrsyb, which runs after addjkdaGrinfos.
        et_hjdz = (EditText) findViewById(R.id.et_hjdz);// 户籍地址
        tv_gzdw = (EditText) findViewById(R.id.tv_gzdw);// 工作单位
        tv_brdh = (EditText) findViewById(R.id.tv_brdh);// 本人电话
        tv_lxrxm = (EditText) findViewById(R.id.tv_lxrxm);// 联系人姓名
        tv_lxrdh = (EditText) findViewById(R.id.tv_lxrdh);// 联系人电话

        tv_czlx = (TextView) findViewById(R.id.tv_czlx);// 常住类型
        tv_mzmc = (TextView) findViewById(R.id.tv_mzmc);// 民族
        tv_xx = (TextView) findViewById(R.id.tv_xx); // 血型
        tv_whcdmc = (TextView) findViewById(R.id.tv_whcdmc); // 文化程度
        tv_zymc = (TextView) findViewById(R.id.tv_zymc); // 职业
        tv_hyzkmc = (TextView) findViewById(R.id.tv_hyzkmc);// 婚姻状态
        tv_ylfyzffsmc = (TextView) findViewById(R.id.tv_ylfyzffsmc); // 医疗费用支付方式
        tv_ycbsmc = (TextView) findViewById(R.id.tv_ycbsmc); // 有无遗传病
        tv_cjqkmc = (TextView) findViewById(R.id.tv_cjqkmc); // 残疾情况
        tv_cfpfssmc = (TextView) findViewById(R.id.tv_cfpfssmc); // 厨房排风设施
        tv_rllxmc = (TextView) findViewById(R.id.tv_rllxmc); // 燃料类型
        tv_ysmc = (TextView) findViewById(R.id.tv_ysmc); // 饮水
        tv_csmc = (TextView) findViewById(R.id.tv_csmc); // 厕所
        tv_qclmc = (TextView) findViewById(R.id.tv_qclmc); // 畜禽
        tv_ywgmsmc = (TextView) findViewById(R.id.tv_ywgmsmc); // 药物过敏史
        tv_blsmc = (TextView) findViewById(R.id.tv_blsmc); // 暴露史
        tv_fqjzsmc = (TextView) findViewById(R.id.tv_fqjzsmc); // 父亲家族史
        tv_mqjzsmc = (TextView) findViewById(R.id.tv_mqjzsmc); // 母亲家族史
        tv_znjzsmc = (TextView) findViewById(R.id.tv_znjzsmc); // 子女家族史
        tv_xdjmjzs = (TextView) findViewById(R.id.tv_xdjmjzsmc); // 兄弟姐妹史

        tv_brsj = (TextView) findViewById(R.id.tv_brsj);// 入户时间

        tv_ybkh = (EditText) findViewById(R.id.tv_ybkh);// 医保卡号
        tv_cjzh = (EditText) findViewById(R.id.tv_cjzh);

        tv_ycbsqt = (EditText) findViewById(R.id.tv_ycbsqt);// 遗传病史其他
        tv_yffsqt = (EditText) findViewById(R.id.tv_yffsqt);// 医疗费用支付方式其他
        tv_ywgmqt = (EditText) findViewById(R.id.tv_ywgmqt);// 药物过敏其他
        tv_cjqkqt = (EditText) findViewById(R.id.tv_cjqkqt);// 残疾情况其他

        tv_fqjzsqt = (EditText) findViewById(R.id.tv_fqjzsqt);// 父亲家族史其他
        tv_mqjzsqt = (EditText) findViewById(R.id.tv_mqjzsqt);// 母亲家族史其他
        tv_znjzsqt = (EditText) findViewById(R.id.tv_znjzsqt);// 子女家族史其他
        tv_xdjmjzsqt = (EditText) findViewById(R.id.tv_xdjmjzsqt);// 兄弟姊妹家族史其他


        // A missing record simply leaves its fields empty; the pickers still work and the save
        // creates new objects.
        if (jf != null) {
            addjkdaGrinfos(jf);
        }

        if (jb != null) {
            addJkdaGrsyb(jb);
        }


        btn_modify = (Button) findViewById(R.id.btn_modify);

        setListener();
    }

    /**
     * Attaches the two section toggles, the save handler and one picker opener per choice label.
     * Each opener passes the dialog index that alertDialog, addView and showMultiDialog switch on.
     */
    private void setListener() {

        // Toggles on the current visibility of ll_jiazu, so a section that starts hidden in the
        // layout opens on the first tap, and one that starts visible closes on it.
        ll_jiating.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (ll_jiazu.getVisibility() == View.GONE) {
                    ll_jiazu.setVisibility(View.VISIBLE);
                    iv_jiazu_line.setVisibility(View.VISIBLE);
                    iv_jiazushi.setImageResource(R.drawable.arrow_shrinkage);
                } else {
                    ll_jiazu.setVisibility(View.GONE);
                    iv_jiazu_line.setVisibility(View.GONE);
                    iv_jiazushi.setImageResource(R.drawable.arrow_expand);
                }
            }

        });

        ll_shenghuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (ll_huanjing.getVisibility() == View.GONE) {
                    ll_huanjing.setVisibility(View.VISIBLE);
                    iv_huanjing_line.setVisibility(View.VISIBLE);
                    iv_huanjing.setImageResource(R.drawable.arrow_shrinkage);
                } else {
                    ll_huanjing.setVisibility(View.GONE);
                    iv_huanjing_line.setVisibility(View.GONE);
                    iv_huanjing.setImageResource(R.drawable.arrow_expand);
                }
            }

        });


        // Copies every field into jf (creating it if absent) and, when an address was typed, into
        // jb, then calls update. Nothing is checked before sending, so empty codes and blank text
        // are sent as "".
        btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jf == null)
                    jf = new JkdaGrinfo();

                // Free-text values are read straight from the inputs at save time. The code fields
                // below already hold what the pickers last set.
                jf.setYbkh(tv_ybkh.getText().toString()); // 医保卡号
                jf.setCjzh(tv_cjzh.getText().toString());
                jf.setGzdw(tv_gzdw.getText().toString()); // 工作单位
                jf.setBrdh(tv_brdh.getText().toString()); // 本人电话
                jf.setBrsj(tv_brsj.getText().toString()); // 入户时间
                jf.setLxrxm(tv_lxrxm.getText().toString()); // 联系人姓名
                jf.setLxrdh(tv_lxrdh.getText().toString()); // 联系人电话
                // These codes were set either while loading (normalised with parseInt) or by a
                // picker; mz is the only one that carries text instead of a code.
                jf.setCzlx(czlx); // 常住类型
                jf.setMzmc(mz); // 民族
                jf.setXx(xx); // 血型
                jf.setRh(rh); // rh血型
                jf.setWhcdmc(whcd); // 文化程度
                jf.setZymc(zy); // 职业
                jf.setHyzkmc(hyzk); // 婚姻状态
                jf.setYlfyzffsmc(yffs); // 医疗费用支付方式
                jf.setYffsqt(tv_yffsqt.getText().toString()); // 医疗费用支付方式其他
                jf.setYwgmsmc(ywgm); // 药物过敏名称
                jf.setYwgmqt(tv_ywgmqt.getText().toString()); // 药物过敏其他
                jf.setBlsmc(bl); // 暴露史
                jf.setYcbsmc(ycb); // 遗传病史
                jf.setYcbsqt(tv_ycbsqt.getText().toString()); // 遗传病史其他
                jf.setCjqkmc(cjqk); // 残疾情况
                jf.setCjqkqt(tv_cjqkqt.getText().toString()); // 残疾情况其他
                jf.setCfpfssdm(cfpf); // 厨房排风设施
                jf.setRllxmc(rl); // 燃料类型
                jf.setYsdm(ys); // 饮水
                jf.setCsdm(cs); // 厕所
                jf.setQcldm(qc); // 禽畜栏
                jf.setFqjzsmc(fqjzs); // 父亲家族史
                jf.setFqjzsqt(tv_fqjzsqt.getText().toString()); // 父亲家族史其他
                jf.setMqjzsmc(mqjzs); // 母亲家族史
                jf.setMqjzsqt(tv_mqjzsqt.getText().toString());// 母亲家族史其他
                jf.setZnjzsmc(znjzs); // 子女家族史
                jf.setZvjzsqt(tv_znjzsqt.getText().toString()); // 子女家族史其他
                jf.setXdjmjzsmc(xdjmjzs);// 兄弟姐妹家族史
                // The sibling "其他" text is written only while its input is visible, so a hidden
                // input leaves jf's existing value in place. The other three "其他" inputs are
                // copied whatever their visibility.
                if (tv_xdjmjzsqt.getVisibility() == View.VISIBLE)
                    jf.setXdjmjzsqt(tv_xdjmjzsqt.getText().toString());// 兄弟姐妹家族史其他


                // An empty address field leaves jb unchanged, so clearing the field keeps the old
                // address. jb is only created when there is a non-empty address to store.
                if (!et_hjdz.getText().toString().equals("")) {
                    if (jb == null)
                        jb = new JkdaGrsyb();

                    jb.setHjdz(et_hjdz.getText().toString());
                }

                update();


            }
        });
        // Every opener follows the same two steps: alertDialog(n) builds alert, then alert.show()
        // displays it. Swapping the order would show a dialog built for an earlier field, or call
        // show on null after a single pick.
        tv_czlx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(1);

                alert.show();
            }
        });
        tv_mzmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(2);

                alert.show();
            }
        });
        tv_xx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(3);

                alert.show();
            }
        });
        // Uses index 5. The number has to match the case in alertDialog and in addView's item
        // handler that writes whcd.
        tv_whcdmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(5);

                alert.show();
            }
        });
        tv_zymc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(6);

                alert.show();
            }
        });
        tv_hyzkmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(7);

                alert.show();
            }
        });
        // Index 8 goes straight to showMultiDialog without addView, since the multi-choice dialog
        // does not use areaView.
        tv_ylfyzffsmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(8);

                alert.show();
            }
        });
        tv_ywgmsmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(9);

                alert.show();
            }
        });
        tv_blsmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(10);

                alert.show();
            }
        });
        tv_ycbsmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(11);

                alert.show();
            }
        });
        tv_cjqkmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(12);

                alert.show();
            }
        });
        tv_cfpfssmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(13);

                alert.show();
            }
        });
        tv_rllxmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(14);

                alert.show();
            }
        });
        tv_ysmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(15);

                alert.show();
            }
        });
        tv_csmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(16);

                alert.show();
            }
        });
        tv_qclmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(17);

                alert.show();
            }
        });
        // Indexes 18 to 21 all use jzss but write to different code fields and "其他" inputs, chosen
        // by the index captured in showMultiDialog.
        tv_fqjzsmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(18);

                alert.show();
            }
        });
        tv_mqjzsmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(19);

                alert.show();
            }
        });
        tv_znjzsmc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(20);

                alert.show();
            }
        });
        tv_xdjmjzs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog(21);

                alert.show();
            }
        });
    }

    /**
     * 填充档案编号、性别、身份证号、出生日期、户籍地址
     */
    private void addJkdaGrsyb(JkdaGrsyb jkdaGrsyb) {

        // The values filled here are display-only except for the address; the save handler reads
        // back only et_hjdz.
        if (jkdaGrsyb != null) {
            // These views are looked up on each call rather than kept in fields, because nothing
            // else reads them.
            TextView tv_dabh = (TextView) findViewById(R.id.tv_dabh);
            setTextView(tv_dabh, jkdaGrsyb.getDabh());
            TextView tv_xb = (TextView) findViewById(R.id.tv_xb);
            String str_xb = jkdaGrsyb.getXb();
            setTextView(tv_xb, str_xb);
            TextView tv_sfzh = (TextView) findViewById(R.id.tv_sfzh);
            setTextView(tv_sfzh, jkdaGrsyb.getSfzh());
            TextView tv_csrq = (TextView) findViewById(R.id.tv_csrq);
            setTextView(tv_csrq, jkdaGrsyb.getCsrq());
            // The household address goes into the editable et_hjdz field.
            setTextView(et_hjdz, jkdaGrsyb.getHjdz());

        }


    }

    /**
     * 填充个人信息档案信息 自己的档案信息
     */
    private void addjkdaGrinfos(JkdaGrinfo jkdaGrinfos) {

        // Turns each stored code back into a label through its option array (code 1 is position 0)
        // and sets the matching code field. Every code must be a decimal string from 1 to the
        // array length: otherwise parseInt throws NumberFormatException, or the array index is out
        // of range.
        if (jkdaGrinfos != null) {

            setTextView(tv_gzdw, jkdaGrinfos.getGzdw());
            setTextView(tv_brdh, jkdaGrinfos.getBrdh());
            setTextView(tv_brsj, jkdaGrinfos.getBrsj()); // 入户时间
            setTextView(tv_lxrxm, jkdaGrinfos.getLxrxm());
            setTextView(tv_lxrdh, jkdaGrinfos.getLxrdh());
            setTextView(tv_cjzh, jkdaGrinfos.getCjzh());
            // For example, a stored "2" shows czlxs[1] "非户籍" and sets czlx to "2". Passing the
            // value through parseInt turns "02" into "2".
            String str_czlx = jkdaGrinfos.getCzlx();
            if (str_czlx != null && !str_czlx.equals("")) {
                tv_czlx.setText(czlxs[Integer.parseInt(str_czlx) - 1]);
                czlx = Integer.parseInt(str_czlx) + "";
            } else {
                tv_czlx.setText("");
            }
            // The ethnic group is shown and kept as stored text, with no lookup in mzs, so any
            // string is accepted.
            if (jkdaGrinfos.getMzmc() != null && !jkdaGrinfos.getMzmc().equals("")) {
                tv_mzmc.setText(jkdaGrinfos.getMzmc());
                mz = jkdaGrinfos.getMzmc();
            } else {
                tv_mzmc.setText("");
            }

            // rh has no label on this screen; the loaded value is kept so that the save writes it
            // back unchanged, and null becomes "".
            rh = jkdaGrinfos.getRh() == null ? "" : jkdaGrinfos.getRh(); // rh血型
            String str_xx = jkdaGrinfos.getXx();
            if (str_xx != null && !str_xx.equals("")) {
                tv_xx.setText(xxs[Integer.parseInt(str_xx) - 1]);
                // 血型
                xx = Integer.parseInt(str_xx) + "";
            } else {
                tv_xx.setText("");
            }

            // For example, a stored "6" shows whcds[5], and whcd becomes "6".
            if (jkdaGrinfos.getWhcdmc() != null && !jkdaGrinfos.getWhcdmc().equals("")) {
                tv_whcdmc.setText(whcds[Integer.parseInt(jkdaGrinfos
                        .getWhcdmc()) - 1]);
                whcd = Integer.parseInt(jkdaGrinfos.getWhcdmc()) + "";
            } else {
                tv_whcdmc.setText("");
            }
            if (jkdaGrinfos.getZymc() != null && !jkdaGrinfos.getZymc().equals("")) {
                tv_zymc.setText(zys[Integer.parseInt(jkdaGrinfos.getZymc()) - 1]);
                zy = Integer.parseInt(jkdaGrinfos.getZymc()) + "";
            } else {
                tv_zymc.setText("");
            }
            if (jkdaGrinfos.getHyzkmc() != null && !jkdaGrinfos.getHyzkmc().equals("")) {
                tv_hyzkmc
                        .setText(hyzts[Integer.parseInt(jkdaGrinfos.getHyzkmc()) - 1]);
                hyzk = Integer.parseInt(jkdaGrinfos.getHyzkmc()) + "";
            } else {
                tv_hyzkmc.setText("");
            }
            // A value with "/" holds several codes. Each one is looked up, the labels are joined
            // with "," for display, and the codes are joined with "/" again. A value without "/"
            // is a single code.
            if (jkdaGrinfos.getYlfyzffsmc() != null && !jkdaGrinfos.getYlfyzffsmc().equals("")) {
                String ylfyzffsmc = jkdaGrinfos.getYlfyzffsmc();
                int indexOf = ylfyzffsmc.indexOf("/");
                if (indexOf != -1) {
                    String[] split = ylfyzffsmc.split("/");
                    StringBuffer sb_str = new StringBuffer("");
                    StringBuffer sb_index = new StringBuffer("");
                    // For each code, the inner loop compares its label with every entry and
                    // appends on the match. Since the labels in yffss are distinct, each code adds
                    // one label and one code, in the order stored. Example: "1/4" shows
                    // "城镇职工基本医疗保险,贫困救助" and keeps "1/4".
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < yffss.length; j++) {
                            if (yffss[Integer.parseInt(split[i]) - 1].equals(yffss[j])) {
                                sb_str.append(yffss[j]).append(",");
                                sb_index.append(split[i]).append("/");
                            }
                        }
                    }
                    // Removes the trailing "," left by the loop.
                    tv_ylfyzffsmc.setText(sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString());
                    // The free-text input opens when any code equals yffss.length (8, "其他"), and
                    // shows the stored yffsqt text.
                    for (int i = 0; i < split.length; i++) {
                        if (Integer.parseInt(split[i]) == yffss.length) {
                            tv_yffsqt.setVisibility(View.VISIBLE);
                            tv_yffsqt.setText(jkdaGrinfos.getYffsqt());
                            break;
                        }
                    }
                    // Removes the trailing "/". Codes kept here keep their stored order, while
                    // codes picked in the dialog are always ascending.
                    yffs = sb_index.deleteCharAt(sb_index.lastIndexOf("/")).toString();
                } else {
                    // Single-code path: code 8 opens the free-text input, then the label and the
                    // normalised code are set as usual.
                    if (Integer.parseInt(jkdaGrinfos.getYlfyzffsmc()) == yffss.length) {
                        tv_yffsqt.setVisibility(View.VISIBLE);
                        tv_yffsqt.setText(jkdaGrinfos.getYffsqt());
                    }
                    tv_ylfyzffsmc.setText(yffss[Integer.parseInt(jkdaGrinfos.getYlfyzffsmc()) - 1]);
                    yffs = Integer.parseInt(jkdaGrinfos.getYlfyzffsmc()) + "";
                }
            } else {
                tv_ylfyzffsmc.setText("");
            }

            // setTextView skips a null view and writes "" for a null value, so absent fields never
            // show "null".
            setTextView(tv_ylfyzffsqt, jkdaGrinfos.getYlfyzffsqt());
            setTextView(tv_ybkh, jkdaGrinfos.getYbkh());

            // Same multi-code parsing as above with ywgms; code 5 ("其他") opens tv_ywgmqt.
            if (jkdaGrinfos.getYwgmsmc() != null && !jkdaGrinfos.getYwgmsmc().equals("")) {
                String ywgmsmc = jkdaGrinfos.getYwgmsmc();
                int indexOf = ywgmsmc.indexOf("/");
                if (indexOf != -1) {
                    String[] split = ywgmsmc.split("/");
                    StringBuffer sb_str = new StringBuffer("");
                    StringBuffer sb_index = new StringBuffer("");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < ywgms.length; j++) {
                            if (ywgms[Integer.parseInt(split[i]) - 1].equals(ywgms[j])) {
                                sb_str.append(ywgms[j]).append(",");
                                sb_index.append(split[i]).append("/");
                            }
                        }
                    }
                    tv_ywgmsmc.setText(sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString());
                    for (int i = 0; i < split.length; i++) {
                        if (Integer.parseInt(split[i]) == ywgms.length) {
                            tv_ywgmqt.setVisibility(View.VISIBLE);
                            tv_ywgmqt.setText(jkdaGrinfos.getYwgmqt());
                            break;
                        }
                    }
                    ywgm = sb_index.deleteCharAt(sb_index.lastIndexOf("/")).toString();
                } else {
                    if (Integer.parseInt(jkdaGrinfos.getYwgmsmc()) == ywgms.length) {
                        tv_ywgmqt.setVisibility(View.VISIBLE);
                        tv_ywgmqt.setText(jkdaGrinfos.getYwgmqt());
                    }
                    tv_ywgmsmc.setText(ywgms[Integer.parseInt(jkdaGrinfos.getYwgmsmc()) - 1]);
                    ywgm = Integer.parseInt(jkdaGrinfos.getYwgmsmc()) + "";
                }
            } else {
                tv_ywgmsmc.setText("");
            }
            // Same multi-code parsing with bls, which has no "其他" entry, so no free-text input is
            // involved.
            if (jkdaGrinfos.getBlsmc() != null && !jkdaGrinfos.getBlsmc().equals("")) {
                int indexOf = jkdaGrinfos.getBlsmc().indexOf("/");
                if (indexOf != -1) {
                    String[] split = jkdaGrinfos.getBlsmc().split("/");
                    StringBuffer sb_str = new StringBuffer("");
                    StringBuffer sb_index = new StringBuffer("");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < bls.length; j++) {
                            if (bls[Integer.parseInt(split[i]) - 1].equals(bls[j])) {
                                sb_str.append(bls[j]).append(",");
                                sb_index.append(split[i]).append("/");
                            }
                        }
                    }
                    tv_blsmc.setText(sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString());
                    bl = sb_index.deleteCharAt(sb_index.lastIndexOf("/")).toString();
                } else {
                    tv_blsmc.setText(bls[Integer.parseInt(jkdaGrinfos.getBlsmc()) - 1]);
                    bl = Integer.parseInt(jkdaGrinfos.getBlsmc()) + "";
                }
            } else {
                tv_blsmc.setText("");
            }

            // Family fields use jzss. The other input opens for any code of at least jzss.length
            // (12), rather than for an exact match.
            if (jkdaGrinfos.getFqjzsmc() != null && !jkdaGrinfos.getFqjzsmc().equals("")) {
                String fqjzsmc = jkdaGrinfos.getFqjzsmc();
                int indexOf = fqjzsmc.indexOf("/");
                if (indexOf != -1) {
                    String[] split = fqjzsmc.split("/");
                    StringBuffer sb_str = new StringBuffer("");
                    StringBuffer sb_index = new StringBuffer("");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < jzss.length; j++) {
                            if (Integer.parseInt(split[i]) > jzss.length) {
                                sb_str.append(jzss[j]).append(",");
                                break;
                            }
                            if (jzss[Integer.parseInt(split[i]) - 1].equals(jzss[j])) {
                                sb_str.append(jzss[j]).append(",");
                                sb_index.append(split[i]).append("/");
                            }
                        }
                    }
                    tv_fqjzsmc.setText(sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString());
                    for (int i = 0; i < split.length; i++) {
                        // For example, "2/12" shows "高血压,其他", opens tv_fqjzsqt with the stored
                        // text, and keeps fqjzs as "2/12".
                        if (Integer.parseInt(split[i]) >= jzss.length) {
                            tv_fqjzsqt.setVisibility(View.VISIBLE);
                            tv_fqjzsqt.setText(jkdaGrinfos.getFqjzsqt());
                            break;
                        }
                    }
                    fqjzs = sb_index.deleteCharAt(sb_index.lastIndexOf("/")).toString();
                } else {
                    if (Integer.parseInt(jkdaGrinfos.getFqjzsmc()) >= jzss.length) {
                        tv_fqjzsqt.setVisibility(View.VISIBLE);
                        tv_fqjzsqt.setText(jkdaGrinfos.getFqjzsqt());
                    }
                    tv_fqjzsmc.setText(jzss[Integer.parseInt(jkdaGrinfos.getFqjzsmc()) - 1]);
                    fqjzs = Integer.parseInt(jkdaGrinfos.getFqjzsmc()) + "";
                }
            } else {
                tv_fqjzsmc.setText("");
            }
            // Same handling as the father's field, with its own label, input and code field.
            if (jkdaGrinfos.getMqjzsmc() != null && !jkdaGrinfos.getMqjzsmc().equals("")) {
                String mqjzsmc = jkdaGrinfos.getMqjzsmc();
                int indexOf = mqjzsmc.indexOf("/");
                if (indexOf != -1) {
                    String[] split = mqjzsmc.split("/");
                    StringBuffer sb_str = new StringBuffer("");
                    StringBuffer sb_index = new StringBuffer("");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < jzss.length; j++) {
                            if (Integer.parseInt(split[i]) > jzss.length) {
                                sb_str.append(jzss[j]).append(",");
                                break;
                            }
                            if (jzss[Integer.parseInt(split[i]) - 1].equals(jzss[j])) {
                                sb_str.append(jzss[j]).append(",");
                                sb_index.append(split[i]).append("/");
                            }
                        }
                    }
                    tv_mqjzsmc.setText(sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString());
                    for (int i = 0; i < split.length; i++) {
                        if (Integer.parseInt(split[i]) >= jzss.length) {
                            tv_mqjzsqt.setVisibility(View.VISIBLE);
                            tv_mqjzsqt.setText(jkdaGrinfos.getMqjzsqt());
                            break;
                        }
                    }
                    mqjzs = sb_index.deleteCharAt(sb_index.lastIndexOf("/")).toString();
                } else {
                    if (Integer.parseInt(jkdaGrinfos.getMqjzsmc()) >= jzss.length) {
                        tv_mqjzsqt.setVisibility(View.VISIBLE);
                        tv_mqjzsqt.setText(jkdaGrinfos.getMqjzsqt());
                    }
                    tv_mqjzsmc.setText(jzss[Integer.parseInt(jkdaGrinfos.getMqjzsmc()) - 1]);
                    mqjzs = Integer.parseInt(jkdaGrinfos.getMqjzsmc()) + "";
                }
            } else {
                tv_mqjzsmc.setText("");
            }
            // Same handling again. The free text comes from getZvjzsqt, the getter paired with
            // setZvjzsqt on save.
            if (jkdaGrinfos.getZnjzsmc() != null && !jkdaGrinfos.getZnjzsmc().equals("")) {
                String mqjzsmc = jkdaGrinfos.getZnjzsmc();
                int indexOf = mqjzsmc.indexOf("/");
                if (indexOf != -1) {
                    String[] split = mqjzsmc.split("/");
                    StringBuffer sb_str = new StringBuffer("");
                    StringBuffer sb_index = new StringBuffer("");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < jzss.length; j++) {
                            if (Integer.parseInt(split[i]) > jzss.length) {
                                sb_str.append(jzss[j]).append(",");
                                break;
                            }
                            if (jzss[Integer.parseInt(split[i]) - 1].equals(jzss[j])) {
                                sb_str.append(jzss[j]).append(",");
                                sb_index.append(split[i]).append("/");
                            }
                        }
                    }
                    tv_znjzsmc.setText(sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString());
                    for (int i = 0; i < split.length; i++) {
                        if (Integer.parseInt(split[i]) >= jzss.length) {
                            tv_znjzsqt.setVisibility(View.VISIBLE);
                            tv_znjzsqt.setText(jkdaGrinfos.getZvjzsqt());
                            break;
                        }
                    }
                    znjzs = sb_index.deleteCharAt(sb_index.lastIndexOf("/")).toString();
                } else {
                    if (Integer.parseInt(jkdaGrinfos.getZnjzsmc()) >= jzss.length) {
                        tv_znjzsqt.setVisibility(View.VISIBLE);
                        tv_znjzsqt.setText(jkdaGrinfos.getZvjzsqt());
                    }
                    tv_znjzsmc.setText(jzss[Integer.parseInt(jkdaGrinfos.getZnjzsmc()) - 1]);
                    znjzs = Integer.parseInt(jkdaGrinfos.getZnjzsmc()) + "";
                }
            } else {
                tv_znjzsmc.setText("");
            }
            // Same handling again; tv_xdjmjzsqt becomes visible here, which also lets the save
            // handler write it back.
            if (jkdaGrinfos.getXdjmjzsmc() != null && !jkdaGrinfos.getXdjmjzsmc().equals("")) {
                String mqjzsmc = jkdaGrinfos.getXdjmjzsmc();
                int indexOf = mqjzsmc.indexOf("/");
                if (indexOf != -1) {
                    String[] split = mqjzsmc.split("/");
                    StringBuffer sb_str = new StringBuffer("");
                    StringBuffer sb_index = new StringBuffer("");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < jzss.length; j++) {
                            if (Integer.parseInt(split[i]) > jzss.length) {
                                sb_str.append(jzss[j]).append(",");
                                break;
                            }
                            if (jzss[Integer.parseInt(split[i]) - 1].equals(jzss[j])) {
                                sb_str.append(jzss[j]).append(",");
                                sb_index.append(split[i]).append("/");
                            }
                        }
                    }
                    tv_xdjmjzs.setText(sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString());
                    for (int i = 0; i < split.length; i++) {
                        if (Integer.parseInt(split[i]) >= jzss.length) {
                            tv_xdjmjzsqt.setVisibility(View.VISIBLE);
                            tv_xdjmjzsqt.setText(jkdaGrinfos.getXdjmjzsqt());
                            break;
                        }
                    }
                    xdjmjzs = sb_index.deleteCharAt(sb_index.lastIndexOf("/")).toString();
                } else {
                    if (Integer.parseInt(jkdaGrinfos.getXdjmjzsmc()) >= jzss.length) {
                        tv_xdjmjzsqt.setVisibility(View.VISIBLE);
                        tv_xdjmjzsqt.setText(jkdaGrinfos.getXdjmjzsqt());
                    }
                    tv_xdjmjzs.setText(jzss[Integer.parseInt(jkdaGrinfos.getXdjmjzsmc()) - 1]);
                    xdjmjzs = Integer.parseInt(jkdaGrinfos.getXdjmjzsmc()) + "";
                }
            } else {
                tv_xdjmjzs.setText("");
            }
            // ycb is always a single code: "1" shows "无" and "2" shows "有" and opens tv_ycbsqt
            // with the stored text.
            if (jkdaGrinfos.getYcbsmc() != null && !jkdaGrinfos.getYcbsmc().equals("")) {
                tv_ycbsmc.setText(ycbs[Integer.parseInt(jkdaGrinfos.getYcbsmc()) - 1]);
                if (Integer.parseInt(jkdaGrinfos.getYcbsmc()) == ycbs.length) {
                    tv_ycbsqt.setVisibility(View.VISIBLE);
                    tv_ycbsqt.setText(jkdaGrinfos.getYcbsqt());
                }
                ycb = Integer.parseInt(jkdaGrinfos.getYcbsmc()) + "";
            } else {
                tv_ycbsmc.setText("");
            }
            // Multi-code parsing with cjbss. Code 8 ("其他残疾") opens tv_cjqkqt; the check loop has
            // no break, so a repeated 8 just sets the same values again.
            if (jkdaGrinfos.getCjqkmc() != null && !jkdaGrinfos.getCjqkmc().equals("")) {
                String cjqkmc = jkdaGrinfos.getCjqkmc();
                int indexOf = cjqkmc.indexOf("/");
                if (indexOf != -1) {
                    String[] split = cjqkmc.split("/");
                    StringBuffer sb_str = new StringBuffer("");
                    StringBuffer sb_index = new StringBuffer("");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < cjbss.length; j++) {
                            if (cjbss[Integer.parseInt(split[i]) - 1].equals(cjbss[j])) {
                                sb_str.append(cjbss[j]).append(",");
                                sb_index.append(split[i]).append("/");
                            }
                        }
                    }
                    tv_cjqkmc.setText(sb_str.deleteCharAt(sb_str.lastIndexOf(",")).toString());
                    for (int i = 0; i < split.length; i++) {
                        if (Integer.parseInt(split[i]) == cjbss.length) {
                            tv_cjqkqt.setVisibility(View.VISIBLE);
                            tv_cjqkqt.setText(jkdaGrinfos.getCjqkqt());
                        }
                    }
                    cjqk = sb_index.deleteCharAt(sb_index.lastIndexOf("/")).toString();
                } else {
                    if (Integer.parseInt(jkdaGrinfos.getCjqkmc()) == cjbss.length) {
                        tv_cjqkqt.setVisibility(View.VISIBLE);
                        tv_cjqkqt.setText(jkdaGrinfos.getCjqkqt());
                    }
                    tv_cjqkmc.setText(cjbss[Integer.parseInt(jkdaGrinfos.getCjqkmc()) - 1]);
                    cjqk = Integer.parseInt(jkdaGrinfos.getCjqkmc()) + "";
                }
            } else {
                tv_cjqkmc.setText("");
            }

            // The kitchen, water, toilet and livestock fields are read from and written back to
            // their *dm fields as the same 1-based code.
            if (jkdaGrinfos.getCfpfssdm() != null && !jkdaGrinfos.getCfpfssdm().equals("")) {
                tv_cfpfssmc.setText(cfpfs[Integer.parseInt(jkdaGrinfos
                        .getCfpfssdm()) - 1]);
                cfpf = Integer.parseInt(jkdaGrinfos.getCfpfssdm()) + "";
            } else {
                tv_cfpfssmc.setText("");
            }
            // Fuel type is read from and written to the *mc field, unlike the neighbouring fields
            // that use *dm.
            if (jkdaGrinfos.getRllxmc() != null && !jkdaGrinfos.getRllxmc().equals("")) {
                tv_rllxmc.setText(rllxs[Integer.parseInt(jkdaGrinfos.getRllxmc()) - 1]);
                rl = Integer.parseInt(jkdaGrinfos.getRllxmc()) + "";
            } else {
                tv_rllxmc.setText("");
            }
            if (jkdaGrinfos.getYsdm() != null && !jkdaGrinfos.getYsdm().equals("")) {
                tv_ysmc.setText(yss[Integer.parseInt(jkdaGrinfos.getYsdm()) - 1]);
                ys = Integer.parseInt(jkdaGrinfos.getYsdm()) + "";
            } else {
                tv_ysmc.setText("");
            }
            if (jkdaGrinfos.getCsdm() != null && !jkdaGrinfos.getCsdm().equals("")) {
                tv_csmc.setText(css[Integer.parseInt(jkdaGrinfos.getCsdm()) - 1]);
                cs = Integer.parseInt(jkdaGrinfos.getCsdm()) + "";
            } else {
                tv_csmc.setText("");
            }
            if (jkdaGrinfos.getQcldm() != null && !jkdaGrinfos.getQcldm().equals("")) {
                tv_qclmc.setText(qcs[Integer.parseInt(jkdaGrinfos.getQcldm()) - 1]);
                qc = Integer.parseInt(jkdaGrinfos.getQcldm()) + "";
            } else {
                tv_qclmc.setText("");
            }
        }
    }

    /**
     * Sends both records in one request and reacts through GsonServlet callbacks. Only a success
     * response without an error flag closes the screen.
     */
    private void update() {
        JkdaReq req = new JkdaReq();
        // The request type that Config.order_url dispatches on; the same string must be used
        // wherever this update is expected.
        req.setOperType("30013");
        req.setJkdaSy(jb);
        req.setJkdaInfo(jf);
        // Past-history entries are not part of this request, so only jb and jf are sent.
        req.setJkdagrjwss(null);

        // The loading dialog is kept in pd so that the response callback can dismiss it.
        pd = ViewUtil.createLoadingDialog(this, "正在修改");

        GsonServlet<JkdaReq, CommonRes> servlet = new GsonServlet<>(this);
        servlet.setUrl(Config.order_url);
        servlet.request(req, CommonRes.class);
        servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<JkdaReq, CommonRes>() {
            // Dismisses the loading dialog and empties Config.newjws when it is non-null.
            @Override
            public void onResponseEnd(JkdaReq request, CommonRes response, boolean success, String msg, int code) {
                if (pd != null) {
                    pd.dismiss();
                }

                if (Config.newjws != null) {
                    Config.newjws.clear();
                }
            }

            @Override
            public void onResponseEndErr(JkdaReq request, CommonRes response, String msg, int code) {
                ToastUtil.show(MedicalInfoEditActivity.this, msg);
                // On failure the screen stays open with the edits, so the user can save again.
            }

            @Override
            public void onResponseEndSuccess(JkdaReq request, CommonRes response, String msg, int code) {
                if (response != null) {
                    if (response.isErrMsg()) {
                        ToastUtil.show(MedicalInfoEditActivity.this, "未知错误");
                    } else {
                        ToastUtil.show(MedicalInfoEditActivity.this, "上传成功");

                        Intent intent = new Intent("refresh");
                        sendBroadcast(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Writes "" for a null value and ignores a null view, so fill calls with unbound views do
     * nothing.
     */
    private void setTextView(TextView view, String src) {
        if (view != null) {
            view.setText(src == null ? "" : src);
        }
    }

    /**
     * EditText extends TextView, so Java picks this more specific overload for EditText arguments
     * at compile time; the body is the same.
     */
    private void setTextView(EditText view, String src) {
        if (view != null) {
            view.setText(src == null ? "" : src);
        }
    }

    /**
     * Maps a picker index to its title and option array and leaves the built dialog in alert
     * without showing it. Single-choice cases must call addView before showSingleDialog, because
     * showSingleDialog uses the lvArea and areaView it creates.
     */
    private void alertDialog(int index) {
        switch (index) {
            case 1:
                addView(index);
                showSingleDialog("选择常住类型", czlxs);
                break;
            case 2:
                addView(index);
                showSingleDialog("选择民族", mzs);
                break;
            case 3:
                addView(index);
                showSingleDialog("选择血型", xxs);
                break;
            case 4:
                addView(index);
                showSingleDialog("选择RH", rhs);
                break;
            case 5:
                addView(index);
                showSingleDialog("选择文化程度", whcds);
                break;
            case 6:
                addView(index);
                showSingleDialog("选择职业", zys);
                break;
            case 7:
                addView(index);
                showSingleDialog("选择婚姻状态", hyzts);
                break;
            // Multi-choice dialogs use their own check-box list, so this case does not need
            // addView.
            case 8:
                // 初始化选项的boolean数组
                showMultiDialog("选择医费方式(多选,最多3条)", yffss, tv_ylfyzffsmc, index);
                break;
            case 9:
                // 初始化选项的boolean数组
                addView(index);
                showMultiDialog("选择药物过敏(多选)", ywgms, tv_ywgmsmc, index);
                break;
            case 10:
                // 初始化选项的boolean数组
                addView(index);
                showMultiDialog("选择暴露史(多选)", bls, tv_blsmc, index);
                break;
            case 11:
                addView(index);
                showSingleDialog("选择遗传病", ycbs);
                break;
            case 12:
                showMultiDialog("选择残疾情况(多选,最多6条)", cjbss, tv_cjqkmc, index);
                break;
            case 13:
                addView(index);
                showSingleDialog("选择厨房排风", cfpfs);
                break;
            case 14:
                addView(index);
                showSingleDialog("选择燃料", rllxs);
                break;
            case 15:
                addView(index);
                showSingleDialog("选择饮水", yss);
                break;
            case 16:
                addView(index);
                showSingleDialog("选择厕所", css);
                break;
            case 17:
                addView(index);
                showSingleDialog("选择禽畜", qcs);
                break;
            case 18:
                addView(index);
                showMultiDialog("选择父亲家族史(多选,最多6条)", jzss, tv_fqjzsmc, index);
                break;
            case 19:
                addView(index);
                showMultiDialog("选择母亲家族史(多选,最多6条)", jzss, tv_mqjzsmc, index);
                break;
            case 20:
                addView(index);
                showMultiDialog("选择子女家族史(多选,最多6条)", jzss, tv_znjzsmc, index);
                break;
            case 21:
                addView(index);
                showMultiDialog("选择兄弟姐妹家族史(多选,最多6条)", jzss, tv_xdjmjzs, index);
                break;

            default:
                break;
        }

    }

    /**
     * Builds a check-box dialog over strs. The change listener enforces per-field limits while
     * boxes are ticked, and the confirm button turns the ticked boxes into the label text on view
     * and into the code field chosen by index.
     */
    private void showMultiDialog(String title, final String[] strs, final TextView view, final int index) {
        // A new all-false array on each call, so any earlier selection is not shown as ticked.
        selected = new boolean[strs.length];
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder1.setTitle(title);
        DialogInterface.OnMultiChoiceClickListener mutiListener = new DialogInterface.OnMultiChoiceClickListener() {
            // sum counts the checked items: a tick adds one and an untick takes one off, so the
            // limit checks below run only once more items than the limit are checked.
            int sum = 0;

            @Override
            public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                // The array is kept in step with the boxes, so the confirm handler reads exactly
                // what is ticked.
                selected[which] = isChecked;
                sum += isChecked ? 1 : -1;
                // Limits depend on the field. Index 8 forbids two payment modes together and caps
                // the count at 3. Indexes 9 and 10 only keep "无" exclusive. Indexes 12 and 18 to
                // 21 keep "无" exclusive and cap the count at 6.
                switch (index) {
                    case 8:
                        if (sum > 1) {
                            // Positions 5 and 6 of yffss are "全公费" and "全自费". For example, ticking
                            // 5 and then 6 makes sum 2 with both true, so the dialog is cancelled.
                            // cancel() does not run the confirm handler, so yffs keeps its
                            // previous value.
                            if (selected[5] && selected[6]) {
                                dialogInterface.cancel();
                                ToastUtil.show(MedicalInfoEditActivity.this, "全公费和全自费只能选择其中一个");
                                sum = 0;
                            }
                        }
                        // This recounts the checked boxes once a fourth one is ticked; the count
                        // passing 3 cancels the dialog.
                        if (sum > 3) {
                            int trueCount = 0;
                            for (int i = 0; i < selected.length; i++) {
                                if (selected[i]) {
                                    trueCount++;
                                }
                                if (trueCount == 3) {
                                    dialogInterface.cancel();
                                    ToastUtil.show(MedicalInfoEditActivity.this, "最多选择3条,请重新选择!");
                                }
                            }
                            sum = 0;
                        }
                        break;
                    case 9:
                    case 10:
                        // For example, ticking "无" and then "青霉素" makes sum 2 with selected[0]
                        // true, which cancels the dialog and shows the toast.
                        if (sum > 1) {
                            // Index 0 is "无" in ywgms, bls, cjbss and jzss. Once two or more
                            // items are checked, "无" being one of them cancels the dialog.
                            if (selected[0]) {
                                dialogInterface.cancel();
                                ToastUtil.show(MedicalInfoEditActivity.this, "若选择无则不能选择其它选项");
                                sum = 0;
                            }
                        }
                        break;
                    case 12:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        if (sum > 1) {
                            if (selected[0]) {
                                dialogInterface.cancel();
                                ToastUtil.show(MedicalInfoEditActivity.this, "若选择无则不能选择其它选项");
                                sum = 0;
                            }
                        }
                        if (sum > 6) {
                            int trueCount = 0;
                            for (int i = 0; i < selected.length; i++) {
                                if (selected[i]) {
                                    trueCount++;
                                }
                                if (trueCount == 6) {
                                    dialogInterface.cancel();
                                    ToastUtil.show(MedicalInfoEditActivity.this, "最多选择6条,请重新选择!");
                                }
                            }
                            sum = 0;
                        }
                        break;
                }
            }
        };
        // The list opens with the states in selected (all false) and reports each change to
        // mutiListener.
        builder1.setMultiChoiceItems(strs, selected, mutiListener);
        // The confirm handler runs only through the positive button; the dialog dismisses itself
        // afterwards as AlertDialog buttons do.
        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                StringBuffer selectedStr = new StringBuffer("");
                StringBuffer selectIndex = new StringBuffer("");
                // Walks positions in ascending order, so codes come out sorted. For example,
                // ticking positions 0 and 2 of bls gives "无,毒物," and "1/3/" before the trailing
                // separators are removed.
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        selectedStr.append(strs[i]).append(",");
                        selectIndex.append(i + 1).append("/");
                    }
                }

                // With nothing ticked, the label is cleared; the code field is cleared in its case
                // below.
                if (selectedStr.toString().equals("")) {
                    view.setText("");
                } else {
                    String str = selectedStr.deleteCharAt(selectedStr.lastIndexOf(","))
                            .toString();
                    view.setText(str);
                }
                // Stores the codes for the field and, where the list has a "其他" entry, sets its
                // input's visibility. Because codes are ascending, the last code equals the array
                // length only when that last entry is ticked.
                switch (index) {
                    case 8:
                        if (selectIndex.toString().equals("")) {
                            yffs = "";
                        } else {
                            // For example, ticking positions 0 and 7 of yffss gives "1/8"; the
                            // last code 8 equals yffss.length, so tv_yffsqt becomes visible. An
                            // empty selection leaves the input's visibility as it was.
                            yffs = selectIndex.deleteCharAt(selectIndex.lastIndexOf("/")).toString();
                            int lastIndexOf = yffs.lastIndexOf("/");
                            if (lastIndexOf != -1) {
                                String lastCode = yffs.substring(yffs.lastIndexOf("/") + 1);
                                if (Integer.parseInt(lastCode) == yffss.length) {
                                    tv_yffsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_yffsqt.setVisibility(View.GONE);
                                }
                            } else {
                                if (Integer.parseInt(yffs) == yffss.length) {
                                    tv_yffsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_yffsqt.setVisibility(View.GONE);
                                }
                            }

                        }
                        break;
                    // ywgms has 5 entries, so tv_ywgmqt is shown only when code 5 ends the list.
                    case 9:
                        if (selectIndex.toString().equals("")) {
                            ywgm = "";
                        } else {
                            ywgm = selectIndex.deleteCharAt(selectIndex.lastIndexOf("/")).toString();
                            int lastIndexOf = ywgm.lastIndexOf("/");
                            if (lastIndexOf != -1) {
                                String lastCode = ywgm.substring(ywgm.lastIndexOf("/") + 1);
                                if (Integer.parseInt(lastCode) == ywgms.length) {
                                    tv_ywgmqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_ywgmqt.setVisibility(View.GONE);
                                }
                            } else {
                                if (Integer.parseInt(ywgm) == ywgms.length) {
                                    tv_ywgmqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_ywgmqt.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    // bls has no "其他" entry, so only the code string is stored.
                    case 10:
                        if (selectIndex.toString().equals("")) {
                            bl = "";
                        } else {
                            bl = selectIndex.deleteCharAt(selectIndex.lastIndexOf("/")).toString();
                        }
                        break;
                    // cjbss has 8 entries; code 8 at the end opens tv_cjqkqt, and any other last
                    // code hides it.
                    case 12:
                        if (selectIndex.toString().equals("")) {
                            cjqk = "";
                        } else {
                            cjqk = selectIndex.deleteCharAt(selectIndex.lastIndexOf("/")).toString();
                            int lastIndexOf = cjqk.lastIndexOf("/");
                            if (lastIndexOf != -1) {
                                String lastCode = cjqk.substring(cjqk.lastIndexOf("/") + 1);
                                if (Integer.parseInt(lastCode) == cjbss.length) {
                                    tv_cjqkqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_cjqkqt.setVisibility(View.GONE);
                                }
                            } else {
                                if (Integer.parseInt(cjqk) == cjbss.length) {
                                    tv_cjqkqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_cjqkqt.setVisibility(View.GONE);
                                }
                            }

                        }
                        break;
                    // From here on, all four family cases compare against jzss.length (12), each
                    // switching its own input.
                    case 18:
                        if (selectIndex.toString().equals("")) {
                            fqjzs = "";
                        } else {
                            fqjzs = selectIndex.deleteCharAt(selectIndex.lastIndexOf("/")).toString();
                            int lastIndexOf = fqjzs.lastIndexOf("/");
                            if (lastIndexOf != -1) {
                                String lastCode = fqjzs.substring(fqjzs.lastIndexOf("/") + 1);
                                if (Integer.parseInt(lastCode) == jzss.length) {
                                    tv_fqjzsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_fqjzsqt.setVisibility(View.GONE);
                                }
                            } else {
                                if (Integer.parseInt(fqjzs) == jzss.length) {
                                    tv_fqjzsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_fqjzsqt.setVisibility(View.GONE);
                                }
                            }

                        }
                        break;
                    case 19:
                        if (selectIndex.toString().equals("")) {
                            mqjzs = "";
                        } else {
                            mqjzs = selectIndex.deleteCharAt(selectIndex.lastIndexOf("/")).toString();
                            int lastIndexOf = mqjzs.lastIndexOf("/");
                            if (lastIndexOf != -1) {
                                String lastCode = mqjzs.substring(mqjzs.lastIndexOf("/") + 1);
                                if (Integer.parseInt(lastCode) == jzss.length) {
                                    tv_mqjzsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_mqjzsqt.setVisibility(View.GONE);
                                }
                            } else {
                                if (Integer.parseInt(mqjzs) == jzss.length) {
                                    tv_mqjzsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_mqjzsqt.setVisibility(View.GONE);
                                }
                            }

                        }
                        break;
                    case 20:
                        if (selectIndex.toString().equals("")) {
                            znjzs = "";
                        } else {
                            znjzs = selectIndex.deleteCharAt(selectIndex.lastIndexOf("/")).toString();
                            int lastIndexOf = znjzs.lastIndexOf("/");
                            if (lastIndexOf != -1) {
                                String lastCode = znjzs.substring(znjzs.lastIndexOf("/") + 1);
                                if (Integer.parseInt(lastCode) == jzss.length) {
                                    tv_znjzsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_znjzsqt.setVisibility(View.GONE);
                                }
                            } else {
                                if (Integer.parseInt(znjzs) == jzss.length) {
                                    tv_znjzsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_znjzsqt.setVisibility(View.GONE);
                                }
                            }

                        }
                        break;
                    case 21:
                        if (selectIndex.toString().equals("")) {
                            xdjmjzs = "";
                        } else {
                            xdjmjzs = selectIndex.deleteCharAt(selectIndex.lastIndexOf("/")).toString();
                            int lastIndexOf = xdjmjzs.lastIndexOf("/");
                            if (lastIndexOf != -1) {
                                String lastCode = xdjmjzs.substring(xdjmjzs.lastIndexOf("/") + 1);
                                if (Integer.parseInt(lastCode) == jzss.length) {
                                    tv_xdjmjzsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_xdjmjzsqt.setVisibility(View.GONE);
                                }
                            } else {
                                if (Integer.parseInt(xdjmjzs) == jzss.length) {
                                    tv_xdjmjzsqt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_xdjmjzsqt.setVisibility(View.GONE);
                                }
                            }

                        }
                        break;
                }
            }
        });
        // Only stored here; the caller in setListener shows it.
        alert = builder1.create();
    }

    /**
     * Shows strs in the list that addView just inflated and wraps it in a new dialog stored in
     * alert. Taps are handled by the listener addView attached, which knows which field to write.
     */
    private void showSingleDialog(String title, String[] strs) {

        HealthReportAdapter adapter = new HealthReportAdapter(this, strs);
        lvArea.setAdapter(adapter);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder1.setTitle(title);
        builder1.setView(areaView);
        alert = builder1.create();
    }

    /**
     * 创建单选弹出框中的列表，并处理选中项
     */
    private void addView(final int index) {

        // A new layout and list are inflated on every call, so each dialog gets a list whose
        // listener captured this call's index.
        areaView = LayoutInflater.from(this).inflate(R.layout.arealist, null);
        lvArea = (ListView) areaView.findViewById(R.id.lv_arealist);

        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // position indexes the same array that alertDialog passed to showSingleDialog.
                // Most fields store position + 1 as their code, and the ethnic-group field stores
                // the text.
                switch (index) {
                    case 1:
                        tv_czlx.setText(czlxs[position]);
                        // For example, tapping the second row gives position 1, showing "非户籍" and
                        // storing "2".
                        czlx = (position + 1) + "";
                        break;
                    case 2:
                        tv_mzmc.setText(mzs[position]);
                        mz = mzs[position];
                        break;
                    case 3:
                        tv_xx.setText(xxs[position]);
                        xx = (position + 1) + "";
                        break;
                    case 5:
                        tv_whcdmc.setText(whcds[position]);
                        whcd = (position + 1) + "";
                        break;
                    case 6:
                        tv_zymc.setText(zys[position]);
                        zy = (position + 1) + "";
                        break;
                    case 7:
                        tv_hyzkmc.setText(hyzts[position]);
                        hyzk = (position + 1) + "";// 婚姻状态
                        break;
                    case 11:
                        tv_ycbsmc.setText(ycbs[position]);
                        ycb = (position + 1) + "";
                        // ycbs has two entries, so picking the last one, "有", reveals tv_ycbsqt
                        // and picking "无" hides it.
                        if (position == ycbs.length - 1) {
                            tv_ycbsqt.setVisibility(View.VISIBLE);
                        } else {
                            tv_ycbsqt.setVisibility(View.GONE);
                        }
                        break;
                    case 12:
                        tv_cjqkmc.setText(cjbss[position]);
                        cjqk = (position + 1) + "";
                        if (position == cjbss.length - 1) {
                            tv_cjqkqt.setVisibility(View.VISIBLE);
                        } else {
                            tv_cjqkqt.setVisibility(View.GONE);
                        }
                        break;
                    case 13:
                        tv_cfpfssmc.setText(cfpfs[position]);
                        cfpf = (position + 1) + "";
                        break;
                    case 14:
                        tv_rllxmc.setText(rllxs[position]);
                        rl = (position + 1) + "";
                        break;
                    case 15:
                        tv_ysmc.setText(yss[position]);
                        ys = (position + 1) + "";
                        break;
                    case 16:
                        tv_csmc.setText(css[position]);
                        cs = (position + 1) + "";
                        break;
                    case 17:
                        tv_qclmc.setText(qcs[position]);
                        qc = (position + 1) + "";
                        break;


                }
                // 取消options选择框
                if (alert != null && alert.isShowing()) {

                    alert.dismiss();
                    alert = null;
                }

            }
        });

    }

    /**
     * Hides the soft keyboard when a touch starts outside the focused text input, then passes the
     * event on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag that starts inside the input and ends outside
        // does not hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The down event is still dispatched, so the tapped view gets the touch as well as the
            // keyboard being hidden.
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go straight to the window's view tree and fall back to onTouchEvent when
        // no view consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its on-screen rectangle.
     * Any other focused view, or none, gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Compares the touch with the view's window-relative bounds, strictly, so a touch
            // exactly on an edge counts as outside. For example, an input at (40,200) sized 300x60
            // keeps the keyboard for a touch at (100,230) and hides it for one at (100,300).
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                return false;
            } else {

                return true;
            }
        }
        return false;
    }
}
