/*
 * Measures the loudness of a raw PCM file on a new background thread and reports RMS and peak
 * levels in decibels through a callback. Samples are read as 16-bit little-endian values. Levels
 * are relative to one sample unit, not full scale.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.Biling;

import java.io.FileInputStream;
import java.io.IOException;

public class AudioAnalyzer {

    /**
     * Both methods run on the worker thread that analyzePCMFile starts, not on the caller's
     * thread.
     */
    public interface AudioAnalysisCallback {
        void onAnalysisComplete(float rmsDb, float peakDb);
        void onError(Exception e);
    }

    /**
     * Returns at once. The result arrives later through callback.onAnalysisComplete, or through
     * onError if the file cannot be opened or read.
     */
    public static void analyzePCMFile(String filePath, AudioAnalysisCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileInputStream fis = new FileInputStream(filePath);
                    byte[] buffer = new byte[1024];
                    double rms = 0;
                    double peak = 0;
                    long sampleCount = 0;
                    int bytesRead;

                    while ((bytesRead = fis.read(buffer)) != -1) {
                        for (int i = 0; i < bytesRead; i += 2) {
                            // The low byte comes first and is masked so it adds no sign bits,
                            // while the high byte keeps its sign. For example, bytes 0x18 0xFC
                            // give 0xFC18, which is -1000.
                            short sample = (short) ((buffer[i + 1] << 8) | (buffer[i] & 0xff));
                            // Math.abs on the promoted int lets -32768 become 32768 without
                            // wrapping back to a negative value.
                            float normalized = Math.abs(sample);
                            rms += normalized * normalized;
                            peak = Math.max(peak, normalized);
                            sampleCount++;
                        }
                    }
                    fis.close();

                    // 计算 RMS 和峰值的分贝值
                    double rmsDb = 20 * Math.log10(Math.sqrt(rms / sampleCount));
                    // For example, a peak of 1000 gives 20·log10(1000) = 60 dB.
                    double peakDb = 20 * Math.log10(peak);

                    // 检查是否为 NaN 或 Infinity，并设为默认值
                    if (Double.isNaN(rmsDb) || Double.isInfinite(rmsDb)) {
                        // An empty file gives 0/0, which is NaN, and total silence gives log10(0),
                        // which is -Infinity. Both are reported as -120.
                        rmsDb = -120;  // 设置一个极低的默认值
                    }
                    if (Double.isNaN(peakDb) || Double.isInfinite(peakDb)) {
                        peakDb = -120;
                    }

                    callback.onAnalysisComplete((float) rmsDb, (float) peakDb);  // 将结果返回给调用者
                } catch (IOException e) {
                    callback.onError(e);  // 在发生错误时返回异常信息
                }
            }
        }).start();
    }
}
