/*
 * Puts the domain PhotoLibWhiteListDao interface on top of the Room ConfigDao of a SpaceDatabase.
 * Each method fetches configDao from the database and converts between PhotoLibWhiteList and
 * DbPhotoLibWhiteList through the nested Mapper, which copies key, type and showInLib field by
 * field.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.core.entity.PhotoLibWhiteList;
import cn.lorriren.domain.gallery.data.PhotoLibWhiteListDao;

import java.util.ArrayList;
import java.util.List;

public class ConfigRepositoryImpl implements PhotoLibWhiteListDao {
    private final SpaceDatabase db;

    public ConfigRepositoryImpl(SpaceDatabase db) {
        this.db = db;
    }

    @Override
    public void insert(List<PhotoLibWhiteList> whiteList) {
        // The list is converted before the DAO call, so the whole converted list reaches a single
        // insert.
        this.db.configDao().insert(Mapper.mapToDb(whiteList));
    }

    @Override
    public List<PhotoLibWhiteList> getAll() {
        return Mapper.mapAll(this.db.configDao().getAll());
    }

    @Override
    public int count() {
        return this.db.configDao().count();
    }

    /**
     * Java picks the map overload by argument type, turning a DbPhotoLibWhiteList into a
     * PhotoLibWhiteList or the reverse, and the list helpers call the matching one for each
     * element.
     */
    static class Mapper {
        Mapper() {
        }

        static PhotoLibWhiteList map(DbPhotoLibWhiteList whiteList) {
            return new PhotoLibWhiteList(whiteList.key, whiteList.type, whiteList.showInLib);
        }

        static List<PhotoLibWhiteList> mapAll(List<DbPhotoLibWhiteList> whiteList) {
            // Keeps the input order, and an empty list gives an empty list.
            List<PhotoLibWhiteList> result = new ArrayList<>(whiteList.size());
            for (DbPhotoLibWhiteList whiteList1 : whiteList) {
                result.add(map(whiteList1));
            }
            return result;
        }

        static List<DbPhotoLibWhiteList> mapToDb(List<PhotoLibWhiteList> whiteList) {
            List<DbPhotoLibWhiteList> result = new ArrayList<>(whiteList.size());
            for (PhotoLibWhiteList whiteList1 : whiteList) {
                result.add(map(whiteList1));
            }
            return result;
        }

        static DbPhotoLibWhiteList map(PhotoLibWhiteList whiteList) {
            DbPhotoLibWhiteList result = new DbPhotoLibWhiteList();
            result.key = whiteList.getKey();
            result.type = whiteList.getType();
            result.showInLib = whiteList.isShowInLib();
            return result;
        }
    }
}
