package com.rendalin.miiread;

/**
 * Base of {@link RxUtils}; it adds no members.
 */
class RxBase {
}
