/*
 * Implements DeviceEventListener by packing each callback's arguments into an event object and
 * handing it to f, inherited from k_2, whose constructor receives the Android Handler. For the
 * event classes in this package, the kind number given here must match the dispatch case that
 * calls back the same listener method, or the event reaches a different callback. Listeners are
 * added and removed through the inherited b and g.
 */
package device.event;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.fasterxml.jackson.databind.deser.impl.k_2;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;

import battery.BatteryInfo;

import audio.effect.AudioEffect2;
import audio.effect.VolumeInfo;

import hearing.info.HearingAssistInfo;
import hearing.info.HearingChannelsInfo;

import java.util.ArrayList;
import java.util.List;

import alarm.AlarmInfo;
import alarm.AlarmListInfo;

import rcsp.DeviceEventListener;
import rcsp.VoiceEventCallback;

import sound.DynamicLimiterInfo;
import sound.EqPresetInfo;
import sound.ReverberationInfo;

import fm.FmStatusInfo;

import light.LightControlInfo;

import music.info.MusicNameInfo;
import music.info.MusicStatusInfo;
import music.info.PlayModeInfo;

import playstatus.PCSlavePlayStatusInfo;

import spdif.SPDIFAudioSourceInfo;
import spdif.SPDIFPlayStatusInfo;

public final class RcspEventNotifier extends k_2 implements DeviceEventListener {
    /**
     * The Handler only goes to k_2; this class keeps no fields of its own.
     */
    public RcspEventNotifier(Handler handler) {
        super(handler);
    }

    /**
     * Kind 1 maps to ListEvent's onAlarmDefaultBellListChange case; the List must really be an
     * ArrayList or the cast throws ClassCastException, and the same holds for the other two list
     * callbacks.
     */
    @Override
    public final void onAlarmDefaultBellListChange(BluetoothDevice device, List list) {
        f(new ListEvent(device, (ArrayList) list, 1));
    }

    /**
     * CompositeEvent kinds 0 to 13 are all produced in this class; its kind-14 re-post and its
     * error branch never are.
     */
    @Override
    public final void onAlarmListChange(BluetoothDevice device, AlarmListInfo info) {
        f(new CompositeEvent(12, device, info));
    }

    /**
     * Kind 0 notifies and kind 1 stops; AlarmEvent sends any non-zero kind to onAlarmStop.
     */
    @Override
    public final void onAlarmNotify(BluetoothDevice device, AlarmInfo alarm) {
        f(new AlarmEvent(device, alarm, 0));
    }

    @Override
    public final void onAlarmStop(BluetoothDevice device, AlarmInfo alarm) {
        f(new AlarmEvent(device, alarm, 1));
    }

    /**
     * Only kind 0 fits here, because BooleanEvent's other branch re-posts into an RcspCallbackHub
     * instead of calling onAuxStatusChange.
     */
    @Override
    public final void onAuxStatusChange(BluetoothDevice device, boolean enabled) {
        f(new BooleanEvent(device, enabled, 0));
    }

    @Override
    public final void onBatteryChange(BluetoothDevice device, BatteryInfo info) {
        f(new androidx.camera.camera2.interop.e(23, device, info));
    }

