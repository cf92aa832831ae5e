package com.rendalin.miiread;

/**
 * Base of {@link BaseHelper}; it adds no members.
 */
class HelperBase {
}
