/* Stand-in for Realm (its 3.x API is not served by any registry): settings of a Realm; Realms with the
   same file name share one in-memory store. Schema version and migration flag are only accepted. */
package io.realm;

public class RealmConfiguration {
    private final String realmFileName;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.realmFileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {
        private String realmFileName = "default.realm";

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
