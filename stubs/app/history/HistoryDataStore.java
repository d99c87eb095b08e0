// Stand-in for the RCSP SDK's saved device history (SDK not served): the remembered devices, newest last.
package app.history;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import java.util.ArrayList;

public class HistoryDataStore {
    public ArrayList<HistoryBluetoothDevice> devices = new ArrayList<>();
}
