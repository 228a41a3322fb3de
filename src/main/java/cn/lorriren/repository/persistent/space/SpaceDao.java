/*
 * Declares the space table operations: full and single-row reads, batch insert, update, delete,
 * resets of two unread counters and change-count streams.
 */
package cn.lorriren.repository.persistent.space;

import io.reactivex.Flowable;
import java.util.List;

public interface SpaceDao {
    List<DbSpace> getAll();

    DbSpace get(long spaceId);

    void insertAll(DbSpace... spaces);

    void update(DbSpace space);

    void delete(long spaceId);

    void markRead(long spaceId);

    Flowable<Integer> spaceChange();

    Flowable<Integer> spaceChange(long spaceId);

    void clearRedDot(long spaceId);
}
