package org.alrinix.etmz.ads;

import java.util.List;

public interface AppFilter {
    /**
     * Returns whether the given data should be accepted for the given adapter.
     */
    boolean accept(PromoteAdapterBase adapter, List data);
}
