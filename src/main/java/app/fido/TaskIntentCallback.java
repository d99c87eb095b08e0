/*
 * Bridges a Play services callback to a Tasks API completion source. When the callback delivers a
 * status and a pending intent, both are passed with the stored source to
 * ParcelReader.completeTask.
 */
package app.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.ParcelReader;

public final class TaskIntentCallback extends zzq
{
    public final TaskCompletionSource taskSource;
    
    public TaskIntentCallback(final TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }
    
    @Override
    public final void zzb(final Status status, final PendingIntent pendingIntent) {
        ParcelReader.completeTask(status, pendingIntent, this.taskSource);
    }
}
