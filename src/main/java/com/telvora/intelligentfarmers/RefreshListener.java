package com.telvora.intelligentfarmers;

import com.hzy.common.smartrefresh.layout.a.h;
import com.hzy.common.smartrefresh.layout.e.a_2;
import com.hzy.common.smartrefresh.layout.e.e;

/**
 * Forwards b to the wrapped entry, and does nothing when built with null.
 */
final class RefreshListener implements a_2 {
    final e smartRefreshEntry;

    RefreshListener(e entry) {
        smartRefreshEntry = entry;
    }

    @Override
    public void b(h layout) {
        if (smartRefreshEntry != null) {
            smartRefreshEntry.b(layout);
        }
    }
}
