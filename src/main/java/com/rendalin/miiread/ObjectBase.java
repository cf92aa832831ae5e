package com.rendalin.miiread;

/**
 * Base of {@link Utils}; it adds no members.
 */
class ObjectBase {
}
