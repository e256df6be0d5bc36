/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this program uses. */
package com.jess.arms.di.module;

/** The options the ConfigModules set: the base URL of the server. */
public final class GlobalConfigModule {
    private final String baseUrl;

    private GlobalConfigModule(Builder builder) {
        this.baseUrl = builder.baseUrl;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static final class Builder {
        private String baseUrl;

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
