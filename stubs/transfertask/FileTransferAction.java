// Stand-in for the RCSP SDK's transfer steps (SDK not served): 0 counts the file's CRC and starts sending, any other kind reports the start.
package transfertask;

public class FileTransferAction implements Runnable {
    private final FileTransferTask task;
    private final int kind;

    public FileTransferAction(FileTransferTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            try {
                task.countFileCrc();
            } catch (Exception e) {
                task.fail(20482, "countFileCrc", "IO Exception : " + e.getMessage());
            }
        } else {
            task.notifyStart();
        }
    }
}
