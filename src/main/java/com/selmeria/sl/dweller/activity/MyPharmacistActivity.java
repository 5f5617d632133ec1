/*
 * Lists the community's drugstores, nearest first. queryDrugstores posts operation type 5101 with
 * the community id to Config.url. On reply it measures each store's distance from myLocation,
 * keeps only stores with both coordinates, sorts them by distance and shows them through
 * MyPharmacistAdapter. myLocation tries the last GPS fix, then the last network fix, then the
 * community's configured coordinates. Tapping a store opens PharmacistDetailActivity with its id,
 * name, address and phone.
 */
package com.selmeria.sl.dweller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selmeria.ilibs.gson.GsonServlet;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.adapter.MyPharmacistAdapter;
import com.selmeria.sl.dweller.entity.Drugstore;
import com.selmeria.sl.dweller.request.DrugstoreReq;
import com.selmeria.sl.dweller.response.DrugstoreRes;
import com.selmeria.sl.dweller.utils.ToastUtil;
import com.selmeria.sl.dweller.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的药师：社区的药店（5101），按与用户的距离（米）由近到远；点一家药店看它的药师
 */
public class MyPharmacistActivity extends Activity {
	private ListView lv_drugstore;
	/**
	 * Holds only the stores that got a distance, in sorted order, so onItemClick positions match
	 * entries here.
	 */
	private List<Drugstore> drugstores = new ArrayList<Drugstore>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pharmacist);
		if (Config.phUsers == null) {
			ToastUtil.show(this, "登录已失效,请重新登录");
			sendBroadcast(new Intent("finish"));
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ViewUtil.initView(this, "我的药师");
		lv_drugstore = (ListView) findViewById(R.id.lv_drugstore);
		lv_drugstore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Drugstore store = drugstores.get(position);
				Intent intent = new Intent(MyPharmacistActivity.this, PharmacistDetailActivity.class);
				intent.putExtra("drugstoreId", store.getId());
				intent.putExtra("drugstoreName", store.getDrugstoreName());
				intent.putExtra("drugstorAdd", store.getDrugstorAdd());
				intent.putExtra("drugstorTel", store.getDrugstorTel());
				startActivity(intent);
			}
		});
		queryDrugstores();
	}

	/**
	 * 用户的位置：最近一次定位；没有定位时取社区的位置
	 */
	private Location myLocation() {
		Location location = null;
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// getLastKnownLocation throws SecurityException when location permission is missing; that
		// case is handled like having no fix.
		try {
			if (manager != null) {
				location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location == null) {
					location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			}
		} catch (SecurityException e) {
			location = null;
		}
		if (location == null) {
			// "community" is only the provider label of a Location built from
			// Config.sheQuLongitude and Config.sheQuLatitude, so the method never returns null.
			location = new Location("community");
			location.setLongitude(Config.sheQuLongitude);
			location.setLatitude(Config.sheQuLatitude);
		}
		return location;
	}

	private void queryDrugstores() {
		DrugstoreReq req = new DrugstoreReq();
		req.setSocietyId(Config.sheQuId);
		req.setOperType("5101");
		GsonServlet<DrugstoreReq, DrugstoreRes> gServlet = new GsonServlet<DrugstoreReq, DrugstoreRes>(this);
		gServlet.setUrl(Config.url);
		gServlet.request(req, DrugstoreRes.class);
		gServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DrugstoreReq, DrugstoreRes>() {

			@Override
			public void onResponseEnd(DrugstoreReq request, DrugstoreRes response, boolean isOK, String msg,
					int resultCode) {
			}

			@Override
			public void onResponseEndSuccess(DrugstoreReq request, DrugstoreRes response, String msg, int resultCode) {
				if (response.getList() == null || response.getList().size() == 0) {
					ToastUtil.show(MyPharmacistActivity.this, "附近暂无药店");
					return;
				}
				Location me = myLocation();
				// distanceBetween writes metres into result[0]; the same one-element array is
				// reused for every store.
				float[] result = new float[1];
				for (Drugstore store : response.getList()) {
					// A store missing either coordinate is skipped and never appears in the list.
					if (store.getLatitudesn() != null && store.getLongitudewe() != null) {
						Location.distanceBetween(me.getLatitude(), me.getLongitude(), store.getLatitudesn(),
								store.getLongitudewe(), result);
						store.setDistance((double) result[0]);
						drugstores.add(store);
					}
				}
				Collections.sort(drugstores, new Comparator<Drugstore>() {
					@Override
					public int compare(Drugstore lhs, Drugstore rhs) {
						// Sorts by ascending distance; for example, stores at 850.0 m and 120.5 m
						// end up with the 120.5 m store first.
						return lhs.getDistance().compareTo(rhs.getDistance());
					}
				});
				lv_drugstore.setAdapter(new MyPharmacistAdapter(MyPharmacistActivity.this, drugstores));
			}

			@Override
			public void onResponseEndErr(DrugstoreReq request, DrugstoreRes response, String msg, int resultCode) {
				ToastUtil.show(MyPharmacistActivity.this, msg);
			}
		});
	}
}
