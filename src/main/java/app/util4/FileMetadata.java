package app.util4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Class metadata written by the Kotlin compiler (kind, version, data strings). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FileMetadata {
    int k() default 1;

    int[] mv() default {};

    String[] d1() default {};

    String[] d2() default {};

    int xi() default 0;
}
