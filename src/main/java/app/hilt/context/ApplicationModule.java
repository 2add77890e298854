package app.hilt.context;

import android.content.Context;

/** Holds the application context that the application component hands out. */
public final class ApplicationModule {
    public final Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
