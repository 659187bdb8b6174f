package com.ironsource.mediationsdk.adunit.waterfall;

import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.adunit.AdUnit;
import com.ironsource.mediationsdk.adunit.adapter.base.AdSmash;
import com.ironsource.mediationsdk.adunit.config.ServerSmashConfig;
import com.ironsource.mediationsdk.adunit.smash.manager.AdUnitManagerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmashSelectorTest {
    private final List<AdSmash<?>> waterfall = new ArrayList<>();
    private final Map<String, ServerSmashConfig> fromServer = new HashMap<>();

    private AdSmash<?> smash(String name, int priority, boolean bidder, AdSmash.State state) {
        AdSmash<?> smash = new AdSmash<Object>(name, AdUnit.INTERSTITIAL, bidder);
        smash.setState(state);
        fromServer.put(name, new ServerSmashConfig(priority));
        waterfall.add(smash);
        return smash;
    }

    private List<AdSmash<?>> pick(int maxSmashesToLoad, boolean bidderSensitive) {
        AdUnitManagerData data = new AdUnitManagerData(AdUnit.INTERSTITIAL, maxSmashesToLoad, bidderSensitive);
        return new SmashSelector<AdSmash<?>>(data).pickSmashes(waterfall, fromServer).getSelectedSmashes();
    }

    @Test
    public void defaultPickSkipsFailedAndStopsAtTheLimit() {
        smash("failed", 1, false, AdSmash.State.FAILED_TO_LOAD);
        AdSmash<?> b = smash("b", 2, false, AdSmash.State.NOT_LOADED);
        AdSmash<?> c = smash("c", 3, false, AdSmash.State.NOT_LOADED);
        smash("d", 4, false, AdSmash.State.NOT_LOADED);

        assertEquals(Arrays.asList(b, c), pick(2, false));
    }

    @Test
    public void bidderSensitivePickStopsAtTheFirstBidder() {
        AdSmash<?> a = smash("a", 1, false, AdSmash.State.NOT_LOADED);
        AdSmash<?> bidder = smash("bidder", 2, true, AdSmash.State.NOT_LOADED);
        AdSmash<?> c = smash("c", 3, false, AdSmash.State.NOT_LOADED);

        assertEquals(Arrays.asList(a, bidder), pick(3, true));
        assertEquals(Arrays.asList(a, bidder, c), pick(3, false));
    }

    @Test
    public void loadedAndLoadingSmashesTakeSlotsAndOnlyBetterOnesArePicked() {
        smash("loaded", 2, false, AdSmash.State.LOADED);
        smash("loading", 1, false, AdSmash.State.LOADING);
        AdSmash<?> better = smash("better", 1, false, AdSmash.State.NOT_LOADED);
        smash("worse", 5, false, AdSmash.State.NOT_LOADED);

        assertEquals(Arrays.asList(better), pick(4, false));
        assertEquals(Arrays.asList(), pick(2, false));
    }

    @Test
    public void loadingBidderBlocksFurtherPicksWhenBidderSensitive() {
        smash("bidder", 1, true, AdSmash.State.LOADING);
        AdSmash<?> b = smash("b", 2, false, AdSmash.State.NOT_LOADED);

        assertEquals(Arrays.asList(), pick(3, true));
        assertEquals(Arrays.asList(b), pick(3, false));
    }
}
