/*
 * Decodes a weather payload from c after super.b, filling the public fields in place, and returns
 * the base result, or -1 when the payload is under 11 bytes; toString prints every field, with the
 * time formatted by the shared TIME_FORMAT.
 */
package protocol.packet;

import app.util.BytesUtil;

import com.journeyapps.barcodescanner.r_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class WeatherReport extends r_2 {
    // 天气
    public int weather;
    // 温度
    public int temperature;
    // 湿度
    public int humidity;
    // 风向
    public int windDirection;
    // 风力
    public int windPower;
    /**
     * province and city are decoded with the platform default charset, because new String(bytes,
     * off, len) names none.
     */
    public String province;
    public String city;
    // 时间
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Stays at its previous value, 0 for a new object, unless the four time bytes are present.
     */
    public long timeMillis;

    public WeatherReport(byte abyte0[], int i) {
        super(abyte0, i);
    }

    @Override
    public final String toString() {
        return "Weather{" +
                "province=" + province + ", " +
                "city=" + city + ", " +
                "weather=" + weather + ", " +
                "temperature=" + temperature + ", " +
                "humidity=" + humidity + ", " +
                "windDirection=" + windDirection + ", " +
                "windPower=" + windPower + ", " +
                "time=" + TIME_FORMAT.format(new Date(timeMillis)) +
                '}';
    }

    @Override
    public final int b(byte abyte0[]) {
        int result = super.b(abyte0);
        // Fields are not reset, so a failed or empty parse leaves values from any earlier call.
        if (result <= 0 || c == null || c.length == 0) return result;
        // 11 bytes is the smallest full layout: two length bytes, five value bytes and four time
        // bytes, with both names empty.
        if (c.length < 11) {
            return -1;
        }
        int off = 0;
        try {
            // Payload: province length, province, city length, city, then one byte each for
            // weather, temperature, humidity, wind direction and wind power, then a packed 4-byte time
            int provinceLen = c[off] & 0xff;
            off += 1;
            // An overlong province length stops parsing here but still returns the base result,
            // leaving every later field unchanged.
            if (off + provinceLen <= c.length) {
                province = new String(c, off, provinceLen);
            } else {
                return result;
            }
            off += provinceLen;
            // If the province fills the rest of the buffer, this read is out of bounds; the catch
            // below logs it and result is still returned.
            int cityLen = c[off] & 0xff;
            off += 1;
            // A truncated city is skipped, but off still advances past the end, so every following
            // bounds check fails and those fields stay unset.
            if (off + cityLen <= c.length) {
                city = new String(c, off, cityLen);
            }
            off += cityLen;
            if (off + 1 <= c.length) {
                // Bytes are stored signed, so values above 127 come back negative, e.g. 0xF6 gives
                // -10.
                weather = c[off];
            }
            off += 1;
            if (off + 1 <= c.length) {
                temperature = c[off];
            }
            off += 1;
            if (off + 1 <= c.length) {
                humidity = c[off];
            }
            off += 1;
            if (off + 1 <= c.length) {
                windDirection = c[off];
            }
            off += 1;
            if (off + 1 <= c.length) {
                windPower = c[off];
            }
            off += 1;
            if (off + 4 <= c.length) {
                int time = BytesUtil.readUnsigned(off, 4, c);

                // Packed time: years since 2010 in bits 26-31, month 22-25, day 17-21,
                // hour 12-16, minute 6-11, second 0-5
                Calendar calendar = Calendar.getInstance();
                // Masking after each shift matters because time can be negative when its top bit
                // is set: >> copies the sign bit, and & 0x3F trims the year back to 0..63. Month
                // bits 1 become Calendar.MONTH 0, since Calendar months start at 0.
                calendar.set(Calendar.YEAR, 2010 + ((time >> 26) & 0x3F));
                calendar.set(Calendar.MONTH, (((time >> 22) & 0x0F)) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, (((time >> 17) & 0x001F)));
                calendar.set(Calendar.HOUR_OF_DAY, (((time >> 12) & 0x001F)));
                calendar.set(Calendar.MINUTE, (((time >> 6) & 0x003F)));
                calendar.set(Calendar.SECOND, (time & 0x003F));
                // Calendar.getInstance starts from the current moment, so milliseconds are zeroed
                // to keep the result whole seconds; fields are read in the default time zone.
                calendar.set(Calendar.MILLISECOND, 0);

                timeMillis = calendar.getTimeInMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
