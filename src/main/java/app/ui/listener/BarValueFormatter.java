package app.ui.listener;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * A [ValueFormatter] for [BarData].
 *
 * @param barData a [BarData] instance with custom label as data.
 */
public final class BarValueFormatter extends ValueFormatter {

  public final BarData barData;

  public BarValueFormatter(final BarData barData) {
    this.barData = barData;
  }

  /**
   * Returns the String data of the entry at this x value in the first data set,
   * or the value itself when there is none.
   */
  @Override
  public String getFormattedValue(final float value) {
    // Only data set 0 is read. A String payload on the matched entry becomes the label. Any other
    // payload, or none, prints the raw float, e.g. 3 as "3.0".
    final BaseEntry entry =
        barData.getDataSetByIndex(0).getEntryForXValue(value, 0f);
    final Object data = entry.getData();
    if (data instanceof String) {
      return (String) data;
    } else {
      return String.valueOf(value);
    }
  }
}
