/*
 * Static helpers that build strings by concatenation or StringBuilder appends, plus two float
 * scaling formulas, an int range list and a debug log call. The methods that take a StringBuilder
 * append to it, so the caller's builder keeps the added text. No method keeps state between calls.
 */
package app.util;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.collections.CollectionsKt;

import org.xmlpull.v1.XmlPullParser;

import kotlin.ranges.IntRange;

/**
 * StringHelper.
 * A util class to ease the string manipulation, with a few math and logging helpers.
 */
public class StringHelper {

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Appends both strings to the given builder, so the returned string also holds whatever the
     * builder already had.
     */
    public static String appendTwo(StringBuilder stringBuilder,
                                   String o1,
                                   String o2) {
        return stringBuilder.append(o1)
                .append(o2)
                .toString();
    }

    public static String appendRecyclerState(RecyclerView recyclerView,
                                             StringBuilder stringBuilder) {
        // Concatenation turns a null adapter or layout manager into the text "null" instead of
        // failing.
        return stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext())
                .toString();
    }

    /**
     * The fragment's text stays in the builder after it is logged at debug level under tag.
     */
    public static void logFragment(StringBuilder stringBuilder,
                                   Fragment fragment,
                                   String tag) {
        stringBuilder.append(fragment);
        Log.d(tag, stringBuilder.toString());
    }

    /**
     * IntRange includes both ends, so intRange(2, 5) gives [2, 3, 4, 5]; a from greater than to
     * gives an empty list.
     */
    public static List intRange(int from, int to) {
        return CollectionsKt.toList(new IntRange(from, to));
    }

    /**
     * Example: from 10, offset 4, factor 2, base 1 gives (10 - 4) * 2 + 1 = 13.
     */
    public static float scaleOffset(float from,
                                   float offset,
                                   float factor,
                                   float base) {
        return ((float) (from - offset) * factor + base);
    }

    /**
     * Delta is added before scaling and Math.round rounds halves up: currentTime 1, delta 0.25,
     * factor 2 gives 2.5, which becomes 3, while -2.5 would become -2.
     */
    public static int roundScaledSum(float currentTime,
                                     float delta,
                                     float factor) {
        return Math.round((currentTime + delta) * factor);
    }

    public static String concatStrings(String left,
                                       String right) {
        return left + right;
    }

    public static String concatInt(String label,
                                   int value) {
        // Java concatenation writes a null label as "null".
        return label + value;
    }

    public static String concatObject(String label,
                                      Object value) {
        return label + value;
    }

    public static String concatThree(String left,
                                     String center,
                                     String right) {
        return left + center + right;
    }

    public static String concatWithFragment(String prefix,
                                            Fragment fragment,
                                            String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * The parser's position text goes ahead of message, and both stay in the builder afterwards.
     */
    public static String appendPositionDescription(XmlPullParser parser,
                                                   StringBuilder builder,
                                                   String message) {
        return builder.append(parser.getPositionDescription())
                .append(message)
                .toString();
    }

}
