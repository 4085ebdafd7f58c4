/*
 * Action run against a single ad item; implementations may throw any exception.
 */
package org.alrinix.etmz.ads;

public interface AppAction {

    void perform(AdItem appItem) throws Exception;

}
