/*
 * Maps the app's layout resource ids and root-view tags to the binding classes that wrap inflated
 * views. getDataBinder turns a resource id into a local number from 1 to 37 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the same layout and
 * constructs that layout's binding; ids not in the table yield null. getLayoutId goes the other
 * way, from tag string to resource id, through a map that is built on first use, and
 * convertBrIdToString resolves variable ids. The constants, both lookup tables and the switch
 * cases must list the same layouts for the two directions to agree.
 */
package com.solveno.multitimer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AboutBinding;
import app.databinding.AddListBindingImpl;
import app.databinding.ActionItemBinding;
import app.databinding.BackRecyclerPageBinding;
import app.databinding.CardBinding;
import app.databinding.SimpleTitleCardBinding;
import app.databinding.CardBindingImpl;
import app.databinding.CheckableItemBindingImpl;
import app.databinding.CompositeTimerViewBinding;
import app.databinding.ClosableRecyclerPageBinding;
import app.databinding.ColorPickerBindingImpl;
import app.databinding.CommonSettingBinding;
import app.databinding.CompositeSettingItemBinding;
import app.databinding.DoneListPageBindingImpl;
import app.databinding.DrawerBindingImpl;
import app.databinding.MenuListPageBindingImpl;
import app.databinding.NameDescriptionBinding;
import app.databinding.PlayListPageBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.TagItemBindingImpl;
import app.databinding.TimePickerDialogBindingImpl;
import app.databinding.TimerCardBinding;
import app.databinding.TimerDetailBinding;
import app.databinding.TimerListBinding;
import app.databinding.PanelTimerListBinding;
import app.databinding.TimerMainBinding;
import app.databinding.TimerPickBindingImpl;
import app.databinding.TimerSettingBinding;
import app.databinding.TimerSettingsBinding;
import app.databinding.TimerViewPagerBindingImpl;
import app.databinding.TitleCardPageBindingImpl;
import app.databinding.TitleListBinding;
import app.databinding.TitleSubTitleBinding;
import app.databinding.TomatoSettingBindingImpl;
import app.databinding.ToolbarConfirmListBindingImpl;
import app.databinding.ToolbarListBindingImpl;
import app.databinding.WheelPickerBinding;
import app.databinding.YearMonthBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and is filled by class initializers, so instances hold nothing of their own
 * and creating several repeats no table setup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 37 with no gaps, in the alphabetical order of the layout
   * names. 0 is left unused because SparseIntArray.get answers 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DIALOGICONPICKER = 2;

  private static final int LAYOUT_DIALOGMONTHPICKERVIEW = 3;

  private static final int LAYOUT_DIALOGTIMESETTING = 4;

  private static final int LAYOUT_FRAGMENTALARMITEMCREATE = 5;

  private static final int LAYOUT_FRAGMENTALARMITEMTYPE = 6;

  private static final int LAYOUT_FRAGMENTAPPSETTING = 7;

  private static final int LAYOUT_FRAGMENTCHART = 8;

  private static final int LAYOUT_FRAGMENTDRAWERSETTING = 9;

  private static final int LAYOUT_FRAGMENTICONPICKER = 10;

  private static final int LAYOUT_FRAGMENTMAIN = 11;

  private static final int LAYOUT_FRAGMENTPANEL = 12;

  private static final int LAYOUT_FRAGMENTPRESETTING = 13;

  private static final int LAYOUT_FRAGMENTREPEATTIMES = 14;

  private static final int LAYOUT_FRAGMENTRINGTONELIST = 15;

  private static final int LAYOUT_FRAGMENTSETTING = 16;

  private static final int LAYOUT_FRAGMENTSETTINGALARMITEMLIST = 17;

  private static final int LAYOUT_FRAGMENTTIMERLOG = 18;

  private static final int LAYOUT_FRAGMENTTOMATOPANEL = 19;

  private static final int LAYOUT_FRAGMENTTUTORIAL = 20;

  private static final int LAYOUT_POPWINDOWTIMERTYPEINFO = 21;

  private static final int LAYOUT_SETTINGITEMCARDSINGLECHECKITEM = 22;

  private static final int LAYOUT_SETTINGITEMCOMMONSETTING = 23;

  private static final int LAYOUT_SETTINGITEMCOMPOSITESETTING = 24;

  private static final int LAYOUT_SETTINGITEMSIMPLETITLE = 25;

  private static final int LAYOUT_SETTINGITEMSIMPLETITLECARD = 26;

  private static final int LAYOUT_SETTINGITEMTIMEPICKERCARD = 27;

  private static final int LAYOUT_SETTINGITEMTITLEARROWCARD = 28;

  private static final int LAYOUT_SETTINGITEMTOMATOSETTING = 29;

  private static final int LAYOUT_WIDGETCOLORPICKERVIEW = 30;

  private static final int LAYOUT_WIDGETCOMMONSETTINGVIEW = 31;

  private static final int LAYOUT_WIDGETCOMPOSITELISTVIEW = 32;

  private static final int LAYOUT_WIDGETCOMPOSITESETTINGITEMVIEW = 33;

  private static final int LAYOUT_WIDGETCOMPOSITETIMERVIEW = 34;

  private static final int LAYOUT_WIDGETTIMESETTINGVIEW = 35;

  private static final int LAYOUT_WIDGETTIMERPICKERVIEW = 36;

  /**
   * Highest local number; it equals the 37 entries put into each lookup table, which is why both
   * tables are created with an initial capacity of 37.
   */
  private static final int LAYOUT_WIDGETTOMATOSETTINGVIEW = 37;

  /**
   * Keyed by R.layout resource id and valued by the local number above. SparseIntArray keeps keys
   * sorted and finds them by binary search without boxing each int. The field is public and
   * mutable, so anything that puts into it changes how getDataBinder dispatches.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Filled once during class initialization, before any method can run. Each resource id added
    // here also needs its tag string in InnerLayoutIdLookup and a case in getDataBinder; a layout
    // put here without a case falls out of the switch and gets null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.dialog_icon_picker, LAYOUT_DIALOGICONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.dialog_month_picker_view, LAYOUT_DIALOGMONTHPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.dialog_time_setting, LAYOUT_DIALOGTIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_alarm_item_create, LAYOUT_FRAGMENTALARMITEMCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_alarm_item_type, LAYOUT_FRAGMENTALARMITEMTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_app_setting, LAYOUT_FRAGMENTAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_chart, LAYOUT_FRAGMENTCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_drawer_setting, LAYOUT_FRAGMENTDRAWERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_icon_picker, LAYOUT_FRAGMENTICONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_panel, LAYOUT_FRAGMENTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_pre_setting, LAYOUT_FRAGMENTPRESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_repeat_times, LAYOUT_FRAGMENTREPEATTIMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_ringtone_list, LAYOUT_FRAGMENTRINGTONELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_setting_alarm_item_list, LAYOUT_FRAGMENTSETTINGALARMITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_timer_log, LAYOUT_FRAGMENTTIMERLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_tomato_panel, LAYOUT_FRAGMENTTOMATOPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.pop_window_timer_type_info, LAYOUT_POPWINDOWTIMERTYPEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.setting_item_card_single_check_item, LAYOUT_SETTINGITEMCARDSINGLECHECKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.setting_item_common_setting, LAYOUT_SETTINGITEMCOMMONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.setting_item_composite_setting, LAYOUT_SETTINGITEMCOMPOSITESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.setting_item_simple_title, LAYOUT_SETTINGITEMSIMPLETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.setting_item_simple_title_card, LAYOUT_SETTINGITEMSIMPLETITLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.setting_item_time_picker_card, LAYOUT_SETTINGITEMTIMEPICKERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.setting_item_title_arrow_card, LAYOUT_SETTINGITEMTITLEARROWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.setting_item_tomato_setting, LAYOUT_SETTINGITEMTOMATOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.widget_color_picker_view, LAYOUT_WIDGETCOLORPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.widget_common_setting_view, LAYOUT_WIDGETCOMMONSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.widget_composite_list_view, LAYOUT_WIDGETCOMPOSITELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.widget_composite_setting_item_view, LAYOUT_WIDGETCOMPOSITESETTINGITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.widget_composite_timer_view, LAYOUT_WIDGETCOMPOSITETIMERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.widget_time_setting_view, LAYOUT_WIDGETTIMESETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.widget_timer_picker_view, LAYOUT_WIDGETTIMERPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solveno.multitimer.huawei.R.layout.widget_tomato_setting_view, LAYOUT_WIDGETTOMATOSETTINGVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Exactly two further mappers are listed, so the list is sized for two: the base adapters
    // mapper from the data binding library and the mapper of another library package. Layouts this
    // mapper answers with null or 0 are left for such dependencies to resolve.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. Trace for R.layout.fragment_main: the table
   * gives 11, the switch reaches LAYOUT_FRAGMENTMAIN, the tag equals "layout/fragment_main_0", and
   * a TimerMainBinding is returned. An id absent from the table gives 0, skips everything and
   * returns null. A known id with a missing or different tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and no local constant is 0, so the test
    // below separates this mapper's layouts from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of layouts outside the table are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // A null tag is rejected once for every known layout, as a RuntimeException, before any
      // per-layout comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not a String simply fails
      // to match without a cast. A mismatch, such as "layout/fragment_panel_0" arriving with the
      // fragment_main id, throws an IllegalArgumentException quoting the received tag. Binding
      // class names do not follow the layout names, so each case keeps its own class; CardBinding
      // and CardBindingImpl, for instance, serve two different layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new DrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGICONPICKER: {
          if ("layout/dialog_icon_picker_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_icon_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONTHPICKERVIEW: {
          if ("layout/dialog_month_picker_view_0".equals(tag)) {
            return new YearMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_month_picker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMESETTING: {
          if ("layout/dialog_time_setting_0".equals(tag)) {
            return new TimePickerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMITEMCREATE: {
          if ("layout/fragment_alarm_item_create_0".equals(tag)) {
            return new PlayListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_item_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMITEMTYPE: {
          if ("layout/fragment_alarm_item_type_0".equals(tag)) {
            return new TitleCardPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_item_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSETTING: {
          if ("layout/fragment_app_setting_0".equals(tag)) {
            return new TitleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHART: {
          if ("layout/fragment_chart_0".equals(tag)) {
            return new TimerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWERSETTING: {
          if ("layout/fragment_drawer_setting_0".equals(tag)) {
            return new AboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTICONPICKER: {
          if ("layout/fragment_icon_picker_0".equals(tag)) {
            return new BackRecyclerPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_icon_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new TimerMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPANEL: {
          if ("layout/fragment_panel_0".equals(tag)) {
            return new PanelTimerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESETTING: {
          if ("layout/fragment_pre_setting_0".equals(tag)) {
            return new ClosableRecyclerPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPEATTIMES: {
          if ("layout/fragment_repeat_times_0".equals(tag)) {
            return new ToolbarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_repeat_times is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGTONELIST: {
          if ("layout/fragment_ringtone_list_0".equals(tag)) {
            return new ToolbarConfirmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ringtone_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new DoneListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGALARMITEMLIST: {
          if ("layout/fragment_setting_alarm_item_list_0".equals(tag)) {
            return new AddListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_alarm_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMERLOG: {
          if ("layout/fragment_timer_log_0".equals(tag)) {
            return new MenuListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timer_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOMATOPANEL: {
          if ("layout/fragment_tomato_panel_0".equals(tag)) {
            return new TimerViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tomato_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL: {
          if ("layout/fragment_tutorial_0".equals(tag)) {
            return new TimerDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWINDOWTIMERTYPEINFO: {
          if ("layout/pop_window_timer_type_info_0".equals(tag)) {
            return new NameDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_window_timer_type_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMCARDSINGLECHECKITEM: {
          if ("layout/setting_item_card_single_check_item_0".equals(tag)) {
            return new CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_card_single_check_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMCOMMONSETTING: {
          if ("layout/setting_item_common_setting_0".equals(tag)) {
            return new CommonSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_common_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMCOMPOSITESETTING: {
          if ("layout/setting_item_composite_setting_0".equals(tag)) {
            return new CompositeSettingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_composite_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMSIMPLETITLE: {
          if ("layout/setting_item_simple_title_0".equals(tag)) {
            return new TitleSubTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_simple_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMSIMPLETITLECARD: {
          if ("layout/setting_item_simple_title_card_0".equals(tag)) {
            return new SimpleTitleCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_simple_title_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMTIMEPICKERCARD: {
          if ("layout/setting_item_time_picker_card_0".equals(tag)) {
            return new TimerPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_time_picker_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMTITLEARROWCARD: {
          if ("layout/setting_item_title_arrow_card_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_title_arrow_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMTOMATOSETTING: {
          if ("layout/setting_item_tomato_setting_0".equals(tag)) {
            return new TomatoSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_tomato_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCOLORPICKERVIEW: {
          if ("layout/widget_color_picker_view_0".equals(tag)) {
            return new ColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_color_picker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCOMMONSETTINGVIEW: {
          if ("layout/widget_common_setting_view_0".equals(tag)) {
            return new TagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_common_setting_view is invalid. Received: " + tag);
        }
        // This binding's constructor takes an array of root views, so the single view is wrapped
        // in a one-element array. The composite timer and time setting cases do the same, and
        // these three are the only layouts the View[] overload handles.
        case  LAYOUT_WIDGETCOMPOSITELISTVIEW: {
          if ("layout/widget_composite_list_view_0".equals(tag)) {
            return new CheckableItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for widget_composite_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCOMPOSITESETTINGITEMVIEW: {
          if ("layout/widget_composite_setting_item_view_0".equals(tag)) {
            return new ActionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_composite_setting_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCOMPOSITETIMERVIEW: {
          if ("layout/widget_composite_timer_view_0".equals(tag)) {
            return new CompositeTimerViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for widget_composite_timer_view is invalid. Received: " + tag);
        }
        // TimerSettingBinding here receives a View[], while TimerSettingsBinding in the last case
        // receives a single view; the names differ by one letter and the classes are not
        // interchangeable.
        case  LAYOUT_WIDGETTIMESETTINGVIEW: {
          if ("layout/widget_time_setting_view_0".equals(tag)) {
            return new TimerSettingBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for widget_time_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTIMERPICKERVIEW: {
          if ("layout/widget_timer_picker_view_0".equals(tag)) {
            return new WheelPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_timer_picker_view is invalid. Received: " + tag);
        }
        // Last case. Every number from 1 to 37 has a case that either returns or throws, so
        // leaving the switch happens only if the table is given some other value.
        case  LAYOUT_WIDGETTOMATOSETTINGVIEW: {
          if ("layout/widget_tomato_setting_view_0".equals(tag)) {
            return new TimerSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_tomato_setting_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for resource ids not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller that this
    // mapper has no binding for the layout.
    return null;
  }

  /**
   * Builds one binding from several root views of the same layout. Only the three layouts whose
   * bindings take a View[] have cases here. Every other known layout falls out of the switch and
   * returns null, even though the single-view overload would build it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, which also keeps views[0]
    // below from indexing past the end of an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the id belongs to no layout listed
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of these cases passes the caller's whole array to the binding constructor instead of
      // wrapping a single view.
      switch(localizedLayoutId) {
        case  LAYOUT_WIDGETCOMPOSITELISTVIEW: {
          if ("layout/widget_composite_list_view_0".equals(tag)) {
            return new CheckableItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for widget_composite_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCOMPOSITETIMERVIEW: {
          if ("layout/widget_composite_timer_view_0".equals(tag)) {
            return new CompositeTimerViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for widget_composite_timer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTIMESETTINGVIEW: {
          if ("layout/widget_time_setting_view_0".equals(tag)) {
            return new TimerSettingBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for widget_time_setting_view is invalid. Received: " + tag);
        }
      }
    }
    // Also returned for known layouts that lack a case here; fragment_main, for example, gives 11,
    // matches no case and ends here with null.
    return null;
  }

  /** The layout id of a root tag such as "layout/activity_main_0", or 0 for a tag not of this module. */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched means a null tag never triggers initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the tag map is
    // filled on the first non-null lookup, not when this class loads. Keys are whole tags:
    // "layout/fragment_main_0" finds R.layout.fragment_main, while "layout/fragment_main" finds
    // nothing.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must stay ahead of unboxing. Returning the Integer straight through the int
    // return type would throw a NullPointerException for an unknown tag, whereas this yields 0.
    return layoutId == null ? 0 : layoutId;
  }

  /** The name of a binding variable id; the layouts here declare no variables, so only "_all" (0). */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never stored, so 0 yields a name and every
    // other id yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Separate static nested class, so the variable-name table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root-tag string that getDataBinder checks
   * instead of by local number. Its own holder class defers building the 37-string map until
   * getLayoutId first needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 37 up to 64 buckets with a resize threshold of 64 × 0.75 = 48,
     * so all 37 entries fit without rehashing. The map is written only by the initializer below
     * and only read afterwards.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(37);

    static {
    // Each key is "layout/" + layout name + "_0", the exact string the matching case in
    // getDataBinder compares against. A key changed here but not there makes getLayoutId and
    // getDataBinder disagree about the same view.
    InnerLayoutIdLookup.sKeys.put("layout/activity_main_0", com.solveno.multitimer.huawei.R.layout.activity_main);
    InnerLayoutIdLookup.sKeys.put("layout/dialog_icon_picker_0", com.solveno.multitimer.huawei.R.layout.dialog_icon_picker);
    InnerLayoutIdLookup.sKeys.put("layout/dialog_month_picker_view_0", com.solveno.multitimer.huawei.R.layout.dialog_month_picker_view);
    InnerLayoutIdLookup.sKeys.put("layout/dialog_time_setting_0", com.solveno.multitimer.huawei.R.layout.dialog_time_setting);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_alarm_item_create_0", com.solveno.multitimer.huawei.R.layout.fragment_alarm_item_create);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_alarm_item_type_0", com.solveno.multitimer.huawei.R.layout.fragment_alarm_item_type);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_app_setting_0", com.solveno.multitimer.huawei.R.layout.fragment_app_setting);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_chart_0", com.solveno.multitimer.huawei.R.layout.fragment_chart);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_drawer_setting_0", com.solveno.multitimer.huawei.R.layout.fragment_drawer_setting);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_icon_picker_0", com.solveno.multitimer.huawei.R.layout.fragment_icon_picker);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_main_0", com.solveno.multitimer.huawei.R.layout.fragment_main);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_panel_0", com.solveno.multitimer.huawei.R.layout.fragment_panel);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_pre_setting_0", com.solveno.multitimer.huawei.R.layout.fragment_pre_setting);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_repeat_times_0", com.solveno.multitimer.huawei.R.layout.fragment_repeat_times);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_ringtone_list_0", com.solveno.multitimer.huawei.R.layout.fragment_ringtone_list);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_setting_0", com.solveno.multitimer.huawei.R.layout.fragment_setting);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_setting_alarm_item_list_0", com.solveno.multitimer.huawei.R.layout.fragment_setting_alarm_item_list);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_timer_log_0", com.solveno.multitimer.huawei.R.layout.fragment_timer_log);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_tomato_panel_0", com.solveno.multitimer.huawei.R.layout.fragment_tomato_panel);
    InnerLayoutIdLookup.sKeys.put("layout/fragment_tutorial_0", com.solveno.multitimer.huawei.R.layout.fragment_tutorial);
    InnerLayoutIdLookup.sKeys.put("layout/pop_window_timer_type_info_0", com.solveno.multitimer.huawei.R.layout.pop_window_timer_type_info);
    InnerLayoutIdLookup.sKeys.put("layout/setting_item_card_single_check_item_0", com.solveno.multitimer.huawei.R.layout.setting_item_card_single_check_item);
    InnerLayoutIdLookup.sKeys.put("layout/setting_item_common_setting_0", com.solveno.multitimer.huawei.R.layout.setting_item_common_setting);
    InnerLayoutIdLookup.sKeys.put("layout/setting_item_composite_setting_0", com.solveno.multitimer.huawei.R.layout.setting_item_composite_setting);
    InnerLayoutIdLookup.sKeys.put("layout/setting_item_simple_title_0", com.solveno.multitimer.huawei.R.layout.setting_item_simple_title);
    InnerLayoutIdLookup.sKeys.put("layout/setting_item_simple_title_card_0", com.solveno.multitimer.huawei.R.layout.setting_item_simple_title_card);
    InnerLayoutIdLookup.sKeys.put("layout/setting_item_time_picker_card_0", com.solveno.multitimer.huawei.R.layout.setting_item_time_picker_card);
    InnerLayoutIdLookup.sKeys.put("layout/setting_item_title_arrow_card_0", com.solveno.multitimer.huawei.R.layout.setting_item_title_arrow_card);
    InnerLayoutIdLookup.sKeys.put("layout/setting_item_tomato_setting_0", com.solveno.multitimer.huawei.R.layout.setting_item_tomato_setting);
    InnerLayoutIdLookup.sKeys.put("layout/widget_color_picker_view_0", com.solveno.multitimer.huawei.R.layout.widget_color_picker_view);
    InnerLayoutIdLookup.sKeys.put("layout/widget_common_setting_view_0", com.solveno.multitimer.huawei.R.layout.widget_common_setting_view);
    InnerLayoutIdLookup.sKeys.put("layout/widget_composite_list_view_0", com.solveno.multitimer.huawei.R.layout.widget_composite_list_view);
    InnerLayoutIdLookup.sKeys.put("layout/widget_composite_setting_item_view_0", com.solveno.multitimer.huawei.R.layout.widget_composite_setting_item_view);
    InnerLayoutIdLookup.sKeys.put("layout/widget_composite_timer_view_0", com.solveno.multitimer.huawei.R.layout.widget_composite_timer_view);
    InnerLayoutIdLookup.sKeys.put("layout/widget_time_setting_view_0", com.solveno.multitimer.huawei.R.layout.widget_time_setting_view);
    InnerLayoutIdLookup.sKeys.put("layout/widget_timer_picker_view_0", com.solveno.multitimer.huawei.R.layout.widget_timer_picker_view);
    // Last of 37 entries, matching the 37 puts into INTERNAL_LAYOUT_ID_LOOKUP one for one.
    InnerLayoutIdLookup.sKeys.put("layout/widget_tomato_setting_view_0", com.solveno.multitimer.huawei.R.layout.widget_tomato_setting_view);
    }
  }
}
