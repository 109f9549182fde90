/* Stand-in for the analytics SDK's package type (com.meizu.statsapp.v3); see UsageStatsProxy3. */
package com.meizu.statsapp.v3;

public enum PkgType {
    APP
}
