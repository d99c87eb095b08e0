/*
 * Downloads, checks and unpacks a zip of ONNX speech-model files into the app's private files
 * directory, then returns the directory that holds them. ensureModelReady runs on the IO
 * dispatcher and returns at once when the target already has the needed files. Otherwise it reuses
 * or re-downloads the temp zip, wipes and recreates the target, unzips with path checks and
 * top-level stripping, finds the payload directory and copies it up if it is nested. On success a
 * ".ready" marker is written; on any failure the target and download leftovers are deleted and the
 * cause is wrapped in a RuntimeException.
 */
package com.k2fsa.sherpa.onnx.dow

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state, but calls for the same modelId share the temp zip and target paths, and
 * nothing here serializes such calls.
 */
object ModelStoreKtx {

    /** 规格：modelId + zipUrl + 可选 sha256 */
    data class ModelSpec(
            val modelId: String,
            val zipUrl: String,
            val zipSha256: String? = null,
    )

    /**
     * zipSha256 stays null, so an existing temp zip is reused without any hash check.
     */
    fun createSpec(modelId: String, zipUrl: String) = ModelSpec(modelId, zipUrl)

    /** 异步：确保模型已准备好；返回目标目录 root/models/<modelId> */
    suspend fun ensureModelReady(context: Context, spec: ModelSpec): File =
            withContext(Dispatchers.IO) {
                /**
                 * Layout: the zip lives at filesDir/<modelId>.zip and the model at
                 * filesDir/models/<modelId>.
                 */
                val root = context.filesDir
                val modelsRoot = File(root, "models").apply { mkdirs() }
                val destDir = File(modelsRoot, spec.modelId)
                val temp = File(root, "${spec.modelId}.zip")

                /**
                 * Only files directly inside destDir are checked, using containsModelFiles' rules.
                 */
                if (destDir.exists() && destDir.isDirectory && containsModelFiles(destDir)) {
                    File(destDir, ".ready").createNewFile()
                    return@withContext destDir
                }

                // —— zip 复用/下载校验 ——
                val needDownload =
                        if (temp.exists()) {
                            // With a hash, the file is reused only if its SHA-256 matches,
                            // ignoring case; a read error counts as a mismatch and forces a fresh
                            // download.
                            val zipSha = spec.zipSha256
                            when {
                                zipSha.isNullOrBlank() -> false // 无 sha256，只要文件存在就复用
                                else ->
                                        runCatching { sha256Of(temp).equals(zipSha, true) }
                                                .getOrElse { false }
                            }
                        } else true

                if (needDownload) {
                    // 若有旧碎片先清理，避免半成品
                    deleteDownloadArtifacts(temp)
                    // Leftover ".partN" fragments were removed first, so the download starts from
                    // nothing.
                    Downloader.downloadWithResePartial(spec.zipUrl, temp, maxRetry = 5)
                }

                try {
                    // Clearing the old directory keeps stale files from another model version from
                    // mixing with the newly unpacked ones.
                    if (destDir.exists()) {
                        if (destDir.deleteRecursively().not()) {
                            throw IOException("旧模型目录删除失败: ${destDir.absolutePath}")
                        }
                    }
                    if (!destDir.mkdirs()) {
                        throw IOException("创建模型目录失败: ${destDir.absolutePath}")
                    }

                    val topDir = spec.modelId
                    // modelId doubles as the preferred name when searching for a nested payload
                    // directory.
                    unzip(temp, destDir, detectSingleTopLevel = true)

                    // The payload can still sit deeper after stripping; e.g. entries
                    // "a/x/tokens.txt" and "a/x/encoder-1.onnx" lose "a/", and the search returns
                    // destDir/x.
                    val payloadDir = pickModelPayloadDir(destDir, topDir)
                    if (!containsModelFiles(payloadDir)) {
                        throw IOException(
                                "zip 中未发现 *.onnx / tokens.txt（或 bpe.model），请检查模型来源或 ZIP 结构。"
                        )
                    }
                    // Files are copied up into destDir, and the nested directory stays where it
                    // is.
                    if (payloadDir != destDir) {
                        copyDir(payloadDir, destDir)
                    }

                    // 成功后尝试清理下载临时文件
                    runCatching { temp.delete() }
                    File(destDir, ".ready").createNewFile()
                    return@withContext destDir
                } catch (e: Throwable) {
                    // Rollback removes the partly filled target and the zip, so the next call
                    // downloads again.
                    runCatching { if (destDir.exists()) destDir.deleteRecursively() }
                    deleteDownloadArtifacts(temp)
                    throw RuntimeException("解压/安装模型失败：${spec.modelId}；${e.message}", e)
                }
            }

