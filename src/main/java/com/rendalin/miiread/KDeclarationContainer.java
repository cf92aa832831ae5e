/*
 * getJClass gives the Java class behind the container.
 */
package com.rendalin.miiread;

/**
 * The class (or file class) that declares a referenced property.
 */
public interface KDeclarationContainer {
    Class<?> getJClass();
}
