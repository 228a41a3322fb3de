/*
 * Keeps the asset paging token as a key-value row in the user-state table under a fixed key. Both
 * the getter and the setter turn null into an empty string, so callers get an empty string when no
 * token was stored, the row is missing or its value is null.
 */
package cn.lorriren.cloud.impl.repo;

import app.repository.PaginationRepository;
import cn.lorriren.repository.DbUserState;
import cn.lorriren.repository.persistent.SpaceDatabase;

public class UserStateRepoImpl implements PaginationRepository {
    private SpaceDatabase database;

    public UserStateRepoImpl(SpaceDatabase spaceDatabase) {
        this.database = spaceDatabase;
    }

    @Override
    public String getPageToken() {
        DbUserState dbUserState = database.userStateDao().query("assetPageToken");

        if (dbUserState != null && dbUserState.value != null) {
            return dbUserState.value;
        }

        return "";
    }

    @Override
    public void setPageToken(String assetPageToken) {
        DbUserState dbUserState = new DbUserState();
        dbUserState.key =  "assetPageToken";
        // A null token is saved as an empty string, which getPageToken then returns.
        dbUserState.value = (assetPageToken == null ? "" : assetPageToken);
        database.userStateDao().insert(dbUserState);
    }
}
