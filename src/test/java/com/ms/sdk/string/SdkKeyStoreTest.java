package com.ms.sdk.string;

import static com.ms.sdk.string.SdkKeyStore.*;
import static com.peldetro.common.base.string.BaseStrTable.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class SdkKeyStoreTest {

    /** Every key loads, and the keys read together into one JSON object or one event differ. */
    @Test
    public void loadsEveryKeyAndKeepsKeysOfOneObjectApart() {
        assertTrue(SdkKeyStore.ensureAllKeysLoaded());
        // Ad config (AdConfigManager): root, "ads" block, ad-type block, adapter, frequency.
        assertDistinct(pool24Key0, pool24Key2, pool21Key1);
        assertDistinct(pool21Key0, pool14Key6, pool21Key2);
        assertDistinct(pool15Key7, pool21Key6);
        assertDistinct(pool15Key8, pool15Key9);
        assertDistinct(pool21Key7, pool21Key8);
        // The JSON sent to Unity (MsPolyProxy).
        assertDistinct("callbackMessageKeyFunctionName", pool04Key6, "callbackMessageKeyParameter");
        // Event params: the shared config maps (BaseTrackingHelper) and what the ad SDK adds.
        assertDistinct(Base_Map_Param_Key_pkg, Base_Map_Param_Key_sta_token, Base_Map_Param_Key_open_id,
                Base_Map_Param_Key_gaid, Base_Map_Param_Key_os, Base_Map_Param_Key_ver_code,
                Base_Map_Param_Key_ver_name, Base_Map_Param_Key_orientation, Base_Map_Param_Key_af_id,
                Base_Map_Param_Key_aj_id, Base_Map_Param_Key_language, Base_Map_Param_Key_location,
                Base_Map_Param_Key_oav, Base_Map_Param_Key_model, Base_Map_Param_Key_build,
                Base_Map_Param_Key_brand, Base_Map_Param_Key_system_version, Base_Map_Param_Key_w,
                Base_Map_Param_Key_h, Base_Map_Param_Key_install_fb, Base_Map_Param_Key_mem,
                Base_Map_Param_Key_disk, Base_Map_Param_Key_disk_free, Base_Map_Param_Key_cpu,
                Base_Map_Param_Key_android_id, Base_Map_Param_Key_device_id, Base_Map_Param_Key_error_msg,
                pool11Key6, pool11Key8, pool13Key9, pool14Key0, pool14Key1, pool14Key2, pool14Key3,
                pool14Key4, pool14Key5, pool24Key8, pool28Key7, pool29Key5, PARAM_PLACEMENT,
                PARAM_PLACEMENT_ID, "__s_aff_info", "aff_rewarded");
    }

    private static void assertDistinct(String... keys) {
        List<String> list = Arrays.asList(keys);
        assertEquals("two keys of one object are equal", keys.length, new HashSet<>(list).size());
    }
}
