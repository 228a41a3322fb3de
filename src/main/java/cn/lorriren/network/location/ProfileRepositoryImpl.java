/*
 * Fetches the current user's profile by running the API's profile call through NetworkProxy, then
 * converts the data field of the reply into the domain UserProfile.
 */
package cn.lorriren.network.location;

import cn.lorriren.network.NetworkProxy;
import cn.lorriren.network.api.ApiService;
import cn.lorriren.network.api.ApiServiceImpl;
import cn.lorriren.network.data.NProfile;
import cn.lorriren.user.domain.entity.UserProfile;
import cn.lorriren.user.domain.repository.ProfileProvider;

public class ProfileRepositoryImpl implements ProfileProvider {
    private ApiService api = ApiServiceImpl.getInstance();

    @Override
    public UserProfile getProfile() {
        NProfile nProfile = NetworkProxy.execute(api.getProfile()).data;
        return nProfile.toSdkProfile();
    }
}
