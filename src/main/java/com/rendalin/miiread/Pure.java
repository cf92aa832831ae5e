/*
 * Method annotation with a boolean and a string element, recorded in class files but not kept for
 * runtime reflection.
 */
package com.rendalin.miiread;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface Pure {
    boolean pure() default false;

    String value() default "";
}
