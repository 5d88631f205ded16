/*
 * Groups the app's URL pieces into nested enums, where each constant holds one fixed string
 * returned by its getter. UrlModule holds web page paths, GetParams holds query suffixes, ApiLinks
 * holds inner mobile API endpoints and ModuleRest holds the /api/v1 endpoints. ApiKey holds the
 * version segment on its own. Nothing here joins, encodes or validates the strings; each one is
 * returned exactly as written.
 */
package com.quatavia.core.enums;

import androidx.annotation.NonNull;

/**
 * Relative web-module URLs and API paths. Every path starts with "/", so it resolves against the
 * account host, both as a Retrofit path and when a caller prefixes a hostname.
 */
public final class MyLinks {

    /**
     * The private constructor makes the outer class only a namespace for the enums, so it cannot
     * be instantiated.
     */
    private MyLinks() {
    }

    /**
     * Web pages of the modules. Their segments after "_module" are the module's card code.
     */
    public enum UrlModule {
        /**
         * Constant names mix case styles, such as Tape, WIDGETS and Chat, and valueOf lookups must
         * match them exactly. HelperType.getCardCode turns TEAM's path into "company.member.list".
         */
        Tape("/_module/mobile/core/feed"),
        WIDGETS("/_module/widgets"),
        TEAM("/_module/company/member/list"),
        /**
         * DetailThread's path begins with this one, so a prefix test against Chat also matches
         * thread pages.
         */
        Chat("/_module/im/messanger"),
        WORKSPACE("/_module/workspace/workspace/list"),
        // Followed by the thread id.
        DetailThread("/_module/im/messanger/thread/"),
        // The pages of the settings entries (ItemSettings).
        SettingsNotifications("/_module/core/notification/settings"),
        SettingsRuleUsers("/_module/core/access_rights/list"),
        SettingsPortal("/_module/core/portal/settings"),
        SettingsRelatedService("/_module/core/related_service/list"),
        SettingsContactExport("/_module/crm/contact/export");

        private final String link;

        UrlModule(String link) {
            this.link = link;
        }

        @NonNull
        public String getLink() {
            return link;
        }
    }

    /**
     * Query suffixes appended to a web-module URL.
     */
    public enum GetParams {
        /**
         * The suffix starts with "?", so appending it assumes the URL has no query yet.
         */
        PopupChat("?popup_chat=1");

        private final String param;

        GetParams(String param) {
            this.param = param;
        }

        @NonNull
        public String getParam() {
            return param;
        }
    }

    /**
     * Path segments shared by API URLs.
     */
    public enum ApiKey {
        /**
         * This segment has no leading or trailing slash. ApiLinks repeats the same text as
         * literals, so changing it here does not change those paths.
         */
        VersionMobileApi("api_inner/mobile/v1");

        private final String key;

        ApiKey(String key) {
            this.key = key;
        }

        @NonNull
        public String getKey() {
            return key;
        }
    }

    /**
     * Inner mobile API endpoints, each with the version prefix written out in full. NewDetailUser
     * ends in "/" so the user id can follow directly.
     */
    public enum ApiLinks {
        GetAppData("/api_inner/mobile/v1/app/get_data"),
        Login("/api_inner/mobile/v1/auth/login"),
        LogoutUser("/api_inner/mobile/v1/auth/logout"),
        AccountInfo("/api_inner/mobile/v1/account/info"),
        NotificationGetFilter("/api_inner/mobile/v1/notification/get_filter"),
        // Answers the user's notifications and the count of unread ones.
        NotificationList("/api_inner/mobile/v1/notification/list"),
        // Followed by the user id.
        NewDetailUser("/api_inner/mobile/v1/user/get_detail/"),
        GetDashboards("/api_inner/mobile/v1/dashboard/list"),
        // Form: name, sort. Answers the new dashboard.
        CreateDashboard("/api_inner/mobile/v1/dashboard/create"),
        // Form: id, name.
        EditDashboard("/api_inner/mobile/v1/dashboard/update"),
        // Form: id.
        DeleteDashboard("/api_inner/mobile/v1/dashboard/delete"),
        // Form: ordering, the dashboard ids in order joined by commas.
        OrderingDashboard("/api_inner/mobile/v1/dashboard/ordering"),
        GetListAccountAndListUsers("/api_inner/mobile/v1/account/list_with_users"),
        ListAccount("/api_inner/mobile/v1/account/list"),
        GetListWidgetModules("/api_inner/mobile/v1/widgets/modules"),
        LeftMenuList("/api_inner/mobile/v1/menu/left"),
        GlobalSearch("/api_inner/mobile/v1/search/global"),
        GetUserWidgets("/api_inner/mobile/v1/widgets/user/list"),
        GetUserWidget("/api_inner/mobile/v1/widgets/user/get"),
        SyncUserWidgets("/api_inner/mobile/v1/widgets/user/sync"),
        GetModuleWidgets("/api_inner/mobile/v1/widgets/module/list"),
        UpdateUserWidget("/api_inner/mobile/v1/widgets/user/update"),
        AddWidgetToUser("/api_inner/mobile/v1/widgets/user/add"),
        ShareSend("/api_inner/mobile/v1/share/send"),
        ShareIm("/api_inner/mobile/v1/share/im_list"),
        // Form: log_id, status (a StatusTracker code).
        TimeTrackerStatus("/api_inner/mobile/v1/timetracker/timelog/change_status"),
        ReplayComment("/api_inner/mobile/v1/comment/reply"),
        ValidateEmail("/api_inner/mobile/v1/registration/validate_email"),
        Registration("/api_inner/mobile/v1/registration/register"),
        GetQuiz("/api_inner/mobile/v1/registration/quiz"),
        SignIn("/api_inner/mobile/v1/registration/google_sign_in"),
        CreateAccount("/api_inner/mobile/v1/registration/create_account");

        private final String link;

        ApiLinks(String link) {
            this.link = link;
        }

        @NonNull
        public String getLink() {
            return link;
        }
    }

    /**
     * Endpoints under the /api/v1 tree rather than api_inner.
     */
    public enum ModuleRest {
        CreateComment("/api/v1/module/core/comment/create"),
        UpdateComment("/api/v1/module/core/comment/update"),
        // Form: text, thread_id.
        SendMessage("/api/v1/module/im/message/create"),
        RefreshToken("/api/v1/oauth/refresh_token");

        private final String link;

        ModuleRest(String link) {
            this.link = link;
        }

        @NonNull
        public String getLink() {
            return link;
        }
    }
}
