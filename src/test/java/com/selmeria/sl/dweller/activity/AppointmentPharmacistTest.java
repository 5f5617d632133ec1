/*
 * Lists drugstores by distance as the seeded user, then opens one store's pharmacists. The loaded
 * helper waits for a list's adapter, which appears only after the fetch returns. The first test
 * sets no location and checks the order, the distance labels and the store-to-pharmacist step. The
 * second gives the location service a last known GPS fix, which changes which store comes first.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My pharmacist: drugstores by distance (5101), then a store's pharmacists (5102). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentPharmacistTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the list once its adapter is set, the point at which the fetched rows are present.
     */
    private static ListView loaded(android.app.Activity a, int id) {
        ListView list = (ListView) a.findViewById(id);
        Screens.until(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void storesByDistanceFromTheCommunityThenPharmacistsOfAStore() throws Exception {
        MyPharmacistActivity stores = Robolectric.buildActivity(MyPharmacistActivity.class).setup().get();
        ListView list = loaded(stores, R.id.lv_drugstore);
        assertEquals(2, list.getAdapter().getCount());
        View near = list.getAdapter().getView(0, null, list);
        assertEquals("三林大药房", text(near, R.id.tv_drug_name));
        // Under a kilometre, the distance is shown in whole metres; farther, it is an approximate
        // figure in kilometres, as in the next line.
        assertEquals("距离498米", text(near, R.id.tv_distance));
        assertEquals("距离约2 千米", text(list.getAdapter().getView(1, null, list), R.id.tv_distance));

        list.performItemClick(near, 0, 0);
        Intent next = Screens.nextStarted();
        // The clicked store's id goes to the detail screen in the "drugstoreId" extra.
        assertEquals("d1", next.getStringExtra("drugstoreId"));
        PharmacistDetailActivity detail = (PharmacistDetailActivity) Screens.open(next);
        // The store name is shown at once, while the pharmacist list is awaited separately.
        assertEquals("三林大药房", ((TextView) detail.findViewById(R.id.tv_store_name)).getText().toString());
        ListView doctors = loaded(detail, R.id.lv_pharmacist);
        assertEquals(2, doctors.getAdapter().getCount());
        assertEquals("王药师", text(doctors.getAdapter().getView(0, null, doctors), R.id.tv_doc_name));
        // A pharmacist with no introduction shows the placeholder text.
        assertEquals("暂无介绍内容", text(doctors.getAdapter().getView(1, null, doctors), R.id.tv_doc_intro));
    }

    @Test
    public void aKnownLocationDecidesTheOrder() {
        // A GPS fix put in the shadow location service as the last known location; the screen
        // measures distances from it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.1695);
        here.setLongitude(121.5105);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MyPharmacistActivity stores = Robolectric.buildActivity(MyPharmacistActivity.class).setup().get();
        ListView list = loaded(stores, R.id.lv_drugstore);
        View near = list.getAdapter().getView(0, null, list);
        // Measured from this fix, the other store comes first at 0 metres.
        assertEquals("东明药店", text(near, R.id.tv_drug_name));
        assertEquals("距离0米", text(near, R.id.tv_distance));
    }
}
