package com.rendalin.miiread;

/**
 * Base of {@link StringUtilsKt}; it adds no members.
 */
class StringFunctionsBase {
}
