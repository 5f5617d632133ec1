/*
 * Exercises screens from the com.quavaria Bluetooth library that the app hosts: a hex send/receive
 * terminal, per-key settings, interval settings and an about page. The terminal tests connect
 * BluetoothLeService straight to a simulated port, then type hex, click send and read the counters
 * the screen keeps for both directions. The settings tests save through the library's
 * DatabaseManager and read the values back in a new screen. AppContext.reset runs before every
 * test so its static lists start from the same state, and one test calls it again to model a fresh
 * run.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import com.quavaria.bluetoothcommunication.AppContext;
import com.quavaria.bluetoothcommunication.db.DatabaseManager;
import com.quavaria.bluetoothcommunication.object.IntervalInfo;
import com.quavaria.bluetoothcommunication.ui.AboutVersionActivity;
import com.quavaria.bluetoothcommunication.ui.AccessPortActivity;
import com.quavaria.bluetoothcommunication.ui.DeviceKeySetActivity;
import com.quavaria.bluetoothcommunication.ui.SeekBarSetActivity;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The com.quavaria screens the host opens by name: hex terminal, key settings, interval settings. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPortScreensTest {
    /**
     * One address serves as the meter address, the service connection target and the key under
     * which settings are stored.
     */
    private static final String ADDRESS = "00:11:22:33:44:09";

    @Before
    public void setUp() {
        AppContext.reset();
    }

    @Test
    public void accessPortSendsHexAndCountsBothWays() {
        Meter port = Meter.bioland("BLE-Port", ADDRESS);
        // No host screen starts the service here, so it is set up and connected by hand; the wait
        // confirms it subscribed to the port's notify characteristic.
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        assertTrue(service.initialize());
        assertTrue(service.connect(ADDRESS));
        Screens.until(() -> port.notifying(SampleGattAttributes.BIOLAND_NOTIFY));

        // shown again after a pause, the screen still counts each receipt once
        Activity a = Robolectric.buildActivity(AccessPortActivity.class).setup().pause().resume().get();
        ((EditText) a.findViewById(R.id.ll_limit)).setText("5a0b0g5");
        // The field keeps only hex digits: the g is dropped, leaving 5a0b05.
        assertEquals("5a0b05", ((EditText) a.findViewById(R.id.ll_limit)).getText().toString());
        // Six hex digits make three bytes, and the pending size label follows the text as it is
        // typed.
        assertEquals("发送:(3bytes)", ((TextView) a.findViewById(R.id.et_reward_money)).getText().toString());
        a.findViewById(R.id.ll_alipay).performClick();
        Screens.settle(50);
        // The hex text goes out as raw bytes 0x5A, 0x0B, 0x05.
        assertArrayEquals(Meter.bytes(0x5A, 0x0B, 0x05), port.written());
        assertEquals("发送bytes：3", ((TextView) a.findViewById(R.id.et_expect)).getText().toString());

        port.notify(SampleGattAttributes.BIOLAND_NOTIFY, Meter.bytes(0x01, 0xAB));
        Screens.settle(50);
        // Received bytes are shown as uppercase hex, so 0x01 0xAB becomes 01AB.
        assertEquals("01AB", ((TextView) a.findViewById(R.id.np__decrement)).getText().toString());
        // The receive count is printed as a decimal number, 2.0 for two bytes.
        assertEquals("接收:2.0bytes", ((TextView) a.findViewById(R.id.np__increment)).getText().toString());

        // This click clears both counters back to zero.
        a.findViewById(R.id.ll_wxpay).performClick();
        Screens.settle(50);
        assertEquals("发送bytes：0", ((TextView) a.findViewById(R.id.et_expect)).getText().toString());
        assertEquals("接收:0.0bytes", ((TextView) a.findViewById(R.id.np__increment)).getText().toString());
    }

    @Test
    public void periodTooLargeForAnIntDoesNotStartTimedSending() {
        Activity a = Robolectric.buildActivity(AccessPortActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.tv_money)).setText("99999999999");
        // 99999999999 is above Integer.MAX_VALUE (2147483647), so the period cannot be read as an
        // int; the toggle must stay off and the period field editable.
        a.findViewById(R.id.iv_alipay).performClick();
        assertEquals("定时发送关", ((Button) a.findViewById(R.id.iv_alipay)).getText().toString());
        assertTrue(a.findViewById(R.id.tv_money).isEnabled());
    }

    @Test
    public void timedSendingRepeatsUntilStopped() {
        Meter port = Meter.bioland("BLE-Port", ADDRESS);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        service.initialize();
        service.connect(ADDRESS);
        Screens.until(() -> port.notifying(SampleGattAttributes.BIOLAND_NOTIFY));

        Activity a = Robolectric.buildActivity(AccessPortActivity.class).setup().get();
        TextView sent = (TextView) a.findViewById(R.id.et_expect);
        ((EditText) a.findViewById(R.id.ll_limit)).setText("AA55");
        ((EditText) a.findViewById(R.id.tv_money)).setText("50");
        // A 50 ms period with the two-byte payload AA55; switching timed sending on shows on the
        // button text.
        a.findViewById(R.id.iv_alipay).performClick();
        assertEquals("定时发送开", ((Button) a.findViewById(R.id.iv_alipay)).getText().toString());
        // at least three sends of two bytes, counted on the label
        Screens.until(() -> Integer.parseInt(sent.getText().toString().substring("发送bytes：".length())) >= 6);
        // The last write holds the same two bytes, so each timed send repeats the payload.
        assertArrayEquals(Meter.bytes(0xAA, 0x55), port.written());

        a.findViewById(R.id.ll_alipay).performClick();
        // A manual send while timed sending runs is refused with a toast.
        assertEquals("数据已经在发送！", Screens.lastToast());
        a.findViewById(R.id.iv_alipay).performClick();
        // Switching off restores the button text and unlocks the period field.
        assertEquals("定时发送关", ((Button) a.findViewById(R.id.iv_alipay)).getText().toString());
        assertTrue(a.findViewById(R.id.tv_money).isEnabled());
    }

    @Test
    public void keySettingIsSavedAndReadBack() {
        // position is zero-based: 2 selects the third key, titled 按键3设置.
        Intent intent = new Intent().putExtra("position", 2).putExtra("address", ADDRESS);
        Activity a = Robolectric.buildActivity(DeviceKeySetActivity.class, intent).setup().get();
        assertEquals("按键3设置", ((TextView) a.findViewById(R.id.tv_pair_xt)).getText().toString());
        ((EditText) a.findViewById(R.id.iv_dian3)).setText("A1B2");
        ((EditText) a.findViewById(R.id.btn_upload_xt)).setText("C3");
        // The switch is toggled before saving so its state is stored too and read back as 翘板开.
        a.findViewById(R.id.iv_dian5).performClick();
        a.findViewById(R.id.iv_upload).performClick();
        assertTrue(a.isFinishing());

        AppContext.reset(); // a new run of the app: only the database remembers
        Activity again = Robolectric.buildActivity(DeviceKeySetActivity.class, intent).setup().get();
        assertEquals("A1B2", ((EditText) again.findViewById(R.id.iv_dian3)).getText().toString());
        assertEquals("C3", ((EditText) again.findViewById(R.id.btn_upload_xt)).getText().toString());
        assertEquals("翘板开", ((Button) again.findViewById(R.id.iv_dian5)).getText().toString());
        // After the reset the third entry of the key list is flagged as set, so the flag came from
        // the database.
        assertTrue(AppContext.mButtonInfoList.get(2).ismIsSet());
    }

    @Test
    public void keySettingRefusesTooLongData() {
        Activity a = Robolectric.buildActivity(DeviceKeySetActivity.class,
                new Intent().putExtra("address", ADDRESS)).setup().get();
        ((EditText) a.findViewById(R.id.iv_dian3)).setText("0123456789012345678901234567890123456789");
        // Forty hex digits, twenty bytes, exceed what the screen accepts, so saving is refused and
        // the screen stays open.
        a.findViewById(R.id.iv_upload).performClick();
        assertFalse(a.isFinishing());
        assertEquals("the data is too large.", Screens.lastToast());
    }

    @Test
    public void intervalIsSavedAndDeletedWhenEmptied() {
        // id 1 matches the entry taken from mIntervalList at index 1 below.
        Intent intent = new Intent().putExtra("id", 1).putExtra("address", ADDRESS);
        DatabaseManager db = DatabaseManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // Fetched once and checked after each save, so the screen must update this same object.
        IntervalInfo info = AppContext.mIntervalList.get(1);

        Activity a = Robolectric.buildActivity(SeekBarSetActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.ll_explain_xy)).setText("FF");
        // Saving FF stores the record and sets the maximum in decimal: 0xFF = 255.
        a.findViewById(R.id.iv_upload).performClick();
        assertTrue(db.isExistsIntervalInfoRecord(ADDRESS, info));
        assertEquals("255", info.getMax());

        Activity b = Robolectric.buildActivity(SeekBarSetActivity.class, intent).setup().get();
        // A new screen for the same id loads FF back into the field.
        assertEquals("FF", ((EditText) b.findViewById(R.id.ll_explain_xy)).getText().toString());
        ((EditText) b.findViewById(R.id.ll_explain_xy)).setText("");
        // Saving an empty field deletes the record and clears the hex maximum to null.
        b.findViewById(R.id.iv_upload).performClick();
        assertFalse(db.isExistsIntervalInfoRecord(ADDRESS, info));
        assertEquals(null, info.getMaxHex());
    }

    @Test
    public void aboutVersionShowsThePageItsFlagPicks() {
        // flag 2 selects the guide page from raw resources; the web view is shown and the record
        // list hidden.
        Activity a = Robolectric.buildActivity(AboutVersionActivity.class,
                new Intent().putExtra("flag", 2)).setup().get();
        WebView web = (WebView) a.findViewById(R.id.decode_succeeded);
        assertEquals("file:///android_res/raw/guild.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(android.view.View.VISIBLE, web.getVisibility());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.lv_record_list).getVisibility());
    }
}
