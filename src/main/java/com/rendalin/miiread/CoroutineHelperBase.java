package com.rendalin.miiread;

/**
 * Base of {@link CoroutineHelper}; it adds no members.
 */
class CoroutineHelperBase {
}
