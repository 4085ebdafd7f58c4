package org.alrinix.etmz.ads;

/**
 * The data that ListAdapterFactory.setData takes.
 */
public class ListData {
}
