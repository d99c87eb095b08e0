// Stand-in for the RCSP SDK's saved device history (SDK not served): the remembered devices, newest last.
package app.history;

import java.util.ArrayList;

public class HistoryDataStore {
    public ArrayList devices = new ArrayList();
}
