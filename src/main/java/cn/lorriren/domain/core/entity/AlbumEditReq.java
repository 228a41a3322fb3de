/*
 * Edit requests for an album, each carrying the target albumId and a new value. apply writes that
 * value straight into the package-private Album fields and always returns true. describe returns
 * the matching Change subtype. apply does not read albumId, so pairing the request with the right
 * album is up to the caller.
 */
package cn.lorriren.domain.core.entity;

public abstract class AlbumEditReq implements AbsEditReq<Album> {
    public final long albumId;

    public AlbumEditReq(long albumId) {
        this.albumId = albumId;
    }

    public static class AlbumDelete extends AlbumEditReq {

        public AlbumDelete(long albumId) {
            super(albumId);
        }

        /**
         * Both Change arguments are the album id, since a delete carries no other value.
         */
        @Override
        public Change<Long, Long> describe() {
            return new Change.AlbumDelete(albumId, albumId);
        }

        @Override
        public boolean apply(Album album) {
            // Deletion only sets the flag; the album object and its other fields stay as they
            // were.
            album.deleted = true;
            return true;
        }
    }

    public static class AlbumUpdateName extends AlbumEditReq {

        private final String name;

        public AlbumUpdateName(long albumId, String albumName) {
            super(albumId);
            this.name = albumName;
        }

        @Override
        public Change<Long, String> describe() {
            return new Change.AlbumUpdateName(albumId, name);
        }

        @Override
        public boolean apply(Album album) {
            // Overwrites the name as given, with no null or empty check.
            album.name = name;
            return true;
        }

    }

    public static class AlbumUpdateCover extends AlbumEditReq {

        private final String cover;

        public AlbumUpdateCover(long albumId, String cover) {
            super(albumId);
            this.cover = cover;
        }

        @Override
        public Change<Long, String> describe() {
            return new Change.AlbumUpdateCover(albumId, cover);
        }

        @Override
        public boolean apply(Album album) {
            // Stores the new value in coverResourceId; the Uri cover field is left unchanged.
            album.coverResourceId = cover;
            return true;
        }
    }
}
