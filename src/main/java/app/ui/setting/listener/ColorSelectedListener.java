/*
 * Callback receiving the chosen color int; it runs after ColorItemClickListener has stored the
 * selection on the view.
 */
package app.ui.setting.listener;

public interface ColorSelectedListener {
    void onColorSelected(int i);
}
