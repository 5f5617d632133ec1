package com.selmeria.sl.dweller.activity;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A Bluetooth meter played through Robolectric's shadows: it is found by a scan, accepts the GATT
 * connection, offers its services, and notifies its reading bytes on the characteristic the app
 * enabled. The BLE services bound by the screens are real; this only wires the binding as the
 * system would.
 */
public class Meter {
    public final BluetoothDevice device;
    public final BluetoothGattService service;
    /**
     * Read inside the posted connection callback, so it applies to every connect attempt.
     */
    private final boolean accept;

    private Meter(String name, String address, BluetoothGattService service, boolean accept) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter must be enabled for the screens' scan and connect paths to run.
        shadowOf(adapter).setEnabled(true);
        this.device = adapter.getRemoteDevice(address);
        this.service = service;
        this.accept = accept;
        shadowOf(device).setName(name);
        // This runs on each connectGatt to this device: the service is offered and every
        // characteristic may notify.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(service);
            for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                shadowOf(gatt).allowCharacteristicNotification(ch);
            }
            // The connection result is posted, so the app's connect call returns before its
            // callback runs, as with a real stack.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (Meter.this.accept) {
                    shadowOf(gatt).notifyConnection(address);
                } else {
                    // Status 133 with new state 0 (disconnected) reports a failed connection
                    // straight to the app's callback.
                    shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, 0);
                }
            });
        });
    }

    static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid, properties, 0);
        // Only notify or indicate characteristics get the client configuration descriptor that
        // notifying() reads.
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            ch.addDescriptor(new BluetoothGattDescriptor(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG, 0));
        }
        return ch;
    }

    static BluetoothGattService gattService(UUID uuid, BluetoothGattCharacteristic... chs) {
        BluetoothGattService s = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic ch : chs) {
            s.addCharacteristic(ch);
        }
        return s;
    }

    /** A Bioland glucose meter or blood pressure monitor: FFF0 with FFF1 notify and FFF2 write. */
    public static Meter bioland(String name, String address) {
        return bioland(name, address, true);
    }

    /** A Bioland meter that accepts the connection or, with accept false, drops it (status 133). */
    public static Meter bioland(String name, String address, boolean accept) {
        return new Meter(name, address, gattService(SampleGattAttributes.BIOLAND_SERVICE,
                characteristic(SampleGattAttributes.BIOLAND_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY),
                characteristic(SampleGattAttributes.BIOLAND_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE)), accept);
    }

    /** A meter with one standard measurement characteristic (indicate or notify). */
    public static Meter standard(String name, String address, UUID service, UUID measurement, boolean accept) {
        return new Meter(name, address, gattService(service,
                characteristic(measurement, BluetoothGattCharacteristic.PROPERTY_INDICATE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY)), accept);
    }

    /** Lets bindService hand out the real service's binder, as the system does. */
    public static void serve(Class<? extends android.app.Service> cls) {
        android.app.Service s = Robolectric.setupService(cls);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), cls), s.onBind(new Intent()));
    }

    /** The scan finds the meter. */
    public void found() {
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        RuntimeEnvironment.getApplication().sendBroadcast(found);
    }

    public BluetoothGatt gatt() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The latest connection wins, since the app may reconnect; this is null before any
        // connect.
        return gatts.isEmpty() ? null : gatts.get(gatts.size() - 1);
    }

    /** The bytes the app last wrote to the meter's write characteristic, or null. */
    public byte[] written() {
        // Returns the first writable characteristic's value; each meter built here has at most
        // one.
        for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
            if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                return ch.getValue();
            }
        }
        return null;
    }

    /** True once the app has enabled notifications (or indications) on the characteristic. */
    public boolean notifying(UUID uuid) {
        BluetoothGattDescriptor d = service.getCharacteristic(uuid).getDescriptor(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG);
        // Null means the app never wrote the descriptor; any value other than the disable value
        // counts as on.
        return d.getValue() != null && !Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    /** The meter sends bytes on a characteristic the app subscribed to. */
    public void notify(UUID uuid, byte... value) {
        // Fails the test instead of delivering bytes the app would never receive.
        if (!notifying(uuid)) {
            throw new AssertionError("the app did not enable notifications on " + uuid);
        }
        // A connection must exist; with none, gatt() is null and the callback call below fails.
        BluetoothGatt gatt = gatt();
        BluetoothGattCharacteristic ch = service.getCharacteristic(uuid);
        ch.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch);
    }

    public void disconnect() {
        shadowOf(gatt()).notifyDisconnection(device.getAddress());
    }

    public static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            // Keeps the low eight bits, so 0xFF becomes -1; tests can write unsigned byte values
            // without casts.
            b[i] = (byte) v[i];
        }
        return b;
    }
}
