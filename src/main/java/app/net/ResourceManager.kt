/*
 * Implements the speech engine's resource manager as a process-wide singleton. It maps TTS
 * language and voice names to model resource names, asks AlgorithmRepository where each model
 * archive is, and unpacks archives into directories under a root path. initResourceManager must
 * run first: it fixes the canonical root, creates the language, voice and failed lists, and builds
 * the shared RuntimeHolder once. Until RuntimeHolder.sHolder is set, the check, extract and fetch
 * methods return false or report failure. After setTtsLanguage and setTtsVoiceType fill the lists,
 * checkResourceDownload records unpackable names in failedResources, and fetchResource downloads
 * just those. getResourcePath then reports the unpacked locations back to the engine.
 */
package app.net

import android.content.Context
import android.os.Build
import com.bytedance.speech.ModelFileSettings
import com.bytedance.speech.ModelType
import com.bytedance.speech.speechengine.SpeechResourceManager
import com.bytedance.speech.speechengine.log_tracker.SpeechLogTracker
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ResourceManager : SpeechResourceManager {


    /**
     * Returns true when model s is already unpacked under rootPath, or can be unpacked now from
     * the archive the repository points to. An existing rootPath/s entry is accepted as it is,
     * without looking at its contents.
     */
    override fun checkResourceDownload(s: String?): Boolean {
        tracker?.logInfo(ResourceManager::class.java.simpleName, "checkresourcedownload: $s")
        // Without a holder nothing is looked up, and the model counts as missing.
        if(RuntimeHolder.sHolder == null){
            return false
        }
        val algorithmRepository = AlgorithmRepository.instance ?: throw RuntimeException("Please initialize AlgorithmRepository first!")
        // The first argument is 2667 once initializeInternal has set initialized, and 0 before
        // that.
        var modelPath = algorithmRepository.getModelUri(if(initialized) 2667 else 0,s)
        modelPath.let {
            // The repository reports an unusable model as null or as one of these two sentinel
            // URIs; in that case nothing on disk is touched.
            if(modelPath == null || modelPath == "asset://not_found" || modelPath == "asset://md5_error"){
                tracker?.log(
                    SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                    ResourceManager::class.java.getSimpleName(),
                    "Failed to find valid model under: $modelPath"
                )
                return false
            }
            val modelFq = File(rootPath,s)
            if (!modelFq.exists()){
                modelPath = modelPath?.let { stripScheme(it) }
                if(!unzipArchive(File(modelPath!!),modelFq)){
                    tracker?.log(
                        SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                        ResourceManager::class.java.simpleName,
                        "Unarchive mode $s failed!"
                    )
                    return false
                }
            }
        }
        return true
    }

    override fun checkResourceUpdate(
        model: String?,
        listener: SpeechResourceManager.CheckResouceUpdateListener?
    ) {
        // The result arrives asynchronously through the listener, via CheckModelsCallback.
        checkUpdates(arrayOf(model),listener)
    }

    /**
     * Builds the path that extractResource and checkResourceDownload unpack into. For example,
     * root "/data/models" with "aispeech_tts_f1" gives "/data/models/aispeech_tts_f1".
     */
    override fun getResourcePath(name: String): String {
        return "$rootPath${File.separator}${name}"
    }

    /**
     * The three lists are replaced on every successful call, even when the holder already exists.
     * Languages and voice types must therefore be set again after any re-initialization.
     */
    override fun initResourceManager(
        context: Context?,
        deviceId: String?,
        appId: String?,
        appVersion: String?,
        useOnlineModel: Boolean,
        rootPath: String
    ): Boolean {
        try {
            // The root is canonicalized so that unzipArchive's prefix test compares entry paths,
            // which are also canonical, against a canonical base.
            this.rootPath = File(rootPath).canonicalPath
        } catch (e: IOException) {
            tracker?.log(
                SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                ResourceManager::class.java.simpleName,
                "Speech Models root directory should be created in advance."
            )

            // Returns before the lists are touched, so on a first call they stay uninitialized.
            return false
        }
        voiceTypes = ArrayList()
        languages = ArrayList()
        failedResources = ArrayList()
        // The deviceId, appId and appVersion given here go only to the tracker and the engine
        // config. They do not update the fields that the two-argument overload reads.
        initializeInternal(context,deviceId,appId,appVersion,useOnlineModel)
        return true
    }



    override fun checkResourceUpdate(listener: SpeechResourceManager.CheckResouceUpdateListener?) {
        // Merges languages and voices into one list; failed entries that are no longer configured
        // are then dropped from failedResources.
        val allValid: MutableList<String> = ArrayList(languages)
        allValid.addAll(voiceTypes)
        failedResources.retainAll(allValid)
        checkUpdates(allValid.toTypedArray(),listener)
    }

    override fun getResourcePath(): String {
        val resources = JsonObject()
        // At least one language must be set, or languages[0] throws IndexOutOfBoundsException.
        resources.addProperty("base", getResourcePath(languages[0]))
        val voices = JsonArray()
        for (value in voiceTypes) {
            val fq = File(rootPath, value)
            if (fq.exists()) {
                // The voice name without its prefix becomes the JSON key. For example,
                // "aispeech_tts_f1" minus the 13-character prefix gives key "f1". Voices missing
                // on disk are left out.
                val name = value.substring("aispeech_tts_".length)
                val voice = JsonObject()
                voice.addProperty(name, fq.absolutePath)
                voices.add(voice)
            }
        }
        resources.add("voice", voices)
        // Produces output such as {"base":"<root>/aispeech_tts_zh-cn","voice":[{"f1":"<absolute
        // root>/aispeech_tts_f1"}]}.
        return Gson().toJson(resources)
    }

    override fun checkResourceDownload(): Boolean {
        val allValid: MutableList<String> = ArrayList(languages)
        allValid.addAll(voiceTypes)
        failedResources.retainAll(allValid)
        for (resource in allValid) {
            // Each check may also unpack a present archive. A failing name is added only once.
            // Names that now pass are not removed here; only retainAll above drops entries.
            if (!checkResourceDownload(resource) && !failedResources.contains(resource)) {
                failedResources.add(resource)
            }
        }
        return failedResources.isEmpty()
    }

    override fun setUseOnlineModel(useOnlineModel: Boolean) {
        ResourceManager.useOnlineModel = useOnlineModel
    }

    /**
     * Uses the values stored by the setters (empty strings if never set) and the stored online
     * flag. rootDir must not be null.
     */
    override fun initResourceManager(context: Context?, rootDir: String?): Boolean {
        return initResourceManager(
            context,
            deviceId,
            appId,
            appVersion,
            useOnlineModel,
            rootDir!!
        )
    }

    /**
     * Unlike checkResourceDownload, this always deletes the existing rootPath/<name> directory and
     * unpacks the archive again.
     */
    override fun extractResource(resource: String?): Boolean {
        tracker?.logInfo(ResourceManager::class.java.simpleName, "Resource name: $resource");
        if(RuntimeHolder.sHolder == null){
            return false
        }

        var modelName: String
        val ttsResourceName = toTtsResourceName(resource)
        val ttsVoiceName = "aispeech_tts_$resource"
        // The name is resolved first as a configured language, then as a configured voice, and
        // otherwise used as given. For example, "zh_CN" becomes "aispeech_tts_zh-cn" when that
        // language is configured.
        modelName = if (languages.contains(ttsResourceName)) {
            ttsResourceName
        } else if (voiceTypes.contains(ttsVoiceName)) {
            ttsVoiceName
        } else {
            resource!!
        }
        tracker?.logInfo(ResourceManager::class.java.simpleName, "Extract model name: $modelName")
        val algorithmRepository = AlgorithmRepository.instance ?: throw RuntimeException("Please initialize AlgorithmRepository first!")
        // Uses 2667 regardless of the initialized flag.
        var modelPath =  algorithmRepository.getModelUri(2667,modelName)
        if(modelPath == null||modelPath == "asset://not_found" || modelPath == "asset://md5_error"){
            tracker?.log(
                SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                ResourceManager::class.java.simpleName,
                "Failed to find valid model under: $modelPath"
            )
            return false
        }
        modelPath = stripScheme(modelPath)
        val outputDir = "${rootPath}${File.separator}${modelName}"
        // Clearing first keeps files from an older model out of the fresh extraction. A missing
        // directory counts as cleared. If deletion fails part-way, some old files remain and
        // nothing is unpacked.
        if(!deleteRecursively(File(outputDir))){
            tracker?.log(
                SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                ResourceManager::class.java.simpleName,
                "Failed to clear old models."
            )
            return  false
        }
        if(!unzipArchive(File(modelPath),File(outputDir))){
            tracker?.log(
                SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                ResourceManager::class.java.simpleName,
                "Unarchive mode $modelName failed!"
            )
            return false
        }
        return true
    }

    override fun fetchResource(listener: SpeechResourceManager.FetchResourceListener?) {
        // When everything is already present, the listener is told success at once; it must be
        // non-null here.
        if (checkResourceDownload()) {
            listener!!.onSuccess()
            return
        }
        // Passes a new array, so later changes to failedResources do not alter the requested set.
        val itemArray = failedResources.toTypedArray<String?>()
        val delegateListener: SpeechResourceManager.FetchResourceListener? =
            ClearingFetchListener(this, listener)
        fetchResources(itemArray, delegateListener)
    }

    override fun fetchResourceByName(
        resourceName: String?,
        listener: SpeechResourceManager.FetchResourceListener?
    ) {
        // Requests the exact name given, without the language or voice mapping that
        // extractResource applies.
        fetchResources(arrayOf(resourceName), listener)
    }

    override fun setAddress(address: String?) {
        this.address = address
    }

    override fun setAppId(appId: String?) {
        this.appId = appId
    }

    override fun setAppVersion(appVersion: String?) {
        this.appVersion = appVersion
    }

    override fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    override fun setEngineName(engineName: String?) {
    }

    override fun setTtsLanguage(languages: Array<String>) {
        // Requires initResourceManager to have created the lists and the holder; otherwise only a
        // warning is logged and the old list is kept.
        if (RuntimeHolder.sHolder == null || !this::languages.isInitialized) {
            tracker?.log(
                SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_WARN,
                ResourceManager::class.java.simpleName,
                "Invoke initResourceManager before set the language."
            )
            return
        }
        // Replaces the list with mapped names, skipping rejected and duplicate ones. For example,
        // ["CN_EN", "zh-CN"] both map to "aispeech_tts_zh-cn" and are stored once.
        this.languages.clear()
        for (language in languages) {
            val ttsName = toTtsResourceName(language)
            if (ttsName.isEmpty() || this.languages.contains(ttsName)) {
                continue
            }
            this.languages.add(ttsName)
        }
    }

    override fun setTtsVoiceType(voiceTypes: Array<String>) {
        if (RuntimeHolder.sHolder == null || !this::voiceTypes.isInitialized) {
            tracker?.log(
                SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_WARN,
                ResourceManager::class.java.simpleName,
                "Invoke initResourceManager before set voice types."
            )
            return
        }
        this.voiceTypes.clear()
        for (vt in voiceTypes) {
            // Voice names are only prefixed, not lowercased or validated. For example, "f1" is
            // stored as "aispeech_tts_f1".
            val mappedType = "aispeech_tts_$vt"
            if (this.voiceTypes.contains(mappedType)) {
                continue
            }
            this.voiceTypes.add(mappedType)
        }
    }

    private fun stripScheme(address: String): String {
        // Returns the text after the first "://". An address with no scheme yields an empty
        // string.
        return address.indexOf("://").let { idx -> if (idx >= 0) address.substring(idx + 3) else "" }
    }

    /**
     * Children are deleted before their folder because File.delete fails on a non-empty directory.
     * The first failure stops the walk and returns false. A null or missing file counts as
     * success.
     */
    private fun deleteRecursively(folder: File?): Boolean {
        if (null == folder || !folder.exists()) {
            return true
        }

        if (folder.isDirectory) {
            val subs = folder.listFiles()
            if (subs != null) {
                for (sub in subs) {
                    if (!deleteRecursively(sub)) return false
                }
            }
        }

        return folder.delete()
    }

    private fun checkUpdates(models: Array<out String?>, listener: SpeechResourceManager.CheckResouceUpdateListener?) {
        // Without a holder, the listener is told false immediately and must be non-null.
        if(RuntimeHolder.sHolder == null) {
            tracker?.log(
                SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                ResourceManager::class.java.simpleName,
                "Resource manager has not initialized."
            )
            listener!!.onCheckResult(false)
            return
        }
        val algorithmRepository = AlgorithmRepository.instance ?: throw RuntimeException("Please initialize AlgorithmRepository first!")
        // Starts the repository fetch with a fixed id array. CheckModelsCallback receives the
        // requested names and the caller's listener.
        algorithmRepository.fetchModels(if(initialized) 2667 else 0,arrayOf("123189327619287461290782431488372412983472149837214"),CheckModelsCallback(this,models,listener))
    }

    private fun fetchResources(
        models: Array<String?>?,
        listener: SpeechResourceManager.FetchResourceListener?
    ) {
        models?.size?.let {
            tracker?.logInfo(
                ResourceManager::class.java.simpleName, "There are ${
                    it
                } models need to be download. "
            )
        }
        // The size is logged before this check. Past the check, models must be non-null because of
        // the !! below.
        if (RuntimeHolder.sHolder == null) {
            listener!!.onFailed("Resource manager has not initialized.")
            return
        }
        val algorithmRepository = AlgorithmRepository.instance ?: throw RuntimeException("Please initialize AlgorithmRepository first!")
        algorithmRepository.fetchModels(if(initialized) 2667 else 0,models!!,ModelDownloadCallback(this,listener,models))
    }

    /**
     * Returns "" when no letters-separator-letters pair is found. setTtsLanguage skips such names,
     * and extractResource then falls through to the voice and raw-name cases.
     */
    private fun toTtsResourceName(language: String?): String {
        var language = language
        tracker?.log(
            SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_DEBUG,
            ResourceManager::class.java.simpleName,
            "Origin language name: $language"
        )

        // Replace legacy language name
        if (Objects.equals(language, "CN_EN")) {
            tracker?.log(
                SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_DEBUG,
                ResourceManager::class.java.simpleName,
                "Replace legacy language name."
            )
            language = "ZH_CN"
        }

        // Match a lang-LANG name, optionally followed by _lang-LANG parts
        val patrn = Pattern.compile("([a-zA-Z]+(-|_)[a-zA-Z]+)(_[a-zA-Z]+-[a-zA-Z]+)*")
        // language must not be null when it reaches the matcher.
        val matcher = patrn.matcher(language)
        if (matcher.find()) {
            // Only the first pair's separator is normalized to "-"; the tail keeps its
            // underscores. For example, "zh_CN_en-US" gives head "zh-CN" and tail "_en-US", so the
            // result is "aispeech_tts_zh-cn_en-us".
            val languageHead = matcher.group(1).replace("_", "-")
            val languageTail = language!!.substring(languageHead.length)
            return "aispeech_tts_" + languageHead.lowercase(Locale.ROOT) +
                    languageTail.lowercase(Locale.ROOT)
        }

        return ""
    }

    /**
     * Returns true only after the end of the archive is reached. A rejected path, a directory that
     * cannot be created, or a missing output file stops extraction with false, and files already
     * written stay on disk.
     */
    private fun unzipArchive(fArchive: File?, outDir: File): Boolean {
        var result = false
        var `in`: ZipInputStream? = null
        try {
            `in` = ZipInputStream(BufferedInputStream(FileInputStream(fArchive)))
            val buffer = ByteArray(8192)
            var entry: ZipEntry?
            while (true) {
                entry = `in`.nextEntry
                if (entry == null) {
                    result = true
                    break
                }
                val fCurrent = File(outDir, entry.name)
                val path = fCurrent.canonicalPath
                // Rejects any entry whose canonical path falls outside outDir, such as "../x". The
                // separator suffix stops a sibling like "<out>2/x" from passing the prefix test.
                if (path != outDir.path && !path.startsWith(outDir.path + File.separator)) {
                    tracker?.log(
                        SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                        ResourceManager::class.java.simpleName,
                        "Failed to mach path: $path with: ${outDir.path}"
                    )
                    break
                }
                // Directory entries are created directly. File entries need their parent, because
                // archives may list files without separate directory entries.
                val dir = if (entry.isDirectory) fCurrent else fCurrent.parentFile
                if (dir == null || (!dir.isDirectory && !dir.mkdirs())) {
                    tracker?.log(
                        SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                        ResourceManager::class.java.simpleName,
                        "Failed to ensure directory: ${dir?.absolutePath ?: ""}"
                    )
                    break
                }
                if (entry.isDirectory) continue
                try {
                    val fout = FileOutputStream(fCurrent)
                    try {
                        var n: Int
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry.
                        while ((`in`.read(buffer).also { n = it }) != -1) {
                            fout.write(buffer, 0, n)
                        }
                    } catch (e: FileNotFoundException) {
                        break
                    } finally {
                        // Closing in finally releases the output file even when the copy throws.
                        fout.close()
                    }
                } catch (e: FileNotFoundException) {
                    break
                }
            }
        } catch (e: FileNotFoundException) {
            // result stays false
        } catch (e: IOException) {
            // result stays false
        } catch (e: NullPointerException) {
            // result stays false
        } finally {
            // Closing the zip stream also closes the underlying file stream; a close failure is
            // only logged and does not change result.
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (ioe: Exception) {
                    tracker?.log(
                        SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_ERROR,
                        ResourceManager::class.java.simpleName,
                        "Failed to close ZipInputStream."
                    )
                }
            }
        }
        tracker?.log(
            SpeechLogTracker.TrackerLogLevel.TRACKER_LOG_LEVEL_DEBUG,
            ResourceManager::class.java.simpleName,
            "Decompress model status: $result"
        )
        return result
    }

    /**
     * Runs at most once per process. A later call returns early once the holder exists. The holder
     * is re-checked under both locks, so a racing second builder throws instead of replacing the
     * first.
     */
    private fun initializeInternal(
        context: Context?,
        deviceId: String?,
        appId: String? = null,
        appVersion: String? = null,
        useOnlineModel: Boolean
    ): Boolean {
        val lock: Any = RuntimeHolder.sPool
        if (RuntimeHolder.sHolder != null) {
            tracker?.logInfo(
                ResourceManager::class.java.simpleName,
                "ResourceManager already have been initialized."
            )
            return true
        }
        // The flag and the tracker are set before the holder exists, so they stay set even if
        // building the config below throws.
        ResourceManager.initialized = true
        // SpeechLogTracker.instance must already exist, or this throws NullPointerException.
        tracker = SpeechLogTracker.instance!!
        tracker?.appId = appId
        tracker?.deviceId = deviceId
        tracker?.init(context)
        val env  = if(useOnlineModel){
            ModelFileSettings.Env.ONLINE
        }else{
            ModelFileSettings.Env.TEST
        }
        val modelType = ModelType.ORIGIN
        // address must not be null. An empty value falls back to the built-in default host.
        val testAddr = address!!.takeIf { it.isNotEmpty() } ?:"https://sdk.bytespeech.com"
        val builder = SpeechEngineConfigBuilder().apply {
            extras = HashMap()
            logger = modelType
            sessionKey = testAddr
            this.context = context
            this.appId = ""
            mode = "test"
            accessKey = "1.1.7"
            platform = "android"
            signInAccount = Build.MODEL
            this.deviceId = deviceId
            version = appId
            listener = env
            userId = appVersion
            // context must not be null at this point.
            algorithmSeed = context!!.filesDir.absolutePath
            gson = com.google.gson.internal.b(appId)
            account = com.google.android.gms.auth.api.signin.internal.g(
                com.google.android.gms.auth.api.signin.internal.g(14)
            )
            proxyConfig = HttpClientFactory()
            modelConfig = ModelConfig(0)
            logger = modelType
        }
        val config = SpeechEngineConfig(builder)

        synchronized (RuntimeHolder::class.java) {
            synchronized(lock){
                if (RuntimeHolder.sHolder != null) {
                    throw IllegalStateException("Duplicate initialization")
                }
                RuntimeHolder.sHolder = RuntimeHolder(config)
            }
        }
        return true
    }


    /**
     * Canonical root set by initResourceManager; it is null until that succeeds.
     */
    private var rootPath: String? = null
    private var address: String? = ""
    private var deviceId: String? = ""
    private var appId: String? = ""
    private var appVersion: String? = ""
    /**
     * Set by setUseOnlineModel and read only by the two-argument initResourceManager.
     */
    private var useOnlineModel = true;
    /**
     * Set by initializeInternal; it makes repository calls use 2667 instead of 0.
     */
    private var initialized = false
    /**
     * Null until initializeInternal runs, so earlier log calls are silently skipped.
     */
    private var tracker: SpeechLogTracker? = null
    /**
     * Configured names whose download check failed; fetchResource requests exactly these.
     */
    private lateinit var failedResources: MutableList<String>
    /**
     * Mapped names such as "aispeech_tts_zh-cn". The first entry is reported as the base model.
     */
    private lateinit var languages: MutableList<String>
    private lateinit var voiceTypes: MutableList<String>

}
