/*
 * Cover for a person: the id of the source asset, its uri, and a Region within that image;
 * toString is for logging.
 */
package cn.lorriren.domain.people;

public class PeopleCover {

    /**
     * Public and mutable, so callers may adjust the bounds after construction.
     */
    public Region region;
    public String assetId;
    public String uri;

    public PeopleCover(Region region, String assetId, String uri) {
        this.region = region;
        this.assetId = assetId;
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "PeopleCover{" +
                "region=" + region +
                ", assetId=" + assetId +
                ", uri=" + uri +
                '}';
    }
}
