/*
 * Checks navigation into the Bluetooth meter list and the extras each entry passes on. The first
 * test walks from MainActivity through the self-test hub to the list by taking each started intent
 * and opening it. It then taps four entries and checks the target class, and for two of them also
 * the extra and the screen title. The second test opens the list directly with a type extra and
 * checks which groups are visible.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The meter list: from the self-test hub, the type filters, and the extras each meter screen gets. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothListTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
        Meter.bioland("Bioland-BGM", "00:11:22:33:44:01"); // switches the adapter on
    }

    @Test
    public void selfTestOpensListAndEachMeterOpensItsScreen() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Button) home.findViewById(R.id.btn_entry_detection)).performClick();
        // nextStarted hands back the intent the last click started; open builds that activity so
        // the chain can go on.
        Activity detection = Screens.open(Screens.nextStarted());
        detection.findViewById(R.id.ll_kcdsb).performClick();
        Activity list = Screens.open(Screens.nextStarted());
        assertTrue(Screens.texts(list).contains("家用可穿戴设备"));

        list.findViewById(R.id.ll_aal_xueyaji).performClick();
        Intent bpm = Screens.nextStarted();
        assertEquals(AiAoLeBloodSugarActivity.class.getName(), bpm.getComponent().getClassName());
        // The blood pressure entry reuses the Bioland screen class and names the meter through the
        // mDeviceName extra.
        assertEquals("Bioland-BPM", bpm.getStringExtra("mDeviceName"));
        assertTrue(Screens.texts(Screens.open(bpm)).contains("爱奥乐电子血压计"));

        list.findViewById(R.id.ll_oml_tizhongji).performClick();
        Intent oml = Screens.nextStarted();
        assertEquals(OMLBlueToothAcitivity.class.getName(), oml.getComponent().getClassName());
        // The Omron screen takes its meter under the key name, not mDeviceName.
        assertEquals("HBF-206IT", oml.getStringExtra("name"));
        assertTrue(Screens.texts(Screens.open(oml)).contains("体重身体脂肪测量器"));

        list.findViewById(R.id.ll_sannuo_xuetangyi).performClick();
        assertEquals(SanNuoBluActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        list.findViewById(R.id.ll_and_xueyaji).performClick();
        assertEquals(ANDtestManager.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void typeShowsOnlyItsGroup() {
        // With xty only the glucose group is shown: its section is visible while the blood
        // pressure and Omron scale rows are gone.
        Activity xty = Robolectric.buildActivity(BlueToothListActivity.class,
                new Intent().putExtra("type", "xty")).setup().get();
        assertTrue(Screens.texts(xty).contains("血糖仪"));
        assertEquals(View.VISIBLE, xty.findViewById(R.id.ll_xuetangyi).getVisibility());
        assertEquals(View.GONE, xty.findViewById(R.id.ll_xueyaji).getVisibility());
        assertEquals(View.GONE, xty.findViewById(R.id.ll_oml_tizhongji).getVisibility());

        // xyj is the reverse case: blood pressure group visible, glucose group hidden.
        Activity xyj = Robolectric.buildActivity(BlueToothListActivity.class,
                new Intent().putExtra("type", "xyj")).setup().get();
        assertEquals(View.VISIBLE, xyj.findViewById(R.id.ll_xueyaji).getVisibility());
        assertEquals(View.GONE, xyj.findViewById(R.id.ll_xuetangyi).getVisibility());
    }
}
