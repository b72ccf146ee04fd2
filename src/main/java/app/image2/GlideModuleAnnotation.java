/*
 * Type annotation listing Glide module and extension class names; CLASS retention keeps it in
 * class files but not readable at runtime.
 */
package app.image2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface GlideModuleAnnotation {
    String[] modules() default {};
    
    String[] extensions() default {};
}
