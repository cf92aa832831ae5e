package com.rendalin.miiread;

/**
 * Base of {@link DelegateHelper}; it adds no members.
 */
class DelegateHelperBase {
}
