/*
 * Mutable upload record for one asset: its state, current and previous progress, and the
 * FutureTask of the running upload.
 */
package cn.lorriren.backupdomain.task;

import java.util.concurrent.FutureTask;

/**
 * 备份项
 */
@SuppressWarnings("all")
public class BackupItem {

  //备份项状态
  public AssetBackupState state;
  //当前进度
  public BackupProgress progress;
  //上一次进度
  public BackupProgress lastProgress;
  //本次上传
  public FutureTask future;

  @Override
  public String toString() {
    return "item:" + state + " |progress:" + progress;
  }
}
