/*
 * Holds fixed integer identifiers for images and layouts, grouped into two nested classes so other
 * code can refer to them by name instead of by number. Every field is a static final int set from
 * a literal, so Java treats each one as a compile-time constant and copies its value into any
 * class that reads it. After a value changes, every class that uses it must be recompiled, or it
 * keeps the old number. Nothing here holds state or runs logic, and no two fields in a group share
 * a value.
 */
package com.brirovia.adlibs;

public final class AdLibsResources {
    /**
     * Identifiers for images, all in one numeric block. Each is looked up by name, and the order
     * of the lines does not follow the numbers.
     */
    public static final class DrawableIds {
        public static final int openxad_initialize = 2130837600;
        /**
         * Within this numbered series the values rise by one in text order of the names, not
         * numeric order. For example, inappad_1 is 2130837574, inappad_10 is 2130837575 and
         * inappad_2 is 2130837576. So adding n-1 to inappad_1 does not give inappad_n, and each
         * entry has to be picked by its own name.
         */
        public static final int inappad_1 = 2130837574;
        public static final int inappad_10 = 2130837575;
        public static final int inappad_2 = 2130837576;
        public static final int inappad_3 = 2130837577;
        public static final int inappad_4 = 2130837578;
        public static final int inappad_5 = 2130837579;
        public static final int inappad_6 = 2130837580;
        public static final int inappad_7 = 2130837581;
        public static final int inappad_8 = 2130837582;
        public static final int inappad_9 = 2130837583;
        /**
         * The world series follows the same text ordering as the one above. It runs from
         * inappad_world_1 at 2130837584 through inappad_world_10 at 2130837585 to inappad_world_9
         * at 2130837593.
         */
        public static final int inappad_world_1 = 2130837584;
        public static final int inappad_world_10 = 2130837585;
        public static final int inappad_world_2 = 2130837586;
        public static final int inappad_world_3 = 2130837587;
        public static final int inappad_world_4 = 2130837588;
        public static final int inappad_world_5 = 2130837589;
        public static final int inappad_world_6 = 2130837590;
        public static final int inappad_world_7 = 2130837591;
        public static final int inappad_world_8 = 2130837592;
        public static final int inappad_world_9 = 2130837593;
        public static final int mk_icon = 2130837597;
        /**
         * These values sit below the ones listed earlier. For instance, cast_ic_notification_0 is
         * 2130837513 while openxad_initialize at the top is 2130837600, so a field's position in
         * this list says nothing about its value.
         */
        public static final int cast_ic_notification_0 = 2130837513;
        public static final int cast_ic_notification_1 = 2130837514;
        public static final int cast_ic_notification_2 = 2130837515;
        public static final int cast_ic_notification_connecting = 2130837516;
        public static final int cast_ic_notification_on = 2130837517;
        public static final int common_full_open_on_phone = 2130837520;
        public static final int common_google_signin_btn_icon_dark = 2130837521;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837522;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837523;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837524;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837525;
        public static final int common_google_signin_btn_icon_light = 2130837526;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837527;
        public static final int common_google_signin_btn_icon_light_focused = 2130837528;
        public static final int common_google_signin_btn_icon_light_normal = 2130837529;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837530;
        public static final int common_google_signin_btn_text_dark = 2130837531;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837532;
        public static final int common_google_signin_btn_text_dark_focused = 2130837533;
        public static final int common_google_signin_btn_text_dark_normal = 2130837534;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837535;
        public static final int common_google_signin_btn_text_light = 2130837536;
        public static final int common_google_signin_btn_text_light_disabled = 2130837537;
        public static final int common_google_signin_btn_text_light_focused = 2130837538;
        public static final int common_google_signin_btn_text_light_normal = 2130837539;
        public static final int common_google_signin_btn_text_light_pressed = 2130837540;
        public static final int common_ic_googleplayservices = 2130837541;
        public static final int common_plus_signin_btn_icon_dark = 2130837542;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837543;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837544;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837545;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837546;
        public static final int common_plus_signin_btn_icon_light = 2130837547;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837548;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837549;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837550;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837551;
        public static final int common_plus_signin_btn_text_dark = 2130837552;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837553;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837554;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837555;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837556;
        public static final int common_plus_signin_btn_text_light = 2130837557;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837558;
        public static final int common_plus_signin_btn_text_light_focused = 2130837559;
        public static final int common_plus_signin_btn_text_light_normal = 2130837560;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837561;
        public static final int ic_plusone_medium_off_client = 2130837568;
        public static final int ic_plusone_small_off_client = 2130837569;
        public static final int ic_plusone_standard_off_client = 2130837570;
        public static final int ic_plusone_tall_off_client = 2130837571;
        public static final int places_ic_clear = 2130837602;
        public static final int places_ic_search = 2130837603;
        public static final int powered_by_google_dark = 2130837604;
        public static final int powered_by_google_light = 2130837605;

        /**
         * A public no-argument constructor exists, but an instance carries no data, since every
         * member is static and read through the class name.
         */
        public DrawableIds() {
        }
    }

    /**
     * Identifiers for layouts, in a numeric block separate from the images above. A layout number
     * and an image number never coincide here.
     */
    public static final class LayoutIds {
        public static final int openx_ad_layout = 2130903052;
        /**
         * This one is 2130903051, lower than openx_ad_layout listed above it at 2130903052, which
         * again matches text order of the names rather than line order.
         */
        public static final int openx_ad_image_view = 2130903051;
        public static final int place_autocomplete_fragment = 2130903053;
        public static final int place_autocomplete_item_powered_by_google = 2130903054;
        public static final int place_autocomplete_item_prediction = 2130903055;
        public static final int place_autocomplete_progress = 2130903056;

        /**
         * Same as the image class: instances are possible but hold nothing.
         */
        public LayoutIds() {
        }
    }
}
