/*
 * Holds one asset's backup state with an error code and message; the constructor sets all four
 * fields together.
 */
package cn.lorriren.repository.persistent;

public class DbBackupItem {
    public String assetId;
    public int state;
    public int errorCode;
    public String errMsg;

    public DbBackupItem(String assetId, int state, int errorCode, String errMsg) {
        this.assetId = assetId;
        this.state = state;
        this.errorCode = errorCode;
        this.errMsg = errMsg;
    }
}
