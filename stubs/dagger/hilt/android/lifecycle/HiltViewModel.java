package dagger.hilt.android.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands for Hilt's dagger.hilt.android.lifecycle.HiltViewModel (Hilt 2.31+), which the served
 * hilt-android 2.28 lacks. It marks a view model only: no processor runs here, and the view
 * models are built by the factories that AppComponentImpl maps for them.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HiltViewModel {
}
