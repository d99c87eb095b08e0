/*
 * Groups unrelated helpers in one object. They cover crash-log, custom and tombstone file paths
 * under the app's files directory, and opening a DiskLruCache with journal recovery. Others decode
 * a private-key info structure into key parameters for several post-quantum and hash-based
 * algorithms built on Bouncy Castle types, or look up named curves. The rest scan text for tokens,
 * brackets and escaped characters, or convert Firebase AuthCredential subclasses. The path helpers
 * share javaCrashLogDir, filled on first use by getAppFilesPath, and commonLogFile, filled once by
 * getCommonLogFileForApp. openDiskLruCache either replays an existing journal or writes a fresh
 * one before returning the cache.
 */
package app.model

import android.content.Context
import android.text.TextUtils

import asn1.Asn1Seq
import asn1.Asn1Value
import asn1.ObjectId
import asn1.OctetData
import com.bytedance.speech.w1
import com.google.android.gms.internal.firebase_auth_api.zzags
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.zzf
import curves.CurveRegistry
import app.watch.XmssKeyBuilder
import ecparams.NamedCurveParams
import gf2.Gf2mFieldData
import gf2.Gf2mPolynomialData
import gf2.PermutationData
import keyparams.KeyParams
import keyutil.KeyUtils
import mceliece.McElieceCca2PrivateKey
import newhope.NewHopePrivateKey
import oids.PqcAlgorithmOids
import pkcs.KeyInfo
import pkcs.PkcsOids
import pqc.McElieceKeyData
import pqc.PqcKeyOids
import pqc.SphincsKeyParams
import pqc.XmssKeyParams
import pqc.XmssMtKeyParams
import pqc.XmssMtPrivateKeyData
import pqc.XmssPrivateKeyData
import qtesla.QteslaPrivateKey
import sphincs.SphincsPrivateKey
import storage.FilePath
import xmssutil.XmssUtils

import java.io.File
import java.io.IOException

import org.bouncycastle.pqc.crypto.xmss.BDS
import org.bouncycastle.pqc.crypto.xmss.BDSStateMap

object StorageUtils {
    var javaCrashLogDirFile: File? = null
    /**
     * Cached base path returned by getAppFilesPath. Once it is non-empty it is never recomputed,
     * so every path helper reuses the directory found on the first call.
     */
    var javaCrashLogDir: String? = null
    /**
     * Memoized by getCommonLogFileForApp, so the file name chosen on the first call is kept for
     * the rest of the process.
     */
    var commonLogFile: File? = null

    fun getCrashLogJavaDir(context: Context): File {
        return File(context.getAppFilesPath(), "apmlite/CrashLogJava")
    }

    fun getCrashCommonLogFile(context: Context, fileName: String): File {
        return File(context.getAppFilesPath() + "/apmlite/CrashCommonLog/" + fileName)
    }

    /**
     * Keeps length and maps every character except lowercase a-z, digits, underscore and hyphen to
     * an underscore. Uppercase letters are replaced too, so "My File.log" becomes "_y__ile_log".
     */
    fun sanitizeFileName(fileName: String): String {
        val buffer = CharArray(fileName.length)
        for (index in fileName.indices) {
            val character = fileName[index]
            if (character == '_' || character == '-' || character in 'a'..'z' || character in '0'..'9') {
                buffer[index] = character
            } else {
                buffer[index] = '_'
            }
        }
        return String(buffer)
    }

