/*
 * Receives large-data packets from a device connection and forwards each one to the session's
 * callback. It then decodes two operation types itself. For type 2, a status byte and a length
 * header frame a TLV payload, and its items update the connected device's DeviceInfo: alarm (RTC)
 * records, an RTC format version, extra text items and a flag. Events go out through the session's
 * event dispatcher after several of these updates. Type 5 packets are passed back to the session
 * through its static dispatch helper. All state lives on the owning RcspSession and the DeviceInfo
 * it returns; this class holds only the owner reference.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.android.billingclient.api.k_2;
import com.fasterxml.jackson.annotation.i0_2;

import bean.DeviceInfo;
import bean.RtcRecord;
import bigdata.BigDataCallback;
import dispatch.SessionEventDispatcher;
import error.RcspError;
import event.SessionEvent;
import net.garrobex.ValueHolder;
import notice.ExtraItemsEvent;
import tlv.TlvItem;
import app.util.HexUtils;
import app.util.JLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class BluetoothSession implements BigDataCallback {

    /**
     * Session whose callback, event dispatcher and device info every handler below reads.
     */
    public final RcspSession owner;

    public BluetoothSession(RcspSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onBigDataError(BluetoothDevice device, RcspError error) {
        // The error is passed through unchanged; nothing is handled locally.
        RcspSession.getCallback(owner).onBigDataError(device, error);
    }

    @Override
    public final void onReceiveBigData(BluetoothDevice device, int opType, byte[] data) {
        RcspSession session = owner;
        // The raw packet reaches the callback before any decoding, so the callback sees every op
        // type, including packets with a nonzero status that are dropped below.
        RcspSession.getCallback(session).onReceiveBigData(device, opType, data);
        switch (opType) {
            case 2:
                {
                    SessionEventDispatcher eventMgr = session.mRcspEventListenerManager;
                    // a zero first byte marks a valid packet; the TLV payload starts at offset 4
                    int status = data[0] & 0xff;
                    byte[] payload;
                    if (status == 0) {
                        // The length read from the header is clamped to the bytes actually present
                        // after the four-byte header; for example, a declared 100 in a 40-byte
                        // packet copies only 36 bytes.
                        int len = Math.min(HexUtils.readInt(2, 2, data), data.length - 4);
                        payload = new byte[len];
                        System.arraycopy(data, 4, payload, 0, len);
                    } else {
                        payload = null;
                    }
                    // A nonzero status ends processing without touching device info; the payload
                    // stays null.
                    if (status != 0) {
                        break;
                    }
                    // An empty item list means there is nothing to apply.
                    ArrayList<TlvItem> items = i0_2.j(payload);
                    if (items.isEmpty()) {
                        break;
                    }
                    BluetoothDevice connectedDevice = session.getConnectedDevice();
                    DeviceInfo info = session.getDeviceInfo(connectedDevice);
                    // Without a DeviceInfo for the connected device there is nowhere to store
                    // results, so the packet is dropped.
                    if (info == null) {
                        break;
                    }
                    // the RTC format version is held in the low three bits of a type 4 item
                    int version = 0;
                    // This first pass exists because type 1 records are decoded according to the
                    // version, and the type 4 item may come after them in the list. Only the first
                    // type 4 item counts; for example, a first value byte of 0x0D gives version 5.
                    Iterator<TlvItem> versionIterator = items.iterator();
                    while (versionIterator.hasNext()) {
                        TlvItem closestItem = versionIterator.next();
                        if (closestItem.type == 4) {
                            version = closestItem.value[0] & 7;
                            break;
                        }
                    }
                    // The second pass applies the items in list order; types other than 1, 2, 3,
                    // 4, 5 and 7 are ignored.
                    Iterator<TlvItem> itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        final TlvItem item = itemIterator.next();
                        byte[] value = item.value;
                        switch (item.type) {
                            case 1:
                                {
                                    // Layout: a count byte, then per record six fixed bytes (id,
                                    // open flag, hour, minute, repeat mode, name length), the name
                                    // bytes, and for version 1 the ring fields.
                                    int count = value[0] & 0xff;
                                    ArrayList<RtcRecord> records = new ArrayList<>();
                                    if (count > 0) {
                                        int index = 1;
                                        int next;
                                        // The loop ends after count records or when fewer than six
                                        // bytes remain at index; for example, a 20-byte value with
                                        // index 1 leaves 19 bytes, so a record is read.
                                        for (int n = 0; n < count && value.length - index > 5; n++, index = next) {
                                            byte id = value[index];
                                            boolean open = (value[index + 1] & 0xff) == 1;
                                            byte hour = value[index + 2];
                                            byte minute = value[index + 3];
                                            byte repeatMode = value[index + 4];
                                            next = index + 6;
                                            int nameLen = value[index + 5] & 0xff;
                                            // A name longer than the remaining bytes stops
                                            // parsing, and the records already parsed are kept.
                                            if (nameLen > value.length - next) {
                                                break;
                                            }
                                            String name;
                                            if (nameLen > 0) {
                                                try {
                                                    // The name is decoded with the platform default
                                                    // charset.
                                                    name = new String(value, next, nameLen);
                                                    next += nameLen;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    name = null;
                                                }
                                            } else {
                                                name = null;
                                            }
                                            // When the packet had no type 4 item, the version
                                            // comes from DeviceInfo as stored by an earlier
                                            // packet. Once version is nonzero, it holds for the
                                            // remaining records.
                                            if (version == 0) {
                                                version = info.rtcVersion;
                                            }
                                            int remaining = value.length - next;
                                            int ringCluster;
                                            byte ringDevice;
                                            String ringName;
                                            byte ringType;
                                            // Only version 1 carries ring fields, and they need at
                                            // least seven bytes remaining: type, device, four
                                            // cluster bytes and a name length.
                                            if (version == 1) {
                                                if (remaining > 6) {
                                                    ringType = value[next];
                                                    ringDevice = value[next + 1];
                                                    byte[] clusterBytes = new byte[4];
                                                    System.arraycopy(value, next + 2, clusterBytes, 0, 4);
                                                    ringCluster = HexUtils.bytesToInt(clusterBytes);
                                                    // For example, with next at 10: type is at 10,
                                                    // device at 11, cluster at 12 to 15, name length at
                                                    // 16, and the ring name starts at 17.
                                                    int ringNameLenPos = next + 6;
                                                    next += 7;
                                                    int ringNameLen = value[ringNameLenPos] & 0xff;
                                                    // An overlong ring name leaves ringName empty and
                                                    // next unmoved, but the record is still added.
                                                    if (ringNameLen <= value.length - next) {
                                                        try {
                                                            ringName = new String(value, next, ringNameLen);
                                                            next += ringNameLen;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            ringName = "";
                                                        }
                                                    } else {
                                                        ringName = "";
                                                    }
                                                } else {
                                                    // When fewer than seven bytes remain, the ring
                                                    // fields fall back to zero and an empty name.
                                                    ringDevice = 0;
                                                    ringType = 0;
                                                    ringCluster = 0;
                                                    ringName = "";
                                                }
                                            } else {
                                                // Any version other than 1 gets the same zero ring
                                                // fields and empty name.
                                                ringDevice = 0;
                                                ringType = 0;
                                                ringCluster = 0;
                                                ringName = "";
                                            }
                                            RtcRecord rtc = new RtcRecord();
                                            rtc.version = version;
                                            rtc.id = id;
                                            rtc.hour = hour;
                                            rtc.name = name;
                                            rtc.ringDevice = ringDevice;
                                            rtc.minute = minute;
                                            rtc.repeatMode = repeatMode;
                                            rtc.ringCluster = ringCluster;
                                            rtc.ringName = ringName;
                                            rtc.ringType = ringType;
                                            rtc.open = open;
                                            JLog.logInfo("RTCOpImpl", "parseRTCDataVersion0", rtc.toString());
                                            records.add(rtc);
                                        }
                                    }
                                    // The whole list is replaced, not merged. When the count is
                                    // zero or parsing stopped at once, the stored list becomes
                                    // empty.
                                    info.rtcRecords = new ValueHolder(records);
                                    if (eventMgr != null) {
                                        eventMgr.dispatch(new SessionEvent(14));
                                    }
                                    break;
                                }
                            case 2:
                            case 3:
                                {
                                    // Types 2 and 3 carry a record id in their first byte; the
                                    // search stops at the first stored record with that id.
                                    int id = value[0] & 0xff;
                                    ValueHolder rtcHolder = info.rtcRecords;
                                    RtcRecord storedRtc = null;
                                    if (rtcHolder != null) {
                                        List<RtcRecord> rtcRecords = (List<RtcRecord>) rtcHolder.value;
                                        if (rtcRecords != null && !rtcRecords.isEmpty()) {
                                            Iterator<RtcRecord> rtcIterator = rtcRecords.iterator();
                                            while (rtcIterator.hasNext()) {
                                                RtcRecord record = rtcIterator.next();
                                                if (id == record.id) {
                                                    storedRtc = record.copy();
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    if (storedRtc == null) {
                                        Calendar calendar = Calendar.getInstance();
                                        int h = calendar.get(11);
                                        int m = calendar.get(12);
                                    }

                                    // Type 3 and type 2 dispatch different events, whether or not
                                    // a matching record was found.
                                    if (item.type == 3) {
                                        if (eventMgr != null) {
                                            eventMgr.dispatch(new SessionEvent(10));
                                        }
                                    } else if (eventMgr != null) {
                                        eventMgr.dispatch(new SessionEvent(18));
                                    }
                                    break;
                                }
                            case 4:
                                // This stores the version found in the first pass. An empty holder
                                // is created so that later type 2 and 3 lookups find a list.
                                info.rtcVersion = version;
                                if (info.rtcRecords == null) {
                                    info.rtcRecords = new ValueHolder(new ArrayList(), 0);
                                }
                                break;
                            case 5:
                                {
                                    // Only the low four bits give the item count, so at most 15
                                    // items. Each item is a type byte, a length byte and that many
                                    // text bytes.
                                    int total = value[0] & 15;
                                    ArrayList<k_2> extraItems = new ArrayList<>();
                                    int index = 1;
                                    // Parsing stops at the count, when fewer than two bytes
                                    // remain, or when a length overruns the value. For example,
                                    // {2, 1, 3, 'a', 'b', 'c', 2, 1, 'x'} yields two items, of
                                    // types 1 and 2.
                                    while (index + 1 < value.length && extraItems.size() < total) {
                                        byte type = value[index];
                                        int textStart = index + 2;
                                        int len = value[index + 1] & 0xff;
                                        if (len > value.length - textStart) {
                                            break;
                                        }
                                        byte[] b = new byte[len];
                                        System.arraycopy(value, textStart, b, 0, len);
                                        index = textStart + len;
                                        extraItems.add(new k_2(type, new String(b)));
                                    }

                                    // The previous list is replaced, and the device and new list
                                    // are dispatched together.
                                    info.extraItems = extraItems;
                                    if (eventMgr != null) {
                                        eventMgr.dispatch(new ExtraItemsEvent(connectedDevice, extraItems, 2));
                                    }
                                    break;
                                }
                            case 7:
                                // Type 7 stores its first byte as is.
                                info.pmFlag = value[0];
                                break;
                        }
                    }

                    // Returning here keeps a type 2 packet from falling into the type 5 handling.
                    return;
                }
            case 5:
                // Every other op type is only forwarded to the callback above.
                RcspSession.dispatchBigData(session, data);
        }

    }
}
