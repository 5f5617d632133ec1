/*
 * Tests the screens that read standard Bluetooth GATT measurements: the Omron screen for a blood
 * pressure monitor and a body fat scale, and the A&D screen. Each test builds a Meter that exposes
 * a service and a measurement characteristic and waits until the screen has enabled notifications
 * on it. It then sends a payload in the standard layout and checks the decoded fields before
 * uploading to the stub server. The last flag of Meter.standard decides whether the connection
 * succeeds.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Omron blood pressure monitor and body fat scale, A&D monitor: standard GATT readings, upload. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothOmronTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
        Meter.serve(BluetoothLeService.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * top is the title the screen shows and name the meter it searches for.
     */
    private static Activity omron(String top, String name) {
        return Robolectric.buildActivity(OMLBlueToothAcitivity.class, new Intent()
                .putExtra("top", top).putExtra("name", name)).setup().get();
    }

    @Test
    public void bloodPressureReadingIsShownAndUploaded() {
        Meter meter = Meter.standard("HEM-7081-IT", "00:11:22:33:44:06",
                SampleGattAttributes.BLOOD_PRESSURE_SERVICE, SampleGattAttributes.BLOOD_PRESSURE_MEASUREMENT, true);
        Activity a = omron("欧姆龙电子血压计", "HEM-7081-IT");
        a.findViewById(R.id.tv_pair).performClick();
        meter.found();
        // Waits until the screen has turned on notifications for the measurement, so the payload
        // below reaches a subscribed screen.
        Screens.until(() -> meter.notifying(SampleGattAttributes.BLOOD_PRESSURE_MEASUREMENT));
        // mmHg, time stamp and pulse: 120/80 (MAP 93), 2026-12-12 08:30:00, pulse 72
        meter.notify(SampleGattAttributes.BLOOD_PRESSURE_MEASUREMENT, Meter.bytes(0x06, 120, 0, 80, 0, 93, 0,
                0xEA, 0x07, 12, 12, 8, 30, 0, 72, 0));
        Screens.until(() -> text(a, R.id.tv_sys).length() > 0);
        // Flags 0x06 mark time stamp and pulse present with mmHg units; systolic, diastolic and
        // mean are little-endian SFLOAT pairs, so 120,0 reads as 120.
        assertEquals("120 mmHg", text(a, R.id.tv_sys));
        assertEquals("80 mmHg", text(a, R.id.tv_dia));
        assertEquals("72 /分", text(a, R.id.tv_pulse));

        a.findViewById(R.id.btn_upload).performClick();
        Screens.until(a::isFinishing);
        assertEquals("已生成小屋报告!", Screens.lastToast());
    }

    @Test
    public void weightReadingIsShownAndUploaded() {
        Meter meter = Meter.standard("HBF-206IT", "00:11:22:33:44:07",
                SampleGattAttributes.WEIGHT_SCALE_SERVICE, SampleGattAttributes.WEIGHT_MEASUREMENT, true);
        Activity a = omron("体重身体脂肪测量器", "HBF-206IT");
        a.findViewById(R.id.tv_pair).performClick();
        meter.found();
        Screens.until(() -> meter.notifying(SampleGattAttributes.WEIGHT_MEASUREMENT));
        // kg, BMI and height: 70.0 kg (14000 x 5 g), BMI 22.9, 1.750 m
        meter.notify(SampleGattAttributes.WEIGHT_MEASUREMENT, Meter.bytes(0x08, 0xB0, 0x36, 0xE5, 0x00, 0xD6, 0x06));
        Screens.until(() -> text(a, R.id.tv_weight).length() > 0);
        // Weight bytes 0xB0,0x36 read little-endian as 0x36B0 = 14000, and at 5 g per unit give
        // 70.0 kg.
        assertEquals("70.0 kg", text(a, R.id.tv_weight));
        // Height 0xD6,0x06 reads as 0x06D6 = 1750 at 0.001 m per unit, so 1.750 m, shown as 175.0
        // cm.
        assertEquals("175.0 cm", text(a, R.id.tv_height));
        // BMI 0xE5,0x00 reads as 229 at 0.1 per unit, so 22.9.
        assertEquals("22.9", text(a, R.id.tv_bmi));

        a.findViewById(R.id.btn_upload).performClick();
        Screens.until(a::isFinishing);
        assertEquals("已生成小屋报告!", Screens.lastToast());
    }

    @Test
    public void andMonitorThatDropsTheConnectionIsReported() {
        // Built with false, this monitor's connection fails, which the screen reports with the
        // connection-failure toast.
        Meter meter = Meter.standard("A&D_UA-651", "00:11:22:33:44:08",
                SampleGattAttributes.BLOOD_PRESSURE_SERVICE, SampleGattAttributes.BLOOD_PRESSURE_MEASUREMENT, false);
        Activity a = Robolectric.buildActivity(ANDtestManager.class).setup().get();
        a.findViewById(R.id.tv_pair).performClick();
        meter.found();
        Screens.until(() -> "连接血压计设备失败,请稍后再试".equals(Screens.lastToast()));
        // Upload with no reading is refused at once, so the toast is checked without waiting.
        a.findViewById(R.id.btn_upload).performClick();
        assertEquals("请先获取测量数据", Screens.lastToast());
    }
}
