// Stand-in for FastBle's com.clj.fastble.scan.BleScanRuleConfig, written for this project with only
// the builder members the app calls (setDeviceNameList is this app's variant of setDeviceName).
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    public static final long DEFAULT_SCAN_TIME = 10000;

    private String[] deviceNames;
    private boolean fuzzy;
    private long scanTimeOut = DEFAULT_SCAN_TIME;

    public long getScanTimeOut() { return scanTimeOut; }

    /**
     * Whether an advertised name passes the name filter: no filter passes everything; otherwise the
     * name must equal one of the names, or (fuzzy) contain one of them.
     */
    public boolean acceptsName(String name) {
        if (deviceNames == null || deviceNames.length == 0) return true;
        if (name == null) return false;
        for (String n : deviceNames) {
            if (n == null) continue;
            if (fuzzy ? name.contains(n) : name.equals(n)) return true;
        }
        return false;
    }

    public static class Builder {
        private String[] deviceNames;
        private boolean fuzzy;
        private long scanTimeOut = DEFAULT_SCAN_TIME;

        public Builder setDeviceNameList(boolean fuzzy, String[] names) {
            this.fuzzy = fuzzy;
            this.deviceNames = names == null ? null : names.clone();
            return this;
        }

        /** Scan duration in ms; 0 or less scans until cancelScan(). */
        public Builder setScanTimeOut(long timeOut) {
            this.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig c = new BleScanRuleConfig();
            c.deviceNames = deviceNames;
            c.fuzzy = fuzzy;
            c.scanTimeOut = scanTimeOut;
            return c;
        }
    }
}
