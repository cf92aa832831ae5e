/*
 * Final, with a private constructor, so no outside code can instantiate it.
 */
package com.rendalin.miiread;

public final class Utils extends ObjectBase {
	private Utils() {
		super();
	}
}
