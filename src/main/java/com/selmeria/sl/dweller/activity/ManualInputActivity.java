/*
 * Collects manually typed health readings (bone density T and Z scores, height and weight, blood
 * pressure with pulse, blood sugar, left and right ABI), validates them and uploads them to a SOAP
 * web service. A tap on submit runs check(), then builds one WebServiceRequest per filled group
 * and serializes the list with Gson. uploadData sends it on a worker thread, and mHandler brings
 * the outcome back to the UI thread to open the result page or show a failure toast. The EditText
 * fields are read separately by check() and the submit listener, and progressDialog is created on
 * submit and dismissed by mHandler. A logged-in user in Config.phUsers is required; taps outside
 * the focused field also hide the soft keyboard.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.AiAoLeBGMEntity;
import com.selmeria.sl.dweller.entity.DMYHEntity;
import com.selmeria.sl.dweller.entity.GZSSEntity;
import com.selmeria.sl.dweller.entity.OMLWEIGHTEntity;
import com.selmeria.sl.dweller.entity.OMRONEntity;
import com.selmeria.sl.dweller.entity.WebServiceRequest;
import com.selmeria.sl.dweller.utils.DataUtils;
import com.selmeria.sl.dweller.utils.DesCoder;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 手动录入页面
 */
public class ManualInputActivity extends Activity {
	/**
	 * check() may write into the two ABI fields before the submit listener reads them again, so
	 * the listener can see values the user did not type.
	 */
	private EditText et_t_value, et_z_value, et_height, et_weight, et_sys, et_dia,
			et_pr, et_blood_sugar,et_abi_left,et_abi_right;
	private RadioGroup rg;
	/**
	 * Stays null until the first valid submit; mHandler null-checks it before dismissing.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual_input);
		// Without a logged-in user the page redirects to login and returns before init(), so no
		// views or listeners are bound and no submit can run.
		if (Config.phUsers == null) {
			ToastUtil.show(ManualInputActivity.this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(ManualInputActivity.this, LoginActivity.class));
			finish();
			return;
		}
		init();
	}

	private void init() {
		ViewUtil.initView(this, "手动录入");
		et_t_value = (EditText) findViewById(R.id.et_t_value);
		et_z_value = (EditText) findViewById(R.id.et_z_value);
		et_height = (EditText) findViewById(R.id.et_height);
		et_weight = (EditText) findViewById(R.id.et_weight);
		et_sys = (EditText) findViewById(R.id.et_sys);
		et_dia = (EditText) findViewById(R.id.et_dia);
		et_pr = (EditText) findViewById(R.id.et_pr);
		et_blood_sugar = (EditText) findViewById(R.id.et_blood_sugar);
		et_abi_left = (EditText) findViewById(R.id.et_abi_left);
		et_abi_right = (EditText) findViewById(R.id.et_abi_right);
		setHintColor(et_t_value);
		setHintColor(et_z_value);
		setHintColor(et_height);
		setHintColor(et_weight);
		setHintColor(et_sys);
		setHintColor(et_dia);
		setHintColor(et_pr);
		setHintColor(et_blood_sugar);
		setHintColor(et_abi_left);
		setHintColor(et_abi_right);
		rg = (RadioGroup) findViewById(R.id.rg);
		setListener();
	}

	private void setHintColor(EditText et) {
		et.setHintTextColor(Color.parseColor("#cccccc"));
	}

	private void setListener() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				default:
					break;
				}
			}
		});
		findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When check() fails it has already shown a toast naming the problem, and nothing
				// is sent.
				if (check()) {
					progressDialog = ViewUtil.createLoadingDialog(ManualInputActivity.this,"正在提交");
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setCancelable(true);
					// Each non-empty group adds one request, so filling only blood sugar and blood
					// pressure sends a two-element list in the fixed order bone density, BMI,
					// blood pressure, blood sugar, ABI.
					List<WebServiceRequest> requests = new ArrayList<>();
					// A Z score alone never reaches here, because check() refuses Z without T.
					if(!et_t_value.getText().toString().equals("")) {//骨质疏松
						GZSSEntity data = new GZSSEntity();
						data.setTscore(et_t_value.getText().toString());
						if(!et_z_value.getText().toString().equals("")) {
							data.setZscore(et_z_value.getText().toString());
						}
						WebServiceRequest request = new WebServiceRequest();
						request.setData(data);
						request.setEquipment("bonedensity");
						request.setHousecode("900055");
						request.setIdtype("20");
						request.setIdnumber(Config.phUsers.getId_Card());
						// The test date is read separately for each request, so requests in one
						// submit can carry timestamps a second apart.
						request.setTestdate(DataUtils.getCurrentDate("yyyy/MM/dd HH:mm:ss"));
						requests.add(request);
					}
					if(!et_height.getText().toString().equals("")) {//BMI
						// check() guarantees weight is filled and height is at least 30, so the
						// divisor is never zero; for 170 cm and 65 kg, 1.7 squared is 2.89 and 65
						// / 2.89 = 22.49 rounds half up to "22.5".
						BigDecimal height = BigDecimal.valueOf(Double.valueOf(et_height.getText().toString()).doubleValue() / 100.0);
						BigDecimal weigh = BigDecimal.valueOf(Double.valueOf(et_weight.getText().toString()));
						height = height.multiply(height);
						BigDecimal bmi = weigh.divide(height, 1, RoundingMode.HALF_UP);
						OMLWEIGHTEntity data = new OMLWEIGHTEntity();
						data.setHeight(et_height.getText().toString());
						data.setWeight(et_weight.getText().toString());
						data.setBMI(bmi.toString());
						WebServiceRequest request = new WebServiceRequest();
						request.setData(data);
						request.setEquipment("heightweigh");
						request.setHousecode("900055");
						request.setIdtype("20");
						request.setIdnumber(Config.phUsers.getId_Card());
						request.setTestdate(DataUtils.getCurrentDate("yyyy/MM/dd HH:mm:ss"));
						requests.add(request);
					}
					// check() makes systolic and diastolic come filled together; pulse is optional
					// and added only when typed.
					if(!et_sys.getText().toString().equals("")) {//血压
						OMRONEntity data = new OMRONEntity();
						data.setDbp(et_dia.getText().toString());
						data.setSbp(et_sys.getText().toString());
						if(!et_pr.getText().toString().equals("")) {
							data.setPulse(et_pr.getText().toString());
						}
						WebServiceRequest request = new WebServiceRequest();
						request.setData(data);
						request.setEquipment("bloodpressure");
						request.setHousecode("900055");
						request.setIdtype("20");
						request.setIdnumber(Config.phUsers.getId_Card());
						request.setTestdate(DataUtils.getCurrentDate("yyyy/MM/dd HH:mm:ss"));
						requests.add(request);
					}
					if(!et_blood_sugar.getText().toString().equals("")) {//血糖
						AiAoLeBGMEntity data = new AiAoLeBGMEntity();
						data.setGlucose(et_blood_sugar.getText().toString());
						WebServiceRequest request = new WebServiceRequest();
						request.setData(data);
						request.setEquipment("bloodsugar");
						request.setHousecode("900055");
						request.setIdtype("20");
						request.setIdnumber(Config.phUsers.getId_Card());
						request.setTestdate(DataUtils.getCurrentDate("yyyy/MM/dd HH:mm:ss"));
						requests.add(request);
					}
					// Keyed on the left field only, which still works for a lone right value
					// because check() copied it into the left field.
					if(!et_abi_left.getText().toString().equals("")) {//动脉硬化
						DMYHEntity data = new DMYHEntity();
						data.setBabil(et_abi_left.getText().toString());
						data.setBabir(et_abi_right.getText().toString());
						WebServiceRequest request = new WebServiceRequest();
						request.setData(data);
						request.setEquipment("arteriosclerosis");
						request.setHousecode("900055");
						request.setIdtype("20");
						request.setIdnumber(Config.phUsers.getId_Card());
						request.setTestdate(DataUtils.getCurrentDate("yyyy/MM/dd HH:mm:ss"));
						requests.add(request);
					}
					Gson gson = new Gson();
					String json = gson.toJson(requests);
					System.out.println(json);
					uploadData(json);

				}
			}

		});
	}

	/**
	 * Returns true only when every filled field parses and lies in its inclusive range, paired
	 * fields are filled together, and at least one field is filled. The first failing rule shows
	 * its own toast and stops, so for example T = 5 passes while 5.01 is refused.
	 */
	protected boolean check() {
		String t_value = et_t_value.getText().toString();
		String z_value = et_z_value.getText().toString();
		String height = et_height.getText().toString();

		String weight = et_weight.getText().toString();
		String sys = et_sys.getText().toString();
		String dia = et_dia.getText().toString();
		String pr = et_pr.getText().toString();
		String blood_sugar = et_blood_sugar.getText().toString();
		String abi_left = et_abi_left.getText().toString();
		String abi_right = et_abi_right.getText().toString();

		// A field that does not parse as a number, such as a lone "." or "-", is refused like a value
		// out of range.
		try {
		if(!t_value.equals("")) {
			double t = Double.parseDouble(t_value);
			if(t > 5 || t < -5) {
				ToastUtil.show(ManualInputActivity.this, "T值不能大于5或者小于-5!");
				return false;
			}
		}

		if(!z_value.equals("")) {
			double z = Double.parseDouble(z_value);
			if(z > 5 || z < -5) {
				ToastUtil.show(ManualInputActivity.this, "Z值不能大于5或者小于-5!");
				return false;
			}
			if(t_value.equals("")) {
				ToastUtil.show(ManualInputActivity.this, "填写了Z值需要填写T值才能提交!");
				return false;
			}
		}

		if(!height.equals("")) {
			double h = Double.parseDouble(height);
			if(h > 300 || h < 30) {
				ToastUtil.show(ManualInputActivity.this, "身高不能高于300厘米或小于30厘米!");
				return false;
			}
			if(weight.equals("")) {
				ToastUtil.show(ManualInputActivity.this, "填写了身高需要填写体重才能提交!");
				return false;
			}
		}

		if(!weight.equals("")) {
			double w = Double.parseDouble(weight);
			if(w > 200 || w < 15) {
				ToastUtil.show(ManualInputActivity.this, "体重不能重于200kg或者小于15kg!");
				return false;
			}
			if(height.equals("")) {
				ToastUtil.show(ManualInputActivity.this, "填写了体重需要填写身高才能提交!");
				return false;
			}
		}

		if(!sys.equals("")) {
			// Pressures and pulse are parsed as integers, so "120.5" throws and gets the generic
			// invalid-number toast rather than the range message.
			int s = Integer.parseInt(sys);
			if(s > 200 || s < 50) {
				ToastUtil.show(ManualInputActivity.this, "收缩压不能大于200或者小于50!");
				return false;
			}
			if(dia.equals("")) {
				ToastUtil.show(ManualInputActivity.this, "填写了收缩压需要填写舒张压才能提交!");
				return false;
			}
		}


		if(!dia.equals("")) {
			int d = Integer.parseInt(dia);
			if(d > 150 || d < 10) {
				ToastUtil.show(ManualInputActivity.this, "舒张压不能大于150或者小于10!");
				return false;
			}
			if(sys.equals("")) {
				ToastUtil.show(ManualInputActivity.this, "填写了舒张压需要填写收缩压才能提交!");
				return false;
			}
		}

		if(!pr.equals("")) {
			int p = Integer.parseInt(pr);
			if(p > 200 || p < 20) {
				ToastUtil.show(ManualInputActivity.this, "脉搏不能大于200或者小于20!");
				return false;
			}
			// Pulse is stored only inside the blood pressure request, so it cannot be sent without
			// both pressures.
			if(sys.equals("") || dia.equals("")) {
				ToastUtil.show(ManualInputActivity.this, "填写了脉搏需要填写收缩压及舒张压才能提交!");
				return false;
			}
		}


		if(!blood_sugar.equals("")) {
			double b = Double.parseDouble(blood_sugar);
			if(b > 10 || b < 1) {
				ToastUtil.show(ManualInputActivity.this, "血糖值不能大于10或者小于1!");
				return false;
			}
		}

		if(!abi_left.equals("")) {
			double al = Double.parseDouble(abi_left);
			if(al > 2 || al < 0) {
				ToastUtil.show(ManualInputActivity.this, "ABI值不能大于2或者小于0");
				return false;
			}
			// A single ABI value is mirrored into the other side, so entering only 1.1 on the left
			// submits 1.1 for both. The local strings keep the original input, so the right-side
			// block below is still skipped.
			if(abi_right.equals("")) {
				et_abi_right.setText(abi_left);
			}
		}
		if(!abi_right.equals("")) {
			double al = Double.parseDouble(abi_right);
			if(al > 2 || al < 0) {
				ToastUtil.show(ManualInputActivity.this, "ABI值不能大于2或者小于0");
				return false;
			}
			if(abi_left.equals("")) {
				et_abi_left.setText(abi_right);
			}
		}
		// This runs last, so an invalid value is reported before emptiness. It uses the strings
		// read at entry, unaffected by the ABI mirroring.
		if(t_value.equals("") && z_value.equals("") && height.equals("") && weight.equals("") && sys.equals("") && dia.equals("")
				 && pr.equals("") && blood_sugar.equals("") && abi_left.equals("") && abi_right.equals("")) {
			ToastUtil.show(ManualInputActivity.this, "至少需要选择一项进行填写才能提交!");
			return false;
		}
		return true;
		} catch (NumberFormatException e) {
			ToastUtil.show(ManualInputActivity.this, "请输入正确的数值!");
			return false;
		}
	}




