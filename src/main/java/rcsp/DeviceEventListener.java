/*
 * Declares the callbacks a listener implements to receive state reported by a connected Bluetooth
 * device, covering alarms, battery, equaliser and sound effects, music playback, radio, SPDIF,
 * hearing assistance, lights, volume and connection state. Every method takes the BluetoothDevice
 * the event concerns as its first argument, so one listener can serve several devices. None of the
 * methods has a default body, so an implementor must supply all of them, even as empty bodies.
 */
package rcsp;

import android.bluetooth.BluetoothDevice;

import alarm.AlarmInfo;
import alarm.AlarmListInfo;
import audio.effect.AudioEffect2;
import audio.effect.VolumeInfo;
import battery.BatteryInfo;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import fm.FmStatusInfo;
import hearing.info.HearingAssistInfo;
import hearing.info.HearingChannelsInfo;
import light.LightControlInfo;
import music.info.MusicNameInfo;
import music.info.MusicStatusInfo;
import music.info.PlayModeInfo;
import playstatus.PCSlavePlayStatusInfo;
import soundeffect.DynamicLimiterInfo;
import soundeffect.EqPresetInfo;
import soundeffect.ReverberationInfo;
import spdif.SPDIFAudioSourceInfo;
import spdif.SPDIFPlayStatusInfo;

import java.util.List;

public interface DeviceEventListener {
    /**
     * The list is a raw type, so the compiler does not check its elements and implementors must
     * cast each entry themselves.
     */
    void onAlarmDefaultBellListChange(BluetoothDevice bluetoothDevice, List bells);

    void onAlarmListChange(BluetoothDevice bluetoothDevice, AlarmListInfo alarmListInfo);

    void onAlarmNotify(BluetoothDevice bluetoothDevice, AlarmInfo alarmInfo);

    void onAlarmStop(BluetoothDevice bluetoothDevice, AlarmInfo alarmInfo);

    void onAuxStatusChange(BluetoothDevice bluetoothDevice, boolean enabled);

    void onBatteryChange(BluetoothDevice bluetoothDevice, BatteryInfo batteryInfo);

    void onConnectedBtInfo(BluetoothDevice bluetoothDevice, ConnectedBtInfo connectedBtInfo);

    void onCurrentVoiceMode(BluetoothDevice bluetoothDevice, VoiceMode voiceMode);

    void onDevStorageInfoChange(BluetoothDevice bluetoothDevice, DevStorageInfo devStorageInfo);

    /**
     * The mode arrives as a bare int; the interface defines no constants for its values.
     */
    void onDeviceModeChange(BluetoothDevice bluetoothDevice, int mode);

    void onDoubleConnectionChange(BluetoothDevice bluetoothDevice, DoubleConnectionState doubleConnectionState);

    void onDynamicLimiter(BluetoothDevice bluetoothDevice, DynamicLimiterInfo dynamicLimiterInfo);

    /**
     * Uses the same EqInfo type as onSoundCardEqChange, so an implementor handling both must tell
     * them apart by which method is called, not by the argument type.
     */
    void onEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo);

    void onEqPresetChange(BluetoothDevice bluetoothDevice, EqPresetInfo eqPresetInfo);

    /**
     * The payload arrives as raw bytes beside an int type; the interface does no decoding and
     * leaves parsing to the implementor.
     */
    void onExpandFunction(BluetoothDevice bluetoothDevice, int type, byte[] data);

    void onFileFormatChange(BluetoothDevice bluetoothDevice, String fileFormat);

    /**
     * Like the other list callbacks, this list is raw and its element type is unchecked.
     */
    void onFmChannelsChange(BluetoothDevice bluetoothDevice, List channels);

    void onFmStatusChange(BluetoothDevice bluetoothDevice, FmStatusInfo fmStatusInfo);

    /**
     * The frequency is a bare float; the signature carries no unit.
     */
    void onFrequencyTx(BluetoothDevice bluetoothDevice, float frequency);

    void onHearingAssistInfo(BluetoothDevice bluetoothDevice, HearingAssistInfo hearingAssistInfo);

    void onHearingChannelsStatus(BluetoothDevice bluetoothDevice, HearingChannelsInfo hearingChannelsInfo);

    /**
     * Both levels arrive together in one call rather than as separate events.
     */
    void onHighAndBassChange(BluetoothDevice bluetoothDevice, int high, int bass);

    void onID3MusicInfo(BluetoothDevice bluetoothDevice, ID3MusicInfo id3MusicInfo);

    void onLightControlInfo(BluetoothDevice bluetoothDevice, LightControlInfo lightControlInfo);

    void onMusicNameChange(BluetoothDevice bluetoothDevice, MusicNameInfo musicNameInfo);

    void onMusicStatusChange(BluetoothDevice bluetoothDevice, MusicStatusInfo musicStatusInfo);

    void onPCSlavePlayStatusChange(BluetoothDevice bluetoothDevice, PCSlavePlayStatusInfo pcSlavePlayStatusInfo);

    /**
     * The connection flag and the peripheral's address string come in the same call, so an
     * implementor can match a status change to a specific peripheral.
     */
    void onPeripheralsConnectStatusChange(BluetoothDevice bluetoothDevice, boolean connected, String address);

    void onPeripheralsModeChange(BluetoothDevice bluetoothDevice, int mode);

    void onPhoneCallStatusChange(BluetoothDevice bluetoothDevice, int status);

    void onPlayModeChange(BluetoothDevice bluetoothDevice, PlayModeInfo playModeInfo);

    void onReverberation(BluetoothDevice bluetoothDevice, ReverberationInfo reverberationInfo);

    void onSPDIFAudioSourceInfoChange(BluetoothDevice bluetoothDevice, SPDIFAudioSourceInfo audioSourceInfo);

    void onSPDIFPlayStatusChange(BluetoothDevice bluetoothDevice, SPDIFPlayStatusInfo playStatusInfo);

    void onSoundCardEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo);

    /**
     * Pairs a long bit mask with raw bytes; which bits are set and how the bytes are read is left
     * to the implementor.
     */
    void onSoundCardStatusChange(BluetoothDevice bluetoothDevice, long mask, byte[] data);

    void onVoiceFunctionChange(BluetoothDevice bluetoothDevice, AudioEffect2 audioEffect);

    /**
     * Raw list, unchecked element type, as with the other list callbacks.
     */
    void onVoiceModeList(BluetoothDevice bluetoothDevice, List voiceModes);

    void onVolumeChange(BluetoothDevice bluetoothDevice, VolumeInfo volumeInfo);
}