    @Throws(w1::class, IOException::class)
    fun openDiskLruCache(valueCount: Int, directory: String): DiskLruCache {
        // The directory is created first so the journal and backup paths below resolve inside an
        // existing folder.
        if (!FileTreeUtils.pathExists(directory)) {
            FileTreeUtils.createDirectory(directory)
        }
        val backupFile = File(directory).absoluteFile?.let {
            FilePath(File(it.absolutePath, "journal.bkp").absoluteFile.absolutePath)
        }
        // A leftover journal.bkp is deleted when journal also exists. Otherwise it is renamed to
        // journal with deleteTargetFile false, restoring the backed-up journal.
        if (backupFile != null && FileTreeUtils.fileExists(backupFile)) {
            val journalFile = File(directory).absoluteFile?.let {
                FilePath(File(it.absolutePath, "journal").absoluteFile.absolutePath)
            }
            if (journalFile != null) {
                if (FileTreeUtils.fileExists(journalFile)) {
                    FileTreeUtils.deleteFile(backupFile)
                } else {
                    replaceFile(backupFile, journalFile, false)
                }
            }
        }
        // The cache is constructed only after the backup step, so its journalFile check sees a
        // restored journal.
        val cache = DiskLruCache(directory, valueCount)
        // An existing journal is read and processed before the cache is marked initialized. If
        // either step throws, cache.delete runs and a new cache with a rebuilt journal is returned
        // below.
        if (FileTreeUtils.fileExists(cache.journalFile)) {
            try {
                cache.readJournal()
                cache.processJournal()
                cache.initialized.delegate = true
                return cache
            } catch (e1: Exception) {
                val message = "DiskLruCache $directory is corrupt: ${e1.message}, removing"
                // only the presence of the logger is checked here
                kotlin.collections.b0_2.a.delegate as Logger as DefaultLogger
                cache.delete()
            }
        }
        // The directory is created again before the fresh cache is built, which also covers a
        // failed cache whose delete removed it.
        FileTreeUtils.createDirectory(directory)
        val cache1 = DiskLruCache(directory, valueCount)
        cache1.rebuildJournal()
        return cache1
    }

    /**
     * The target is deleted only when deleteTargetFile is true and it exists. A failed delete or a
     * failed rename throws w1 naming the paths involved.
     */
    @Throws(w1::class)
    fun replaceFile(from: FilePath, to: FilePath, deleteTargetFile: Boolean) {
        if (deleteTargetFile && FileTreeUtils.fileExists(to)) {
            if (!FileTreeUtils.deleteFile(to)) {
                throw w1("delete file exception occur,file = " + to)
            }
        }
        if (!FileTreeUtils.renameFile(from, to)) {
            throw w1("rename file exception occur, from = " + from + ",to = " + to)
        }
    }

    fun getCustomFile(context: Context, fileName: String): File {
        return File(context.getAppFilesPath() + "/apmlite/CustomFile/" + fileName)
    }

    /**
     * Takes the directory from the caller, unlike the other path helpers, which start from
     * getAppFilesPath.
     */
    fun getTombstoneFile(directory: File): File {
        return File(directory, "tombstone.txt")
    }

    /**
     * Checks if [radix] is in the range `2..36`.
     */
    fun checkRadix(radix: Int) {
        // For example, radix 1 or 37 throws, while 2, 16 and 36 pass.
        if (radix !in 2..36) {
            throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
        }
    }

