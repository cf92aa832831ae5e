package com.rendalin.miiread;

/**
 * Owner type of the mutable property references.
 */
public interface DeclarationContainer extends KDeclarationContainer {
}
