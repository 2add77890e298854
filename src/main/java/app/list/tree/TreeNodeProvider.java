/*
 * Supplies a single TreeNode when asked.
 */
package app.list.tree;

public interface TreeNodeProvider {

    TreeNode getTreeNode();
}
