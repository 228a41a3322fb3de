/*
 * Contract for stored moments: a priority-ordered list and a single moment to observe, lookup by
 * id, single and batch delete, varargs insert, and clearing.
 */
package cn.lorriren.repository.persistent;

import io.reactivex.Flowable;

import java.util.List;

public interface MomentDao {
  Flowable<List<DbMoment>> getAllOrderByPriority();

  DbMoment get(String id);

  Flowable<DbMoment> getOb(String uid);

  void delete(String[] uid);

  void delete(String uid);

  void insertAll(DbMoment... dbMoments);

  void deleteAll();
}
