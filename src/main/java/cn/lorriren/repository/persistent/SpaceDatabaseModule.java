/*
 * Supplies the database for a space by passing that space's id to SpaceDatabase.getDatabase.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.space.SpaceContext;

public class SpaceDatabaseModule {
    public SpaceDatabase provideSpaceDatabase(SpaceContext space) {
        return SpaceDatabase.getDatabase(space.getId());
    }
}
