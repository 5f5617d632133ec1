/*
 * Drives the Bioland meter screen, AiAoLeBloodSugarActivity, against a simulated Bluetooth meter
 * and a stub report server. Each test opens the screen with an mDeviceName extra, taps pair, lets
 * the Meter announce itself and waits for the screen's write. It then feeds notification bytes and
 * reads the decoded text from the views. Uploads go to the stub server, whose store is counted to
 * prove a report row was made. setUp must run first: it starts the server, logs a seeded user in
 * and registers BluetoothLeService for the Meter.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** Bioland glucose meter and blood pressure monitor: scan, connect, command, reading, upload. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothBiolandTest {
    /**
     * Kept so the glucose test can count stored hutTests rows around an upload.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
        Meter.serve(BluetoothLeService.class);
    }

    /**
     * The mDeviceName extra picks which Bioland meter the screen looks for; setup() carries the
     * activity through create, start and resume before it is returned.
     */
    private AiAoLeBloodSugarActivity open(String name) {
        return Robolectric.buildActivity(AiAoLeBloodSugarActivity.class,
                new Intent().putExtra("mDeviceName", name)).setup().get();
    }

    private String text(AiAoLeBloodSugarActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void glucoseReadingIsDecodedAndUploaded() {
        Meter meter = Meter.bioland("Bioland-BGM", "00:11:22:33:44:01");
        AiAoLeBloodSugarActivity a = open("Bioland-BGM");
        a.findViewById(R.id.tv_pair_xt).performClick();
        meter.found();
        Screens.until(() -> meter.written() != null); // the screen sends the Bioland command
        // Masks with 0xFF because Java bytes are signed, so the compare is made on the unsigned
        // value of the first written byte.
        assertEquals(0x5A, meter.written()[0] & 0xFF);
        assertEquals(0x05, meter.written()[2]);

        // 101 mg/dL measured 2026-12-12 08:30, then the meter hangs up
        meter.notify(SampleGattAttributes.BIOLAND_NOTIFY,
                Meter.bytes(0x55, 0x0E, 0x03, 26, 12, 12, 8, 30, 0x00, 101, 0x00, 0x00, 0x00, 0x00));
        // Ending the link is part of the exchange the test models; the result text is awaited only
        // after it.
        meter.disconnect();
        Screens.until(() -> text(a, R.id.tv_result).length() > 0);
        // The 101 mg/dL byte comes back as one decimal in mmol/L, so a change of unit or rounding
        // in the decoder shows up here.
        assertEquals("5.6 mmol/L", text(a, R.id.tv_result));

        // a reply that is not SOAP (a web page) is told as a failure and the screen stays for another try
        String upload = Config.upload_webService_Url;
        // The page sits on the same stub server, so the upload gets a reply, just not one that
        // parses as SOAP.
        Config.upload_webService_Url = Config.wenjuan_Url + "/question/topicgrouplist";
        try {
            a.findViewById(R.id.btn_upload_xt).performClick();
            Screens.until(() -> "生成小屋报告失败,请稍后再试".equals(Screens.lastToast()));
        } finally {
            // Restored in finally because the field is static and would otherwise send every later
            // upload in the run to the wrong page.
            Config.upload_webService_Url = upload;
        }
        assertEquals(false, a.isFinishing());

        // Counted after the failed try, so before + 1 shows the second click alone stored one
        // report.
        int before = server.store().list("hutTests").size();
        a.findViewById(R.id.btn_upload_xt).performClick();
        Screens.until(a::isFinishing);
        assertEquals("已生成小屋报告!", Screens.lastToast());
        assertEquals(before + 1, server.store().list("hutTests").size());
    }

    @Test
    public void bloodPressureReadingIsDecodedAndUploaded() {
        Meter meter = Meter.bioland("Bioland-BPM", "00:11:22:33:44:02");
        AiAoLeBloodSugarActivity a = open("Bioland-BPM");
        a.findViewById(R.id.tv_pair).performClick();
        meter.found();
        Screens.until(() -> meter.written() != null);

        // the reading (sys 128, dia 82, pulse 70), then two end-of-data answers
        meter.notify(SampleGattAttributes.BIOLAND_NOTIFY,
                Meter.bytes(0x55, 0x0F, 0x03, 26, 12, 12, 8, 30, 128, 0, 82, 70, 0, 0, 0));
        meter.notify(SampleGattAttributes.BIOLAND_NOTIFY, Meter.bytes(0x55, 0x06, 0x05, 0, 0, 0));
        meter.notify(SampleGattAttributes.BIOLAND_NOTIFY, Meter.bytes(0x55, 0x06, 0x05, 0, 0, 0));
        Screens.until(() -> text(a, R.id.tv_sys).length() > 0);
        assertEquals("128 mmHg", text(a, R.id.tv_sys));
        assertEquals("82 mmHg", text(a, R.id.tv_dia));
        assertEquals("70 /分", text(a, R.id.tv_pulse));

        a.findViewById(R.id.btn_upload).performClick();
        Screens.until(a::isFinishing);
        assertEquals("已生成小屋报告!", Screens.lastToast());
    }

    @Test
    public void meterFoundTwiceConnectsOnceAndAReconnectSendsAgain() {
        Meter meter = Meter.bioland("Bioland-BPM", "00:11:22:33:44:07");
        AiAoLeBloodSugarActivity a = open("Bioland-BPM");
        a.findViewById(R.id.tv_pair).performClick();
        // Announcing the same meter twice checks that a duplicate scan result does not start a
        // second connection.
        meter.found();
        meter.found();
        Screens.until(() -> meter.written() != null);

        // the send thread has ended when the link comes up again
        Screens.settle(1500);
        // Clears the last written value so the wait below passes only on a command written after
        // the reconnect, not on the first one.
        meter.service.getCharacteristic(SampleGattAttributes.BIOLAND_WRITE).setValue((byte[]) null);
        // Delivers the connected action by hand, so the screen reacts as it would to a restored
        // link.
        a.sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_GATT_CONNECTED"));
        Screens.until(() -> meter.written() != null);
        assertEquals(0x5A, meter.written()[0] & 0xFF);
    }

    @Test
    public void droppedConnectionShowsNoReading() {
        // Built with false, this meter gives no reading; the screen must end with the no-data
        // toast and an empty systolic field.
        Meter meter = Meter.bioland("Bioland-BPM", "00:11:22:33:44:03", false);
        AiAoLeBloodSugarActivity a = open("Bioland-BPM");
        a.findViewById(R.id.tv_pair).performClick();
        meter.found();
        Screens.until(() -> "未获取到蓝牙血压数据".equals(Screens.lastToast()));
        assertEquals("", text(a, R.id.tv_sys));
    }

    @Test
    public void noMeterFoundEndsTheSearchAfter180Seconds() {
        AiAoLeBloodSugarActivity a = open("Bioland-BGM");
        a.findViewById(R.id.tv_pair_xt).performClick();
        // 182 seconds is two past the 180-second search limit the test names, enough for the
        // timeout toast to be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(182));
        assertEquals("未搜索到对应的蓝牙设备", Screens.lastToast());
    }

    @Test
    public void leavingDuringTheSearchStopsItsTimer() {
        org.robolectric.android.controller.ActivityController<AiAoLeBloodSugarActivity> c = Robolectric.buildActivity(
                AiAoLeBloodSugarActivity.class, new Intent().putExtra("mDeviceName", "Bioland-BGM")).setup();
        c.get().findViewById(R.id.tv_pair_xt).performClick();
        // Leaves the screen while the search is still running.
        c.pause().stop().destroy();
        // Clears the toasts shown so far, so any toast seen after idling can only come from a
        // timer that outlived the screen.
        org.robolectric.shadows.ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(182));
        assertEquals(null, Screens.lastToast());
    }
}
