/*
 * Pairs a color id with an asset id, both set by the constructor; toString prints both fields
 * inside braces.
 */
package cn.lorriren.repository.persistent;

public class DbColorAsset {
    public int colorId;
    public String asset_id;

    public DbColorAsset(int colorId, String asset_id) {
        this.colorId = colorId;
        this.asset_id = asset_id;
    }

    @Override
    public String toString() {
        return "DbColorAsset{" +
                "colorId=" + colorId +
                ", asset_id='" + asset_id + '\'' +
                '}';
    }
}
