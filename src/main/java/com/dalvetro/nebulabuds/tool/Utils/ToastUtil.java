/*
 * Shows short toasts on the main thread through one shared Toast that is created on first use.
 * Later calls replace its text instead of stacking new toasts. Each toast is centered with a
 * vertical offset of 100 dp.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dalvetro.nebulabuds.application.BMApplication;

public class ToastUtil {
    private static Toast toast;

    public static Toast getToast() {
        return ToastUtil.toast;
    }


    public static void setToast(Toast toast) {
        ToastUtil.toast = toast;
    }

    /**
     * 获取弹窗位置
     *
     * @param context 上下文
     * @return 弹窗位置（px）
     */
    public static int getToastOffset(Context context) {
        return dip2px(context, 100);
    }

    /**
     * @param context 上下文
     * @param dpValue dp单位高度
     * @return 像素高度
     * @Description 通过像素密度换算
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 100 dp at
        // density 2.75 gives 275.5, which becomes 275.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 短时间显示Toast
     *
     * @param msg 显示的内容
     */
    public static void showShortToast(final String msg) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The first call creates the toast from the application context. Later calls reuse
                // it and only swap the message.
                if (getToast() == null) {
                    setToast(Toast.makeText(BMApplication.getAppContext(), msg, Toast.LENGTH_SHORT));
                } else {
                    getToast().setText(msg);
                }

                // Gravity and offset are set again on every show, using the application context's
                // density.
                getToast().setGravity(Gravity.CENTER, 0, getToastOffset(BMApplication.getAppContext()));
                getToast().show();
            }
        });
    }



}
