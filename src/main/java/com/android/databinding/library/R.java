package com.android.databinding.library;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 0x7f0400e2;
    public static final int fontProviderAuthority = 0x7f0400e4;
    public static final int fontProviderCerts = 0x7f0400e5;
    public static final int fontProviderFetchStrategy = 0x7f0400e6;
    public static final int fontProviderFetchTimeout = 0x7f0400e7;
    public static final int fontProviderPackage = 0x7f0400e8;
    public static final int fontProviderQuery = 0x7f0400e9;
    public static final int fontStyle = 0x7f0400ea;
    public static final int fontWeight = 0x7f0400ec;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 0x7f050000;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 0x7f0600b4;
    public static final int notification_icon_bg_color = 0x7f0600b5;
    public static final int ripple_material_light = 0x7f0600c8;
    public static final int secondary_text_default_material_light = 0x7f0600ca;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f070050;
    public static final int compat_button_inset_vertical_material = 0x7f070051;
    public static final int compat_button_padding_horizontal_material = 0x7f070052;
    public static final int compat_button_padding_vertical_material = 0x7f070053;
    public static final int compat_control_corner_material = 0x7f070054;
    public static final int notification_action_icon_size = 0x7f0700c7;
    public static final int notification_action_text_size = 0x7f0700c8;
    public static final int notification_big_circle_margin = 0x7f0700c9;
    public static final int notification_content_margin_start = 0x7f0700ca;
    public static final int notification_large_icon_height = 0x7f0700cb;
    public static final int notification_large_icon_width = 0x7f0700cc;
    public static final int notification_main_column_padding_top = 0x7f0700cd;
    public static final int notification_media_narrow_margin = 0x7f0700ce;
    public static final int notification_right_icon_size = 0x7f0700cf;
    public static final int notification_right_side_padding_top = 0x7f0700d0;
    public static final int notification_small_icon_background_padding = 0x7f0700d1;
    public static final int notification_small_icon_size_as_large = 0x7f0700d2;
    public static final int notification_subtext_size = 0x7f0700d3;
    public static final int notification_top_pad = 0x7f0700d4;
    public static final int notification_top_pad_large_text = 0x7f0700d5;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 0x7f0800a8;
    public static final int notification_bg = 0x7f0800a9;
    public static final int notification_bg_low = 0x7f0800aa;
    public static final int notification_bg_low_normal = 0x7f0800ab;
    public static final int notification_bg_low_pressed = 0x7f0800ac;
    public static final int notification_bg_normal = 0x7f0800ad;
    public static final int notification_bg_normal_pressed = 0x7f0800ae;
    public static final int notification_icon_background = 0x7f0800af;
    public static final int notification_template_icon_bg = 0x7f0800b0;
    public static final int notification_template_icon_low_bg = 0x7f0800b1;
    public static final int notification_tile_bg = 0x7f0800b2;
    public static final int notify_panel_notification_icon_bg = 0x7f0800b3;
  }

  public static final class id {
    private id() {}

    public static final int action_container = 0x7f09000f;
    public static final int action_divider = 0x7f090011;
    public static final int action_image = 0x7f090012;
    public static final int action_text = 0x7f090019;
    public static final int actions = 0x7f09001a;
    public static final int async = 0x7f09002a;
    public static final int blocking = 0x7f090039;
    public static final int chronometer = 0x7f09004f;
    public static final int dataBinding;
    static {
      dataBinding = 0x7f09006c;
    }
    public static final int forever = 0x7f09009f;
    public static final int icon = 0x7f0900ad;
    public static final int icon_group = 0x7f0900ae;
    public static final int info = 0x7f0900b6;
    public static final int italic = 0x7f0900be;
    public static final int line1 = 0x7f0900c4;
    public static final int line3 = 0x7f0900c5;
    public static final int normal = 0x7f0900ec;
    public static final int notification_background = 0x7f0900ed;
    public static final int notification_main_column = 0x7f0900ee;
    public static final int notification_main_column_container = 0x7f0900ef;
    public static final int right_icon = 0x7f09010f;
    public static final int right_side = 0x7f090110;
    public static final int text = 0x7f09016e;
    public static final int text2 = 0x7f09016f;
    public static final int time = 0x7f09017e;
    public static final int title = 0x7f09017f;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 0x7f0a0015;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 0x7f0c005a;
    public static final int notification_action_tombstone = 0x7f0c005b;
    public static final int notification_template_custom_big = 0x7f0c0062;
    public static final int notification_template_icon_group = 0x7f0c0063;
    public static final int notification_template_part_chronometer = 0x7f0c0067;
    public static final int notification_template_part_time = 0x7f0c0068;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 0x7f1000cb;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f110128;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f110129;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11012b;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f11012e;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f110130;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1101f5;
    public static final int Widget_Compat_NotificationActionText = 0x7f1101f6;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = {
      0x7f0400e4, 0x7f0400e5, 0x7f0400e6, 0x7f0400e7,
      0x7f0400e8, 0x7f0400e9
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f0400e2, 0x7f0400ea, 0x7f0400eb,
      0x7f0400ec, 0x7f04021c
    };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
  }
}
