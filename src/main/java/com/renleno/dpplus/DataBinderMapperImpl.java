/*
 * Resolves Android layout resource ids and root-view tags to concrete data-binding classes for
 * this module's 21 layouts. A static table turns each layout resource id into a small internal
 * constant from 1 to 21. getDataBinder switches on that constant, checks the view's tag against
 * the one expected string for that layout, and constructs the matching binding. getLayoutId goes
 * the other way, from tag to resource id, through a nested holder map. convertBrIdToString
 * resolves binding-variable ids through a second holder that knows only id 0. Unknown layouts
 * return null here, and collectDependencies adds the base-adapters mapper as the one other mapper.
 */
package com.renleno.dpplus;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.renleno.dpplus.databinding.ActivityChooseImageBindingImpl;
import com.renleno.dpplus.databinding.ActivityCropBindingImpl;
import com.renleno.dpplus.databinding.ActivityPhotoEditBindingImpl;
import com.renleno.dpplus.databinding.ActivityPhotoPreviewBindingImpl;
import com.renleno.dpplus.databinding.FragmentBackgroundsBindingImpl;
import com.renleno.dpplus.databinding.FragmentBrushesBindingImpl;
import com.renleno.dpplus.databinding.FragmentColorPickerBindingImpl;
import com.renleno.dpplus.databinding.FragmentFiltersBindingImpl;
import com.renleno.dpplus.databinding.FragmentFramesBindingImpl;
import com.renleno.dpplus.databinding.FragmentGradientPickerBindingImpl;
import com.renleno.dpplus.databinding.FragmentRotationControlBindingImpl;
import com.renleno.dpplus.databinding.FragmentSearchBackgroundBindingImpl;
import com.renleno.dpplus.databinding.FragmentSearchFrameBindingImpl;
import com.renleno.dpplus.databinding.FragmentTextControlBindingImpl;
import com.renleno.dpplus.databinding.ItemBackgroundBindingImpl;
import com.renleno.dpplus.databinding.ItemBrushBindingImpl;
import com.renleno.dpplus.databinding.ItemCropBindingImpl;
import com.renleno.dpplus.databinding.ItemFilterBindingImpl;
import com.renleno.dpplus.databinding.ItemFontBindingImpl;
import com.renleno.dpplus.databinding.ItemFrameBindingImpl;
import com.renleno.dpplus.databinding.ItemSearchResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYCHOOSEIMAGE = 1;

  private static final int LAYOUT_ACTIVITYCROP = 2;

  private static final int LAYOUT_ACTIVITYPHOTOEDIT = 3;

  private static final int LAYOUT_ACTIVITYPHOTOPREVIEW = 4;

  private static final int LAYOUT_FRAGMENTBACKGROUNDS = 5;

  private static final int LAYOUT_FRAGMENTBRUSHES = 6;

  private static final int LAYOUT_FRAGMENTCOLORPICKER = 7;

  private static final int LAYOUT_FRAGMENTFILTERS = 8;

  private static final int LAYOUT_FRAGMENTFRAMES = 9;

  private static final int LAYOUT_FRAGMENTGRADIENTPICKER = 10;

  private static final int LAYOUT_FRAGMENTROTATIONCONTROL = 11;

  private static final int LAYOUT_FRAGMENTSEARCHBACKGROUND = 12;

  private static final int LAYOUT_FRAGMENTSEARCHFRAME = 13;

  private static final int LAYOUT_FRAGMENTTEXTCONTROL = 14;

  private static final int LAYOUT_ITEMBACKGROUND = 15;

  private static final int LAYOUT_ITEMBRUSH = 16;

  private static final int LAYOUT_ITEMCROP = 17;

  private static final int LAYOUT_ITEMFILTER = 18;

  private static final int LAYOUT_ITEMFONT = 19;

  private static final int LAYOUT_ITEMFRAME = 20;

  private static final int LAYOUT_ITEMSEARCHRESULT = 21;

  /**
   * Sized for exactly the 21 entries put below; every key is an R.layout id and every value is one
   * of the constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Runs once when the class loads, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_image, LAYOUT_ACTIVITYCHOOSEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop, LAYOUT_ACTIVITYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_edit, LAYOUT_ACTIVITYPHOTOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_preview, LAYOUT_ACTIVITYPHOTOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backgrounds, LAYOUT_FRAGMENTBACKGROUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brushes, LAYOUT_FRAGMENTBRUSHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_color_picker, LAYOUT_FRAGMENTCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filters, LAYOUT_FRAGMENTFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_frames, LAYOUT_FRAGMENTFRAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gradient_picker, LAYOUT_FRAGMENTGRADIENTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rotation_control, LAYOUT_FRAGMENTROTATIONCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_background, LAYOUT_FRAGMENTSEARCHBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_frame, LAYOUT_FRAGMENTSEARCHFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_control, LAYOUT_FRAGMENTTEXTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_background, LAYOUT_ITEMBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brush, LAYOUT_ITEMBRUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop, LAYOUT_ITEMCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_font, LAYOUT_ITEMFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frame, LAYOUT_ITEMFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result, LAYOUT_ITEMSEARCHRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not a key, so this yields 0, the switch is skipped, and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag fails with a RuntimeException instead of
      // returning null. A view not inflated through data binding is therefore reported rather than
      // silently left unbound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with equals. A match builds the binding
      // from the same component and view. Any other tag for that layout throws
      // IllegalArgumentException with the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOOSEIMAGE: {
          // Example: layoutId R.layout.activity_choose_image maps to 1. With tag
          // "layout/activity_choose_image_0" this returns an ActivityChooseImageBindingImpl. A
          // view tagged "layout/activity_crop_0" under the same layoutId throws instead.
          if("layout/activity_choose_image_0".equals(tag)) {
            return new ActivityChooseImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROP: {
          if("layout/activity_crop_0".equals(tag)) {
            return new ActivityCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOEDIT: {
          if("layout/activity_photo_edit_0".equals(tag)) {
            return new ActivityPhotoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOPREVIEW: {
          if("layout/activity_photo_preview_0".equals(tag)) {
            return new ActivityPhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_preview is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same pattern as activities; the tag must name the same
        // layout file that the layoutId refers to.
        case  LAYOUT_FRAGMENTBACKGROUNDS: {
          if("layout/fragment_backgrounds_0".equals(tag)) {
            return new FragmentBackgroundsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backgrounds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRUSHES: {
          if("layout/fragment_brushes_0".equals(tag)) {
            return new FragmentBrushesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brushes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLORPICKER: {
          if("layout/fragment_color_picker_0".equals(tag)) {
            return new FragmentColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERS: {
          if("layout/fragment_filters_0".equals(tag)) {
            return new FragmentFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRAMES: {
          if("layout/fragment_frames_0".equals(tag)) {
            return new FragmentFramesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_frames is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRADIENTPICKER: {
          if("layout/fragment_gradient_picker_0".equals(tag)) {
            return new FragmentGradientPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gradient_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROTATIONCONTROL: {
          if("layout/fragment_rotation_control_0".equals(tag)) {
            return new FragmentRotationControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rotation_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHBACKGROUND: {
          if("layout/fragment_search_background_0".equals(tag)) {
            return new FragmentSearchBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_background is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHFRAME: {
          if("layout/fragment_search_frame_0".equals(tag)) {
            return new FragmentSearchFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTCONTROL: {
          if("layout/fragment_text_control_0".equals(tag)) {
            return new FragmentTextControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_control is invalid. Received: " + tag);
        }
        // Item layouts, such as list rows, use the same one-tag-per-layout check; each call builds
        // a new binding for the given view.
        case  LAYOUT_ITEMBACKGROUND: {
          if("layout/item_background_0".equals(tag)) {
            return new ItemBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_background is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRUSH: {
          if("layout/item_brush_0".equals(tag)) {
            return new ItemBrushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brush is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCROP: {
          if("layout/item_crop_0".equals(tag)) {
            return new ItemCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTER: {
          if("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFONT: {
          if("layout/item_font_0".equals(tag)) {
            return new ItemFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAME: {
          if("layout/item_frame_0".equals(tag)) {
            return new ItemFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frame is invalid. Received: " + tag);
        }
        // Last constant, 21; a new layout needs a constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a
        // case here and an InnerLayoutIdLookup entry, all agreeing.
        case  LAYOUT_ITEMSEARCHRESULT: {
          if("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because every constant from 1 to 21 has a case
    // that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only the first view's tag is checked; the remaining views in the array are not
        // inspected.
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      // For every input that does not throw, including known layouts, this overload returns null.
      return null;
  }

  @Override
  public int getLayoutId(String tag) {
          // A null tag returns 0 without touching the map, because HashMap.get(null) would look up
          // the null key.
          if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup and fills its map. An unknown tag gives null,
    // which becomes 0 rather than an unboxing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any key not stored. Only 0 is stored, so every other id
    // gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
    public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
            return result;
  }

  /**
   * Nested holder so the tag map is built on first use of getLayoutId, not when
   * DataBinderMapperImpl itself loads. Its keys must equal the tag strings tested in
   * getDataBinder, or a tag would resolve here but be rejected there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 21 matches the 21 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Round trip example: "layout/activity_crop_0" maps to R.layout.activity_crop.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that to 2, and case 2 accepts the same tag string.
      sKeys.put("layout/activity_choose_image_0", R.layout.activity_choose_image);
      sKeys.put("layout/activity_crop_0", R.layout.activity_crop);
      sKeys.put("layout/activity_photo_edit_0", R.layout.activity_photo_edit);
      sKeys.put("layout/activity_photo_preview_0", R.layout.activity_photo_preview);
      sKeys.put("layout/fragment_backgrounds_0", R.layout.fragment_backgrounds);
      sKeys.put("layout/fragment_brushes_0", R.layout.fragment_brushes);
      sKeys.put("layout/fragment_color_picker_0", R.layout.fragment_color_picker);
      sKeys.put("layout/fragment_filters_0", R.layout.fragment_filters);
      sKeys.put("layout/fragment_frames_0", R.layout.fragment_frames);
      sKeys.put("layout/fragment_gradient_picker_0", R.layout.fragment_gradient_picker);
      sKeys.put("layout/fragment_rotation_control_0", R.layout.fragment_rotation_control);
      sKeys.put("layout/fragment_search_background_0", R.layout.fragment_search_background);
      sKeys.put("layout/fragment_search_frame_0", R.layout.fragment_search_frame);
      sKeys.put("layout/fragment_text_control_0", R.layout.fragment_text_control);
      sKeys.put("layout/item_background_0", R.layout.item_background);
      sKeys.put("layout/item_brush_0", R.layout.item_brush);
      sKeys.put("layout/item_crop_0", R.layout.item_crop);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_font_0", R.layout.item_font);
      sKeys.put("layout/item_frame_0", R.layout.item_frame);
      sKeys.put("layout/item_search_result_0", R.layout.item_search_result);
    }
  }

  /**
   * Nested holder for binding-variable names, loaded on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2, though only one entry is put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all", the same name and value as BR._all.
      sKeys.put(0, "_all");
    }
  }
}
