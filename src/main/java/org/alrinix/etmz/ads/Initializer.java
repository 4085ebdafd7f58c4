package org.alrinix.etmz.ads;

import android.content.Context;

/**
 * One-method contract taking a Context; implementations may throw any exception.
 */
public interface Initializer {
	void initialize(Context context) throws Exception;
}
