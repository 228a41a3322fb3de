/*
 * Stores and reads the current user profile through AppSettings and announces each successful save
 * on a shared stream. Reads never throw to the caller, while writes validate the profile first and
 * throw instead of saving bad data.
 */
package cn.lorriren.user.domain.entity;

import android.text.TextUtils;

import cn.lorriren.utils.error.ClientError;
import cn.lorriren.utils.error.EpError;
import cn.lorriren.utils.property.AppSettings;

import com.google.gson.JsonSyntaxException;
import io.reactivex.Observable;
/**
 * 管理存储的profile
 */
public class UserProfileRepository {
    /**
     * A PublishSubject reaches only current subscribers, so anyone who subscribes after a save
     * misses that event; the payload is always the same fixed string.
     */
    private static io.reactivex.subjects.PublishSubject<String> profileSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Never returns null: falls back to EMPTY when nothing is stored or parsing throws JsonSyntaxException.
     */
    public static UserProfile getCurrentProfile() {
        UserProfile r = UserProfile.EMPTY;

        try {
            UserProfile profile = AppSettings.getInstance().getProfile(UserProfile.class);
            if (profile != null) {
                r = profile;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return r;
    }

    public static Observable<String> profileUpdates() {
        return profileSubject;
    }

    public static void updateProfile(UserProfile profile) throws EpError {
        if (profile != null && !profile.isPlaceholder() && !TextUtils.isEmpty(profile.toJson())) {
            AppSettings.getInstance().saveProfile(profile, profile.id);
            // Subscribers are notified only after saveProfile has returned without throwing.
            profileSubject.onNext("updateProfile");
        } else {
            throw ClientError.CLIENT_AUTH_EMPTY_PROFILE("profile is invalid: " + profile);
        }
    }
}
