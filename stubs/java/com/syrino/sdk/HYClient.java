// Stand-in for the video-talk SDK's entry point com.syrino.sdk.HYClient (SDK and media server
// not available): hands out the API modules and the options of the logged-in user.
package com.syrino.sdk;

import com.syrino.sdk.sdkabi._api.ApiAuth;
import com.syrino.sdk.sdkabi._api.ApiMeet;
import com.syrino.sdk.sdkabi._api.ApiTalk;

import java.util.HashMap;
import java.util.Map;

public final class HYClient {
    private static final Map<Class<?>, Object> MODULES = new HashMap<>();
    private static final SdkOptions OPTIONS = new SdkOptions();

    private HYClient() {
    }

    /**
     * One instance per module class; ApiAuth, ApiMeet and ApiTalk are known.
     */
    public static synchronized <T> T getModule(Class<T> moduleClass) {
        Object module = MODULES.get(moduleClass);
        if (module == null) {
            if (moduleClass == ApiAuth.class) {
                module = new ApiAuth();
            } else if (moduleClass == ApiMeet.class) {
                module = new ApiMeet();
            } else if (moduleClass == ApiTalk.class) {
                module = new ApiTalk();
            } else {
                throw new IllegalArgumentException("no SDK module " + moduleClass.getName());
            }
            MODULES.put(moduleClass, module);
        }
        return moduleClass.cast(module);
    }

    public static SdkOptions getSdkOptions() {
        return OPTIONS;
    }

    public static final class SdkOptions {
        private final UserOptions user = new UserOptions();

        public UserOptions User() {
            return user;
        }
    }

    /**
     * The user of the current login; every getter gives null while nobody is logged in.
     */
    public static final class UserOptions {
        private String userId;
        private String domainCode;
        private String userTokenId;

        public synchronized void set(String userId, String domainCode, String userTokenId) {
            this.userId = userId;
            this.domainCode = domainCode;
            this.userTokenId = userTokenId;
        }

        public synchronized void clear() {
            set(null, null, null);
        }

        public synchronized String getUserId() {
            return userId;
        }

        public synchronized String getDomainCode() {
            return domainCode;
        }

        public synchronized String getUserTokenId() {
            return userTokenId;
        }
    }
}