    /**
     * Dispatches on the algorithm identifier of the key info and returns the matching key
     * parameters. Inside with(keyInfo), the no-argument parsePrivateKey() resolves on keyInfo and
     * yields the encoded key body. Any identifier not matched by a branch ends in RuntimeException
     * rather than IOException.
     */
    @Throws(IOException::class)
    fun parsePrivateKey(keyInfo: KeyInfo): KeyParams {
        return with(keyInfo) {
            val algorithmId = privateKeyAlgorithm.algorithm
            val qTeslaId = PqcAlgorithmOids.qTesla.id
            when {
                // identifiers below the qTESLA branch
                algorithmId.id.length > qTeslaId.length && algorithmId.id[qTeslaId.length] == '.' &&
                    algorithmId.id.startsWith(qTeslaId) -> {
                    // The character right after the qTESLA prefix must be a dot. So qTeslaId +
                    // ".5" enters this branch, while qTeslaId itself or qTeslaId + "5" does not.
                    val rsa = OctetData.toOctetString(parsePrivateKey())
                    val categoryId = KeyUtils.securityCategories[algorithmId] as Int
                    QteslaPrivateKey(true).run {
                        val paramSize = rsa.octets.size
                        // Only categories 5 and 6 are accepted, and each fixes the exact octet
                        // length. For example, category 5 with 5223 bytes fails the size check
                        // below.
                        val expectedSize = when (categoryId) {
                            5 -> 5224
                            6 -> 12392
                            else -> throw IllegalArgumentException("unknown security category: $categoryId")
                        }
                        if (paramSize != expectedSize) {
                            throw IllegalArgumentException("invalid key size for security category")
                        }
                        securityCategory = categoryId
                        params = org.bouncycastle.util.d.c(rsa.octets)
                        this
                    }
                }

                algorithmId.equal(PqcAlgorithmOids.sphincs256) -> {
                    val ecPrivKey = OctetData.toOctetString(parsePrivateKey()).octets
                    // The tree digest name comes from the algorithm parameters, not from the key
                    // octets, and is passed alongside the raw key bytes.
                    KeyUtils.treeDigestName(SphincsKeyParams.ofSphincs(privateKeyAlgorithm.parameters))
                        .run {
                            SphincsPrivateKey(ecPrivKey, this)
                        }
                }
                algorithmId.equal(PqcAlgorithmOids.newHope) -> {
                    val keyBytes = OctetData.toOctetString(parsePrivateKey()).octets
                    // pairs of bytes, low byte first
                    val coefficients = ShortArray(keyBytes.size / 2)
                    for (index in coefficients.indices) {
                        val low = keyBytes[index * 2].toInt() and 0xff
                        coefficients[index] = ((keyBytes[index * 2 + 1].toInt() and 0xff) shl 8 or low).toShort()
                    }
                    NewHopePrivateKey(coefficients)
                }
                algorithmId.equal(PkcsOids.hssLms) -> {
                    val b = OctetData.toOctetString(parsePrivateKey()).octets
                    val extPubKeyLMS =
                        privatePublicKey
                    // The branch depends on whether org.bouncycastle.util.d.b(0, b) equals 1. Each
                    // decode below passes b through d.h from offset 4 to its end.
                    if (org.bouncycastle.util.d.b(0, b) == 1) {
                        // With an attached public key, its encoded bytes from offset 4 are decoded
                        // and stored in the result's k field.
                        if (extPubKeyLMS != null) {
                            val encoded = extPubKeyLMS.bitBytes()
                            val privEnc = org.bouncycastle.util.d.h(b, 4, b.size)
                            val pubEnc = org.bouncycastle.util.d.h(encoded, 4, encoded.size)
                            org.bouncycastle.pqc.crypto.lms.h_2.d(privEnc)
                                .also { it.k = org.bouncycastle.pqc.crypto.lms.i.a(pubEnc) }
                        } else {
                            org.bouncycastle.pqc.crypto.lms.h_2.d(org.bouncycastle.util.d.h(b, 4, b.size))
                        }
                    } else {
                        if (extPubKeyLMS != null) {
                            val encPub = extPubKeyLMS.bitBytes()
                            val key = org.bouncycastle.pqc.crypto.lms.b.a(org.bouncycastle.util.d.h(b, 4, b.size))
                            org.bouncycastle.pqc.crypto.lms.c_2.a(encPub)
                            key
                        } else {
                            org.bouncycastle.pqc.crypto.lms.b.a(org.bouncycastle.util.d.h(b, 4, b.size))
                        }
                    }
                }
                algorithmId.equal(PqcAlgorithmOids.xmss) -> {
                    // Tree height and digest come from the algorithm parameters. The key body may
                    // already be XmssPrivateKeyData or a raw ASN.1 value, which is wrapped as a
                    // sequence.
                    val xmss = XmssKeyParams.ofXmss(privateKeyAlgorithm.parameters)
                    val parametersId = xmss.treeDigest.algorithm
                    val encodedKey: Any? = parsePrivateKey()
                    val xmssKey = if (encodedKey is XmssPrivateKeyData) {
                        encodedKey
                    } else if (encodedKey != null) {
                        XmssPrivateKeyData(Asn1Seq.toSequence(encodedKey as Asn1Value))
                    } else {
                        null
                    }

                    try {
                        val params = org.bouncycastle.pqc.crypto.xmss.p_2(
                            xmss.height,
                            KeyUtils.getDigest(parametersId)
                        )
                        // All builder fields must be set before the builder is passed to q_2 at
                        // the end.
                        val keygen = XmssKeyBuilder(params)
                        keygen.index = xmssKey!!.index
                        val bds = xmssKey.bdsState

                        keygen.secretKeySeed =
                            XmssUtils.cloneArray(org.bouncycastle.util.d.c(xmssKey.secretKeySeed))
                        keygen.secretKeyPrf =
                            XmssUtils.cloneArray(org.bouncycastle.util.d.c(xmssKey.secretKeyPrf))
                        keygen.publicSeed = XmssUtils.cloneArray(org.bouncycastle.util.d.c(xmssKey.publicSeed))
                        keygen.root = XmssUtils.cloneArray(org.bouncycastle.util.d.c(xmssKey.root))
                        // maxIndex is copied only for keys whose version is non-zero; version 0
                        // keys leave the builder's own value.
                        if (xmssKey.version != 0) {
                            keygen.maxIndex =
                                xmssKey.maxIndex
                        }
                        // A stored BDS state is deserialized and rebound to the parameter digest
                        // with withWOTSDigest. A ClassNotFoundException raised here is rethrown as
                        // IOException carrying its message.
                        if (org.bouncycastle.util.d.c(bds) != null) {
                            val old = XmssUtils.deserialize(
                                org.bouncycastle.util.d.c(bds),
                                BDS::class.java
                            ) as BDS
                            keygen.bdsState = old.withWOTSDigest(parametersId)
                        }
                        org.bouncycastle.pqc.crypto.xmss.q_2(keygen)
                    } catch (e: ClassNotFoundException) {
                        throw IOException("ClassNotFoundException processing BDS state: " + e.message)
                    }

                }
                algorithmId.equal(PqcKeyOids.xmssMt) -> {
                    // Follows the XMSS flow, but the parameters carry both height and layer count,
                    // the state is a BDSStateMap, and the finished m_2 builder is handed to n_2.
                    // Here the key body is also parsed inside the try.
                    val xmssMt = XmssMtKeyParams.ofXmssMt(privateKeyAlgorithm.parameters)
                    val parametersId = xmssMt.treeDigest.algorithm

                    try {
                        val encodedKey: Any? = parsePrivateKey()
                        val xmssMtKey = if (encodedKey is XmssMtPrivateKeyData) {
                            encodedKey
                        } else if (encodedKey != null) {
                            XmssMtPrivateKeyData(Asn1Seq.toSequence(encodedKey as Asn1Value))
                        } else {
                            null
                        }
                        val params = org.bouncycastle.pqc.crypto.xmss.l_2(
                            xmssMt.height,
                            xmssMt.layers,
                            KeyUtils.getDigest(parametersId)
                        )
                        org.bouncycastle.pqc.crypto.xmss.m_2(params)
                            .also { builder ->
                                builder.b = xmssMtKey!!.index
                                val bds = xmssMtKey.bdsState
                                builder.d = XmssUtils.cloneArray(org.bouncycastle.util.d.c(xmssMtKey.secretKeySeed))
                                builder.e = XmssUtils.cloneArray(org.bouncycastle.util.d.c(xmssMtKey.secretKeyPrf))
                                builder.f = XmssUtils.cloneArray(org.bouncycastle.util.d.c(xmssMtKey.publicSeed))
                                builder.g = XmssUtils.cloneArray(org.bouncycastle.util.d.c(xmssMtKey.root))
                                // As with XMSS, maxIndex is applied only for non-zero versions.
                                if (xmssMtKey.version != 0) {
                                    builder.c = xmssMtKey.maxIndex
                                }
                                if (org.bouncycastle.util.d.c(
                                        bds
                                    ) != null
                                ) {
                                    val old = XmssUtils.deserialize(
                                        org.bouncycastle.util.d.c(
                                            bds
                                        ),
                                        BDSStateMap::class.java
                                    ) as BDSStateMap
                                    builder.a(old.withWOTSDigest(parametersId))
                                }
                            }
                            .let { org.bouncycastle.pqc.crypto.xmss.n_2(it) }

                    } catch (e: ClassNotFoundException) {
                        throw IOException("ClassNotFoundException processing BDS state: " + e.message)
                    }
                }
                algorithmId.equal(PqcKeyOids.mcElieceCca2) -> {
                    val key = McElieceKeyData.ofMcEliece(parsePrivateKey())

                    // The field encoding is parsed twice, once for the field argument and once for
                    // the Goppa polynomial, so the two are separate Gf2mFieldData instances.
                    McElieceCca2PrivateKey(
                        key.n,
                        key.k,
                        Gf2mFieldData(key.encField),
                        Gf2mPolynomialData(Gf2mFieldData(key.encField), key.encGoppaPoly),
                        PermutationData(key.encPermutation),
                        KeyUtils.getDigestName(key.digest.algorithm)
                    )
                }
                else -> throw RuntimeException("algorithm identifier in private key not recognised")
            }
        }
    }

