package app.wheel;

/**
 * Stands for com.contrarywind's WheelAdapter under the name TimeSettingView imports; getCount =
 * getItemsCount.
 */
public interface WheelAdapter extends com.contrarywind.adapter.WheelAdapter {
    int getCount();

    @Override
    default int getItemsCount() {
        return getCount();
    }
}
