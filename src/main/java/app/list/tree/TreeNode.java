/*
 * Base tree node whose subclasses supply their list of child nodes.
 */
package app.list.tree;

import java.util.List;

public abstract class TreeNode {

    public abstract List<TreeNode> getChildren();
}
