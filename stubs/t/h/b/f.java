package t.h.b;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.arch.core.util.Function;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/**
 * Stands for top-level and static functions of AndroidX (Transformations, ImageViewCompat, ...),
 * which the shrunk build merged under this short name; each call hands on to the real function.
 */
public final class f {
    private f() {
    }

    /** Transformations.map(source, mapFunction) */
    public static <X, Y> LiveData<Y> I(LiveData<X> source, Function<X, Y> mapFunction) {
        return Transformations.map(source, mapFunction);
    }

    /** ImageViewCompat.setImageTintList(view, tintList) */
    public static void T(ImageView view, ColorStateList tintList) {
        ImageViewCompat.setImageTintList(view, tintList);
    }

    /** Navigation.findNavController(view) */
    public static androidx.navigation.NavController s(android.view.View view) {
        return androidx.navigation.Navigation.findNavController(view);
    }
}
