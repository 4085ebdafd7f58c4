package org.alrinix.etmz.ads;

/**
 * What every factory's build() returns.
 */
public interface AdItem {
}