    /**
     * Builds the path once. Later calls return the same File even when given another context.
     */
    fun getCommonLogFileForApp(context: Context): File {
        if (commonLogFile == null) {
            commonLogFile =
                File(context.getAppFilesPath() + "/apmlite/CrashCommonLog/" + com.ralnevan.lite.f.f())
        }
        return commonLogFile!!
    }

    /**
     * With ignoreCase true, this compares uppercase forms and then the lowercase of those
     * uppercase forms, catching characters whose uppercase forms differ but share a lowercase.
     * With ignoreCase false, only exact equality counts.
     */
    fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean {
        if (this == other) return true
        if (!ignoreCase) return false
        val upper = this.uppercaseChar()
        val otherUpper = other.uppercaseChar()
        return upper == otherUpper || upper.lowercaseChar() == otherUpper.lowercaseChar()
    }

    /**
     * The name is looked up in the registry's name table first, then parsed as an object
     * identifier itself. A name that is neither returns null once ObjectId rejects it with
     * IllegalArgumentException.
     */
    fun getNamedCurve(name: String): NamedCurveParams? {
        val oid = CurveRegistry.namesToOids[name] as ObjectId?
        var byoid =
            if (oid == null) null else CurveRegistry.byOid(oid)
        if (byoid == null) {
            try {
                byoid =
                    CurveRegistry.byOid(ObjectId(name))
            } catch (e1: IllegalArgumentException) {
                return null
            }
        }

        return byoid?.run {
            // The result carries the caller's name, the curve, the generator point, n, h and the
            // seed.
            NamedCurveParams(
                name,
                curve, generator.point(),
                n,
                h,
                org.bouncycastle.util.d.c(
                    seed
                )
            )
        }
    }

