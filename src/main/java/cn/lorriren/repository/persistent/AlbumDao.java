/*
 * Defines the storage contract for album rows: writes, lookups by local id or privacy flag, and an
 * Rx stream that signals table changes.
 */
package cn.lorriren.repository.persistent;

import io.reactivex.Flowable;

import java.util.List;

public interface AlbumDao {
    void insert(final DbAlbum album);

    void insertAll(final DbAlbum ...albums);

    public abstract void update(final DbAlbum album);

    void delete(Long albumId);

    DbAlbum get(long localId);

    List<DbAlbum> getAll(boolean isPrivacy);

    Flowable<Integer> getChange();
}