	/**
	 * Used as Message.what between the upload thread and mHandler; being final with constant
	 * initializers lets them serve as case labels.
	 */
	private final int UPLOAD_OK = 1;
	private final int UPLOAD_ERR = 2;

	/**
	 * The SOAP call runs on its own thread because Android forbids network access on the main
	 * thread, and results come back only through mHandler messages.
	 */
	private void uploadData(final String json) {
		new Thread(){
			public void run() {
				super.run();
				SoapObject request = new SoapObject(Config.upload_webService_Url,"uploadTestData");

				System.out.println(json);
				// The service receives the JSON passed through DesCoder.desCrypto as the "request"
				// property, plus an "appid" property.
				request.addProperty("request",DesCoder.desCrypto(json,"YOUR_DES_KEY"));
				System.out.println(DesCoder.desCrypto(json,"YOUR_DES_KEY"));
				request.addProperty("appid","YOUR_APP_ID");
				System.out.println(request.toString());
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(Config.upload_webService_Url);
				try {
					transport.call(null,envelope);
					// The reply's first body property is expected to be a JSON text shaped like
					// Result.
					String result = ((SoapObject)envelope.bodyIn).getProperty(0).toString();
					System.out.println(result);
					Gson gson = new Gson();
					Result fromJson = gson.fromJson(result,Result.class);
					// Only the exact string "true" counts as success. A missing success field
					// throws NullPointerException here and a fault body fails the cast above; both
					// are RuntimeExceptions and end as UPLOAD_ERR.
					if(fromJson.getSuccess().equals("true")){
						System.out.println("上传成功");
						mHandler.sendEmptyMessage(UPLOAD_OK);
					}else {
						System.out.println("上传失败");
						mHandler.sendEmptyMessage(UPLOAD_ERR);
					}


				} catch (IOException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(UPLOAD_ERR);
				} catch (XmlPullParserException | RuntimeException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(UPLOAD_ERR);
				}
			}
		}.start();
	}

