/*
 * Holds one asset's backup state: its id, an integer state and the error from its last attempt, if
 * any. of() builds one with state 0 and no error.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.utils.error.EpError;

/**
 * 代表一个备份项的状态
 */
@SuppressWarnings("all")
public class AssetBackupState {

  public String assetId;
  private volatile int state;
  private EpError error;

  public static AssetBackupState of(String assetId) {
    AssetBackupState backupItem = new AssetBackupState();
    backupItem.assetId = assetId;
    return backupItem;
  }

  public EpError getError() {
    return error;
  }

  public int getErrorCode() {
    // Reads the field once into a local so the null check and the call use the same reference even
    // if setError runs meanwhile; returns 0 when no error is set.
    EpError error = this.error;
    return error != null ? error.getErrorCode() : 0;
  }

  public String getErrorMessage() {
    EpError error = this.error;
    return error != null ? error.getHumanMsg() : null;
  }

  public int getState() {
    return state;
  }

  public void setError(EpError error) {
    this.error = error;
  }

  public void setState(int state) {
    this.state = state;
  }

  @Override
  public String toString() {
    return "id:" + assetId + "|state:" + state;
  }
}