    /**
     * True if either check accepts the character, so tab and the no-break space U+00A0 both
     * qualify.
     */
    fun isWhitespaceChar(char: Char): Boolean {
        return Character.isWhitespace(char) || Character.isSpaceChar(char)
    }

    /**
     * Falls back to a fixed external path when filesDir throws and caches whichever path was
     * chosen, so a fallback is kept for the life of the process.
     */
    fun Context.getAppFilesPath(): String {
        if (TextUtils.isEmpty(javaCrashLogDir)) {
            try {
                javaCrashLogDir = filesDir.absolutePath
            } catch (e: Exception) {
                javaCrashLogDir = "/sdcard/"
                e.printStackTrace()
            }
        }
        return javaCrashLogDir!!
    }

    fun createCustomFile(context: Context) {
        File(context.getAppFilesPath() + "/apmlite/CustomFile/" + com.ralnevan.lite.f.f())
    }

    /**
     * Returns the exclusive end of a token beginning at start, or -1 when no valid token starts
     * there.
     */
    fun findTokenEnd(start: Int, md: CharSequence): Int {
        if (start >= md.length) {
            return -1
        }
        var openParams = 0
        val openChar = md[start]
        // A token opened by '<' ends just after the first unescaped '>'. For example, "<ab>x" from
        // 0 gives 4. Running off the end gives -1.
        if (openChar == '<') {
            var index = start + 1
            while (index < md.length) {
                val char = md[index]
                //enter,'<' can't in token
                if (char == '\n' || char == '<') {
                    return -1
                }
                //escaped chars
                if (char == '\\' && index + 1 in md.indices) {
                    index++
                } else if (char == '>') {
                    return index + 1
                }
                index++
            }
            return -1
        }
        // A token without '<' stops at a NUL, space, control character or unmatched ')', whose
        // index is returned. Reaching the end returns md.length. For example, "f(a(b)) c" from 0
        // returns 7 and "ab)c" returns 2.
        var index = start
        //def token contains:
        //escaped char
        //paramsExpressions,like'(xxx)',and nested params(eg:'(())')
        while (index < md.length) {
            val char = md[index]
            if (char == '\u0000' || char == ' ') {
                // A stop character at the very start means an empty token, reported as -1.
                return if (index == start) -1 else index
            }

            when (char) {
                '\\' -> if (index + 1 in md.indices) index++
                '(' -> {
                    openParams++
                    if (openParams > 32) {
                        return -1
                    }
                }
                ')' -> if (openParams != 0) {
                    openParams--
                } else {
                    return index
                }
                else -> {
                    if (char.isISOControl()) {
                        return if (index == start) -1 else index
                    }
                }
            }
            index++
        }
        return md.length
    }

