package com.shared.core.util;

import android.content.Context;

import app.hilt.context.ApplicationModule;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Small helpers of the application component. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The module's application context, which must not be null. */
    public static Context requireContext(ApplicationModule module) {
        return Objects.requireNonNull(module.provideContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /** A list holding just the given element. */
    public static <T> List<T> listOfSingle(T element) {
        return Collections.singletonList(element);
    }
}
