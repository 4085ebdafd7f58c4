/*
 * Checked exception that AppIconCache throws when a cached bitmap it needs is absent or cannot be
 * decoded.
 */
package org.alrinix.etmz.ads;

public class AdNotReadyException extends Exception {
}
