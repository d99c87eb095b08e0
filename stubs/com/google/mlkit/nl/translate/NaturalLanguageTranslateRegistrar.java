// Stand-in for ML Kit translate's component registrar (ML Kit translate is not served here): gives ML Kit common's RemoteModelManager the translate models, found by MlKitContext through the manifest's MlKitComponentDiscoveryService entry.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Models are held as the translator stand-in holds them: a download succeeds at once and lists the model until it is deleted. */
public class NaturalLanguageTranslateRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        RemoteModelManagerInterface<TranslateRemoteModel> models = new RemoteModelManagerInterface<TranslateRemoteModel>() {
            @Override
            public Task<Void> deleteDownloadedModel(TranslateRemoteModel model) {
                Translation.DOWNLOADED.remove(model.getLanguage());
                return Tasks.forResult(null);
            }

            @Override
            public Task<Void> download(TranslateRemoteModel model, DownloadConditions conditions) {
                Translation.DOWNLOADED.add(model.getLanguage());
                return Tasks.forResult(null);
            }

            @Override
            public Task<Set<TranslateRemoteModel>> getDownloadedModels() {
                Set<TranslateRemoteModel> all = new HashSet<>();
                Translation.DOWNLOADED.forEach(code -> all.add(new TranslateRemoteModel.Builder(code).build()));
                return Tasks.forResult(all);
            }

            @Override
            public Task<Boolean> isModelDownloaded(TranslateRemoteModel model) {
                return Tasks.forResult(Translation.DOWNLOADED.contains(model.getLanguage()));
            }
        };
        return Collections.singletonList(Component.intoSet(
                new RemoteModelManager.RemoteModelManagerRegistration(TranslateRemoteModel.class, () -> models),
                RemoteModelManager.RemoteModelManagerRegistration.class));
    }
}
