package com.evdaro.networktools;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evdaro.networktools.databinding.ActivityNetworkCompassBindingImpl;
import com.evdaro.networktools.databinding.DialogNameLocationBindingImpl;
import com.evdaro.networktools.databinding.FragmentTechnicianMapBindingImpl;
import com.evdaro.networktools.databinding.ListItemAirplanemodeBindingImpl;
import com.evdaro.networktools.databinding.ListItemCapturedLocationInfoBindingImpl;
import com.evdaro.networktools.databinding.ListItemCellTowerBindingImpl;
import com.evdaro.networktools.databinding.ListItemConnectionCardBindingImpl;
import com.evdaro.networktools.databinding.ListItemExpandableTestedLocationsBindingImpl;
import com.evdaro.networktools.databinding.ListItemHeaderBindingImpl;
import com.evdaro.networktools.databinding.ListItemMiniProjectSummaryBindingImpl;
import com.evdaro.networktools.databinding.ListItemProjectSummaryBindingImpl;
import com.evdaro.networktools.databinding.ListItemRetestLocationBindingImpl;
import com.evdaro.networktools.databinding.ListItemSectionHeaderBindingImpl;
import com.evdaro.networktools.databinding.ListItemSignalSourceInfoBindingImpl;
import com.evdaro.networktools.databinding.ListItemSummaryFormBindingImpl;
import com.evdaro.networktools.databinding.ListItemTestedLocationBindingImpl;
import com.evdaro.networktools.databinding.RetestLocationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and view tags to the generated binding classes of this module. Layouts
 * it does not know yield null or 0, never an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbering for the switch below, 1 to 17. It must stay unique and above 0, because 0 is
   * the "not found" value of the lookup.
   */
  private static final int LAYOUT_ACTIVITYNETWORKCOMPASS = 1;

  private static final int LAYOUT_DIALOGNAMELOCATION = 2;

  private static final int LAYOUT_FRAGMENTTECHNICIANMAP = 3;

  private static final int LAYOUT_LISTITEMAIRPLANEMODE = 4;

  private static final int LAYOUT_LISTITEMCAPTUREDLOCATIONINFO = 5;

  private static final int LAYOUT_LISTITEMCELLTOWER = 6;

  private static final int LAYOUT_LISTITEMCONNECTIONCARD = 7;

  private static final int LAYOUT_LISTITEMEXPANDABLETESTEDLOCATIONS = 8;

  private static final int LAYOUT_LISTITEMHEADER = 9;

  private static final int LAYOUT_LISTITEMMINIPROJECTSUMMARY = 10;

  private static final int LAYOUT_LISTITEMPROJECTSUMMARY = 11;

  private static final int LAYOUT_LISTITEMRETESTLOCATION = 12;

  private static final int LAYOUT_LISTITEMSECTIONHEADER = 13;

  private static final int LAYOUT_LISTITEMSIGNALSOURCEINFO = 14;

  private static final int LAYOUT_LISTITEMSUMMARYFORM = 15;

  private static final int LAYOUT_LISTITEMTESTEDLOCATION = 16;

  private static final int LAYOUT_RETESTLOCATION = 17;

  /**
   * Resource id to local number. The capacity of 17 only presizes the array, so adding a layout
   * still works.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Every layout added here also needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_compass, LAYOUT_ACTIVITYNETWORKCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_name_location, LAYOUT_DIALOGNAMELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_technician_map, LAYOUT_FRAGMENTTECHNICIANMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_airplanemode, LAYOUT_LISTITEMAIRPLANEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_captured_location_info, LAYOUT_LISTITEMCAPTUREDLOCATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cell_tower, LAYOUT_LISTITEMCELLTOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_connection_card, LAYOUT_LISTITEMCONNECTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_expandable_tested_locations, LAYOUT_LISTITEMEXPANDABLETESTEDLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_header, LAYOUT_LISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_mini_project_summary, LAYOUT_LISTITEMMINIPROJECTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_project_summary, LAYOUT_LISTITEMPROJECTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_retest_location, LAYOUT_LISTITEMRETESTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_section_header, LAYOUT_LISTITEMSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_signal_source_info, LAYOUT_LISTITEMSIGNALSOURCEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_summary_form, LAYOUT_LISTITEMSUMMARYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tested_location, LAYOUT_LISTITEMTESTEDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.retest_location, LAYOUT_RETESTLOCATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout from another module gives 0
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts of this module are handled; any other id falls through to the final null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root fails fast, instead of being treated as foreign.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNETWORKCOMPASS: {
          // The tag must match exactly. Putting the constant first keeps equals null-safe,
          // although tag is already non-null here.
          if ("layout/activity_network_compass_0".equals(tag)) {
            return new ActivityNetworkCompassBindingImpl(component, view);
          }
          // The layout id and the tag disagree, for example a tag of "layout/list_item_header_0"
          // arriving with the cell tower layout id.
          throw new IllegalArgumentException("The tag for activity_network_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNAMELOCATION: {
          if ("layout/dialog_name_location_0".equals(tag)) {
            return new DialogNameLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_name_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTECHNICIANMAP: {
          if ("layout/fragment_technician_map_0".equals(tag)) {
            return new FragmentTechnicianMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_technician_map is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAIRPLANEMODE: {
          if ("layout/list_item_airplanemode_0".equals(tag)) {
            return new ListItemAirplanemodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_airplanemode is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCAPTUREDLOCATIONINFO: {
          if ("layout/list_item_captured_location_info_0".equals(tag)) {
            return new ListItemCapturedLocationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_captured_location_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCELLTOWER: {
          if ("layout/list_item_cell_tower_0".equals(tag)) {
            return new ListItemCellTowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_cell_tower is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONNECTIONCARD: {
          if ("layout/list_item_connection_card_0".equals(tag)) {
            return new ListItemConnectionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_connection_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEXPANDABLETESTEDLOCATIONS: {
          if ("layout/list_item_expandable_tested_locations_0".equals(tag)) {
            return new ListItemExpandableTestedLocationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_expandable_tested_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHEADER: {
          if ("layout/list_item_header_0".equals(tag)) {
            return new ListItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMINIPROJECTSUMMARY: {
          if ("layout/list_item_mini_project_summary_0".equals(tag)) {
            return new ListItemMiniProjectSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mini_project_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPROJECTSUMMARY: {
          if ("layout/list_item_project_summary_0".equals(tag)) {
            return new ListItemProjectSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_project_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRETESTLOCATION: {
          if ("layout/list_item_retest_location_0".equals(tag)) {
            return new ListItemRetestLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_retest_location is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSECTIONHEADER: {
          if ("layout/list_item_section_header_0".equals(tag)) {
            return new ListItemSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSIGNALSOURCEINFO: {
          if ("layout/list_item_signal_source_info_0".equals(tag)) {
            return new ListItemSignalSourceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_signal_source_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUMMARYFORM: {
          if ("layout/list_item_summary_form_0".equals(tag)) {
            return new ListItemSummaryFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_summary_form is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTESTEDLOCATION: {
          if ("layout/list_item_tested_location_0".equals(tag)) {
            return new ListItemTestedLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_tested_location is invalid. Received: " + tag);
        }
        case  LAYOUT_RETESTLOCATION: {
          if ("layout/retest_location_0".equals(tag)) {
            return new RetestLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for retest_location is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts, and for a number in the lookup that has no case in the switch.
    return null;
  }

  /**
   * Multi-root variant. Null or empty input returns null before any lookup. For a known layout
   * only views[0] is checked for a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check above. For example, "layout/list_item_header_0" gives
   * R.layout.list_item_header.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag would be a valid HashMap key, so it is answered with 0 here, the same result as
    // an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check; unboxing a missing key directly would
    // throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for any id without an entry, for example anything outside 0 to 4.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds fresh mapper instances on every call. The list keeps insertion order, and the capacity
   * of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evdaro.support.datastore.DataBinderMapperImpl());
    result.add(new com.evdaro.support.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is filled only on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 is only a size hint. The entries must equal the BR constants, for example
     * 3 is "viewModel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "headerText");
      sKeys.put(2, "magicBoxLocation");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "projectSummary");
    }
  }

  /**
   * Nested holder class: its static block runs only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // These keys must be the same strings that getDataBinder compares view tags against, or the
      // two lookups will disagree.
      sKeys.put("layout/activity_network_compass_0", R.layout.activity_network_compass);
      sKeys.put("layout/dialog_name_location_0", R.layout.dialog_name_location);
      sKeys.put("layout/fragment_technician_map_0", R.layout.fragment_technician_map);
      sKeys.put("layout/list_item_airplanemode_0", R.layout.list_item_airplanemode);
      sKeys.put("layout/list_item_captured_location_info_0", R.layout.list_item_captured_location_info);
      sKeys.put("layout/list_item_cell_tower_0", R.layout.list_item_cell_tower);
      sKeys.put("layout/list_item_connection_card_0", R.layout.list_item_connection_card);
      sKeys.put("layout/list_item_expandable_tested_locations_0", R.layout.list_item_expandable_tested_locations);
      sKeys.put("layout/list_item_header_0", R.layout.list_item_header);
      sKeys.put("layout/list_item_mini_project_summary_0", R.layout.list_item_mini_project_summary);
      sKeys.put("layout/list_item_project_summary_0", R.layout.list_item_project_summary);
      sKeys.put("layout/list_item_retest_location_0", R.layout.list_item_retest_location);
      sKeys.put("layout/list_item_section_header_0", R.layout.list_item_section_header);
      sKeys.put("layout/list_item_signal_source_info_0", R.layout.list_item_signal_source_info);
      sKeys.put("layout/list_item_summary_form_0", R.layout.list_item_summary_form);
      sKeys.put("layout/list_item_tested_location_0", R.layout.list_item_tested_location);
      sKeys.put("layout/retest_location_0", R.layout.retest_location);
    }
  }
}
