/*
 * Gathers server endpoints, fixed community values, chart axis labels and the logged-in user's
 * state in static fields shared by the pages. Every endpoint derives from server, which is read
 * once from the dweller.server system property when the class loads. The user fields start as null
 * and are filled elsewhere; pages such as AppointRecordAty treat a null phUsers as an expired
 * login.
 */
package com.selmeria.sl.dweller;

import com.selmeria.sl.dweller.entity.CommunityDoctor;
import com.selmeria.sl.dweller.entity.JkdaGrinfo;
import com.selmeria.sl.dweller.entity.JkdaGrjws;
import com.selmeria.sl.dweller.entity.JkdaGrsyb;
import com.selmeria.sl.dweller.entity.PhUser;
import com.selmeria.sl.dweller.entity.UserPatientInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器地址、常量与全局共享的状态。服务器地址由系统属性 dweller.server 给出，默认为本机的后台。
 */
public class Config {
	public static final String server = System.getProperty("dweller.server", "http://127.0.0.1:8080");
	/**
	 * Each address is a plain concatenation made at class load, so changing one later leaves the
	 * others as they are; GsonServlet falls back to url when no address is set.
	 */
	public static String url = server + "/app";
	public static String order_url = server + "/order";
	public static String hut_Url = server + "/hut";
	public static String chronic_url = server + "/chronic";
	public static String msg_url = server + "/msg";
	public static String wenjuan_Url = server + "/wenjuan";
	public static String upload_webService_Url = server + "/soap";
	/**
	 * The three image paths end in a slash so a file name can be appended directly.
	 */
	public static String image_url = server + "/image/";
	public static String down_path = server + "/image/";
	public static String image_team = server + "/image/";
	/** 健康小屋列表（GoToHutActivity、TheGuideActivity：参数 gson 与 type=16） */
	public static String hutList_url = server + "/healthTest/PHJsonService?";

	/** 社区编号 */
	public static final String sheQuId = "1";
	/** 社区的位置（经度、纬度）：无定位时按它计算药店的距离 */
	public static final double sheQuLongitude = 121.5105;
	public static final double sheQuLatitude = 31.1470;
	/** 上海市：区列表的上级编号 */
	public static final String SHANGHAI = "310000";
	/**
	 * Gender codes are kept as strings.
	 */
	public static final String man = "1";
	public static final String woman = "2";

	/**
	 * Labels for the x axis of the day, week and month charts, with seven points each.
	 */
	public static final String[] day_x = { "0时", "4时", "8时", "12时", "16时", "20时", "24时" };
	public static final String[] week_x = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	/** 各检测项目得分的图标，按 ScoreEntity.deviceImage 取 */
	public static final int[] imageInteger_m = { R.drawable.icon_score_xueya, R.drawable.icon_score_xuetang,
			R.drawable.icon_score_tizhong };
	public static final String[] month_x = { "1日", "5日", "10日", "15日", "20日", "25日", "30日" };

	/**
	 * Logged-in resident and signed doctor: AppointRecordAty and ContactDetailActivity read
	 * phUsers for the id card and user id, and the doctor for its name.
	 */
	public static PhUser phUsers;
	public static CommunityDoctor doctor;
	public static boolean isLoginJpush;
	public static UserPatientInfo patientInfo;
	public static JkdaGrinfo jkdaInfo;
	public static JkdaGrsyb jkdaSy;
	public static ArrayList<JkdaGrjws> jws;
	public static List<JkdaGrjws> newjws;
}
