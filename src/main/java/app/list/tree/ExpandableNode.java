/*
 * Tree node carrying an expanded flag, which starts as true.
 */
package app.list.tree;

public abstract class ExpandableNode extends TreeNode {

    public boolean expanded = true;

}
