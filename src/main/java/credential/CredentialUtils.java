/*
 * Static helpers fall into four groups: nested JSON lookups, trimming and emptiness checks for log
 * JSON, Android environment and media URI checks, and Markdown-style link scanners that walk a
 * CharSequence and honour backslash escapes through EscapeChecker. The JSON getters first call
 * findJsonNode to reach the parent object, then read only the last key from it. The link scanners
 * return a position, with -1 for no match; some return s.length() when the input runs out.
 * buildProviderRequest turns an AuthCredential subtype into a zzags request, and credential types
 * it does not know raise an exception.
 */
package credential;

import android.net.Uri;
import android.provider.MediaStore;

import com.ralnevan.lite.f;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.auth.zzf;

import java.lang.reflect.InvocationTargetException;

import text.EscapeChecker;

import kotlin.reflect.w_2;

import app.net.AlgorithmRepository2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility methods.
 */
public abstract class CredentialUtils {

    /**
     * Process-wide static slot; any class can read or replace it, so there is no ownership or
     * initialization order here.
     */
    public static CredentialHolder sharedStore;

    /**
     * Returns def when a parent node is missing, and also, through optInt, when the last key is
     * absent or its value cannot be read as an int. keys must hold at least one element, or
     * keys[keys.length - 1] throws ArrayIndexOutOfBoundsException.
     */
    public static int getJsonInt(JSONObject json, int def, String... keys) {
        JSONObject objectNode = findJsonNode(json, keys);
        if(objectNode == null){
            return def;
        }
        int value = objectNode.optInt(keys[keys.length - 1],def);
        w_2.d("normal get jsonInt: "+keys[keys.length - 1]+" : "+value);
        return value;
    }

    /**
     * Callers must have set AlgorithmRepository2.holder.instance beforehand; until then every call
     * throws a RuntimeException instead of returning null.
     */
    public static AlgorithmRepository2 getAlgorithmRepository(){
        Object algorithmRepository=AlgorithmRepository2.holder.instance;
        if (algorithmRepository==null){
            throw new RuntimeException("Please initialize AlgorithmRepository first!");
        }
        return (AlgorithmRepository2) algorithmRepository;
    }

    /**
     * Arrays of 384 entries or fewer come back as the same instance, not a copy. Longer ones keep
     * the first 256 and the last 128 entries. For a length of 1000, the second loop reads indexes
     * 872 through 999.
     */
    public static JSONArray trimLogArray(JSONArray array) {
        if(array.length() <= 384){
            return array;
        }
        JSONArray newArray = new JSONArray();
        for (int i = 0; i < 256; i++) {
            newArray.put(array.opt(i));
        }
        for (int i = 256; i < 384; i++) {
            newArray.put(array.opt(array.length() - (384 - i)));
        }
        return newArray;
    }

    public static boolean isEmptyArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    /**
     * True for a null or key-less root, and also when "logcat" is missing, is not an array, or is
     * an empty array.
     */
    public static boolean isEmptyLogcatJson(JSONObject logcatRoot) {
        if (logcatRoot == null || logcatRoot.length() == 0) {
            return true;
        }
        return isEmptyArray(logcatRoot.optJSONArray("logcat"));
    }

    /**
     * Returns null only when json or an intermediate node is missing. A missing last key gives
     * optString's empty string, so callers must check for both.
     */
    public static String getJsonString(JSONObject json, String... keys) {
        JSONObject object = findJsonNode(json, keys);
        if (object == null) {
            return null;
        }
        String res = object.optString(keys[keys.length - 1]);
        w_2.d("normal get configArray: "+keys[keys.length - 1]+" : "+res);
        return res;
    }

    /**
     * Walks every key except the last and returns the parent object of the final key. With a
     * single key, json itself is returned. When json is null, the method returns null before
     * reading keys.
     */
    public static JSONObject findJsonNode(JSONObject json, String... keys) {
        if (json == null) {
            new RuntimeException();
            f.e.isDebugMode();
            return null;
        }
        // Stops at the first absent or non-object intermediate key; optJSONObject returns null for
        // either.
        for (int i = 0; i < keys.length - 1; i++) {
            json = json.optJSONObject(keys[i]);
            if (json == null) {
                w_2.d("err get json: not found node:"+keys[i]);
                return null;
            }
        }
        return json;
    }

    /**
     * Uses reflection so that the check compiles and runs where android.os.Looper is not on the
     * classpath. Any reflection failure, or a null main looper, yields false.
     */
    public static boolean hasMainLooper() {
        try {
            return Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException |
                NoSuchMethodException |
                InvocationTargetException |
                IllegalAccessException ignored) {
        }
        return false;
    }

