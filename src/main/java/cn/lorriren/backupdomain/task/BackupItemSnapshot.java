/*
 * Immutable copy of an asset's id, state and error, so later setState or setError calls on the
 * source do not change it.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.utils.error.EpError;

/**
 * 可以认为是备份项的快照信息
 */
@SuppressWarnings("all")
public class BackupItemSnapshot {
  public final String assetId;
  public final int state;
  public final EpError error;

  // 从备份项状态中创造一个快照
  public BackupItemSnapshot(AssetBackupState item) {
    this.assetId = item.assetId;
    this.state = item.getState();
    this.error = item.getError();
  }

  /**
   * Builds a snapshot from explicit values; a null error prints as null in toString.
   */
  public BackupItemSnapshot(String assetId, int state, EpError error) {
    this.assetId = assetId;
    this.state = state;
    this.error = error;
  }

  @Override
  public String toString() {
    return "assetId:" + assetId + "|state:" + state + "|err:" + error;
  }

}
