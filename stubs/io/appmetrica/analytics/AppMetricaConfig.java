package io.appmetrica.analytics;

/**
 * Stand-in for the AppMetrica analytics SDK's configuration, as MyApp calls it. The served SDK is
 * not used (README): it keeps the API key it is given and validates nothing.
 */
public final class AppMetricaConfig {
    public final String apiKey;

    private AppMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(apiKey);
        }
    }
}
