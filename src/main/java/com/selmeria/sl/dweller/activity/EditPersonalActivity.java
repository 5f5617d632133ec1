/*
 * Edits the user's name, ID card and address. onCreate fills the fields from Config.phUsers,
 * splitting the stored address, and getArea loads Shanghai's districts into districtList for the
 * picker. save validates the fields, derives sex and birthday from the ID card and builds a
 * UserEntity. modify sends it, and when the result is 1 it copies the same values into
 * Config.phUsers and stores the user through PreferencesService before closing.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.AreaListAdapter;
import com.selmeria.sl.dweller.entity.Area;
import com.selmeria.sl.dweller.entity.UserEntity;
import com.selmeria.sl.dweller.request.GetAreaReq;
import com.selmeria.sl.dweller.request.UserModifyReq;
import com.selmeria.sl.dweller.response.GetAreaRes;
import com.selmeria.sl.dweller.response.UserModifyRes;
import com.selmeria.sl.dweller.service.PreferencesService;
import com.selmeria.sl.dweller.utils.IDCardUtil;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.text.ParseException;
import java.util.List;

/**
 * 编辑个人资料：姓名、身份证、区与详细地址（11接口），保存后更新当前用户
 */
public class EditPersonalActivity extends Activity {
	private EditText et_name;
	private EditText et_idcard;
	private EditText et_xxdz;
	private Button btnDistrict;
	private List<Area> districtList;
	private AlertDialog alert;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_personal);
		ViewUtil.initView(this, "个人资料");
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		et_name = (EditText) findViewById(R.id.et_name);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		et_xxdz = (EditText) findViewById(R.id.et_xxdz);
		btnDistrict = (Button) findViewById(R.id.btn_district);
		et_name.setText(Config.phUsers.getName());
		et_idcard.setText(Config.phUsers.getId_Card());
		// 地址的格式为 "上海市,区,详细地址"
		String add = Config.phUsers.getUser_add();
		// Only an address with exactly three comma parts is split. "A,B,C" puts B on the district
		// button and C in the detail field. Any other value, such as one without commas, goes
		// whole into the detail field and leaves the button text unchanged.
		if (add != null && add.split(",").length == 3) {
			btnDistrict.setText(add.split(",")[1]);
			et_xxdz.setText(add.split(",")[2]);
		} else if (add != null) {
			et_xxdz.setText(add);
		}
		// Districts are fetched up front so the picker can open at once; until they arrive, a tap
		// on the button does nothing.
		getArea();
		btnDistrict.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAreaData();
			}
		});
		findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		String name = et_name.getText().toString().trim();
		// Upper-casing makes a lower-case letter in the card validate and be stored the same as
		// its capital.
		String idcard = et_idcard.getText().toString().trim().toUpperCase();
		String district = btnDistrict.getText().toString();
		// Strips every space in the detail address, not just leading and trailing ones.
		String address = et_xxdz.getText().toString().replaceAll(" ", "");
		if (name.equals("")) {
			ToastUtil.show(this, "请填写姓名");
			return;
		}
		try {
			// An empty result means the card is valid; any other text is shown as is. A
			// ParseException means the birthday part could not be read as a date.
			String validate = IDCardUtil.IDCardValidate(idcard);
			if (!validate.equals("")) {
				ToastUtil.show(this, validate);
				return;
			}
		} catch (ParseException e) {
			ToastUtil.show(this, "身份证生日无效");
			return;
		}
		// A button text equal to its prompt, or empty, means no district was chosen.
		if (district.equals("点击选择区") || district.equals("")) {
			ToastUtil.show(this, "请选择区");
			return;
		}
		if (address.equals("")) {
			ToastUtil.show(this, "请输入详细地址");
			return;
		}
		UserEntity entity = new UserEntity();
		entity.setUserId(Config.phUsers.getId());
		String sex = IDCardUtil.getSexByIdCard(idcard);
		// The sex read from the card maps to Config.man or Config.woman, and any other value to
		// "0".
		sex = sex.equals("男") ? Config.man : sex.equals("女") ? Config.woman : "0";
		entity.setSex(sex);
		entity.setName(name);
		entity.setId_Card(idcard);
		entity.setBirthday(IDCardUtil.getBirthday(idcard));
		// Rebuilds the address in the three-part form onCreate splits, with 上海市 always first.
		entity.setUser_add("上海市," + district + "," + address);
		modify(entity, name, idcard, "上海市," + district + "," + address, sex);
	}

	/**
	 * The final parameters carry the saved values into the callback, which applies them to
	 * Config.phUsers only after the server confirms.
	 */
	private void modify(UserEntity entity, final String name, final String idcard, final String add, final String sex) {
		dialog = ViewUtil.createLoadingDialog(this, "正在保存个人信息...");
		UserModifyReq req = new UserModifyReq();
		req.setOperType("11");
		req.setPhUser(entity);
		GsonServlet<UserModifyReq, UserModifyRes> servlet = new GsonServlet<UserModifyReq, UserModifyRes>(this);
		servlet.setUrl(Config.url);
		servlet.request(req, UserModifyRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UserModifyReq, UserModifyRes>() {
			@Override
			public void onResponseEnd(UserModifyReq commonReq, UserModifyRes commonRes, boolean result, String errmsg,
					int responseCode) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onResponseEndSuccess(UserModifyReq commonReq, UserModifyRes commonRes, String errmsg,
					int responseCode) {
				// Result 1 is success; any other value shows a connection message and keeps the
				// page open.
				if (commonRes.getResult() == 1) {
					Config.phUsers.setName(name);
					Config.phUsers.setId_Card(idcard);
					Config.phUsers.setUser_add(add);
					Config.phUsers.setSex(sex);
					// Persists the updated user so the stored copy matches Config.phUsers.
					new PreferencesService(EditPersonalActivity.this).setPhUser(Config.phUsers);
					ToastUtil.show(EditPersonalActivity.this, "保存成功");
					finish();
				} else {
					ToastUtil.show(EditPersonalActivity.this, "服务器连接异常,请稍后再试");
				}
			}

			@Override
			public void onResponseEndErr(UserModifyReq commonReq, UserModifyRes commonRes, String errmsg,
					int responseCode) {
				ToastUtil.show(EditPersonalActivity.this, errmsg);
			}
		});
	}

	/** 上海市的区（30005接口） */
	private void getArea() {
		GetAreaReq req = new GetAreaReq();
		req.setAreaParentid(Config.SHANGHAI);
		req.setOperType("30005");
		GsonServlet<GetAreaReq, GetAreaRes> servlet = new GsonServlet<GetAreaReq, GetAreaRes>(this);
		servlet.setUrl(Config.order_url);
		servlet.request(req, GetAreaRes.class);
		servlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<GetAreaReq, GetAreaRes>() {
			@Override
			public void onResponseEnd(GetAreaReq commonReq, GetAreaRes commonRes, boolean result, String errmsg,
					int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(GetAreaReq commonReq, GetAreaRes commonRes, String errmsg,
					int responseCode) {
				// A failed request leaves districtList null, which makes showAreaData return
				// without a dialog.
				districtList = commonRes.getAreaList();
			}

			@Override
			public void onResponseEndErr(GetAreaReq commonReq, GetAreaRes commonRes, String errmsg, int responseCode) {
			}
		});
	}

	private void showAreaData() {
		// No districts loaded yet, or none at all, so the picker is not shown.
		if (districtList == null) {
			return;
		}
		View areaView = LayoutInflater.from(this).inflate(R.layout.arealist, null);
		ListView lvArea = (ListView) areaView.findViewById(R.id.lv_arealist);
		lvArea.setAdapter(new AreaListAdapter(this, districtList));
		lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen name is written into the button, which save reads back, and the
				// dialog is then closed.
				btnDistrict.setText(districtList.get(position).getAreaName());
				if (alert != null && alert.isShowing()) {
					alert.dismiss();
				}
			}
		});
		// The dialog is kept in alert so the item listener can dismiss it.
		alert = new AlertDialog.Builder(this).setTitle("选择区...").setView(areaView).create();
		alert.show();
	}
}
