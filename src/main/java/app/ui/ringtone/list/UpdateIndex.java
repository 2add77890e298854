/*
 * Value object that names a group row and the child rows inside it. Its equality, hashing and text
 * form are all based on both fields.
 */
package app.ui.ringtone.list;

import java.util.List;
import java.util.Objects;

import app.util.StringHelper;

public final class UpdateIndex {
    public final List<Integer> childIndex;
    public final int groupIndex;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UpdateIndex) {
                UpdateIndex index = (UpdateIndex)other;
                // Two indexes are equal when their group numbers match and their child lists are
                // equal element by element. Two null child lists also count as equal.
                if (this.groupIndex != index.groupIndex || !Objects.equals(this.childIndex, index.childIndex)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.groupIndex);
        List<Integer> childIndex = this.childIndex;
        // A null child list hashes as 0, which stays consistent with equals. For example, group 2
        // with null children hashes to 2 * 31 + 0 = 62.
        result = result * 31 + (childIndex != null ? childIndex.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringHelper.newBuilder("UpdateIndex(groupIndex=").append(this.groupIndex).append(", childIndex=")
                .append(this.childIndex).append(")").toString();
    }

    public UpdateIndex(int groupIndex, List<Integer> childIndex) {
        super();
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    /** The group row to refresh; the name the ring tone screen reads it under. */
    public int getIndex() {
        return groupIndex;
    }
}
