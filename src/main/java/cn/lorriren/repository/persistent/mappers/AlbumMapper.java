/*
 * Copies album data field by field between the domain Album and the DbAlbum row, for one object,
 * an array or a list. The domain id is stored as localId and is read back through Album.create.
 */
package cn.lorriren.repository.persistent.mappers;

import cn.lorriren.domain.core.entity.Album;
import cn.lorriren.repository.persistent.DbAlbum;

import java.util.ArrayList;
import java.util.List;

public final class AlbumMapper {
    private AlbumMapper() {
    }

    public static DbAlbum map(Album album) {
        DbAlbum dbAlbum = new DbAlbum();
        dbAlbum.isPrivacy = album.isPrivacy();
        dbAlbum.localId = album.getId();
        dbAlbum.name = album.getName();
        dbAlbum.coverResourceId = album.getCoverResourceId();
        dbAlbum.creator = album.getCreator();
        dbAlbum.createdAt = album.getCreatedAt();
        dbAlbum.deleted = album.isDeleted();
        dbAlbum.idType = album.getIdType();
        dbAlbum.lastModified = album.getLastModified();
        return dbAlbum;
    }

    /**
     * Builds a list, then copies it into an exactly sized array, so an empty argument gives an
     * empty array.
     */
    public static DbAlbum[] mapDb(Album... albums) {
        List<DbAlbum> dbPeopleArrayList = new ArrayList<>();
        for (Album album : albums) {
            dbPeopleArrayList.add(map(album));
        }
        DbAlbum[] dbAlbums = new DbAlbum[dbPeopleArrayList.size()];
        dbPeopleArrayList.toArray(dbAlbums);
        return dbAlbums;
    }

    /**
     * src must not be null. Order is kept, and an empty list gives an empty list.
     */
    public static List<Album> map(List<DbAlbum> src) {
        List<Album> albums = new ArrayList<>();
        for (DbAlbum dbAlbum : src) {
            albums.add(map(dbAlbum));
        }
        return albums;
    }

    public static Album map(DbAlbum dbAlbum) {
        // The arguments are positional, so their order must follow Album.create's parameters.
        return Album.create(dbAlbum.localId, dbAlbum.idType, dbAlbum.createdAt, dbAlbum.name, dbAlbum.coverResourceId, dbAlbum.deleted, dbAlbum.lastModified, dbAlbum.isPrivacy, dbAlbum.creator);
    }
}
