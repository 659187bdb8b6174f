// Stand-in for the ironSource mediation SDK's SmashListener (an ad SDK, not rebuilt): the base of
// the callbacks a smash raises; SmashLifecycleListener adds its own.
package com.ironsource.mediationsdk.adunit.smash.listener;

public interface SmashListener {
}
