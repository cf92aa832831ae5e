package com.rendalin.miiread;

/**
 * Base of {@link IntValidator}; it adds no members.
 */
class BaseValidator {
}
