// Stand-in helper (no GroMore class of this name): the GroMore stand-in's slots keep what their
// builders were given.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public abstract class GMAdSlot {
    public final Map<String, Object> settings;

    GMAdSlot(Map<String, Object> settings) { this.settings = settings; }

    abstract static class Builder<B extends Builder<B>> {
        final Map<String, Object> settings = new HashMap<>();

        @SuppressWarnings("unchecked")
        B set(String key, Object value) {
            settings.put(key, value);
            return (B) this;
        }
    }
}
