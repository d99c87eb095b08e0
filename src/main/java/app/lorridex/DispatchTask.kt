/*
 * Runs one deferred job on target, chosen by kind. Each branch casts target to the type it needs,
 * so a kind paired with the wrong target fails with ClassCastException. Kinds 0 to 7 each do one
 * job and return. Any other kind falls out of the when and runs a TaskPool's tasks until none are
 * left. Kinds 0 and 3 post follow-up runnables through the BleDataEvent instance, so those jobs
 * keep repeating after the first post.
 */
package app.lorridex

import android.os.Message
import android.os.SystemClock
import thread.ThreadPlus
import overlay.OverlayWindow
import crash.HandlerWatchdog
import logging.CrashLog
import wschannel.ClosingCallback
import wsstate.StateListener
import app.model.TaskDispatcher
import model.WorkScheduler
import report.ReportQueue
import java.io.File
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import messaging.BleDataEvent
import messaging.PlayStateRunnable
import messaging.AudioWriteTask
import storage.SliceSuccessRunnable
import tasks.ScheduledTask
import tasks.TaskPool
import tasklog.TaskLog

/**
 * Runnable that performs one of several deferred jobs on [target], selected by [kind].
 */
class DispatchTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val monitor = target as org.chromium.a_2
                val periodic = monitor.b as PeriodicAction
                // The empty block only waits until no other thread holds periodic.lock, and then
                // the action runs.
                synchronized(periodic.lock) {
                }
                periodic.action.run()
                org.chromium.a_2.e_3 = SystemClock.uptimeMillis()
                // Posts monitor.c again after 500 ms, which keeps this job repeating. The uptime
                // stored just above is what the 30-second test below compares against.
                BleDataEvent.getInstance().postDelayed(monitor.c as DispatchTask, 500L)
                val lastTick = org.chromium.a_2.e_3
                // Persist the current time at most every 30 seconds
                if (lastTick - com.bumptech.glide.c_2.a >= 30000) {
                    com.bumptech.glide.c_2.a = lastTick
                    // A failed write is ignored, and because the mark was already advanced, the
                    // next write waits another 30 seconds.
                    try {
                        val file: File = com.bumptech.glide.c_2.f()
                        SliceSuccessRunnable.writeText(false, System.currentTimeMillis().toString(), file)
                    } catch (_: IOException) {
                    }
                }
                return
            }

            1 -> {
                // The shared counter goes up before the body and down after it, so it counts the
                // ThreadPlus bodies running now.
                com.bytedance.common.utility.Logger.d("ThreadPlus", "thread count: " + ThreadPlus.threadCount.incrementAndGet())
                // An Exception from the body is logged and swallowed, so the decrement below still
                // runs.
                try {
                    (target as ThreadPlus).run()
                } catch (error: Exception) {
                    com.bytedance.common.utility.Logger.w("ThreadPlus", "Thread crashed!", error)
                }
                com.bytedance.common.utility.Logger.d("ThreadPlus", "thread count: " + ThreadPlus.threadCount.decrementAndGet())
                return
            }

            2 -> {
                val overlay = target as OverlayWindow
                // Removes the view from its host container and clears both flags, so the overlay
                // reads as detached and hidden.
                overlay.host.container.removeView(overlay.view)
                overlay.attached = false
                overlay.visible = false
                return
            }

            3 -> {
                CrashLog.log("Recheck uncaught exception handler.")
                val watchdog = target as HandlerWatchdog
                // Each pass reinstalls the handler and posts the recheck task again 30 s later.
                // Once recheckCount reaches 3, nothing more is posted.
                if (watchdog.recheckCount < 3) {
                    watchdog.recheckCount++
                    watchdog.reinstall()
                    BleDataEvent.getInstance().postDelayed(watchdog.recheckTask, 30000L)
                }
                return
            }

            4 -> {
                com.bytedance.common.utility.Logger.d("WsChannelSdk_ok", "----------onClosing--------")
                val callback = target as ClosingCallback
                val listener = callback.listener as StateListener
                listener.onStateChanged(6)
                return
            }

            5 -> {
                // The string is stored first and then written to the runtime context's secondary
                // file. Any write error is dropped, and the report queue is flushed either way.
                com.ralnevan.lite.f.d().first = target as String
                val runtimeContext = TaskDispatcher.getRuntimeContext()
                val str = target
                try {
                    SliceSuccessRunnable.writeText(false, str, runtimeContext.secondary as File)
                } catch (_: Throwable) {
                }
                ReportQueue.flush()
                return
            }

            6 -> {
                // Hand all queued messages over to the handler
                val writeTask = target as AudioWriteTask
                // Messages stay queued while the handler is null. Each one goes to the front of
                // the handler queue, so polling A, B, C leaves C ahead of B ahead of A.
                while (!writeTask.messages.isEmpty() && writeTask.handler != null) {
                    val handler = writeTask.handler
                    if (handler != null) {
                        try {
                            val message = writeTask.messages.poll() as Message
                            handler.sendMessageAtFrontOfQueue(message)
                        } catch (_: Throwable) {
                        }
                    }
                }
                // This loop drains playStates even when the handler is null, so those entries are
                // lost. Otherwise each one is sent for its own stored uptime.
                while (!writeTask.playStates.isEmpty()) {
                    val state = writeTask.playStates.poll() as PlayStateRunnable?
                    val handler = writeTask.handler
                    if (handler != null) {
                        try {
                            handler.sendMessageAtTime(state!!.message, state.uptimeMillis)
                        } catch (_: Throwable) {
                        }
                    }
                }
                return
            }

            7 -> {
                val scheduler = target as WorkScheduler
                val lock = scheduler.lock
                lock.a()
                // The finally block makes lock.j() run on every exit, the early return included.
                try {
                    // Returns when the scheduler is disabled or already running. The
                    // non-short-circuit or reads both flags.
                    if (!(scheduler.enabled.value as Boolean) or (scheduler.running.value as Boolean)) return
                    scheduler.prepare()
                    if (scheduler.hasPending()) {
                        scheduler.flush()
                        scheduler.retryCount.value = 0
                    }
                } finally {
                    lock.j()
                }
                return
            }
        }
        // Run queued tasks until the pool has none left
        while (true) {
            val task: ScheduledTask
            val pool = target as TaskPool
            // The next task is taken under the pool's monitor, and a null result ends this run.
            synchronized(pool) {
                task = pool.nextTask() ?: return
            }
            val group = task.group!!
            val runner = target as TaskPool
            val logger = TaskPool.logger
            // Timing and log lines are produced only when FINE logging is on. Otherwise startNs
            // stays -1 and is never read.
            val hasLoggable = logger.isLoggable(Level.FINE)
            var startNs = -1L
            if (hasLoggable) {
                startNs = System.nanoTime()
                TaskLog.log(task, group, "starting")
            }
            try {
                // If a task throws, this same runnable is handed to the backend's
                // ThreadPoolExecutor so the pool keeps draining on another thread. The error is
                // then rethrown and ends this run, and the finally block logs the failure.
                TaskPool.runTask(runner, task)
            } catch (error: Throwable) {
                try {
                    val dispatcher = runner.backend
                    (dispatcher.b as ThreadPoolExecutor).execute(this)
                    throw error
                } finally {
                    if (hasLoggable) {
                        TaskLog.log(task, group, "failed a run in ".plus(TaskLog.formatDuration(System.nanoTime() - startNs)))
                    }
                }
            }
            if (hasLoggable) {
                val elapsed = System.nanoTime() - startNs
                TaskLog.log(task, group, "finished run in ".plus(TaskLog.formatDuration(elapsed)))
            }
        }
    }
}
