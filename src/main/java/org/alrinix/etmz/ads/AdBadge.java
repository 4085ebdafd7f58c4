/*
 * Marks badge-style items. It adds nothing to AdItem.
 */
package org.alrinix.etmz.ads;

public interface AdBadge extends AdItem {
}
