package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;

/** SanNuo glucose meter on the standard glucose service: reading in mmol/L, upload. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSanNuoTest {
    private static final UUID GLUCOSE = UUID.fromString(SanNuoSampleGattAttributes.GLUCOSE_MEASUREMENT);

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
        Meter.serve(SanNuoBluetoothLeService.class);
    }

    @Test
    public void glucoseReadingIsShownAndUploaded() {
        Meter meter = Meter.standard("Sinocare", "00:11:22:33:44:05",
                UUID.fromString(SanNuoSampleGattAttributes.GLUCOSE_SERVICE), GLUCOSE, true);
        SanNuoBluActivity a = Robolectric.buildActivity(SanNuoBluActivity.class).setup().get();
        a.findViewById(R.id.tv_pair).performClick();
        meter.found();
        Screens.until(() -> meter.notifying(GLUCOSE));

        // 6.1 mmol/L: flags (concentration, mol/L), sequence 1, 2026-12-12 08:30:00, SFLOAT 61e-4, capillary blood
        meter.notify(GLUCOSE, Meter.bytes(0x06, 0x01, 0x00, 0xEA, 0x07, 12, 12, 8, 30, 0, 0x3D, 0xC0, 0x11));
        // SFLOAT bytes 0x3D 0xC0 are 0xC03D: mantissa 0x03D = 61 and exponent 0xC = -4, so 61e-4
        // mol/L = 6.1 mmol/L.
        Screens.until(() -> ((TextView) a.findViewById(R.id.tv_result)).getText().length() > 0);
        assertEquals("6.1 mmol/L", ((TextView) a.findViewById(R.id.tv_result)).getText().toString());

        // the search timer stopped with the reading: no failure toast later
        ShadowToast.reset();
        // 182 s is past the 180-second search limit, so a still-running timer would have toasted
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(182));
        assertEquals(null, Screens.lastToast());

        // a reply that is not SOAP (a web page) is told as a failure and the screen stays for another try
        String upload = Config.upload_webService_Url;
        // This page answers with HTML rather than SOAP. The finally block restores the static URL
        // for the retry and for later tests.
        Config.upload_webService_Url = Config.wenjuan_Url + "/question/topicgrouplist";
        try {
            a.findViewById(R.id.btn_upload).performClick();
            Screens.until(() -> "生成小屋报告失败,请稍后再试".equals(Screens.lastToast()));
        } finally {
            Config.upload_webService_Url = upload;
        }
        assertEquals(false, a.isFinishing());

        a.findViewById(R.id.btn_upload).performClick();
        Screens.until(a::isFinishing);
        assertEquals("已生成小屋报告!", Screens.lastToast());
    }

    /**
     * Flags 0x02 means the concentration is present in kg/L. 0xB063 is mantissa 99 with exponent
     * -5, so 99e-5 kg/L = 99 mg/dL, and 99 / 18 = 5.5 mmol/L.
     */
    @Test
    public void readingInKgPerLitreIsConvertedToMmol() {
        // 99 mg/dL = 99e-5 kg/L (SFLOAT 99e-5) is 5.5 mmol/L
        assertEquals("5.5", SanNuoBluetoothLeService.glucoseMmol(
                Meter.bytes(0x02, 0x01, 0x00, 0xEA, 0x07, 12, 12, 8, 30, 0, 0x63, 0xB0, 0x11)));
        // Without the concentration flag and its bytes, no value is derived and the result is
        // null.
        assertEquals(null, SanNuoBluetoothLeService.glucoseMmol(
                Meter.bytes(0x00, 0x01, 0x00, 0xEA, 0x07, 12, 12, 8, 30, 0)));
    }
}
