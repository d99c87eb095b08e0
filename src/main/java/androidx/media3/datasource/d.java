/*
 * Static one-line wrappers around platform and Material calls that configure a UrlRequest.Builder
 * for direct execution and extra headers, set a SurfaceView's lifecycle mode, and turn on
 * handwriting delegation settings for text inputs.
 */
package androidx.media3.datasource;

import android.net.http.UrlRequest;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public abstract class d {

    public static UrlRequest.Builder d(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }

    public static void f(UrlRequest.Builder builder, String range) {
        builder.addHeader("Range", range);
    }

    public static void g(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }

    public static void k(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void l(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void m(SearchBar searchBar, float left, float right) {
        // Top and bottom offsets stay zero, so only the left and right handwriting bounds are
        // widened.
        searchBar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
