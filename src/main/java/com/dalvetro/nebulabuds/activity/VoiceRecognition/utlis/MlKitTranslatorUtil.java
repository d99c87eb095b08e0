/*
 * Static helpers for on-device translation through ML Kit. translate checks both language codes
 * against ML Kit's supported list and reuses or creates a Translator held in a static map keyed by
 * language pair. It then looks up the already-downloaded models, after which
 * checkModelsAndTranslate signals a download if one is needed, has the translator fetch its models
 * and only then translates. ensureModelDownloaded applies the same check and downloads only the
 * missing source or target models, in parallel. Invalid codes are reported synchronously before
 * return; every other outcome reaches the callbacks asynchronously through ML Kit tasks.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ML Kit 文本翻译工具类（支持语言代码校验、复用翻译器）
 */
public class MlKitTranslatorUtil {



    private static final String TAG = "MlKitTranslatorUtil";
    /**
     * Built with no requirements, so downloads are not limited to Wi-Fi, charging or idle states.
     */
    private static final DownloadConditions DOWNLOAD_CONDITIONS = new DownloadConditions.Builder().build();

    // 缓存已创建的翻译器（避免重复创建相同语言对的实例）
    private static final Map<String, Translator> translatorCache = new HashMap<>();

    // ==================== 对外接口 ====================
    public interface TranslationCallbackV2 {
        /**
         * On the translate path, onDownloadStart fires only when a model is missing, but
         * onDownloadComplete fires on every successful run before onSuccess, even when nothing was
         * downloaded.
         */
        void onDownloadStart();
        void onDownloadComplete();
        void onSuccess(String translatedText);
        void onFailure(Exception e);
    }

    /**
     * onDownloadComplete on its own means both models were already present; otherwise
     * onDownloadStart comes first, followed by either onDownloadComplete or onFailure.
     */
    public interface ModelDownloadCallback {
        void onDownloadStart();
        void onDownloadComplete();
        void onFailure(Exception e);
    }

    // ==================== 核心方法 ====================

    /**
     * 翻译文本（自动下载模型 + 复用翻译器 + 语言代码校验）
     *
     * @param context        应用上下文
     * @param sourceText     待翻译文本（非空）
     * @param sourceLangKey  源语言代码（需有效，如 "en"、"zh"）
     * @param targetLangKey  目标语言代码（需有效）
     * @param callback       回调
     */
    public static void translate(@NonNull Context context,
                                 @NonNull String sourceText,
                                 @NonNull String sourceLangKey,
                                 @NonNull String targetLangKey,
                                 @NonNull TranslationCallbackV2 callback) {
        // 1. 前置校验：语言代码有效
        IllegalArgumentException error = validateLanguageCodes(sourceLangKey, targetLangKey);
        // The failure is delivered on the calling thread, and no translator is created or cached
        // for the invalid pair.
        if (error != null) {
            callback.onFailure(error);
            return;
        }

        // 2. 生成语言对缓存键（格式：源语言_目标语言，如 "en_zh"）
        String langPairKey = sourceLangKey + "_" + targetLangKey;
        // The key is ordered, e.g. "en" and "zh" give "en_zh", so en-to-zh and zh-to-en get
        // separate translators; the static map keeps them for later calls in the process.
        Translator translator = translatorCache.get(langPairKey);

        // 3. 若缓存中无当前语言对的翻译器，创建新实例并缓存
        if (translator == null) {
            // 创建翻译器选项
            TranslatorOptions options = new TranslatorOptions.Builder()
                    .setSourceLanguage(sourceLangKey).setTargetLanguage(targetLangKey).build();
            translator = Translation.getClient(options);
            // 缓存翻译器（避免下次重复创建）
            translatorCache.put(langPairKey, translator);
        }

        // 4. 检查模型是否已存在（无需下载则直接翻译）
        final Translator cachedTranslator = translator;
        // The downloaded-model list only decides whether to signal a download start; fetching the
        // models is left to the translator in checkModelsAndTranslate.
        RemoteModelManager.getInstance().getDownloadedModels(TranslateRemoteModel.class)
                .addOnSuccessListener(downloadedModels -> checkModelsAndTranslate(sourceLangKey, targetLangKey, callback,
                        cachedTranslator, sourceText, downloadedModels))
                .addOnFailureListener(callback::onFailure);
    }

    /**
     * 下载翻译模型（源/目标模型均已存在则直接完成）
     *
     * @param sourceLangKey 源语言代码
     * @param targetLangKey 目标语言代码
     * @param callback      下载回调
     */
    public static void ensureModelDownloaded(@NonNull String sourceLangKey,
                                             @NonNull String targetLangKey,
                                             @NonNull ModelDownloadCallback callback) {
        // 1. 校验语言代码有效性
        IllegalArgumentException error = validateLanguageCodes(sourceLangKey, targetLangKey);
        if (error != null) {
            callback.onFailure(error);
            return;
        }

        // 2. 创建 ML Kit 语言模型实例
        TranslateRemoteModel sourceModel = new TranslateRemoteModel.Builder(sourceLangKey).build();
        TranslateRemoteModel targetModel = new TranslateRemoteModel.Builder(targetLangKey).build();
        RemoteModelManager modelManager = RemoteModelManager.getInstance();

        // 3. 步骤1：获取已下载模型列表 → 判断是否需要下载
        modelManager.getDownloadedModels(TranslateRemoteModel.class)
                .addOnSuccessListener(downloadedModels -> downloadMissingModels(sourceModel, targetModel, callback,
                        modelManager, downloadedModels))
                .addOnFailureListener(callback::onFailure);
    }

