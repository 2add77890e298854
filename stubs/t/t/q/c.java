package t.t.q;

import androidx.room.util.StringUtil;

/** Stands for androidx.room.util.StringUtil under the short name the code uses: a is appendPlaceholders. */
public final class c {
    private c() {
    }

    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
