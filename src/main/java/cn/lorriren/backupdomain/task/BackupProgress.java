/*
 * Immutable byte counts for one update: bytes since the previous update, bytes done and the total;
 * the no-argument form is all zeros.
 */
package cn.lorriren.backupdomain.task;

@SuppressWarnings("all")
public class BackupProgress {
  /*
   * 相邻两次更新之间上传的字节数
   */
  public final long lastBytes;

  /*
   * 已上传的字节数
   */
  public final long doneBytes;

  /*
   * 总计字节数
   */
  public final long totalBytes;

  public BackupProgress() {
    lastBytes = 0;
    doneBytes = 0;
    totalBytes = 0;
  }

  public BackupProgress(long bytesOfLastInterval, long bytesUploaded, long totalSize) {
    lastBytes = bytesOfLastInterval;
    doneBytes = bytesUploaded;
    totalBytes = totalSize;
  }

  /**
   * Returns 0 for a total of 0 or less; multiplying first keeps precision: 512 of 2048 gives 51200
   * / 2048 = 25.
   */
  public int getPercent() {
    if (totalBytes <= 0) {
      return 0;
    }

    return (int) (100 * doneBytes / totalBytes);
  }

  @Override
  public String toString() {
    return  getPercent() + "%|:" + lastBytes / 1000 + "k";
  }
}
