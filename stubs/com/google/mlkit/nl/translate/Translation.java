// Stand-in for ML Kit's Translation (ML Kit translate is not served here): makes translators whose output is computed from the input text.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rule: translate(text) gives "[<target>] <text>" (the text unchanged when source and target are
 * the same language, and "" for empty text). downloadModelIfNeeded succeeds at once and adds the
 * source and target models to DOWNLOADED, which the model manager of the registrar lists.
 * A closed translator fails its tasks with IllegalStateException.
 */
public final class Translation {
    static final Set<String> DOWNLOADED = ConcurrentHashMap.newKeySet();

    private Translation() {
    }

    public static Translator getClient(final TranslatorOptions options) {
        return new Translator() {
            private volatile boolean closed;

            @Override
            public Task<String> translate(String input) {
                if (closed) return Tasks.forException(new IllegalStateException("Translator is closed"));
                if (input == null) return Tasks.forException(new NullPointerException("input"));
                if (input.trim().isEmpty() || options.getSourceLanguage().equals(options.getTargetLanguage())) {
                    return Tasks.forResult(input.trim().isEmpty() ? "" : input);
                }
                return Tasks.forResult("[" + options.getTargetLanguage() + "] " + input);
            }

            @Override
            public Task<Void> downloadModelIfNeeded() {
                return downloadModelIfNeeded(null);
            }

            @Override
            public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
                if (closed) return Tasks.forException(new IllegalStateException("Translator is closed"));
                DOWNLOADED.add(options.getSourceLanguage());
                DOWNLOADED.add(options.getTargetLanguage());
                return Tasks.forResult(null);
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
