/*
 * Supplies a UserProfile on demand; SpaceSignalSync loads its profile through this.
 */
package cn.lorriren.user.domain.repository;

import cn.lorriren.user.domain.entity.UserProfile;

public interface ProfileProvider {
    UserProfile getProfile();
}
