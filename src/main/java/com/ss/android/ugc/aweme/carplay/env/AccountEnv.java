/*
 * Declares one accessor through which carplay code obtains the account core-service component.
 */
package com.ss.android.ugc.aweme.carplay.env;

import com.ss.android.ugc.aweme.framework.core.BaseNamedActivityComponent;

public interface AccountEnv {
    BaseNamedActivityComponent getCoreService();
}
