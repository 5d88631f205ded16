package contacts.permissions;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int contacts_accounts_request_permission_description =
                2132083683;
        public static final int contacts_accounts_request_permission_title =
                2132083684;
        public static final int contacts_request_permission_description =
                2132083685;
        public static final int contacts_request_permission_title =
                2132083686;

        private string() {
        }
    }
}