    // ==================== 内部辅助方法 ====================

    /**
     * 校验语言代码有效性（不支持时返回异常，否则返回 null）
     */
    private static IllegalArgumentException validateLanguageCodes(@NonNull String sourceLangKey,
                                                                  @NonNull String targetLangKey) {

        // The source is checked first, so when both codes are unsupported only the source error is
        // reported.
        if (!isSupportedLanguageCode(sourceLangKey)) {
            return new IllegalArgumentException("ML Kit 不支持的源语言代码: " + sourceLangKey);
        }
        if (!isSupportedLanguageCode(targetLangKey)) {
            return new IllegalArgumentException("ML Kit 不支持的目标语言代码: " + targetLangKey);
        }


        return null;

    }

    /**
     * 下载缺失的模型：两个模型都已存在则直接通知完成，否则通知开始并并行下载缺失的模型。
     */
    private static void downloadMissingModels(TranslateRemoteModel sourceModel,
                                              TranslateRemoteModel targetModel,
                                              ModelDownloadCallback callback,
                                              RemoteModelManager modelManager,
                                              Set<TranslateRemoteModel> downloadedModels) {
        boolean sourceModelExists = downloadedModels.contains(sourceModel);
        boolean targetModelExists = downloadedModels.contains(targetModel);
        // Example: with "en" downloaded and "ja" not, onDownloadStart fires, one download task is
        // queued for "ja", and onDownloadComplete follows when it finishes.
        if (sourceModelExists && targetModelExists) {
            callback.onDownloadComplete();
            return;
        }
        callback.onDownloadStart();
        List<Task<?>> downloads = new ArrayList<>(2);
        if (!sourceModelExists) {
            downloads.add(modelManager.download(sourceModel, DOWNLOAD_CONDITIONS));
        }
        if (!targetModelExists) {
            downloads.add(modelManager.download(targetModel, DOWNLOAD_CONDITIONS));
        }
        // whenAll succeeds only after every queued download succeeds and fails if any of them
        // fails, so a single failed download reports onFailure without onDownloadComplete.
        Tasks.whenAll(downloads)
                .addOnSuccessListener(unused -> callback.onDownloadComplete())
                .addOnFailureListener(callback::onFailure);
    }

    /**
     * 翻译时的进度策略：
     * - 模型缺失：通知 UI 显示开始进度；
     * - 模型就绪后：通知 UI 完成，再执行翻译。
     */
    public static void checkModelsAndTranslate(String sourceLangKey,
                                          String targetLangKey,
                                          TranslationCallbackV2 callback,
                                          Translator translator,
                                          String sourceText,
                                          Set<TranslateRemoteModel> downloadedModels) {
        boolean sourceModelExists = hasModel(downloadedModels, sourceLangKey);
        boolean targetModelExists = hasModel(downloadedModels, targetLangKey);

        // Either missing model triggers a single onDownloadStart; with both present it is skipped,
        // yet onDownloadComplete is still called below.
        if (!sourceModelExists || !targetModelExists) {
            callback.onDownloadStart();
        }

        // downloadModelIfNeeded fetches whichever models of the translator's pair are absent, so
        // the existence checks above affect only the callbacks.
        translator.downloadModelIfNeeded(DOWNLOAD_CONDITIONS)
                .addOnSuccessListener(unused -> {
                    callback.onDownloadComplete();
                    // Translation is chained inside the download success handler, so it never runs
                    // before both models are ready, and a failure at either step reaches
                    // onFailure.
                    translator.translate(sourceText)
                            .addOnSuccessListener(callback::onSuccess)
                            .addOnFailureListener(callback::onFailure);
                })
                .addOnFailureListener(callback::onFailure);
    }

    // ==================== 辅助方法 ====================

    private static boolean hasModel(@NonNull Set<TranslateRemoteModel> models, @NonNull String langCode) {
        return models.contains(new TranslateRemoteModel.Builder(langCode).build());
    }

    /**
     * 判断语言代码是否被 ML Kit 支持
     */
    private static boolean isSupportedLanguageCode(@NonNull String langCode) {
        // Empty codes are rejected up front; otherwise the code must appear exactly in ML Kit's
        // supported list, so a region-tagged code passes only if that exact string is listed.
        return !langCode.isEmpty() && TranslateLanguage.getAllLanguages().contains(langCode);
    }
}
