package org.alrinix.etmz.ads;

/**
 * A no-argument hook with no result.
 */
public interface Callback {

    void call();

}
