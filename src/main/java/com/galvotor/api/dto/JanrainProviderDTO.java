package com.galvotor.api.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * Server ids of the providers a post can be shared to, keyed by provider name.
 */
public class JanrainProviderDTO {
    public static Map<String, Long> PROVIDER_IDS = new HashMap<>();

    static {
        PROVIDER_IDS.put("facebook", 1L);
        PROVIDER_IDS.put("twitter", 2L);
        PROVIDER_IDS.put("linkedin", 3L);
    }
}
