// Stand-in for the RCSP SDK's advertising info (SDK not served): the values DeviceInfoCache merges; negative numbers mean unset.
package com.jieli.bluetooth.bean.response;

public class ADVInfoResponse {
    public int c = -1;
    public int d = -1;
    public int e = -1;
    public int f = -1;
    public int h = -1;
    public int j = -1;
    public int m = -1;
    public int n = -1;
    public boolean g;
    public boolean i;
    public boolean k;
    public String l;
    public String o;
    public String p;
}
