/*
 * Foreground service that keeps recording alive behind an ongoing low-priority notification;
 * tapping it reopens MainActivity in a fresh task. The static start and stop helpers send
 * ACTION_START or ACTION_STOP intents, which onStartCommand routes to the private start and stop
 * methods. A static isRunning flag is shared by the whole process. It turns repeated starts into
 * no-ops and is cleared on stop and in onDestroy.
 */
package com.dalvetro.nebulabuds.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.floating.AudioCaptureHelper;

/**
 * 录音前台服务
 */
public class RecordingForegroundService extends Service {
    
    private static final String TAG = "RecordingFgService";
    private static final String CHANNEL_ID = "recording_channel";
    private static final int NOTIFICATION_ID = 1001;
    
    // 服务是否正在运行
    private static boolean isRunning = false;
    
    /**
     * Reflects only starts and stops handled by this class, and it is false again after a process
     * restart.
     */
    public static boolean isServiceRunning() {
        return isRunning;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before the notification posted to CHANNEL_ID is shown.
        createNotificationChannel();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_START.equals(action)) {
                startForegroundService();
            } else if (ACTION_STOP.equals(action)) {
                stopForegroundService();
            }
        }
        // The system does not recreate this service after killing it.
        return START_NOT_STICKY;
    }
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }
    
    /**
     * 创建通知渠道（Android 8.0+）
     */
    private void createNotificationChannel() {
        // Recreating a channel with an existing id keeps the user's settings, so this can run on
        // each onCreate.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "录音服务",
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription("A6设备录音服务正在运行");
        channel.setShowBadge(false);
        
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }
    
    /**
     * 创建前台通知
     */
    private Notification createNotification() {
        // 点击通知时打开应用
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required from Android 12 on. FLAG_UPDATE_CURRENT replaces the extras
        // of an existing PendingIntent with request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("正在录音")
                .setContentText("A6设备录音中...")
                .setSmallIcon(R.mipmap.ic_launcher_nb)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build();
    }
    
    /**
     * 启动前台服务
     */
    private void startForegroundService() {
        // A repeated ACTION_START while the service is running does not repost the notification.
        if (isRunning) {
            return;
        }
        
        Notification notification = createNotification();
        
        // Android 10 and later enter the foreground through AudioCaptureHelper, while older
        // versions call startForeground with NOTIFICATION_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 通过 AudioCaptureHelper 进入前台
            AudioCaptureHelper.startRecordingForeground(this, notification);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        
        // Set only after the foreground call returns, so if that call throws, the flag stays
        // false.
        isRunning = true;
    }
    
    /**
     * 停止前台服务
     */
    private void stopForegroundService() {
        // Clears the flag and removes the notification; stopSelf then leads to onDestroy.
        isRunning = false;
        stopForeground(true);
        stopSelf();
    }
    
    /**
     * 启动录音前台服务
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RecordingForegroundService.class);
        intent.setAction(ACTION_START);
        context.startForegroundService(intent);
    }
    
    /**
     * 停止录音前台服务
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, RecordingForegroundService.class);
        intent.setAction(ACTION_STOP);
        // If the service is not running, this creates it, and ACTION_STOP then makes it stop at
        // once.
        context.startService(intent);
    }
    
    public static final String ACTION_START = "com.dalvetro.nebulabuds.action.START_RECORDING_SERVICE";
    public static final String ACTION_STOP = "com.dalvetro.nebulabuds.action.STOP_RECORDING_SERVICE";
}
