package com.meizu.mlink.companion;

import com.meizu.android.mlink.proto.utils.IdUtils;

public final class CompanionId {
    public String companionId;

    /**
     * Any exception from idToLong propagates out of this constructor.
     */
    public CompanionId(String id) {
        this.companionId = id;
        // The converted value is not kept.
        IdUtils.idToLong(id);
    }
}
