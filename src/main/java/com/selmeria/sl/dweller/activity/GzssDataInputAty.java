/*
 * Displays one stored set of bone test values fetched by its id: the T value, the lab values, the
 * bone status and, optionally, the patient's group and plan. onCreate reads the "dataId", "flag"
 * and "isDefined" extras, checks the login, binds the views and calls getData, then sets section
 * visibility by flag. getData sends a BoneStatusReq through GsonServlet. On success it replaces
 * entity, posts to mHandler, which reruns the flag-based visibility against the filled entity, and
 * calls setDatas to fill the texts. Flags A to E choose how many sections are shown; any other
 * flag leaves the layout defaults.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.BoneTestDataEntry;
import com.selmeria.sl.dweller.request.BoneStatusReq;
import com.selmeria.sl.dweller.response.BoneTestDataEntryRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

/**
 * 骨质疏松数据显示页面
 */
public class GzssDataInputAty extends Activity {
	private TextView mTv_tvalue, mTv_hint1, mTv_hint2, mTv_xvalue,
			mTv_bloodCalcium;
	private TextView mTv_serumPhosphate, mTv_amae, mTv_ohd, mTv_creatinine,
			mTv_phh;
	private TextView mTv_phh_n, mTv_ctx, mTv_pinp, mTv_primary;
	private TextView tv_name, tv_result, tv_group, tv_plan, tv_doc;
	private TextView tv_plan_hint;
	private Button btn_smit;
	private LinearLayout mLl_tvalue, mLl_more_data, mLl_all_data, ll_info;
	private RelativeLayout mRl_tvalue, mRl_bloodCalcium;
	private RelativeLayout mRl_serumPhosphate, mRl_amae, mRl_ohd,
			mRl_creatinine, mRl_xvalue;
	private RelativeLayout mRl_phh, mRl_phh_n, mRl_ctx, mRl_pinp, mRl_primary;
	/**
	 * Indexed by AxV minus one: "1" picks the first label and "2" the second. setDatas handles "3"
	 * before indexing.
	 */
	private String[] dr = { "有骨折史", "无骨折史" };
	/**
	 * Indexed by the bone status minus one: "1" picks the first label and "2" the second.
	 */
	private String[] primary = { "原发性", "继发性", };
	private String flag, dataId;
	private ProgressDialog pd;
	/**
	 * Starts empty and is replaced by the server's entry on success, so any check made before the
	 * reply sees null fields.
	 */
	private BoneTestDataEntry entity = new BoneTestDataEntry();
	/**
	 * Taken from the "isDefined" extra, false when absent; setDatas shows the patient info block
	 * only when it is true.
	 */
	private boolean isDefined = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_gzss_datainput);
		dataId = getIntent().getStringExtra("dataId");
		flag = getIntent().getStringExtra("flag");
		isDefined = getIntent().getBooleanExtra("isDefined", false);
		// Both extras are required, and a flag of "null" or "" is rejected too; the screen closes
		// without a message.
		if (flag == null || dataId == null || flag.equals("null")
				|| flag.equals("")) {
			finish();
			return;
		}
		// getData reads the account from Config.phUsers, so a missing login must be caught before
		// that call.
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}

		bindViews();
		getData();

		// A keeps only the base part and hides both hints and the extra data block.
		if (flag.equals("A")) {
			mTv_hint1.setVisibility(View.GONE);
			mTv_hint2.setVisibility(View.GONE);
			mLl_more_data.setVisibility(View.GONE);

		} else if (flag.equals("B")) {
			mTv_hint1.setVisibility(View.VISIBLE);
			mTv_hint2.setVisibility(View.VISIBLE);
			mLl_more_data.setVisibility(View.VISIBLE);
			mLl_all_data.setVisibility(View.GONE);

		} else if (flag.equals("C")) {
			mTv_hint1.setVisibility(View.VISIBLE);
			mTv_hint2.setVisibility(View.VISIBLE);
			mLl_more_data.setVisibility(View.VISIBLE);
			mLl_all_data.setVisibility(View.VISIBLE);
		} else if (flag.equals("D") || flag.equals("E")) {
			mTv_hint1.setVisibility(View.VISIBLE);
			mTv_hint2.setVisibility(View.GONE);
			mLl_more_data.setVisibility(View.VISIBLE);
			mLl_all_data.setVisibility(View.VISIBLE);
			btn_smit.setVisibility(View.GONE);
			if (entity.getBloodCalcium() == null
					|| entity.getBloodCalcium().equals("")) {
				mLl_more_data.setVisibility(View.GONE);
				mLl_all_data.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Fills every view field once. It must run before getData and the flag switch, because both
	 * use these fields.
	 */
	private void bindViews() {
		mTv_hint1 = (TextView) findViewById(R.id.tv_hint1);
		mLl_tvalue = (LinearLayout) findViewById(R.id.ll_tvalue);
		mRl_tvalue = (RelativeLayout) findViewById(R.id.rl_tvalue);
		mTv_tvalue = (TextView) findViewById(R.id.tv_tvalue);
		mRl_xvalue = (RelativeLayout) findViewById(R.id.rl_xvalue);
		mTv_xvalue = (TextView) findViewById(R.id.tv_xvalue);
		mTv_hint2 = (TextView) findViewById(R.id.tv_hint2);
		mLl_more_data = (LinearLayout) findViewById(R.id.ll_more_data);
		mRl_bloodCalcium = (RelativeLayout) findViewById(R.id.rl_bloodCalcium);
		mTv_bloodCalcium = (TextView) findViewById(R.id.tv_bloodCalcium);
		mRl_serumPhosphate = (RelativeLayout) findViewById(R.id.rl_serumPhosphate);
		mTv_serumPhosphate = (TextView) findViewById(R.id.tv_serumPhosphate);
		mRl_amae = (RelativeLayout) findViewById(R.id.rl_amae);
		mTv_amae = (TextView) findViewById(R.id.tv_amae);
		mRl_ohd = (RelativeLayout) findViewById(R.id.rl_ohd);
		mTv_ohd = (TextView) findViewById(R.id.tv_ohd);
		mRl_creatinine = (RelativeLayout) findViewById(R.id.rl_creatinine);
		mTv_creatinine = (TextView) findViewById(R.id.tv_creatinine);
		mLl_all_data = (LinearLayout) findViewById(R.id.ll_all_data);
		mRl_phh = (RelativeLayout) findViewById(R.id.rl_phh);
		mTv_phh = (TextView) findViewById(R.id.tv_phh);
		mRl_phh_n = (RelativeLayout) findViewById(R.id.rl_phh_n);
		mTv_phh_n = (TextView) findViewById(R.id.tv_phh_n);
		mRl_ctx = (RelativeLayout) findViewById(R.id.rl_ctx);
		mTv_ctx = (TextView) findViewById(R.id.tv_ctx);
		mRl_pinp = (RelativeLayout) findViewById(R.id.rl_pinp);
		mTv_pinp = (TextView) findViewById(R.id.tv_pinp);
		mRl_primary = (RelativeLayout) findViewById(R.id.rl_primary);
		mTv_primary = (TextView) findViewById(R.id.tv_primary);
		ll_info = (LinearLayout) findViewById(R.id.ll_info);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_group = (TextView) findViewById(R.id.tv_group);
		tv_plan = (TextView) findViewById(R.id.tv_plan);
		tv_doc = (TextView) findViewById(R.id.tv_doc);
		btn_smit = (Button) findViewById(R.id.btn_smit);
		tv_plan_hint = (TextView) findViewById(R.id.tv_plan_hint);

		((TextView) findViewById(R.id.tv_top)).setText("检测值查询");

		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		btn_back.setVisibility(View.VISIBLE);

	}

	/**
	 * Matches the given view by identity and stores the text in the matching entity field; for
	 * example, mTv_ctx sets ctx. A view not listed here changes nothing.
	 */
	private void setDate(String src, TextView tv) {
		if (tv == mTv_tvalue) {
			entity.setAtV(src);
		} else if (tv == mTv_bloodCalcium) {
			entity.setBloodCalcium(src);
		} else if (tv == mTv_serumPhosphate) {
			entity.setSerumPhosphate(src);
		} else if (tv == mTv_amae) {
			entity.setAlkalineMeiAcidEnzyme(src);
		} else if (tv == mTv_ohd) {
			entity.setOhd(src);
		} else if (tv == mTv_creatinine) {
			entity.setCreatinine(src);
		} else if (tv == mTv_phh) {
			entity.setParathyroidHormone(src);
		} else if (tv == mTv_ctx) {
			entity.setCtx(src);
		} else if (tv == mTv_pinp) {
			entity.setPinp(src);
		} else if (tv == mTv_xvalue) {
			entity.setAxV(src);
		} else if (tv == mTv_phh_n) {
			entity.setParathyroidHormoneN(src);
		} else if (tv == mTv_primary) {
			entity.setBoneStatus(src);
		}
	}

	/**
	 * Repeats onCreate's flag logic after the reply and also toggles the T value block; msg's
	 * content is never read. For D and E each part is hidden when its key value is empty. No blood
	 * calcium hides the extra and full blocks, no AtV hides the T value block and the first hint,
	 * and no Pinp hides the full block.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (flag.equals("A")) {
				mTv_hint1.setVisibility(View.GONE);
				mTv_hint2.setVisibility(View.GONE);
				mLl_tvalue.setVisibility(View.VISIBLE);
				mLl_more_data.setVisibility(View.GONE);

			} else if (flag.equals("B")) {
				mTv_hint1.setVisibility(View.VISIBLE);
				mTv_hint2.setVisibility(View.VISIBLE);
				mLl_tvalue.setVisibility(View.VISIBLE);
				mLl_more_data.setVisibility(View.VISIBLE);
				mLl_all_data.setVisibility(View.GONE);

			} else if (flag.equals("C")) {
				mTv_hint1.setVisibility(View.VISIBLE);
				mTv_hint2.setVisibility(View.VISIBLE);
				mLl_more_data.setVisibility(View.VISIBLE);
				mLl_tvalue.setVisibility(View.VISIBLE);
				mLl_all_data.setVisibility(View.VISIBLE);
			} else if (flag.equals("D") || flag.equals("E")) {
				mTv_hint1.setVisibility(View.VISIBLE);
				mTv_hint2.setVisibility(View.GONE);
				mLl_more_data.setVisibility(View.VISIBLE);
				mLl_all_data.setVisibility(View.VISIBLE);
				btn_smit.setVisibility(View.GONE);
				mLl_tvalue.setVisibility(View.VISIBLE);
				if (entity.getBloodCalcium() == null
						|| entity.getBloodCalcium().equals("")) {
					mLl_more_data.setVisibility(View.GONE);
					mLl_all_data.setVisibility(View.GONE);

				}
				if (entity.getAtV() == null || entity.getAtV().equals("")) {
					mLl_tvalue.setVisibility(View.GONE);
					mTv_hint1.setVisibility(View.GONE);
				}
				if (entity.getPinp() == null || entity.getPinp().equals("")) {
					mLl_all_data.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * The request carries operation code "50015", the data id, the flag as user status and the
	 * account as phone.
	 */
	private void getData() {
		BoneStatusReq req = new BoneStatusReq();
		req.setBoneStatusId(dataId);
		req.setUserStatus(flag);
		req.setOperType("50015");
		req.setPhone(Config.phUsers.getUser_Account());
		pd = ViewUtil.createLoadingDialog(this, "获取中...");

		GsonServlet<BoneStatusReq, BoneTestDataEntryRes> gServlet = new GsonServlet<BoneStatusReq, BoneTestDataEntryRes>(
				this);
		gServlet.setUrl(Config.order_url);

		gServlet.request(req, BoneTestDataEntryRes.class);

		gServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<BoneStatusReq, BoneTestDataEntryRes>() {
					@Override
					public void onResponseEnd(BoneStatusReq commonReq,
							BoneTestDataEntryRes response, boolean result,
							String errmsg, int responseCode) {
						// onResponseEnd dismisses the loading dialog opened above.
						if (pd != null)
							pd.dismiss();
					}

					@Override
					public void onResponseEndSuccess(BoneStatusReq commonReq,
							BoneTestDataEntryRes response, String errmsg, int responseCode) {
						// A success without an entry leaves the screen with its onCreate layout
						// and empty texts.
						if (response.getBoneTestDataEntry() != null) {
							entity = response.getBoneTestDataEntry();
							// The visibility pass is queued on mHandler. When this callback runs
							// on the main thread, setDatas finishes before that pass runs.
							mHandler.sendEmptyMessage(0);
							setDatas();
						}
					}

					@Override
					public void onResponseEndErr(BoneStatusReq commonReq,
							BoneTestDataEntryRes response, String errmsg, int responseCode) {
						// Any error shows a toast and closes the screen.
						ToastUtil.show(GzssDataInputAty.this, "服务器繁忙,请稍后再试");
						finish();
					}
				});

	}

	/**
	 * AxV "3" shows a fixed note, and "1" or "2" picks from dr. The lab values are filled only
	 * when blood calcium is present, and the hormone group only when parathyroid hormone is also
	 * present. For example, a blood calcium of "2.3" shows as "2.3mmol/L".
	 */
	private void setDatas() {
		setTextView(mTv_tvalue, entity.getAtV(), "");
		if (entity.getAxV() != null && !entity.getAxV().equals("")) {
			if (entity.getAxV().equals("3")) {
				mTv_xvalue.setText("T值正常无需检测");
			} else {
				// An AxV of "1" gives dr[0], and "2" gives dr[1].
				mTv_xvalue.setText(dr[Integer.valueOf(entity.getAxV()) - 1]);
			}
		}

		if (entity.getBoneStatus() != null
				&& !entity.getBoneStatus().equals("")) {
			// A bone status of "2" gives primary[1].
			mTv_primary.setText(primary[Integer.valueOf(entity.getBoneStatus())
					- 1]);
		}

		if (entity.getBloodCalcium() != null
				&& !entity.getBloodCalcium().equals("")) {

			setTextView(mTv_bloodCalcium, entity.getBloodCalcium(), "mmol/L");
			setTextView(mTv_serumPhosphate, entity.getSerumPhosphate(), "mmol/L");
			setTextView(mTv_amae, entity.getAlkalineMeiAcidEnzyme(), "U/L");
			setTextView(mTv_ohd, entity.getOhd(), "nmol/L");
			setTextView(mTv_creatinine, entity.getCreatinine(), "umol/L");
			if (entity.getParathyroidHormone() != null
					&& !entity.getParathyroidHormone().equals("")) {
				setTextView(mTv_phh, entity.getParathyroidHormone(), "ng/L");
				setTextView(mTv_phh_n, entity.getParathyroidHormoneN(), "ng/L");
				setTextView(mTv_ctx, entity.getCtx(), "ng/L");
				setTextView(mTv_pinp, entity.getPinp(), "");
			}
		}

		// The info block appears only when isDefined is true and the user group is non-empty.
		if (entity.getUserGroup() != null && !entity.getUserGroup().equals("")
				&& isDefined) {
			ll_info.setVisibility(View.VISIBLE);
			setTextView(tv_name, entity.getUserName(), "");
			setTextView(tv_doc, entity.getDoctorName(), "");
			setTextView(tv_plan, entity.getTreatmentOptions(), "");
			// A result level of "1" gives the positive label, any other non-null value the
			// negative one, and null leaves the text empty.
			String strWenjuan = "";
			if (entity.getResultLevel() != null) {
				if (entity.getResultLevel().equals("1")) {
					strWenjuan = "金筛阳性";
				} else {
					strWenjuan = "金筛阴性";
				}
			}
			String strOst = "";
			// OSTA levels "1", "2" and "3" map to low, medium and high risk; any other value
			// leaves the text empty.
			if (entity.getOstaLevel() != null) {
				if (entity.getOstaLevel().equals("1")) {
					strOst = "OSTA低危";
				} else if (entity.getOstaLevel().equals("2")) {
					strOst = "OSTA中危";
				} else if (entity.getOstaLevel().equals("3")) {
					strOst = "OSTA高危";
				}
			}
			// The two labels are joined by a comma; levels "1" and "3" give "金筛阳性,OSTA高危", and two
			// null levels give ",".
			tv_result.setText(strWenjuan + "," + strOst);

			// Groups "1" and "2" map to observation and also relabel the plan hint; "3" and "4"
			// map to intervention, "5" and "6" to treatment, and anything else clears the text.
			if (entity.getUserGroup().equals("1")
					| entity.getUserGroup().equals("2")) {
				tv_group.setText("观察组");
				tv_plan_hint.setText("随访周期");
			} else if (entity.getUserGroup().equals("3")
					| entity.getUserGroup().equals("4")) {
				tv_group.setText("干预组");

			} else if (entity.getUserGroup().equals("5")
					| entity.getUserGroup().equals("6")) {
				tv_group.setText("治疗组");
			} else {
				tv_group.setText("");
			}
		}

	}

	/**
	 * A null value shows as empty with no unit. Otherwise the unit is appended with no space, so
	 * "12" and "ng/L" give "12ng/L".
	 */
	private void setTextView(TextView tv, String src, String unit) {
		tv.setText(src == null ? "" : (src + unit));
	}

}
