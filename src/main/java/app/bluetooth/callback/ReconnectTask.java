/*
 * Describes one reconnect attempt for a device address, with counters and settings that are set
 * after construction.
 */
package app.bluetooth.callback;

import java.util.Objects;

public final class ReconnectTask {
    public final String address;
    public int connectFailCount;
    public int connectWay;
    public int taskId;
    public int taskTimeout;
    public int taskType;

    public ReconnectTask(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ReconnectTask that = (ReconnectTask) obj;
        // Only address and taskType decide equality, so two tasks for the same address and type
        // match even when their taskId or connectFailCount differ; Objects.equals lets a null
        // address match another null one.
        return taskType == that.taskType && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so changing the counters leaves a
        // stored task findable in a hash set.
        return Objects.hash(address, taskType);
    }

    @Override
    public String toString() {
        return "ReconnectTask{" +
                "taskId=" + taskId +
                ", address='" + address + '\'' +
                ", connectWay=" + connectWay +
                ", taskType=" + taskType +
                ", taskTimeout=" + taskTimeout +
                ", connectFailCount=" + connectFailCount +
                '}';
    }
}
