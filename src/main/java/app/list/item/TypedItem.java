/*
 * Exposes an integer type code that list code can branch on per item.
 */
package app.list.item;

public interface TypedItem {
    int getItemType();
}
