/*
 * Adapts the Room album DAO to the domain album contract, using AlbumMapper to convert between
 * domain Album objects and DbAlbum rows in both directions. The DAO is fetched from the database
 * on each call rather than stored. Change notifications are turned from a Flowable into an
 * Observable.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.core.entity.Album;
import cn.lorriren.repository.persistent.mappers.AlbumMapper;

import io.reactivex.Observable;

import java.util.List;

public class AlbumRepositoryImpl implements cn.lorriren.domain.gallery.data.AlbumDao {
    private SpaceDatabase db;

    public AlbumRepositoryImpl(SpaceDatabase db) {
        this.db = db;
    }

    public void delete(Long albumId) {
        db.albumDao().delete(albumId);
    }

    @Override
    public Album get(long localId) {
        DbAlbum album = db.albumDao().get(localId);
        // A missing row stays null instead of being passed to the mapper.
        return album == null ? null : AlbumMapper.map(album);
    }

    public List<Album> getAll(boolean isPrivacy) {
        return AlbumMapper.map(db.albumDao().getAll(isPrivacy));
    }

    public Observable<Integer> getChange() {
        return db.albumDao().getChange().toObservable();
    }

    public void insert(Album album) {
        db.albumDao().insert(AlbumMapper.map(album));
    }

    @Override
    public void insert(List<Album> albums) {
        // The list is copied into an array because the mapper takes an array and the DAO takes
        // varargs; an empty list results in an empty batch insert.
        Album[] albumsStatic = new Album[albums.size()];
        albums.toArray(albumsStatic);
        DbAlbum[] dbAlbums = AlbumMapper.mapDb(albumsStatic);
        db.albumDao().insertAll(dbAlbums);
    }

    public void update(Album album) {
        db.albumDao().update(AlbumMapper.map(album));
    }
}
