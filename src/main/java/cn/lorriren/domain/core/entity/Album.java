/*
 * Holds an album's metadata and builds instances through static factories. create(name, creator)
 * uses a fresh Tag.generateId() id and idType 1. createByFavorite keeps a caller-supplied id and
 * uses idType 2. createByPrivacy sets isPrivacy. Every factory goes through the full create, which
 * writes the fields directly. The fields are package-private, so AlbumEditReq in the same package
 * can change them. Identity is the id alone, and fromAlbum turns an album into a Tag.
 */
package cn.lorriren.domain.core.entity;

import android.net.Uri;

public class Album {

    String coverResourceId;
    long id;
    String name;
    long createdAt;
    boolean deleted;
    int idType;
    /**
     * Set only through setCover; no factory fills it, so it stays null until a caller does.
     */
    Uri cover;
    long lastModified;
    boolean isPrivacy = false;
    long creator;

    /**
     * Uses the current time for both createdAt and lastModified, an empty cover id, idType 1, not
     * deleted and not private.
     */
    public static Album create(String name, long creator) {
        return create(Tag.generateId(), 1, System.currentTimeMillis(), name, "", false, System.currentTimeMillis(), false, creator);
    }

    public static Album create(long id, int idType, long createdAt, String name, String coverResourceId, boolean delete, long lastModified, boolean isPrivacy, long creator) {
        Album album = new Album();
        album.id = id;
        album.createdAt = createdAt;
        album.name = name;
        album.coverResourceId = coverResourceId;
        album.deleted = delete;
        album.idType = idType;
        album.lastModified = lastModified;
        album.isPrivacy = isPrivacy;
        album.creator = creator;
        return album;
    }

    /**
     * Keeps the caller's id and createdAt but stamps lastModified with the current time; idType is
     * 2.
     */
    public static Album createByFavorite(long id, long createdAt, String name, long creator) {
        return create(id, 2, createdAt, name, "", false, System.currentTimeMillis(), false, creator);
    }

    /**
     * Same as create(name, creator) except that isPrivacy is true.
     */
    public static Album createByPrivacy(String name, long creator) {
        return create(Tag.generateId(), 1, System.currentTimeMillis(), name, "", false, System.currentTimeMillis(), true, creator);
    }

    /**
     * The Tag gets the album's id and name, a type of 101 for private albums or 100 otherwise, and
     * the current time.
     */
    public static Tag fromAlbum(Album album) {
        return new Tag(album.id, album.name, album.isPrivacy() ? 101 : 100, System.currentTimeMillis());
    }

    public Uri getCover() {
        return cover;
    }

    public String getCoverResourceId() {
        return coverResourceId;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public long getCreator() {
        return creator;
    }

    public long getId() {
        return this.id;
    }

    public int getIdType() {
        return idType;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getName() {
        return this.name;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isPrivacy() {
        return isPrivacy;
    }

    public void setCover(Uri cover) {
        this.cover = cover;
    }

    /**
     * Two albums are equal when their ids match, whatever their name, cover or deleted flag.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Album album = (Album) o;

        return id == album.id;

    }

    @Override
    public int hashCode() {
        // XORs the high 32 bits into the low 32 before the cast, the same as Long.hashCode, so it
        // agrees with the id-only equals.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Album{" +
                "id=" + this.id +
                ", name='" + this.name + '\'' +
                '}';
    }
}
