/*
 * Holds the five strings of a time readout: the text left of the colon with its superscript, and
 * the text right of it with a superscript and a subscript. The mask constructor and copyDefault
 * use a five-bit mask, one bit per field in declaration order (1, 2, 4, 8, 16), with opposite
 * meanings. In the constructor a set bit puts an empty string in that field; in copyDefault it
 * takes the field from the source. The two setters reject null, while the superscript and
 * subscript fields are public and can be assigned directly.
 */
package app.ui.circle.text.layout;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TimeContent {
    public String colonLeftText;
    public String colonLeftSuperscript;
    public String colonRightText;
    public String colonRightTextSuperscript;
    public String colonRightTextSubscript;

    /**
     * Example: mask 5 keeps the source's left and right texts and takes both superscripts and the
     * subscript from the arguments. Every resulting value must be non-null, or the checks throw
     * before a new object is built.
     */
    public static TimeContent copyDefault(TimeContent source, String colonLeftText, String colonLeftSuperscript,
                                          String colonRightText, String colonRightTextSuperscript,
                                          String colonRightTextSubscript, int mask) {
        String leftText = (mask & 1) != 0 ? source.colonLeftText : colonLeftText;
        String leftSuperscript = (mask & 2) != 0 ? source.colonLeftSuperscript : colonLeftSuperscript;
        String rightText = (mask & 4) != 0 ? source.colonRightText : colonRightText;
        String rightSuperscript = (mask & 8) != 0 ? source.colonRightTextSuperscript : colonRightTextSuperscript;
        String rightSubscript = (mask & 0x10) != 0 ? source.colonRightTextSubscript : colonRightTextSubscript;
        Intrinsics.checkNotNullParameter(leftText, "colonLeftText");
        Intrinsics.checkNotNullParameter(leftSuperscript, "colonLeftSuperscript");
        Intrinsics.checkNotNullParameter(rightText, "colonRightText");
        Intrinsics.checkNotNullParameter(rightSuperscript, "colonRightTextSuperscript");
        Intrinsics.checkNotNullParameter(rightSubscript, "colonRightTextSubscript");
        return new TimeContent(leftText, leftSuperscript, rightText, rightSuperscript, rightSubscript);
    }

    public TimeContent() {
        // All five mask bits are set, so every field becomes an empty string and the null
        // arguments are never checked.
        this(null, null, null, null, null, 31);
    }

    public TimeContent(String colonLeftText, String colonLeftSuperscript,
                       String colonRightText, String colonRightTextSuperscript,
                       String colonRightTextSubscript) {
        // Each argument is checked first, so a null throws before any field is written.
        Intrinsics.checkNotNullParameter(colonLeftText, "colonLeftText");
        Intrinsics.checkNotNullParameter(colonLeftSuperscript, "colonLeftSuperscript");
        Intrinsics.checkNotNullParameter(colonRightText, "colonRightText");
        Intrinsics.checkNotNullParameter(colonRightTextSuperscript, "colonRightTextSuperscript");
        Intrinsics.checkNotNullParameter(colonRightTextSubscript, "colonRightTextSubscript");

        this.colonLeftText = colonLeftText;
        this.colonLeftSuperscript = colonLeftSuperscript;
        this.colonRightText = colonRightText;
        this.colonRightTextSuperscript = colonRightTextSuperscript;
        this.colonRightTextSubscript = colonRightTextSubscript;
    }

    public TimeContent(String colonLeftText, String colonLeftSuperscript,
                       String colonRightText, String colonRightTextSuperscript,
                       String colonRightTextSubscript, int mask) {
        // Example: mask 4 replaces only colonRightText with an empty string; the other four
        // arguments pass through and must be non-null.
        this((mask & 1) != 0 ? "" : colonLeftText, (mask & 2) != 0 ? "" : colonLeftSuperscript,
                (mask & 4) != 0 ? "" : colonRightText, (mask & 8) != 0 ? "" : colonRightTextSuperscript,
                (mask & 0x10) != 0 ? "" : colonRightTextSubscript);
    }

    /**
     * A new TimeContent with the same five strings.
     */
    public final TimeContent copy() {
        // With all bits set, every argument is ignored, and the new object shares the source's
        // String references.
        return copyDefault(this, null, null, null, null, null, 31);
    }

    public final void setColonLeftText(String colonLeftText) {
        Intrinsics.checkNotNullParameter(colonLeftText, "<set-?>");
        this.colonLeftText = colonLeftText;
    }

    public final void setColonRightText(String colonRightText) {
        Intrinsics.checkNotNullParameter(colonRightText, "<set-?>");
        this.colonRightText = colonRightText;
    }

    /**
     * Compares field by field in declaration order with null-safe equality and returns at the
     * first difference.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TimeContent)) {
                return false;
            } else {
                TimeContent that = (TimeContent) other;
                if (!Intrinsics.areEqual(this.colonLeftText, that.colonLeftText)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.colonLeftSuperscript, that.colonLeftSuperscript)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.colonRightText, that.colonRightText)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.colonRightTextSuperscript, that.colonRightTextSuperscript)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.colonRightTextSubscript, that.colonRightTextSubscript);
                }
            }
        } else {
            return true;
        }
    }

    /**
     * A null field contributes 0; each earlier sum is multiplied by 31 before the next field is
     * added.
     */
    public int hashCode() {
        int hashCode = (this.colonLeftText != null ? this.colonLeftText.hashCode() : 0) * 31;
        hashCode = (hashCode + (this.colonLeftSuperscript != null ? this.colonLeftSuperscript.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.colonRightText != null ? this.colonRightText.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.colonRightTextSuperscript != null ? this.colonRightTextSuperscript.hashCode() : 0)) * 31;
        return hashCode + (this.colonRightTextSubscript != null ? this.colonRightTextSubscript.hashCode() : 0);
    }

    public String toString() {
        return StringHelper.appendTwo(StringHelper.newBuilder("TimeContent(colonLeftText=").append(this.colonLeftText).append(", colonLeftSuperscript=").append(this.colonLeftSuperscript).append(", colonRightText=").append(this.colonRightText).append(", colonRightTextSuperscript=").append(this.colonRightTextSuperscript).append(", colonRightTextSubscript="), this.colonRightTextSubscript, ")");
    }


}