    @Override
    public final void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo info) {
        f(new androidx.camera.camera2.interop.e(21, device, info));
    }

    @Override
    public final void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
        f(new CompositeEvent(0, device, mode));
    }

    @Override
    public final void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info) {
        f(new androidx.camera.camera2.interop.e(22, device, info));
    }

    /**
     * Only DeviceIntEvent kinds 0, 1 and 2 are produced in this class; its re-post and
     * RcspCallbackAdapter branches are not.
     */
    @Override
    public final void onDeviceModeChange(BluetoothDevice device, int mode) {
        f(new DeviceIntEvent(device, mode, 0));
    }

    /**
     * Kind 13 is the last DeviceEventListener case in CompositeEvent.dispatch; a larger number
     * would reach the kind-14 re-post or onRcspError instead.
     */
    @Override
    public final void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
        f(new CompositeEvent(13, device, state));
    }

    @Override
    public final void onDynamicLimiter(BluetoothDevice device, DynamicLimiterInfo info) {
        f(new CompositeEvent(1, device, info));
    }

    /**
     * Kind 1 gives the plain EQ change and kind 0, used by onSoundCardEqChange, the sound card
     * one; any non-zero kind would reach onEqChange.
     */
    @Override
    public final void onEqChange(BluetoothDevice device, EqInfo info) {
        f(new EqEvent(device, info, 1));
    }

    @Override
    public final void onEqPresetChange(BluetoothDevice device, EqPresetInfo info) {
        f(new CompositeEvent(3, device, info));
    }

    @Override
    public final void onExpandFunction(BluetoothDevice device, int type, byte[] data) {
        f(new androidx.media3.common.g(device, type, data));
    }

    @Override
    public final void onFileFormatChange(BluetoothDevice device, String format) {
        f(new CompositeEvent(4, device, format));
    }

    /**
     * Kind 0 selects the FM channel case in ListEvent.dispatch.
     */
    @Override
    public final void onFmChannelsChange(BluetoothDevice device, List list) {
        f(new ListEvent(device, (ArrayList) list, 0));
    }

    @Override
    public final void onFmStatusChange(BluetoothDevice device, FmStatusInfo info) {
        f(new CompositeEvent(11, device, info));
    }

    @Override
    public final void onFrequencyTx(BluetoothDevice device, float frequency) {
        f(new androidx.media3.exoplayer.analytics.i_2(device, frequency));
    }

    @Override
    public final void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo info) {
        f(new androidx.camera.camera2.interop.e(28, device, info));
    }

    @Override
    public final void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsInfo info) {
        f(new CompositeEvent(8, device, info));
    }

    @Override
    public final void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
        f(new androidx.camera.core.processing.d(device, high, bass));
    }

    @Override
    public final void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo info) {
        f(new androidx.camera.camera2.interop.e(27, device, info));
    }

    @Override
    public final void onLightControlInfo(BluetoothDevice device, LightControlInfo info) {
        f(new androidx.camera.camera2.interop.e(24, device, info));
    }

    @Override
    public final void onMusicNameChange(BluetoothDevice device, MusicNameInfo info) {
        f(new CompositeEvent(7, device, info));
    }

    @Override
    public final void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo info) {
        f(new androidx.camera.camera2.interop.e(29, device, info));
    }

    @Override
    public final void onPCSlavePlayStatusChange(BluetoothDevice device, PCSlavePlayStatusInfo info) {
        f(new CompositeEvent(9, device, info));
    }

    /**
     * Arguments are handed over as device, address, connected, an order different from this
     * method's parameters.
     */
    @Override
    public final void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean connected, String address) {
        f(new androidx.navigation.ui.c_2(device, address, connected));
    }

    @Override
    public final void onPeripheralsModeChange(BluetoothDevice device, int mode) {
        f(new DeviceIntEvent(device, mode, 1));
    }

    @Override
    public final void onPhoneCallStatusChange(BluetoothDevice device, int status) {
        f(new DeviceIntEvent(device, status, 2));
    }

    @Override
    public final void onPlayModeChange(BluetoothDevice device, PlayModeInfo info) {
        f(new androidx.camera.camera2.interop.e(25, device, info));
    }

    @Override
    public final void onReverberation(BluetoothDevice device, ReverberationInfo info) {
        f(new androidx.camera.camera2.interop.e(26, device, info));
    }

    @Override
    public final void onSPDIFAudioSourceInfoChange(BluetoothDevice device, SPDIFAudioSourceInfo info) {
        f(new CompositeEvent(10, device, info));
    }

    @Override
    public final void onSPDIFPlayStatusChange(BluetoothDevice device, SPDIFPlayStatusInfo info) {
        f(new CompositeEvent(6, device, info));
    }

    @Override
    public final void onSoundCardEqChange(BluetoothDevice device, EqInfo info) {
        f(new EqEvent(device, info, 0));
    }

    @Override
    public final void onSoundCardStatusChange(BluetoothDevice device, long mask, byte[] data) {
        f(new androidx.camera.core.impl.utils.futures.a_2(device, mask, data));
    }

    @Override
    public final void onVoiceFunctionChange(BluetoothDevice device, AudioEffect2 info) {
        f(new CompositeEvent(2, device, info));
    }

    /**
     * Kind 2 selects the voice mode list, which is also ListEvent's fallback for unknown kinds.
     */
    @Override
    public final void onVoiceModeList(BluetoothDevice device, List list) {
        f(new ListEvent(device, (ArrayList) list, 2));
    }

    @Override
    public final void onVolumeChange(BluetoothDevice device, VolumeInfo info) {
        // Kind 5 is routed to onVolumeChange by CompositeEvent.dispatch.
        f(new CompositeEvent(5, device, info));
    }

    /**
     * Adds the callback through the inherited b; unregisterRcspEventListener removes one through
     * g.
     */
    public void registerRcspEventListener(VoiceEventCallback callback) {
        super.b(callback);
    }

    public void unregisterRcspEventListener(VoiceEventCallback callback) {
        super.g(callback);
    }
}
