// Stand-in for the maker's SDK: a control command for a device (destType 0, 2) or a group (destType 1).
package com.dradafen.sdk.device;

import java.util.LinkedHashMap;
import java.util.Map;

public class CmdParameter {
    private int destId;
    private int destType;
    private final Map<String, String> cmds = new LinkedHashMap<>();

    public int getDestId() { return destId; }
    public int getDestType() { return destType; }
    public Map<String, String> getCmds() { return cmds; }

    public static class Builder {
        private final CmdParameter p = new CmdParameter();

        public Builder setDestId(int destId) { p.destId = destId; return this; }
        public Builder setDestType(int destType) { p.destType = destType; return this; }
        public Builder putCmd(String key, String value) { p.cmds.put(key, value); return this; }
        // Transport settings of the real link; the in-memory cloud answers at once.
        public Builder setChannel(int channel) { return this; }
        public Builder setSpace(long space) { return this; }
        public Builder setFilter(boolean filter) { return this; }
        public Builder setTimeout(long timeout) { return this; }
        public Builder setRetryCount(int retryCount) { return this; }

        public CmdParameter create() { return p; }
    }
}
