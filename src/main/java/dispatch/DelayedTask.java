/*
 * Base Runnable that carries a mutable time and an owner object.
 */
package dispatch;

public abstract class DelayedTask implements Runnable {
    public long time;
    public com.arthenica.ffmpegkit.e owner;

    public DelayedTask(long time, com.arthenica.ffmpegkit.e owner) {
        this.time = time;
        this.owner = owner;
    }
}
