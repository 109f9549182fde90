/*
 * Holds one IP address of a DomainIpInfo with three failure and success counters. The available
 * flag is worked out from those counters each time checkAvailable runs.
 */
package com.meizu.gslb2;

public class IpInfo {

    public boolean available;

    public String ip;

    public DomainIpInfo domainInfo;

    public int errorCount;

    public int weakErrorCount;

    public int weakSuccessCount;

    public IpInfo(DomainIpInfo domainIpInfo, String ip) {
        this(domainIpInfo, ip, 0, 0, 0);
    }

    public IpInfo(DomainIpInfo domainIpInfo, String ip, int errorCount, int weakErrorCount, int weakSuccessCount) {
        this.available = true;
        this.domainInfo = domainIpInfo;
        // The address is trimmed so that surrounding whitespace is not kept; a null address stays
        // null.
        this.ip = null == ip ? null : ip.trim();
        this.errorCount = errorCount;
        this.weakSuccessCount = weakSuccessCount;
        this.weakErrorCount = weakErrorCount;
        checkAvailable();
    }

    public boolean isAvailable() {
        return this.available;
    }

    public String getIp() {
        return this.ip;
    }

    /**
     * Marks the address unavailable once any counter passes its limit: more than 2 errors, 4 weak
     * errors or 6 weak successes. For example, errorCount 3 makes it unavailable, while 2 keeps it
     * available. The counters are not changed here, so available only reflects new counts after
     * this runs again.
     */
    public void checkAvailable() {
        if (this.errorCount > 2 || this.weakErrorCount > 4 || this.weakSuccessCount > 6) {
            this.available = false;
            return;
        }
        this.available = true;
    }

    public String toString() {
        return "IpInfo{mIp='" + this.ip + "', mAvailable=" + this.available + ", mErrorCount=" + this.errorCount + ", mWeakErrorCount=" + this.weakErrorCount + ", mWeakSuccessCount=" + this.weakSuccessCount + '}';
    }
}