    /**
     * Returns the index of the first unescaped ']' from start, -1 if an unescaped '[' comes first,
     * or md.length if neither occurs. For example, "ab]c" from 0 gives 2 and "a[b]" gives -1. A
     * backslash in the last position is not treated as an escape.
     */
    fun findBracketEnd(start: Int, md: CharSequence): Int {
        var index = start
        while (index < md.length) {
            if (md[index] == ']') {
                return index
            } else if (md[index] == '[') {
                return -1
            } else if (md[index] == '\\' && index + 1 in md.indices) {
                index++
            }
            index++
        }

        return md.length
    }

    /**
     * Skips the character after each backslash, so searching ')' in a\)b) returns 4, not 2. When
     * the search is for ')', an unescaped '(' met first returns -1. If nothing matches,
     * string.length is returned.
     */
    fun indexOfUnescaped(string: CharSequence, start: Int, ch: Char): Int {
        var index = start
        while (index < string.length) {
            val char: Char = string[index]
            if (char == '\\' && index + 1 in string.indices) {
                index++
            } else if (char == ch) {
                return index
            } else {
                if (ch == ')' && char == '(') {
                    return -1
                }
            }
            index++
        }
        return string.length
    }

    /**
     * Picks the credential subclass by runtime class and packs its fields into a zzags, together
     * with a fixed provider id string and tenantId. The argument slots differ per provider: a
     * TwitterAuthCredential fills the second and fifth slots with its a and b, while
     * PlayGamesAuthCredential fills only the sixth.
     */
    fun AuthCredential.convertCredential(tenantId: String?): zzags {
        com.google.android.gms.common.internal.h0_2.h(this)
        return if (GoogleAuthCredential::class.java.isAssignableFrom(
                this::class.java
            )
        ) {
            val googleCredential = this as GoogleAuthCredential
            zzags(
                googleCredential.a,
                googleCredential.b,
                "google.com",
                null,
                null,
                null,
                tenantId,
                null,
                null
            )
        } else if (FacebookAuthCredential::class.java.isAssignableFrom(
                this::class.java
            )
        ) {
            val facebookCredential = this as FacebookAuthCredential
            zzags(
                null,
                facebookCredential.a,
                "facebook.com",
                null,
                null,
                null,
                tenantId,
                null,
                null
            )

        } else if (TwitterAuthCredential::class.java.isAssignableFrom(
                this::class.java
            )
        ) {
            val twitterCredential = this as TwitterAuthCredential
            zzags(
                null,
                twitterCredential.a,
                "twitter.com",
                null,
                twitterCredential.b,
                null,
                tenantId,
                null,
                null
            )

        } else if (GithubAuthCredential::class.java.isAssignableFrom(this::class.java)) {
            val githubCredential = this as GithubAuthCredential
            zzags(
                null,
                githubCredential.a,
                "github.com",
                null,
                null,
                null,
                tenantId,
                null,
                null
            )

        } else if (PlayGamesAuthCredential::class.java.isAssignableFrom(
                this::class.java
            )
        ) {
            val playGamesAuthCredential = this as PlayGamesAuthCredential
            zzags(
                null,
                null,
                "playgames.google.com",
                null,
                null,
                playGamesAuthCredential.a,
                tenantId,
                null,
                null
            )

        } else if (zzf::class.java.isAssignableFrom(this::class.java)) {
            val authCredential = this as zzf
            // For zzf, a non-null d is returned as is. Only when d is null is a new zzags built
            // from its other fields plus tenantId.
            authCredential.d
                ?: zzags(
                    authCredential.b, authCredential.c, authCredential.a, null, authCredential.f, null,
                    tenantId, authCredential.e, authCredential.g
                )


        } else {
            // Any other AuthCredential subclass is rejected.
            throw IllegalArgumentException("Unsupported credential type.")

        }
    }

}