    /** 同步包装（阻塞）；慎用于主线程 */
    @JvmStatic
    fun ensureModelReadyBlocking(ctx: Context, spec: ModelSpec): File =
            kotlinx.coroutines.runBlocking { ensureModelReady(ctx, spec) }

    // encoder/decoder/joiner 的 onnx 文件名
    private val ONNX_RE = Regex("""(encoder|decoder|joiner).+\.onnx$""", RegexOption.IGNORE_CASE)

    /**
     * Not recursive: dir needs a regular file named tokens.txt or bpe.model, plus a file whose
     * whole name matches ONNX_RE. "encoder-epoch-99.onnx" passes, but "encoder.onnx" fails because
     * .+ needs at least one character before ".onnx". A null listing yields false.
     */
    private fun containsModelFiles(dir: File): Boolean {
        val files = dir.listFiles() ?: return false
        val okTokens = files.any { it.isFile && (it.name == "tokens.txt" || it.name == "bpe.model") }
        val okOnnx = files.any { it.isFile && ONNX_RE.matches(it.name) }
        return okTokens && okOnnx
    }

    /** root 内若存在符合条件的子目录则返回；否则起裁为 root；会自动忽略 macOS 垃圾目录。 */
    private fun pickModelPayloadDir(root: File, preferredName: String): File {
        // Junk is removed first so a __MACOSX folder can't be taken as the only subdirectory in
        // the descent below.
        deleteMacJunk(root)

        if (containsModelFiles(root)) return root
        val preferred = File(root, preferredName)
        if (preferred.isDirectory && containsModelFiles(preferred)) return preferred

        // The first qualifying direct child in listFiles order wins.
        root.listFiles()?.forEach { child -> if (child.isDirectory && containsModelFiles(child)) return child }

        val onlyDirs = (root.listFiles() ?: emptyArray()).filter { it.isDirectory }
        // Descends through chains of single subdirectories. If nothing qualifies it returns root,
        // and the caller's check then fails.
        return if (onlyDirs.size == 1) pickModelPayloadDir(onlyDirs.first(), preferredName) else root
    }