	/**
	 * Gson target for the service reply; success is kept as a string and compared with "true".
	 */
	class Result{
		private String success;
		private String errorMsg;

		public String getSuccess() {
			return success;
		}

		public void setSuccess(String success) {
			this.success = success;
		}

		public String getErrorMsg() {
			return errorMsg;
		}

		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}
	}
	/**
	 * Created while the Activity is built on the UI thread, so handleMessage runs there, where
	 * dismissing dialogs and starting activities is allowed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch(msg.what) {
				case UPLOAD_OK:
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// The form is finished after success so Back does not return to the already
					// submitted values.
					startActivity(new Intent(ManualInputActivity.this,ManualInputResultActivity.class));
					finish();

					break;
				case UPLOAD_ERR:
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// On failure the form stays filled, so the user can submit again unchanged.
					Toast.makeText(ManualInputActivity.this,"提交失败",Toast.LENGTH_LONG).show();
					break;
			}
		}
	};

	//点击输入框外关闭软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, the keyboard is hidden first when the focused field was not hit, but the
		// event is still dispatched normally, so the touched view reacts as usual.
		boolean isKey;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			isKey = super.dispatchTouchEvent(ev);
		} else {
			// Other actions go to the window's view tree first, with onTouchEvent as fallback when
			// nothing consumes them.
			if (getWindow().superDispatchTouchEvent(ev)) {
				isKey = true;
			} else {
				isKey = onTouchEvent(ev);
			}
		}
		return isKey;
	}

	/**
	 * Returns true only for a focused EditText whose window bounds do not contain the touch. For a
	 * field at (40, 300) sized 600 by 100, a tap at (700, 350) returns true; a tap exactly on an
	 * edge also counts as outside because the comparisons are strict.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

}