    public static boolean isMediaUri(Uri uri) {
        // Needs both the "content" scheme and the MediaStore authority; file URIs and other
        // providers' content URIs give false.
        return uri != null && "content".equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    // Returns the end of a link destination starting at pos, or -1 if there is none
    public static int scanLinkDestination(int pos , CharSequence s) {
        if (pos >= s.length())
            return -1;

        char delim = s.charAt(pos);
        int startContent = pos;
        int matchParens = 0;

        // Angle-bracket form: a newline or another '<' before the closing '>' rejects the
        // destination, and the result points just past '>'.
        if (delim == '<') {
            for (pos = pos + 1; pos < s.length(); pos++) {
                char ch = s.charAt(pos);
                if (ch == '\n' || ch == '<') {
                    return -1;
                } else if (ch == '>') {
                    return pos + 1;
                } else if (ch == '\\') {
                    // When the next character is escapable, the extra pos++ together with the
                    // loop's own step skips both characters, so an escaped '>' does not close the
                    // destination.
                    if (EscapeChecker.isEscapable(pos + 1, s))
                        pos++;
                }
            }
        } else {
            // Bare form: a space, NUL or control character ends the destination, but the same
            // character at the first position means an empty destination and gives -1. Reaching
            // the end of s returns s.length().
            while (pos < s.length()) {
                char ch = s.charAt(pos);
                if (ch == '\\') {
                    if (EscapeChecker.isEscapable(pos + 1, s))
                        pos++;
                } else if (ch == '\0' || ch == ' ') {
                    if (pos == startContent)
                        return -1;
                    else
                        return pos;
                } else if (ch == '(') {
                    matchParens++;
                    // More than 32 open parentheses rejects the whole destination rather than
                    // scanning further.
                    if (matchParens > 32) {
                        return -1;
                    }
                } else if (ch == ')') {
                    // An unbalanced ')' ends the destination and is not part of it. For "a(b)c)"
                    // from 0, the first ')' brings the depth back to 0 and the second returns 5.
                    if (matchParens == 0)
                        return pos;
                    matchParens--;
                } else if (Character.isISOControl(ch)) {
                    if (pos != startContent) {
                        return pos;
                    } else {
                        return -1;
                    }
                }
                pos++;
            }

            return s.length();
        }
        // Reached only when the angle-bracket loop runs out of input without a closing '>'.
        return -1;
    }

    // Returns the position of the closing ']' of a link label, or -1 on a nested '['
    public static int scanLinkLabel(int pos, CharSequence s) {
        for (; pos < s.length(); pos++) {
            char ch = s.charAt(pos);
            if (ch == '\\') {
                if (EscapeChecker.isEscapable(pos + 1, s)) {
                    pos++;
                }
            } else if (ch == '[') {
                return -1;
            } else if (ch == ']') {
                return pos;
            }
        }
        // Running out of input returns s.length() instead of -1, so callers tell an unclosed label
        // from a found ']' by comparing with s.length().
        return s.length();
    }

    // Returns the position of the first unescaped ch from pos on
    public static int indexOfUnescaped(CharSequence s, int pos, char ch) {
        for (; pos < s.length(); pos++) {
            char loopCh = s.charAt(pos);
            if (loopCh == '\\' && EscapeChecker.isEscapable(pos + 1, s)) {
                pos++;
            } else if (loopCh == ch) {
                return pos;
            } else if (ch == ')' && loopCh == '(') {
                return -1;
            }
        }
        // Not found gives s.length(), not -1.
        return s.length();
    }

    /**
     * Checks the credential's runtime class against each supported type in turn, and the first
     * match wins. Each branch fills a nine-argument zzags with a fixed provider string and
     * tenantId in the seventh position; the other slots depend on the branch. A null credential
     * throws NullPointerException at getClass().
     */
    public static zzags buildProviderRequest(AuthCredential credential, String tenantId) {
        if (GoogleAuthCredential.class.isAssignableFrom(credential.getClass())) {
            GoogleAuthCredential googleCredential = (GoogleAuthCredential) credential;
            return new zzags(
                    googleCredential.a,
                    googleCredential.b_3,
                    "google.com",
                    null,
                    null,
                    null,
                    tenantId,
                    null,
                    null);
        } else if (FacebookAuthCredential.class.isAssignableFrom(credential.getClass())) {
            FacebookAuthCredential facebookCredential = (FacebookAuthCredential) credential;
            return new zzags(
                    null,
                    facebookCredential.a,
                    "facebook.com",
                    null,
                    null,
                    null,
                    tenantId,
                    null,
                    null);
        } else if (TwitterAuthCredential.class.isAssignableFrom(credential.getClass())) {
            TwitterAuthCredential twitterCredential = (TwitterAuthCredential) credential;
            return new zzags(
                    null,
                    twitterCredential.a,
                    "twitter.com",
                    null,
                    twitterCredential.b_3,
                    null,
                    tenantId,
                    null,
                    null);
        } else if (GithubAuthCredential.class.isAssignableFrom(credential.getClass())) {
            GithubAuthCredential githubCredential = (GithubAuthCredential) credential;
            return new zzags(
                    null,
                    githubCredential.a,
                    "github.com",
                    null,
                    null,
                    null,
                    tenantId,
                    null,
                    null);
        } else if (PlayGamesAuthCredential.class.isAssignableFrom(credential.getClass())) {
            PlayGamesAuthCredential playGamesCredential = (PlayGamesAuthCredential) credential;
            return new zzags(
                    null,
                    null,
                    "playgames.google.com",
                    null,
                    null,
                    playGamesCredential.a,
                    tenantId,
                    null,
                    null);
        } else if (zzf.class.isAssignableFrom(credential.getClass())) {
            zzf oAuthCredential = (zzf) credential;
            // A prebuilt request on the credential is returned as is.
            if (oAuthCredential.d != null) {
                // On this path the tenantId argument is not applied to the returned request.
                return oAuthCredential.d;
            } else {
                return new zzags(
                        oAuthCredential.b_3,
                        oAuthCredential.c,
                        oAuthCredential.a,
                        null,
                        oAuthCredential.f,
                        null,
                        tenantId,
                        oAuthCredential.e,
                        oAuthCredential.g);
            }
        }

        // Reached for any credential class not assignable to one of the six types above.
        throw new IllegalArgumentException("Unsupported credential type.");
    }

}