    private fun sha256Of(file: File): String {
        val md = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { input ->
            val buf = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = input.read(buf)
                if (read == -1) break
                md.update(buf, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, giving a 64-character string.
        return md.digest().joinToString("") { "%02x".format(it) }
    }

    /** 删除下载残留（主文件 + .partN）。 */
    private fun deleteDownloadArtifacts(temp: File) {
        // 主文件
        temp.delete()
        // 分片 .partN
        val parent = temp.parentFile ?: return
        // Deletes every sibling whose name starts with "<id>.zip.part", e.g. "m.zip.part0" and
        // "m.zip.part12".
        parent.listFiles()?.forEach { f ->
            if (f.name.startsWith(temp.name + ".part")) f.delete()
        }
    }

    /** 清理 macOS 压缩产生的隐藏目录与文件。 */
    private fun deleteMacJunk(root: File) {
        // 清理 __MACOSX 目录与 .DS_Store、._* 文件
        root.walkTopDown().forEach { f ->
            if (f.isDirectory && f.name == "__MACOSX") f.deleteRecursively()
            else if (f.isFile && (f.name == ".DS_Store" || f.name.startsWith("._"))) f.delete()
        }
    }

    @Throws(IOException::class)
    private fun safeResolve(destDir: File, relPath: String): File {
        // Canonical paths resolve ".." and symlinks. With destDir "/d/x", the entry "../x2/f"
        // resolves to "/d/x2/f", which fails the separator-aware prefix test and throws.
        val out = File(destDir, relPath)
        val destPath = destDir.canonicalFile
        val outPath = out.canonicalFile
        // 必须是目标目录本身或其子路径（带分隔符比较，避免同前缀的兄弟目录）
        if (outPath.path != destPath.path && !outPath.path.startsWith(destPath.path + File.separator)) {
            throw IOException("ZipSlip detected for entry: $relPath")
        }
        return outPath
    }

    /**
     * 判断文件是否为有效的 zip：尝试用 ZipFile 打开并读取 entries 首项。
     */
    private fun isValidZipArchive(file: File): Boolean {
        // A file that can't be opened, or an archive with no entries, gives false.
        return try {
            ZipFile(file).use { zf ->
                zf.entries().hasMoreElements() // 有条目即视为有效
            }
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * 探测“单一顶层目录”的前缀（忽略 `__MACOSX/`）。
     * 若所有非垃圾条目都位于同一个顶层目录下，则返回 `<dir>/`，否则返回 null。
     */
    private fun detectSingleTopLevelDirPrefix(entries: List<ZipEntry>): String? {
        // Blank names are dropped, and null is returned when nothing is left.
        val names = entries.map { it.name }.filter { it.isNotBlank() }
        if (names.isEmpty()) return null

        // 取每个条目的首段（到第一个 '/' 为止）
        val firstSegments = names
                .map { n -> val idx = n.indexOf('/'); if (idx == -1) n else n.substring(0, idx) }
                .filter { it.isNotBlank() && it != "__MACOSX" }

        if (firstSegments.isEmpty()) return null

        val top = firstSegments.first()
        // Example: "m/", "m/tokens.txt" and "m/enc-1.onnx" give "m/". Adding "readme" gives null.
        // A lone "tokens.txt" also gives null, because no name contains '/'.
        val allSame = names.all { it == top || it.startsWith("$top/") || it.startsWith("__MACOSX/") }
        val hasSubdirEntry = names.any { it.contains('/') }

        // 只有当所有条目都在同一个顶层目录下，且至少还有一层嵌套，才剥离该目录
        return if (allSame && hasSubdirEntry) "$top/" else null
    }

    /**
     * 解压 zip 到目标目录（Zip Slip 防护）。
     * detectSingleTopLevel=true 时：若 zip 里所有条目都在同一个顶层目录下，则解到该目录本身（剥离该顶层目录）。
     */
    private fun unzip(zipFile: File, destDir: File, detectSingleTopLevel: Boolean = true) {
        ZipFile(zipFile).use { zf ->
            val rawEntries =
                    zf.entries()
                            .toList()
                            .filter {
                                // Filtering by the final path segment also drops "._*" and
                                // ".DS_Store" files found inside subdirectories.
                                val name = it.name
                                val base = name.substringAfterLast('/')
                                // 过滤各种不该落盘的垃圾
                                !name.equals("__MACOSX") &&
                                        !name.startsWith("__MACOSX/") &&
                                        base != ".DS_Store" &&
                                        !base.startsWith("._")
                            }

            val prefix = if (detectSingleTopLevel) detectSingleTopLevelDirPrefix(rawEntries) else null
            val buf = ByteArray(DEFAULT_BUFFER_SIZE)

            rawEntries.forEach { e ->
                var name = e.name
                // The top directory's own entry "m/" becomes blank and is skipped on the next
                // line.
                if (prefix != null && name.startsWith(prefix)) name = name.removePrefix(prefix)
                if (name.isBlank()) return@forEach

                // The Zip Slip check runs after stripping, so each name is resolved against
                // destDir.
                val target = safeResolve(destDir, name)
                if (e.isDirectory) {
                    target.mkdirs()
                } else {
                    // Parents are created here because a file entry may come before its directory
                    // entry or have none.
                    target.parentFile?.mkdirs()
                    var total = 0L
                    zf.getInputStream(e).use { input ->
                        target.outputStream().use { output ->
                            while (true) {
                                val n = input.read(buf)
                                if (n == -1) break
                                output.write(buf, 0, n)
                                total += n
                            }
                            // ZipEntry.size is -1 when the size is unknown, so the check runs only
                            // for known positive sizes; a short write throws and the caller rolls
                            // back.
                            if (e.size > 0 && total != e.size) {
                                throw IOException("解压文件 ${e.name} 大小不一致: expected=${e.size}, got=$total")
                            }
                        }
                    }
                }
            }
        }
    }


    // —— 工具 —— //
    private fun copyDir(src: File, dst: File) {
        // Recursive copy; files with the same name in dst are overwritten.
        if (!dst.exists()) dst.mkdirs()
        src.listFiles()?.forEach { f ->
            val t = File(dst, f.name)
            if (f.isDirectory) copyDir(f, t) else f.copyTo(t, overwrite = true)
        }
    }
}
