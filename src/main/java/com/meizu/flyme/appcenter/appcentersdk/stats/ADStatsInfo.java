package com.meizu.flyme.appcenter.appcentersdk.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * One event of the app store's ad statistics: the action, the request it belongs to, the app,
 * the search keyword, the business (page), the status and the position.
 */
public class ADStatsInfo {
    public final Map<String, String> properties;

    private ADStatsInfo(Map<String, String> properties) {
        this.properties = properties;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, String> properties = new HashMap<>();

        private Builder put(String key, String value) {
            if (value != null) {
                properties.put(key, value);
            }
            return this;
        }

        public Builder withAction(String action) {
            return put("action", action);
        }

        public Builder withRequestId(String requestId) {
            return put("request_id", requestId);
        }

        public Builder withDownloadPkg(String packageName) {
            return put("download_pkg", packageName);
        }

        public Builder withKeyword(String keyword) {
            return put("keyword", keyword);
        }

        public Builder withBiz(String biz) {
            return put("biz", biz);
        }

        public Builder withStatus(String status) {
            return put("status", status);
        }

        public Builder withPositionId(String positionId) {
            return put("position_id", positionId);
        }

        public ADStatsInfo build() {
            return new ADStatsInfo(new HashMap<>(properties));
        }
    }
}
