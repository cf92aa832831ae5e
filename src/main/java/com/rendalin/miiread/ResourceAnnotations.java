/*
 * Groups empty marker annotations for resource kinds. None declares @Retention, so by the Java
 * default they are kept in class files but are not visible through runtime reflection.
 */
package com.rendalin.miiread;

public class ResourceAnnotations {
    public @interface FractionRes {
    }

    public @interface IdRes {
    }

    public @interface InterpolatorRes {
    }

    public @interface IntegerRes {
    }

    public @interface ColorRes {
    }

    public @interface LayoutRes {
    }

    public @interface DrawableRes {
    }

    public @interface AnyRes {
    }

    public @interface FloatRes {
    }

    public @interface ArrayRes {
    }

    public @interface AnimatorRes {
    }

    public @interface DimensionRes {
    }

    public @interface AttrRes {
    }

    public @interface BoolRes {
    }

    public @interface DimenRes {
    }
}
