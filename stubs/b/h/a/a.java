package b.h.a;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

/** Stands for com.orhanobut.logger.AndroidLogAdapter under the short name the code uses. */
public class a extends AndroidLogAdapter {
    public a(FormatStrategy formatStrategy) {
        super(formatStrategy);
    }
}
