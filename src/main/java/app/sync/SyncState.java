/*
 * Immutable snapshot of sync progress: a status, the kind of sync, a message, a user-facing
 * message and an optional error, all set once in the constructor.
 */
package app.sync;

public class SyncState {

    /**
     * Package-private starting state: IDLE with type NONE and no error.
     */
    static SyncState idle() {
        return new SyncState(SyncStatus.IDLE, SyncType.NONE, "idle", "等待开始", null);
    }

    public enum SyncStatus {IDLE, DONE, RUNNING, ERROR, ABORT}

    public enum SyncType {NONE, PULL, PUSH, VALIDATE}

    public final SyncStatus status;

    public final SyncType type;

    public final String msg;

    public final String humanMsg;

    public final Throwable error;

    public SyncState(SyncStatus status, SyncType type, String msg, String humanMsg,
                     Throwable error) {
        this.status = status;
        this.type = type;
        this.msg = msg;
        this.humanMsg = humanMsg;
        this.error = error;
    }

    /**
     * Leaves out error, so no throwable details appear in this output.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SyncState{");
        sb.append("status=").append(status);
        sb.append(", type=").append(type);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", humanMsg='").append(humanMsg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
