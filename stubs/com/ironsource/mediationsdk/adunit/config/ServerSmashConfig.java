// Stand-in for the ironSource mediation SDK's ServerSmashConfig (an ad SDK, not rebuilt): what the
// server says of one waterfall instance; a lower priority number loads first.
package com.ironsource.mediationsdk.adunit.config;

public class ServerSmashConfig {
    private final int priority;

    public ServerSmashConfig(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
