/*
 * Snapshots a BackupItem's state at construction but shares its BackupProgress object, whose
 * fields are final; item.state must be non-null.
 */
package cn.lorriren.backupdomain.task;

/**
 * 备份项的状态信息
 */
@SuppressWarnings("all")
public class BackupItemView {
  public final BackupItemSnapshot item;
  public final BackupProgress progress;

  public BackupItemView(BackupItem item) {
    this.item = new BackupItemSnapshot(item.state);
    this.progress = item.progress;
  }

  @Override
  public String toString() {
    return item + "|" + progress;
  }
}
