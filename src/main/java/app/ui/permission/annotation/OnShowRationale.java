/*
 * Marks the host method the builder calls for a denied result when shouldShowAnyRationale returns
 * true; value is the request code.
 */
package app.ui.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记在需要显示说明的回执方法上
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnShowRationale {

    int value();
}
