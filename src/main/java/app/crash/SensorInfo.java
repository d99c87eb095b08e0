/*
 * Multi-purpose holder whose five constructors each set type to a different value from 0 to 4 and
 * reuse uuid, second, third, fourth and flag for unrelated data. Type 1 stores a permission
 * request so that the PermissionCallback methods can report results back to the fragment. Type 4
 * parses an Intel HEX file into address and data blocks, and type 3 holds four SensorReading
 * objects that toString lists. toByteArray reads the fields as byte arrays, so it needs an
 * instance whose fields hold byte[] values.
 */
package app.crash;

import android.app.Activity;

import app.bean.TypeDescriptor;
import app.permission.MainHandler;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.sensor.SensorReading;
import app.typeinfo.TypeInfo;
import app.util.HexUtils;
import com.hjq.permissions.PermissionFragment;
import ota.FirmwareVersionInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holder shared by several uses; {@link #type} tells which constructor filled the fields.
 */
public final class SensorInfo implements PermissionCallback {

    /**
     * Concatenates the b0_2.u results for fourth, uuid and the low byte of flag, with first
     * arguments 0, 1 and 2. It then adds second (3) and third (4) only when they are non-null. A
     * field of another type throws ClassCastException, and the IOException handler only prints,
     * returning whatever was already written.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
        try {
            bOutputStream.write(kotlin.collections.b0_2.u(0, (byte[]) fourth));
            bOutputStream.write(kotlin.collections.b0_2.u(1, (byte[]) uuid));
            // The cast keeps only the low 8 bits, so flag 300 is written as 44.
            bOutputStream.write(kotlin.collections.b0_2.u(2, new byte[]{(byte) flag}));
            byte[] secondBytes = (byte[]) second;
            if (secondBytes != null) {
                bOutputStream.write(kotlin.collections.b0_2.u(3, secondBytes));
            }
            byte[] thirdBytes = (byte[]) third;
            if (thirdBytes != null) {
                bOutputStream.write(kotlin.collections.b0_2.u(4, thirdBytes));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bOutputStream.toByteArray();
    }


    @Override
    public String toString() {
        // Only type 3 gets a field listing, with labels naming its four SensorReading slots; other
        // types fall back to Object.toString.
        switch (type) {
            case 3:
                return "SensorInfo{" +
                        "flag=" + flag +
                        ", step=" + uuid +
                        ", heartRate=" + second +
                        ", bloodOxygen=" + third +
                        ", altitudePressure=" + fourth +
                        '}';
            default:
                return super.toString();
        }
    }

    public final int type;
    public final Object uuid;

    /**
     * flag is mutable and holds the request code, operate value, flags or sensor flag depending on
     * type, and stays 0 for type 4.
     */
    public int flag;

    public SensorInfo(PermissionFragment permissionFragment,
                      Activity activity,
                      ArrayList<String> permissions,
                      ArrayList<String> allPermissions,
                      int requestCode) {
        // Type 1: onDenied and onGranted cast fourth to the fragment, uuid to the activity, second
        // to the requested list, third to the full list and flag to the request code, so they need
        // this layout.
        this.type = 1;
        this.fourth = permissionFragment;
        this.uuid = activity;
        this.second = permissions;
        this.third = allPermissions;
        this.flag = requestCode;
    }


    public final Object second;

    /**
     * third and fourth are not final because the type 4 constructor assigns them only after
     * parsing.
     */
    public Object third;
    public Object fourth;

    public SensorInfo(String stepResume, int operate, String recordHeart, String flKcal, long record) {
        this.type = 2;
        // Type 2: each string goes through b0_2.n with a different first argument, and record goes
        // through b0_2.y and then HexUtils.toBytes.
        this.uuid = kotlin.collections.b0_2.n(31, stepResume);
        this.flag = operate;
        this.second = kotlin.collections.b0_2.n(36, recordHeart);
        this.third = kotlin.collections.b0_2.n(424, flKcal);
        this.fourth = HexUtils.toBytes(kotlin.collections.b0_2.y(record));
    }

    public SensorInfo(int flag) {
        this.type = 3;
        this.flag = flag;
        // Type 3: each slot gets its own SensorReading built from a distinct consecutive argument
        // pair.
        this.uuid = new SensorReading(0, 1, 4);
        this.second = new SensorReading(2, 3, 4);
        this.third = new SensorReading(4, 5, 4);
        this.fourth = new SensorReading(6, 7, 4);
    }

    public SensorInfo(Class targetClass, TypeInfo typeInfo, String name, int flags,
                      TypeDescriptor[] descriptors, TypeDescriptor[] secondDescriptors) {
        // Type 0 stores the class, name, flags and both descriptor arrays in the shared fields.
        this.type = 0;
        this.uuid = targetClass;
        this.second = name;
        this.flag = flags;
        this.third = descriptors;
        this.fourth = secondDescriptors;
    }

    public SensorInfo(String path) {
        this.type = 4;
        // Type 4: uuid collects one FirmwareVersionInfo per address block, and second keeps the
        // path.
        this.uuid = new ArrayList();
        this.second = path;
        StringBuilder result = new StringBuilder();
        File hex = new File(path);
        // Lines are Intel HEX records: type 04 starts a new address block, 01 and 05 end the data
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(hex))) {
            // addrStr is built from the four hex digits of an 04 record plus the offset of the
            // block's first data record. For example, ":020000040800F2" followed by ":10000000..."
            // gives "08000000".
            String addrStr = "";
            records:
            while (true) {
                // This flag resets each time an 04 record breaks the inner loop, so only the first
                // data record after each 04 adds its offset.
                boolean addressAppended = false;
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break records;
                    }
                    // A blank or short line throws StringIndexOutOfBoundsException, and non-hex
                    // length digits throw NumberFormatException; neither is caught here.
                    line = line.trim();
                    // len is the record's data byte count, so the payload spans 2*len hex
                    // characters starting at index 9.
                    int len = Integer.parseInt(line.substring(1, 3), 16);
                    if (line.startsWith("04", 7)) {
                        // A new 04 record flushes the previous block only if that block collected
                        // data.
                        if (result.length() > 0) {
                            ((ArrayList) uuid).add(new FirmwareVersionInfo(addrStr, result.toString()));
                        }
                        addrStr = line.substring(9, 13);
                        result = new StringBuilder();
                        break;
                    }
                    // Any type other than 04, 05 and 01 is read as data. An 05 or 01 record falls
                    // through to flush the pending block, even when it is empty, and ends parsing.
                    if (!line.startsWith("05", 7) && !line.startsWith("01", 7)) {
                        if (!addressAppended) {
                            addrStr = addrStr + line.substring(3, 7);
                            addressAppended = true;
                        }
                        result.append(line.substring(9, len * 2 + 9));
                        continue;
                    }
                    ((ArrayList) uuid).add(new FirmwareVersionInfo(addrStr, result.toString()));
                    break records;
                }
            }
        } catch (IOException e) {
            // Read errors become unchecked exceptions that carry the path.
            throw new IllegalStateException("Could not read hex file: " + path, e);
        }
        // Leaves third and fourth at the address and data of the last block whose address is
        // non-empty, or null if there is none.
        for (int i = 0; i < ((ArrayList) uuid).size(); i++) {
            FirmwareVersionInfo info = (FirmwareVersionInfo) ((ArrayList) uuid).get(i);
            String address = info.address;
            if (address != null && !address.isEmpty()) {
                this.third = info.address;
                this.fourth = info.data;
            }
        }
    }

    @Override
    public void onDenied(List permissions, boolean flag) {
        // Results are delivered only while the fragment is still added.
        PermissionFragment fragment = (PermissionFragment) this.fourth;
        if (!fragment.isAdded()) {
            return;
        }
        List allPermissions = (List) this.third;
        // Every permission in the full list is reported as -1, PackageManager.PERMISSION_DENIED.
        int[] results = new int[allPermissions.size()];
        Arrays.fill(results, -1);
        String[] names = (String[]) allPermissions.toArray(new String[0]);
        fragment.onRequestPermissionsResult(this.flag, names, results);
    }

    @Override
    public void onGranted(List permissions, boolean allGranted) {
        // Continues only when all permissions were granted and the fragment is still added;
        // otherwise nothing is posted.
        if (allGranted && ((PermissionFragment) fourth).isAdded()) {
            // Waits 150 ms when PermissionUtils.isDelayRequired() is true, and otherwise posts
            // immediately.
            long delay = PermissionUtils.isDelayRequired() ? 150L : 0L;
            List allPermissions = (List) this.third;
            int requestCode = this.flag;
            Activity activity = (Activity) this.uuid;
            ArrayList requested = (ArrayList) second;
            // The k_2 task receives this callback along with the stored request data and is run on
            // MainHandler.handler.
            androidx.media3.exoplayer.drm.k_2 task =
                    new androidx.media3.exoplayer.drm.k_2(this, activity, requested, allPermissions, requestCode, 9);
            MainHandler.handler.postDelayed(task, delay);
        }
    }

}
