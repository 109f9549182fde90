/*
 * Gives each drawable resource name a fixed integer id as a public static final int, and the
 * private constructor keeps the class a holder of constants only. The ids climb down the list in
 * the names' character order, all within 0x7f08xxxx, with gaps between some neighbours. Numbered
 * names follow string order too, so an animation frame ending in 2 does not sit next to the one
 * ending in 1. The fields are compile-time constants that javac copies into each class reading
 * them, so a changed value reaches callers only after they are recompiled.
 */
package com.meizu.common.res;

public final class R$drawable {
    /**
     * The only field with the mc_ prefix. It sorts before every mz_ name because 'c' comes before
     * 'z', which gives it the lowest id in the class, 0x7f08016d.
     */
    public static final int mc_list_category_contact_partition_header_background = 0x7f08016d;
    /**
     * Dark and light variants of one control are separate ids. They are adjacent here only because
     * _dark sorts before _light; nowhere does the code make light equal dark + 1.
     */
    public static final int mz_btn_play_dark = 0x7f080219;
    public static final int mz_btn_play_light = 0x7f08021a;
    /**
     * Red and white forms sort side by side as 0x7f08023f and 0x7f080240. The same red/white split
     * appears again for mz_praise_.
     */
    public static final int mz_collect_red = 0x7f08023f;
    public static final int mz_collect_white = 0x7f080240;
    /**
     * The four contact-list ids are 0x7f080242, 0x7f080243, 0x7f080244 and 0x7f080247. The jump of
     * three before mz_contact_list_picture_small shows that neighbouring fields need not have
     * consecutive ids, so one id must never be derived from another by adding an offset.
     */
    public static final int mz_contact_list_pic_big = 0x7f080242;
    public static final int mz_contact_list_pic_small = 0x7f080243;
    public static final int mz_contact_list_picture = 0x7f080244;
    public static final int mz_contact_list_picture_small = 0x7f080247;
    public static final int mz_content_btn_close_normal = 0x7f080248;
    public static final int mz_content_btn_spend_normal = 0x7f080249;
    public static final int mz_dialog_card_bg_light = 0x7f080256;
    public static final int mz_dialog_full_light_bg = 0x7f080257;
    /**
     * Plain and _white forms of the download and pause icons interleave. The order download,
     * download_pause, download_pause_white, download_white comes from 'p' sorting before 'w', not
     * from grouping by colour.
     */
    public static final int mz_download = 0x7f080258;
    public static final int mz_download_pause = 0x7f080259;
    public static final int mz_download_pause_white = 0x7f08025a;
    public static final int mz_download_white = 0x7f08025b;
    public static final int mz_drawer_list_divider_light = 0x7f08025c;
    public static final int mz_edittext_new_error = 0x7f080260;
    public static final int mz_edittext_new_normal = 0x7f080261;
    public static final int mz_ic_content_toast_success = 0x7f080280;
    public static final int mz_ic_document_view = 0x7f080282;
    public static final int mz_ic_document_zip_small = 0x7f080283;
    /**
     * Network-failure, no-network and refresh empty-view icons each have a _dark form.
     * mz_ic_empty_view_no_login has none, so a dark lookup built by appending _dark to that name
     * finds no field.
     */
    public static final int mz_ic_empty_view_network_faild = 0x7f080284;
    public static final int mz_ic_empty_view_network_faild_dark = 0x7f080285;
    public static final int mz_ic_empty_view_no_login = 0x7f080286;
    public static final int mz_ic_empty_view_no_network = 0x7f080287;
    public static final int mz_ic_empty_view_no_network_dark = 0x7f080288;
    public static final int mz_ic_empty_view_refresh = 0x7f080289;
    public static final int mz_ic_empty_view_refresh_dark = 0x7f08028a;
    /**
     * In the file-type list icons, each _big entry sorts directly before its _small partner. Only
     * app, doc, html, movie, music, pdf, photo, ppt, txt, unknow, xls and zip have both sizes.
     */
    public static final int mz_ic_list_app_big = 0x7f08028c;
    public static final int mz_ic_list_app_small = 0x7f08028d;
    /**
     * bin has only a _small field, and so do nas, usb and vcf further down. A size-based lookup
     * that builds a _big name for these four finds nothing.
     */
    public static final int mz_ic_list_bin_small = 0x7f08028e;
    public static final int mz_ic_list_doc_big = 0x7f08028f;
    public static final int mz_ic_list_doc_small = 0x7f080290;
    public static final int mz_ic_list_html_big = 0x7f080291;
    public static final int mz_ic_list_html_small = 0x7f080292;
    /**
     * The id jumps from 0x7f080292 to 0x7f080299 between html_small and movie_big, another gap
     * that rules out computing an id from its position in the list.
     */
    public static final int mz_ic_list_movie_big = 0x7f080299;
    public static final int mz_ic_list_movie_small = 0x7f08029a;
    public static final int mz_ic_list_music_big = 0x7f08029b;
    public static final int mz_ic_list_music_small = 0x7f08029c;
    public static final int mz_ic_list_nas_small = 0x7f08029d;
    public static final int mz_ic_list_pdf_big = 0x7f08029e;
    public static final int mz_ic_list_pdf_small = 0x7f08029f;
    public static final int mz_ic_list_photo_big = 0x7f0802a0;
    public static final int mz_ic_list_photo_small = 0x7f0802a1;
    public static final int mz_ic_list_ppt_big = 0x7f0802a2;
    public static final int mz_ic_list_ppt_small = 0x7f0802a3;
    public static final int mz_ic_list_txt_big = 0x7f0802a7;
    public static final int mz_ic_list_txt_small = 0x7f0802a8;
    public static final int mz_ic_list_unknow_big = 0x7f0802a9;
    public static final int mz_ic_list_unknow_small = 0x7f0802aa;
    public static final int mz_ic_list_usb_small = 0x7f0802ab;
    public static final int mz_ic_list_vcf_small = 0x7f0802ac;
    public static final int mz_ic_list_xls_big = 0x7f0802ad;
    public static final int mz_ic_list_xls_small = 0x7f0802ae;
    public static final int mz_ic_list_zip_big = 0x7f0802af;
    public static final int mz_ic_list_zip_small = 0x7f0802b0;
    public static final int mz_ic_popup_about = 0x7f0802b1;
    public static final int mz_ic_popup_app = 0x7f0802b2;
    public static final int mz_ic_popup_delete = 0x7f0802b4;
    public static final int mz_ic_popup_done = 0x7f0802b5;
    public static final int mz_ic_popup_lyric = 0x7f0802b6;
    public static final int mz_ic_popup_music = 0x7f0802b7;
    public static final int mz_ic_popup_refresh = 0x7f0802b8;
    public static final int mz_ic_popup_zip = 0x7f0802b9;
    public static final int mz_ic_sb_back = 0x7f0802ba;
    public static final int mz_ic_sb_more_light_normal = 0x7f0802bd;
    public static final int mz_ic_search_empty = 0x7f0802bf;
    public static final int mz_list_comment_right_pic_like_normal = 0x7f0802ce;
    public static final int mz_list_comment_right_pic_like_selected = 0x7f0802cf;
    public static final int mz_list_history_background_noshadow = 0x7f0802d6;
    public static final int mz_option_menu_background = 0x7f0802e8;
    public static final int mz_praise_red = 0x7f080305;
    public static final int mz_praise_white = 0x7f080306;
    /**
     * This horizontal drawable precedes the numbered frames because '_' (0x5f) sorts before 'b'
     * (0x62), so every mz_progress_ name comes before every mz_progressbar_ name.
     */
    public static final int mz_progress_indeterminate_horizontal = 0x7f080311;
    /**
     * Fifteen frames occupy 0x7f080319 to 0x7f080327 in string order: frame 1 is 0x7f080319, frame
     * 10 is 0x7f08031a and frame 2 is 0x7f080320. Walking the ids upward yields frames 1, 10 to
     * 15, then 2 to 9, so code that plays them in sequence must list the fields by their number.
     */
    public static final int mz_progressbar_indeterminate1 = 0x7f080319;
    public static final int mz_progressbar_indeterminate10 = 0x7f08031a;
    public static final int mz_progressbar_indeterminate11 = 0x7f08031b;
    public static final int mz_progressbar_indeterminate12 = 0x7f08031c;
    public static final int mz_progressbar_indeterminate13 = 0x7f08031d;
    public static final int mz_progressbar_indeterminate14 = 0x7f08031e;
    public static final int mz_progressbar_indeterminate15 = 0x7f08031f;
    public static final int mz_progressbar_indeterminate2 = 0x7f080320;
    public static final int mz_progressbar_indeterminate3 = 0x7f080321;
    public static final int mz_progressbar_indeterminate4 = 0x7f080322;
    public static final int mz_progressbar_indeterminate5 = 0x7f080323;
    public static final int mz_progressbar_indeterminate6 = 0x7f080324;
    public static final int mz_progressbar_indeterminate7 = 0x7f080325;
    public static final int mz_progressbar_indeterminate8 = 0x7f080326;
    public static final int mz_progressbar_indeterminate9 = 0x7f080327;
    public static final int mz_recipient_divider_email_2px = 0x7f080329;
    public static final int mz_search_view_textfield_hover_default = 0x7f080354;
    public static final int mz_sidebar_pic_user = 0x7f080363;
    public static final int mz_slide_divider_8px = 0x7f080364;
    public static final int mz_smartbar_background_grey = 0x7f080369;
    public static final int mz_spinner_normal_light = 0x7f08036d;
    public static final int mz_spinner_pressed_light = 0x7f08036e;
    /**
     * The sync icon and its _error form. The mz_status_ic_ block further down has a sync pair with
     * the same suffixes but its own ids, 0x7f0803b6 and 0x7f0803b7.
     */
    public static final int mz_stat_notify_sync = 0x7f080370;
    public static final int mz_stat_notify_sync_error = 0x7f080371;
    public static final int mz_stat_sys_360cloud_backup = 0x7f080372;
    public static final int mz_stat_sys_360cloud_restore = 0x7f080373;
    public static final int mz_stat_sys_360cloud_succeed = 0x7f080374;
    public static final int mz_stat_sys_desktop_backup = 0x7f080375;
    public static final int mz_stat_sys_desktop_restore = 0x7f080376;
    /**
     * Forty frames, anim0 to anim39, fill 0x7f080377 to 0x7f08039e. anim0 is 0x7f080377 and anim1
     * is 0x7f080378, but anim2 is 0x7f080383 because anim10 to anim19 sort between them. Frame n
     * therefore does not equal 0x7f080377 + n for any n from 2 to 39: base + 2 lands on anim10,
     * and base + 39 lands on anim9.
     */
    public static final int mz_stat_sys_download_anim0 = 0x7f080377;
    public static final int mz_stat_sys_download_anim1 = 0x7f080378;
    public static final int mz_stat_sys_download_anim10 = 0x7f080379;
    public static final int mz_stat_sys_download_anim11 = 0x7f08037a;
    public static final int mz_stat_sys_download_anim12 = 0x7f08037b;
    public static final int mz_stat_sys_download_anim13 = 0x7f08037c;
    public static final int mz_stat_sys_download_anim14 = 0x7f08037d;
    public static final int mz_stat_sys_download_anim15 = 0x7f08037e;
    public static final int mz_stat_sys_download_anim16 = 0x7f08037f;
    public static final int mz_stat_sys_download_anim17 = 0x7f080380;
    public static final int mz_stat_sys_download_anim18 = 0x7f080381;
    public static final int mz_stat_sys_download_anim19 = 0x7f080382;
    public static final int mz_stat_sys_download_anim2 = 0x7f080383;
    public static final int mz_stat_sys_download_anim20 = 0x7f080384;
    public static final int mz_stat_sys_download_anim21 = 0x7f080385;
    public static final int mz_stat_sys_download_anim22 = 0x7f080386;
    public static final int mz_stat_sys_download_anim23 = 0x7f080387;
    public static final int mz_stat_sys_download_anim24 = 0x7f080388;
    public static final int mz_stat_sys_download_anim25 = 0x7f080389;
    public static final int mz_stat_sys_download_anim26 = 0x7f08038a;
    public static final int mz_stat_sys_download_anim27 = 0x7f08038b;
    public static final int mz_stat_sys_download_anim28 = 0x7f08038c;
    public static final int mz_stat_sys_download_anim29 = 0x7f08038d;
    public static final int mz_stat_sys_download_anim3 = 0x7f08038e;
    public static final int mz_stat_sys_download_anim30 = 0x7f08038f;
    public static final int mz_stat_sys_download_anim31 = 0x7f080390;
    public static final int mz_stat_sys_download_anim32 = 0x7f080391;
    public static final int mz_stat_sys_download_anim33 = 0x7f080392;
    public static final int mz_stat_sys_download_anim34 = 0x7f080393;
    public static final int mz_stat_sys_download_anim35 = 0x7f080394;
    public static final int mz_stat_sys_download_anim36 = 0x7f080395;
    public static final int mz_stat_sys_download_anim37 = 0x7f080396;
    public static final int mz_stat_sys_download_anim38 = 0x7f080397;
    public static final int mz_stat_sys_download_anim39 = 0x7f080398;
    public static final int mz_stat_sys_download_anim4 = 0x7f080399;
    public static final int mz_stat_sys_download_anim5 = 0x7f08039a;
    public static final int mz_stat_sys_download_anim6 = 0x7f08039b;
    public static final int mz_stat_sys_download_anim7 = 0x7f08039c;
    public static final int mz_stat_sys_download_anim8 = 0x7f08039d;
    public static final int mz_stat_sys_download_anim9 = 0x7f08039e;
    public static final int mz_stat_sys_download_arrow = 0x7f08039f;
    public static final int mz_stat_sys_download_error = 0x7f0803a0;
    public static final int mz_stat_sys_download_upload_circle = 0x7f0803a1;
    public static final int mz_stat_sys_downloaded = 0x7f0803a2;
    public static final int mz_stat_sys_downloading = 0x7f0803a3;
    public static final int mz_stat_sys_downloading_pause = 0x7f0803a4;
    public static final int mz_stat_sys_installed = 0x7f0803a5;
    /**
     * The ten upload frames take the contiguous ids 0x7f0803a6 to 0x7f0803af, so here frame n
     * equals 0x7f0803a6 + n. That holds only because every suffix is a single digit; a field named
     * anim10 would sort between anim1 and anim2 and shift the rest.
     */
    public static final int mz_stat_sys_upload_anim0 = 0x7f0803a6;
    public static final int mz_stat_sys_upload_anim1 = 0x7f0803a7;
    public static final int mz_stat_sys_upload_anim2 = 0x7f0803a8;
    public static final int mz_stat_sys_upload_anim3 = 0x7f0803a9;
    public static final int mz_stat_sys_upload_anim4 = 0x7f0803aa;
    public static final int mz_stat_sys_upload_anim5 = 0x7f0803ab;
    public static final int mz_stat_sys_upload_anim6 = 0x7f0803ac;
    public static final int mz_stat_sys_upload_anim7 = 0x7f0803ad;
    public static final int mz_stat_sys_upload_anim8 = 0x7f0803ae;
    public static final int mz_stat_sys_upload_anim9 = 0x7f0803af;
    public static final int mz_stat_sys_upload_arrow = 0x7f0803b0;
    public static final int mz_stat_sys_uploaded = 0x7f0803b1;
    public static final int mz_stat_sys_uploading = 0x7f0803b2;
    public static final int mz_stat_sys_warning = 0x7f0803b3;
    /**
     * mz_status_ic_ names sort after every mz_stat_ name because '_' (0x5f) is below 'u' (0x75),
     * which is why this block follows mz_stat_sys_warning.
     */
    public static final int mz_status_ic_data_usb = 0x7f0803b4;
    public static final int mz_status_ic_notify_sms_failed = 0x7f0803b5;
    public static final int mz_status_ic_notify_sync = 0x7f0803b6;
    public static final int mz_status_ic_notify_sync_error = 0x7f0803b7;
    public static final int mz_status_ic_warnning = 0x7f0803b8;
    public static final int mz_tab_background = 0x7f0803ba;
    public static final int mz_tab_ic_collect_red = 0x7f0803bd;
    public static final int mz_tab_ic_praise_red = 0x7f0803be;
    public static final int mz_tab_ic_refresh_stop_dark = 0x7f0803bf;
    /**
     * Most title-bar icons are a plain entry followed directly by a _dark entry one id higher,
     * e.g. account is 0x7f0803d9 and account_dark is 0x7f0803da. This plus-one pattern breaks for
     * play, reply, share and shopping below, so each _dark id has to come from its own field.
     */
    public static final int mz_titlebar_ic_account = 0x7f0803d9;
    public static final int mz_titlebar_ic_account_dark = 0x7f0803da;
    public static final int mz_titlebar_ic_add = 0x7f0803db;
    public static final int mz_titlebar_ic_add_dark = 0x7f0803dc;
    public static final int mz_titlebar_ic_alarm_clock = 0x7f0803dd;
    public static final int mz_titlebar_ic_alarm_clock_dark = 0x7f0803de;
    public static final int mz_titlebar_ic_amplification = 0x7f0803df;
    public static final int mz_titlebar_ic_amplification_dark = 0x7f0803e0;
    public static final int mz_titlebar_ic_annex = 0x7f0803e1;
    public static final int mz_titlebar_ic_annex_dark = 0x7f0803e2;
    public static final int mz_titlebar_ic_birthday = 0x7f0803e6;
    public static final int mz_titlebar_ic_birthday_dark = 0x7f0803e7;
    public static final int mz_titlebar_ic_blacklist = 0x7f0803e8;
    public static final int mz_titlebar_ic_blacklist_dark = 0x7f0803e9;
    public static final int mz_titlebar_ic_bluetooth = 0x7f0803ea;
    public static final int mz_titlebar_ic_bluetooth_dark = 0x7f0803eb;
    public static final int mz_titlebar_ic_body_sensor = 0x7f0803ec;
    public static final int mz_titlebar_ic_body_sensor_dark = 0x7f0803ed;
    public static final int mz_titlebar_ic_bookmarks = 0x7f0803ee;
    public static final int mz_titlebar_ic_bookmarks_dark = 0x7f0803ef;
    public static final int mz_titlebar_ic_brightness = 0x7f0803f0;
    public static final int mz_titlebar_ic_brightness_dark = 0x7f0803f1;
    public static final int mz_titlebar_ic_cache_list = 0x7f0803f2;
    public static final int mz_titlebar_ic_cache_list_dark = 0x7f0803f3;
    public static final int mz_titlebar_ic_calculator = 0x7f0803f4;
    public static final int mz_titlebar_ic_calculator_dark = 0x7f0803f5;
    public static final int mz_titlebar_ic_calendar = 0x7f0803f6;
    public static final int mz_titlebar_ic_calendar_dark = 0x7f0803f7;
    public static final int mz_titlebar_ic_camera = 0x7f0803f8;
    public static final int mz_titlebar_ic_camera_dark = 0x7f0803f9;
    public static final int mz_titlebar_ic_cancel = 0x7f0803fa;
    public static final int mz_titlebar_ic_cancel_dark = 0x7f0803fb;
    public static final int mz_titlebar_ic_category = 0x7f0803fc;
    public static final int mz_titlebar_ic_category_dark = 0x7f0803fd;
    public static final int mz_titlebar_ic_clock = 0x7f0803fe;
    public static final int mz_titlebar_ic_clock_dark = 0x7f0803ff;
    public static final int mz_titlebar_ic_cloud = 0x7f080400;
    public static final int mz_titlebar_ic_cloud_dark = 0x7f080401;
    public static final int mz_titlebar_ic_coin = 0x7f080402;
    public static final int mz_titlebar_ic_coin_dark = 0x7f080403;
    public static final int mz_titlebar_ic_collect = 0x7f080404;
    public static final int mz_titlebar_ic_collect_dark = 0x7f080405;
    public static final int mz_titlebar_ic_comments = 0x7f080406;
    public static final int mz_titlebar_ic_comments_dark = 0x7f080407;
    public static final int mz_titlebar_ic_computer = 0x7f080408;
    public static final int mz_titlebar_ic_computer_dark = 0x7f080409;
    public static final int mz_titlebar_ic_copy = 0x7f08040a;
    public static final int mz_titlebar_ic_copy_dark = 0x7f08040b;
    public static final int mz_titlebar_ic_countdown = 0x7f08040c;
    public static final int mz_titlebar_ic_countdown_dark = 0x7f08040d;
    /**
     * Here the base name is itself dark, so its variant ends in _dark_dark. Choose between the two
     * by the trailing suffix, not by searching the name for dark.
     */
    public static final int mz_titlebar_ic_dark = 0x7f08040e;
    public static final int mz_titlebar_ic_dark_dark = 0x7f08040f;
    public static final int mz_titlebar_ic_delete = 0x7f080410;
    public static final int mz_titlebar_ic_delete_dark = 0x7f080411;
    public static final int mz_titlebar_ic_done = 0x7f080412;
    public static final int mz_titlebar_ic_done_dark = 0x7f080413;
    public static final int mz_titlebar_ic_download = 0x7f080414;
    public static final int mz_titlebar_ic_download_dark = 0x7f080415;
    public static final int mz_titlebar_ic_edit = 0x7f080416;
    public static final int mz_titlebar_ic_edit_dark = 0x7f080417;
    public static final int mz_titlebar_ic_exit = 0x7f080418;
    public static final int mz_titlebar_ic_exit_dark = 0x7f080419;
    public static final int mz_titlebar_ic_expression = 0x7f08041a;
    public static final int mz_titlebar_ic_expression_dark = 0x7f08041b;
    public static final int mz_titlebar_ic_favorite = 0x7f08041c;
    public static final int mz_titlebar_ic_favorite_dark = 0x7f08041d;
    public static final int mz_titlebar_ic_features = 0x7f08041e;
    public static final int mz_titlebar_ic_features_dark = 0x7f08041f;
    /**
     * features_fold sorts after features_dark because 'd' comes before 'f', so the features pair
     * keeps its plus-one ids and the fold pair follows.
     */
    public static final int mz_titlebar_ic_features_fold = 0x7f080420;
    public static final int mz_titlebar_ic_features_fold_dark = 0x7f080421;
    public static final int mz_titlebar_ic_filter = 0x7f080422;
    public static final int mz_titlebar_ic_filter_dark = 0x7f080423;
    public static final int mz_titlebar_ic_floating_window = 0x7f080424;
    public static final int mz_titlebar_ic_floating_window_dark = 0x7f080425;
    public static final int mz_titlebar_ic_folder = 0x7f080426;
    public static final int mz_titlebar_ic_folder_dark = 0x7f080427;
    public static final int mz_titlebar_ic_forwarding = 0x7f080428;
    public static final int mz_titlebar_ic_forwarding_dark = 0x7f080429;
    public static final int mz_titlebar_ic_found = 0x7f08042a;
    public static final int mz_titlebar_ic_found_dark = 0x7f08042b;
    public static final int mz_titlebar_ic_full_screen = 0x7f08042c;
    public static final int mz_titlebar_ic_full_screen_dark = 0x7f08042d;
    public static final int mz_titlebar_ic_game_1 = 0x7f08042e;
    public static final int mz_titlebar_ic_game_1_dark = 0x7f08042f;
    public static final int mz_titlebar_ic_game_2 = 0x7f080430;
    public static final int mz_titlebar_ic_game_2_dark = 0x7f080431;
    public static final int mz_titlebar_ic_game_3 = 0x7f080432;
    public static final int mz_titlebar_ic_game_3_dark = 0x7f080433;
    public static final int mz_titlebar_ic_game_4 = 0x7f080434;
    public static final int mz_titlebar_ic_game_4_dark = 0x7f080435;
    public static final int mz_titlebar_ic_grid = 0x7f080436;
    public static final int mz_titlebar_ic_grid_dark = 0x7f080437;
    public static final int mz_titlebar_ic_hidden_window = 0x7f080438;
    public static final int mz_titlebar_ic_hidden_window_dark = 0x7f080439;
    public static final int mz_titlebar_ic_historical = 0x7f08043a;
    public static final int mz_titlebar_ic_historical_dark = 0x7f08043b;
    public static final int mz_titlebar_ic_home = 0x7f08043c;
    public static final int mz_titlebar_ic_home_dark = 0x7f08043d;
    public static final int mz_titlebar_ic_information = 0x7f08043e;
    public static final int mz_titlebar_ic_information_dark = 0x7f08043f;
    public static final int mz_titlebar_ic_instructions = 0x7f080440;
    public static final int mz_titlebar_ic_instructions_dark = 0x7f080441;
    public static final int mz_titlebar_ic_keyboard = 0x7f080442;
    public static final int mz_titlebar_ic_keyboard_dark = 0x7f080443;
    public static final int mz_titlebar_ic_link = 0x7f080444;
    public static final int mz_titlebar_ic_link_dark = 0x7f080445;
    public static final int mz_titlebar_ic_list = 0x7f080446;
    public static final int mz_titlebar_ic_list_dark = 0x7f080447;
    public static final int mz_titlebar_ic_loan = 0x7f080448;
    public static final int mz_titlebar_ic_loan_dark = 0x7f080449;
    public static final int mz_titlebar_ic_local_video = 0x7f08044a;
    public static final int mz_titlebar_ic_local_video_dark = 0x7f08044b;
    public static final int mz_titlebar_ic_location_map = 0x7f08044c;
    public static final int mz_titlebar_ic_location_map_dark = 0x7f08044d;
    public static final int mz_titlebar_ic_lock = 0x7f08044e;
    public static final int mz_titlebar_ic_lock_dark = 0x7f08044f;
    public static final int mz_titlebar_ic_mail = 0x7f080450;
    public static final int mz_titlebar_ic_mail_dark = 0x7f080451;
    public static final int mz_titlebar_ic_manuscripts = 0x7f080452;
    public static final int mz_titlebar_ic_manuscripts_dark = 0x7f080453;
    public static final int mz_titlebar_ic_members = 0x7f080454;
    public static final int mz_titlebar_ic_members_dark = 0x7f080455;
    public static final int mz_titlebar_ic_move = 0x7f080459;
    public static final int mz_titlebar_ic_move_dark = 0x7f08045a;
    public static final int mz_titlebar_ic_movie = 0x7f08045b;
    public static final int mz_titlebar_ic_movie_dark = 0x7f08045c;
    public static final int mz_titlebar_ic_mute = 0x7f08045d;
    public static final int mz_titlebar_ic_mute_dark = 0x7f08045e;
    public static final int mz_titlebar_ic_narrow = 0x7f08045f;
    public static final int mz_titlebar_ic_narrow_dark = 0x7f080460;
    public static final int mz_titlebar_ic_next = 0x7f080461;
    public static final int mz_titlebar_ic_next_dark = 0x7f080462;
    public static final int mz_titlebar_ic_no_pic = 0x7f080463;
    public static final int mz_titlebar_ic_no_pic_dark = 0x7f080464;
    public static final int mz_titlebar_ic_off = 0x7f080465;
    public static final int mz_titlebar_ic_off_dark = 0x7f080466;
    public static final int mz_titlebar_ic_options = 0x7f080467;
    public static final int mz_titlebar_ic_options_dark = 0x7f080468;
    public static final int mz_titlebar_ic_phone = 0x7f080469;
    public static final int mz_titlebar_ic_phone_dark = 0x7f08046a;
    public static final int mz_titlebar_ic_photo = 0x7f08046b;
    public static final int mz_titlebar_ic_photo_dark = 0x7f08046c;
    public static final int mz_titlebar_ic_placed_top = 0x7f08046d;
    public static final int mz_titlebar_ic_placed_top_dark = 0x7f08046e;
    /**
     * play, play_2, play_2_dark and play_dark hold 0x7f08046f to 0x7f080472, so play_dark is play
     * + 3, not play + 1. '2' (0x32) sorts before 'd' (0x64), which places the _2 pair in between.
     */
    public static final int mz_titlebar_ic_play = 0x7f08046f;
    public static final int mz_titlebar_ic_play_2 = 0x7f080470;
    public static final int mz_titlebar_ic_play_2_dark = 0x7f080471;
    public static final int mz_titlebar_ic_play_dark = 0x7f080472;
    public static final int mz_titlebar_ic_positioning = 0x7f080473;
    public static final int mz_titlebar_ic_positioning_dark = 0x7f080474;
    public static final int mz_titlebar_ic_praise = 0x7f080475;
    public static final int mz_titlebar_ic_praise_dark = 0x7f080476;
    public static final int mz_titlebar_ic_previous = 0x7f080477;
    public static final int mz_titlebar_ic_previous_dark = 0x7f080478;
    public static final int mz_titlebar_ic_projection = 0x7f080479;
    public static final int mz_titlebar_ic_projection_dark = 0x7f08047a;
    public static final int mz_titlebar_ic_protect = 0x7f08047b;
    public static final int mz_titlebar_ic_protect_dark = 0x7f08047c;
    public static final int mz_titlebar_ic_qr_code = 0x7f08047d;
    public static final int mz_titlebar_ic_qr_code_dark = 0x7f08047e;
    public static final int mz_titlebar_ic_ranking = 0x7f08047f;
    public static final int mz_titlebar_ic_ranking_dark = 0x7f080480;
    public static final int mz_titlebar_ic_read_mail = 0x7f080481;
    public static final int mz_titlebar_ic_read_mail_dark = 0x7f080482;
    public static final int mz_titlebar_ic_redo = 0x7f080483;
    public static final int mz_titlebar_ic_redo_dark = 0x7f080484;
    public static final int mz_titlebar_ic_refresh = 0x7f080485;
    public static final int mz_titlebar_ic_refresh_dark = 0x7f080486;
    public static final int mz_titlebar_ic_remind = 0x7f080487;
    public static final int mz_titlebar_ic_remind_dark = 0x7f080488;
    /**
     * reply_all and reply_all_dark sit between reply and reply_dark, which puts reply_dark at
     * 0x7f08048c, three above reply at 0x7f080489.
     */
    public static final int mz_titlebar_ic_reply = 0x7f080489;
    public static final int mz_titlebar_ic_reply_all = 0x7f08048a;
    public static final int mz_titlebar_ic_reply_all_dark = 0x7f08048b;
    public static final int mz_titlebar_ic_reply_dark = 0x7f08048c;
    public static final int mz_titlebar_ic_return = 0x7f08048d;
    public static final int mz_titlebar_ic_return_dark = 0x7f08048e;
    /**
     * save_web_dark sorts before saved_web because '_' is below 'd', so both web pairs keep
     * plus-one ids.
     */
    public static final int mz_titlebar_ic_save_web = 0x7f08048f;
    public static final int mz_titlebar_ic_save_web_dark = 0x7f080490;
    public static final int mz_titlebar_ic_saved_web = 0x7f080491;
    public static final int mz_titlebar_ic_saved_web_dark = 0x7f080492;
    public static final int mz_titlebar_ic_scanning = 0x7f080493;
    public static final int mz_titlebar_ic_scanning_dark = 0x7f080494;
    public static final int mz_titlebar_ic_screen_rotation = 0x7f080495;
    public static final int mz_titlebar_ic_screen_rotation_dark = 0x7f080496;
    public static final int mz_titlebar_ic_search = 0x7f080497;
    public static final int mz_titlebar_ic_search_dark = 0x7f080498;
    public static final int mz_titlebar_ic_send = 0x7f080499;
    public static final int mz_titlebar_ic_send_dark = 0x7f08049a;
    public static final int mz_titlebar_ic_setting = 0x7f08049b;
    public static final int mz_titlebar_ic_setting_dark = 0x7f08049c;
    /**
     * The same interleaving as play: share_2 and share_2_dark push share_dark to 0x7f0804a0, three
     * above share at 0x7f08049d.
     */
    public static final int mz_titlebar_ic_share = 0x7f08049d;
    public static final int mz_titlebar_ic_share_2 = 0x7f08049e;
    public static final int mz_titlebar_ic_share_2_dark = 0x7f08049f;
    public static final int mz_titlebar_ic_share_dark = 0x7f0804a0;
    /**
     * shopping_cart and its _dark separate shopping at 0x7f0804a1 from shopping_dark at
     * 0x7f0804a4.
     */
    public static final int mz_titlebar_ic_shopping = 0x7f0804a1;
    public static final int mz_titlebar_ic_shopping_cart = 0x7f0804a2;
    public static final int mz_titlebar_ic_shopping_cart_dark = 0x7f0804a3;
    public static final int mz_titlebar_ic_shopping_dark = 0x7f0804a4;
    public static final int mz_titlebar_ic_sorting = 0x7f0804a5;
    public static final int mz_titlebar_ic_sorting_dark = 0x7f0804a6;
    public static final int mz_titlebar_ic_stopwatch = 0x7f0804a7;
    public static final int mz_titlebar_ic_stopwatch_dark = 0x7f0804a8;
    public static final int mz_titlebar_ic_storage = 0x7f0804a9;
    public static final int mz_titlebar_ic_storage_dark = 0x7f0804aa;
    public static final int mz_titlebar_ic_subscribe = 0x7f0804ab;
    public static final int mz_titlebar_ic_subscribe_dark = 0x7f0804ac;
    public static final int mz_titlebar_ic_suspend = 0x7f0804ad;
    public static final int mz_titlebar_ic_suspend_dark = 0x7f0804ae;
    /**
     * tab_unfold_light has no _dark partner. It is the only mz_titlebar_ic_ field ending in
     * _light.
     */
    public static final int mz_titlebar_ic_tab_unfold_light = 0x7f0804b0;
    public static final int mz_titlebar_ic_tailoring = 0x7f0804b1;
    public static final int mz_titlebar_ic_tailoring_dark = 0x7f0804b2;
    public static final int mz_titlebar_ic_text = 0x7f0804b3;
    public static final int mz_titlebar_ic_text_dark = 0x7f0804b4;
    public static final int mz_titlebar_ic_theme = 0x7f0804b5;
    public static final int mz_titlebar_ic_theme_dark = 0x7f0804b6;
    public static final int mz_titlebar_ic_tool = 0x7f0804b7;
    public static final int mz_titlebar_ic_tool_dark = 0x7f0804b8;
    public static final int mz_titlebar_ic_toolkit = 0x7f0804b9;
    public static final int mz_titlebar_ic_toolkit_dark = 0x7f0804ba;
    public static final int mz_titlebar_ic_unlock = 0x7f0804bb;
    public static final int mz_titlebar_ic_unlock_dark = 0x7f0804bc;
    public static final int mz_titlebar_ic_upload = 0x7f0804bd;
    public static final int mz_titlebar_ic_upload_dark = 0x7f0804be;
    public static final int mz_titlebar_ic_video = 0x7f0804bf;
    public static final int mz_titlebar_ic_video_dark = 0x7f0804c0;
    public static final int mz_titlebar_ic_voice = 0x7f0804c1;
    public static final int mz_titlebar_ic_voice_dark = 0x7f0804c2;
    public static final int mz_titlebar_ic_volume = 0x7f0804c3;
    public static final int mz_titlebar_ic_volume_dark = 0x7f0804c4;
    public static final int mz_titlebar_ic_vpn = 0x7f0804c5;
    public static final int mz_titlebar_ic_vpn_dark = 0x7f0804c6;
    public static final int mz_titlebar_ic_welfare = 0x7f0804c7;
    public static final int mz_titlebar_ic_welfare_dark = 0x7f0804c8;
    public static final int mz_titlebar_ic_wifi = 0x7f0804c9;
    public static final int mz_titlebar_ic_wifi_dark = 0x7f0804ca;
    public static final int mz_titlebar_ic_window = 0x7f0804cb;
    public static final int mz_titlebar_ic_window_dark = 0x7f0804cc;
    public static final int mz_titlebar_ic_world = 0x7f0804cd;
    public static final int mz_titlebar_ic_world_dark = 0x7f0804ce;
    /**
     * This name uses pic rather than ic, so it sorts after every mz_titlebar_ic_ field because 'p'
     * comes after 'i'. It has no _dark form.
     */
    public static final int mz_titlebar_pic_user = 0x7f0804cf;
    public static final int mz_toast_frame = 0x7f0804dd;
    public static final int mz_topbar_background = 0x7f0804de;
    public static final int mz_topbar_shadow_light = 0x7f0804e0;
    /**
     * The only field with neither the mc_ nor the mz_ prefix. Since 's' sorts after 'm', it takes
     * the highest id, 0x7f08052a.
     */
    public static final int start_window_backgound = 0x7f08052a;

    /**
     * Every member is static, so an instance has no use, and the private constructor stops one
     * from being made outside the class.
     */
    private R$drawable() {}
}
