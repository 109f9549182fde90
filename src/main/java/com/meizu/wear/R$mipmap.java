/*
 * Maps each mipmap resource name to the int id that Android resource lookups take, 74 constants in
 * all. The ids run one apart in name order, from 2131623936 to 2131624009, so an entry's offset
 * from the first id is its position in the sorted list. The fields are compile-time constants, so
 * Java copies their values into the code that reads them, and a changed value only reaches that
 * code when it is rebuilt. The private constructor leaves the class as a holder of constants with
 * no instances.
 */
package com.meizu.wear;

public final class R$mipmap {
   /**
    * This is the first id, at offset zero, and each later name takes the previous value plus one;
    * for example, about_heart_rate_icon is 2131623936 + 1.
    */
   public static final int about_blood_oxygen_icon = 2131623936;
   public static final int about_heart_rate_icon = 2131623937;
   public static final int about_sleep_icon = 2131623938;
   public static final int about_stress_icon = 2131623939;
   public static final int adaptive_icon_wrapper = 2131623940;
   public static final int bg_retry_button = 2131623941;
   public static final int blood_oxy_empty = 2131623942;
   public static final int bluetooth_tethering = 2131623943;
   public static final int breath_empty = 2131623944;
   /**
    * An underscore sorts before letters here, which puts calorie_empty at 2131623945 ahead of
    * calories at 2131623946.
    */
   public static final int calorie_empty = 2131623945;
   public static final int calories = 2131623946;
   public static final int china_mobile_logo = 2131623947;
   public static final int china_telecom_logo = 2131623948;
   public static final int china_unicom_logo = 2131623949;
   public static final int common_bus_card_icon = 2131623950;
   public static final int defaultcard_settings_empty = 2131623951;
   public static final int drag_icon = 2131623952;
   public static final int entrance_card_add_icon = 2131623953;
   public static final int entrance_card_company = 2131623954;
   public static final int entrance_card_copy_detecting_ok = 2131623955;
   public static final int entrance_card_default = 2131623956;
   public static final int entrance_card_detecting_icon = 2131623957;
   public static final int entrance_card_header_label_icon = 2131623958;
   public static final int entrance_card_home = 2131623959;
   public static final int entrance_card_neighborhood = 2131623960;
   public static final int entrance_card_support_types_black = 2131623961;
   public static final int entrance_card_support_types_light = 2131623962;
   public static final int entrance_card_undefined = 2131623963;
   /**
    * Names sharing a prefix sort with the shorter name first, so esim (2131623964) comes just
    * before esim_2dot5d (2131623965).
    */
   public static final int esim = 2131623964;
   public static final int esim_2dot5d = 2131623965;
   public static final int esim_network_offline = 2131623966;
   public static final int esim_no_network = 2131623967;
   public static final int exercise_duration = 2131623968;
   public static final int exercise_duration_empty = 2131623969;
   public static final int heart_rate_empty = 2131623970;
   public static final int ic_add_card_list_item_bankcard = 2131623971;
   public static final int ic_arrow_down = 2131623972;
   public static final int ic_arrow_up = 2131623973;
   public static final int ic_buscard_shift_out = 2131623974;
   public static final int ic_buscard_shifting_out = 2131623975;
   public static final int ic_buscard_shiftout_fail = 2131623976;
   public static final int ic_buscard_shiftout_ok = 2131623977;
   public static final int ic_card_type_logo = 2131623978;
   public static final int ic_cardtype_bus = 2131623979;
   public static final int ic_cardtype_entrance = 2131623980;
   /**
    * This sits at offset 45, since 2131623981 minus 2131623936 is 45, which matches its
    * forty-sixth place when about_blood_oxygen_icon is counted first.
    */
   public static final int ic_launcher = 2131623981;
   public static final int ic_launcher_background = 2131623982;
   public static final int ic_launcher_foreground = 2131623983;
   public static final int ic_meizu_pay = 2131623984;
   public static final int ic_more_down = 2131623985;
   public static final int ic_more_up = 2131623986;
   public static final int ic_password_invisible = 2131623987;
   public static final int ic_password_visible = 2131623988;
   public static final int ic_pay_error_hint = 2131623989;
   public static final int ic_supported_bus_card_opened_badge = 2131623990;
   public static final int ic_watch_bg = 2131623991;
   public static final int icon_end = 2131623992;
   public static final int icon_start = 2131623993;
   public static final int list_menu_arrow = 2131623994;
   public static final int mobile_heduohao = 2131623995;
   public static final int mz_next = 2131623996;
   public static final int mz_stat_notify_meizupay = 2131623997;
   public static final int qrcode_default_scan_line = 2131623998;
   public static final int sleep_empty = 2131623999;
   public static final int standing_activity = 2131624000;
   public static final int standing_empty = 2131624001;
   public static final int stat_sys_signal_0_fully = 2131624002;
   public static final int stat_sys_wifi_signal_0_fully = 2131624003;
   public static final int step_empty = 2131624004;
   public static final int stress_empty = 2131624005;
   public static final int telecom = 2131624006;
   public static final int unicom = 2131624007;
   public static final int unicom_weixin = 2131624008;
   /**
    * This is the last id: 2131623936 + 73 = 2131624009, which accounts for all 74 names.
    */
   public static final int watch = 2131624009;

   /**
    * The constructor is private and empty, so no outside code can create an instance; only the
    * static fields are meant to be read.
    */
   private R$mipmap() {
   }
}
