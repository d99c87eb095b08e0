/*
 * Records crashes and starts activities for a Context. dumpCrash runs entirely under the instance
 * lock. It creates a directory named after the crash type, registers it in CrashRegistry, and
 * natively locks a lock file there. It then passes a CrashCallback to the LAUNCH assembler from
 * the runtime bus and tags the result with the type and the elapsed time. startActivityForResult
 * prefers an Activity resolved from the context.
 */
package app.core;

import activity.ActivityResolver;
import activity.ActivityStarter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.net.RuntimeHolder;

import assembly.CrashAssembler;

import com.ralnevan.lite.CrashType;
import com.ralnevan.lite.Npth;
import com.ralnevan.lite.d;
import com.ralnevan.lite.k.g;
import com.ralnevan.lite.nativecrash.NativeImpl;

import crash.CrashCallback;
import crash.CrashRegistry;

import java.io.File;

import json.callback.CrashData;

import loader.ContextLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.OtaFile;

import storage.EscapeChecker;

public final class CrashHandler implements ActivityStarter, LoaderFactory {

    public final Context context;

    public CrashHandler(final Context context) {
        this.context = context;
    }

    public void dumpCrash(final long currentTime, final Thread thread, final Throwable throwable, final String crashType, final String logType, final boolean uploadOnly) {
        synchronized (this) {
            final File logDirectory = new File(EscapeChecker.getCrashDirectory(context), crashType);
            // Keyed by directory name, which equals crashType, so a second dump of the same type
            // replaces the earlier entry.
            CrashRegistry.getInstance().activeDirs.put(logDirectory.getName(), new Object());
            logDirectory.mkdirs();
            final File lockFile = new File(logDirectory, "lock");
            try {
                // createNewFile returns false if the file already exists; the lock is attempted
                // either way, and a failure in either step is caught so the dump continues.
                lockFile.createNewFile();
                NativeImpl.doLock(lockFile.getAbsolutePath());
            } catch (Throwable t) {
                d.i();
            }
            CrashData crashData = null;
            final boolean isOOM = g.o(throwable);
            RuntimeHolder npthBus = RuntimeHolder.getNpthBus();
            CrashCallback callback = new CrashCallback(this, throwable, isOOM, currentTime, logType, uploadOnly, thread, crashType, logDirectory, 1);
            CrashType launch = CrashType.LAUNCH;
            if (launch != null) {
                CrashAssembler assembler = npthBus.getCrashLogger(launch);
                if (assembler != null) {
                    // If no assembler is registered, crashData stays null and the tagging below
                    // throws, which the following catch absorbs.
                    crashData = assembler.assemble(null, callback, true);
                }
            }
            // Measured from the caller's timestamp, so time spent before this call counts; e.g.
            // 2500 ms gives the field "2500" and, after integer division, the tag "2".
            final long costTime = System.currentTimeMillis() - currentTime;
            try {
                crashData.addTag("crash_type", "normal");
                crashData.addField("crash_cost", String.valueOf(costTime));
                crashData.addTag("crash_cost", String.valueOf(costTime / 1000));
            } catch (Throwable t) {
                d.i();
            }
            Npth.isStopUpload();
        }
    }

    @Override
    public OtaFile build(LoaderRegistry requestManager) {
        return new ContextLoader(context, 1);
    }

    public void launchIntent(Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = ActivityResolver.findActivity(this.context);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        // With no Activity there is nothing to deliver a result to, so requestCode is dropped.
        launchIntent(intent);
    }
}
