/*
 * Makes sure a per-model directory exists under the app's files/models folder and holds a .ready
 * marker, then returns that directory. The public entry runs this file work on a fresh
 * single-thread executor and blocks the caller until it finishes. A directory that already has the
 * marker is returned without changes.
 */
package com.dalvetro.nebulabuds.activity.offLine.dow;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 模型目录准备工具类
 *
 */
public final class ModelUtils {

    /**
     * 确保模型目录及就绪标记存在（在后台线程执行并阻塞等待结果）
     */
    public static File ensureModelReady(Context context, ModelSpec spec) throws Exception {
        return runOnIoThread(() -> ensureModelDir(context, spec));
    }

    private static File ensureModelDir(Context context,ModelSpec spec) throws Exception {
        File modelsRoot = new File(context.getFilesDir(),"models");

        if(!modelsRoot.exists()){
            // A failure here is not checked directly, but it shows up below when the model
            // directory cannot be created.
            modelsRoot.mkdirs();
        }
        File modelDir = new File(modelsRoot, spec.modelId);

        File marker = new File(modelDir, ".ready");

        if(modelDir.isDirectory() && marker.exists()){
            System.out.println("模型已存在: " + modelDir.getAbsolutePath());
            return modelDir;
        }

        try {
            if(!modelDir.exists()){
                // mkdirs can return false when the directory appeared in the meantime, and the
                // isDirectory check keeps that case from failing.
                if(!modelDir.mkdirs() && !modelDir.isDirectory()){
                    throw new IOException("无法创建模型目录: " + modelDir.getAbsolutePath());
                }
            }
            // An IOException is printed and rethrown, so the directory is only returned once the
            // marker was written.
            marker.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return modelDir;
    }

    private static <T> T runOnIoThread(Callable<T> action) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // get blocks until the action ends, and an exception from the action arrives wrapped
            // in ExecutionException.
            return executor.submit(action).get();
        } finally {
            // A new executor is made for each call, so shutting it down here lets its single
            // thread exit.
            executor.shutdown();
        }
    }

    /**
     * 模型规格，用于传入模型标识等参数
     *
     */
    public static class ModelSpec {
        public String modelId;
        public ModelSpec(String modelId) {
            this.modelId = modelId;
        }
    }
}
