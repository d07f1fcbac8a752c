/*
 * Stand-in for the WebLogic annotation that sets a bean's transaction timeout (not served by any
 * registry); other containers ignore it.
 */
package weblogic.javaee;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface TransactionTimeoutSeconds {
    int value();
}
