/*
 * Maps Android layout resource ids to generated data binding classes and builds the matching
 * binding for an inflated root view or array of root views. A static block fills a sparse int
 * array that turns each of 105 layout ids into a position from 1 to 105. The single-view
 * getDataBinder reads that position, requires a non-null root tag, and hands off to one of three
 * switch methods covering positions 1–50, 51–100 and 101–105. Each case checks that the tag equals
 * one exact "layout/<name>_0" string before constructing the binding, and throws
 * IllegalArgumentException when it does not. A second getDataBinder overload accepts an array of
 * root views for the bindings built from View[], and collectDependencies adds the data binding
 * library's base adapters mapper.
 */
package com.esprit.espritapp;

import databinding.ActivityCategoryOverviewBinding;
import databinding.ActivityConvertVoucherBinding;
import databinding.ActivityEpointsBinding;
import databinding.ActivityFilterBinding;
import databinding.ActivityFragmentContainerBinding;
import databinding.ActivityHelpAndContactBinding;
import databinding.ActivityImageGalleryBinding;
import databinding.ActivityLocalePickerBinding;
import databinding.ActivityLoginBinding;
import databinding.ActivityMainBinding;
import databinding.ActivityMyDataBinding;
import databinding.ActivityMyOrdersBinding;
import databinding.ActivityPasswordResetBinding;
import databinding.ActivityReservationSummaryBinding;
import databinding.ActivityReviewsBinding;
import databinding.ActivityScannerBinding;
import databinding.ActivityScannerHelpBinding;
import databinding.ActivitySearchBinding;
import databinding.ActivitySearchResultBinding;
import databinding.ActivitySimilarArticlesBinding;
import databinding.ActivitySingleProductBinding;
import databinding.ActivitySingleProductContentBinding;
import databinding.ActivitySplashScreenBinding;
import databinding.ActivityStoreSearchBinding;
import databinding.ActivityWebviewFrameBinding;
import databinding.CardMyaccountEpointBinding;
import databinding.DialogConsentSettingsBinding;
import databinding.DialogDebugPanelBinding;
import databinding.DialogNotifyMeFormBinding;
import databinding.FragmentBasketBinding;
import databinding.FragmentCategoryBinding;
import databinding.FragmentCategoryOverviewFrameBinding;
import databinding.FragmentMyAccountNewBinding;
import databinding.FragmentSearchResultWorldsBinding;
import databinding.FragmentSettingsBinding;
import databinding.FragmentWebStartpageBinding;
import databinding.FragmentWishlistBinding;
import databinding.HelpAndContactItemBinding;
import databinding.HelpAndContactItemFooterBinding;
import databinding.HelpAndContactItemWithIconBinding;
import databinding.ItemBasketBinding;
import databinding.ItemEpointsConverterBinding;
import databinding.ItemEpointsCurrentEpointsBinding;
import databinding.ItemEpointsFooterBinding;
import databinding.ItemEpointsStatusPointsBinding;
import databinding.ItemEpointsTransactionBinding;
import databinding.ItemEpointsTransactionShowAllBinding;
import databinding.ItemFitAnalyticsWebviewBinding;
import databinding.ItemPickerSizeBinding;
import databinding.ItemPromotionHeaderBinding;
import databinding.ItemReviewBinding;
import databinding.ItemReviewHeaderBinding;
import databinding.ItemSmacNotAvailableBinding;
import databinding.ItemStoreSearchBinding;
import databinding.MenuItemBadgedActionButtonBinding;
import databinding.MyaccountSubnavigationItemBinding;
import databinding.PickerSizeBinding;
import databinding.SettingsItemButtonLogoutBinding;
import databinding.SettingsItemButtonShareBinding;
import databinding.SettingsItemCopyrightBinding;
import databinding.SettingsItemRatingBinding;
import databinding.SettingsItemSelectionBinding;
import databinding.SettingsItemTextBinding;
import databinding.SettingsItemToggleBinding;
import databinding.ViewBasketContentBinding;
import databinding.ViewBasketSummaryBinding;
import databinding.ViewConsentBinding;
import databinding.ViewConsentSettingsItemBinding;
import databinding.ViewDotsProgressBinding;
import databinding.ViewDotsProgressNewBinding;
import databinding.ViewEmptyBasketLoggedInBinding;
import databinding.ViewEmptyBasketLoggedOutBinding;
import databinding.ViewEmptyCategoryBinding;
import databinding.ViewEmptyContentBinding;
import databinding.ViewEmptySearchResultBinding;
import databinding.ViewEmptyWishlistBinding;
import databinding.ViewFriendsCardBinding;
import databinding.ViewFriendsCardMotionBinding;
import databinding.ViewSmacNoResultsBinding;
import databinding.WidgetBasketCouponBinding;
import databinding.WidgetBasketFloatingButtonBinding;
import databinding.WidgetCardBinding;
import databinding.WidgetCardContentEmailNotifierBinding;
import databinding.WidgetCardContentReviewBinding;
import databinding.WidgetCardDetailsBinding;
import databinding.WidgetCardMaterialsBinding;
import databinding.WidgetInfoBinding;
import databinding.WidgetInputTextBinding;
import databinding.WidgetLocalizedPriceBinding;
import databinding.WidgetLoginPromptOverlayBinding;
import databinding.WidgetMyAccountPromotionHeaderBinding;
import databinding.WidgetMyAccountSectionBinding;
import databinding.WidgetMyAccountSectionEpointBinding;
import databinding.WidgetMyAccountStoreLocatorWidgetBinding;
import databinding.WidgetOnboardingPickerBinding;
import databinding.WidgetProductTitleBinding;
import databinding.WidgetRadioBinding;
import databinding.WidgetScannerBinding;
import databinding.WidgetScannerOverlayBinding;
import databinding.WidgetShoppingPreferenceBinding;
import databinding.WidgetSliderBinding;
import databinding.WidgetSmacBinding;
import databinding.WidgetSmacNearestStoresBinding;
import databinding.WidgetSoldoutOverlayBinding;
import databinding.WidgetStatusPointsTextBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import resources.LayoutIds;

/**
 * Extends the data binding library's DataBinderMapper, so the runtime can ask it for a binding by
 * layout id. Every lookup goes through the shared static table below, and Java class
 * initialisation fills that table before any instance method of the class can run. The table
 * therefore never changes after loading and needs no locking when both overloads of getDataBinder
 * read it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are positions from 1 to 105. The initial capacity of
     * 105 equals the number of put calls in the static block, so the array is sized for the whole
     * table up front. The field is declared above the static block so that its initialiser runs
     * first; static initialisers execute in textual order, and the puts below rely on the array
     * already existing.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(105);

    /**
     * Builds bindings for positions 1 to 50, the slice getDataBinder picks when (index - 1) / 50
     * equals 0. The tag argument is the root view's tag, already checked for null by the caller.
     * Each case compares the tag against one literal, so a view whose tag names another layout
     * makes the method throw rather than build a binding over a view tree of a different shape.
     */
    private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view, int index, Object tag) {
        // Case labels are positions from the static table, not resource ids. If an entry there is
        // renumbered without moving its case here, the layout is routed to the wrong constructor
        // or to the default null.
        switch (index) {
            case 1:
                // Comparing with the literal first means a tag that is not a String simply
                // compares unequal and takes the exception path, because String.equals returns
                // false for any non-String argument.
                if ("layout/activity_category_overview_0".equals(tag)) {
                    // Single-view constructor: the binding receives the root view itself, together
                    // with the component passed straight through from getDataBinder.
                    return new ActivityCategoryOverviewBinding(component, view);
                }
                // Reached only when the position matched but the tag did not. For example, a view
                // tagged "layout/activity_main_0" that is looked up under the
                // activity_category_overview id fails here. The message embeds the received tag so
                // the mismatch shows in the exception text.
                throw new IllegalArgumentException("The tag for activity_category_overview is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_convert_voucher_0".equals(tag)) {
                    return new ActivityConvertVoucherBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_convert_voucher is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_epoints_0".equals(tag)) {
                    return new ActivityEpointsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_epoints is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_filter_0".equals(tag)) {
                    return new ActivityFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_fragment_container_0".equals(tag)) {
                    return new ActivityFragmentContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_help_and_contact_0".equals(tag)) {
                    return new ActivityHelpAndContactBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_help_and_contact is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_image_gallery_0".equals(tag)) {
                    return new ActivityImageGalleryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_image_gallery is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_locale_picker_0".equals(tag)) {
                    return new ActivityLocalePickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_locale_picker is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_my_data_0".equals(tag)) {
                    return new ActivityMyDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_data is invalid. Received: " + tag);
            case 12:
                // The literal follows the layout name activity_myorders used in the static block,
                // not the spelling of the binding class. Tag checks always have to match the
                // layout name.
                if ("layout/activity_myorders_0".equals(tag)) {
                    return new ActivityMyOrdersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_myorders is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_password_reset_0".equals(tag)) {
                    return new ActivityPasswordResetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_password_reset is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_reservation_summary_0".equals(tag)) {
                    return new ActivityReservationSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reservation_summary is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_reviews_0".equals(tag)) {
                    return new ActivityReviewsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reviews is invalid. Received: " + tag);
            case 16:
                if ("layout/activity_scanner_0".equals(tag)) {
                    return new ActivityScannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + tag);
            case 17:
                if ("layout/activity_scanner_help_0".equals(tag)) {
                    return new ActivityScannerHelpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_scanner_help is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_search_0".equals(tag)) {
                    return new ActivitySearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_search_result_0".equals(tag)) {
                    return new ActivitySearchResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_similar_articles_0".equals(tag)) {
                    return new ActivitySimilarArticlesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_similar_articles is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_single_product_0".equals(tag)) {
                    return new ActivitySingleProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_single_product is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_single_product_content_0".equals(tag)) {
                    return new ActivitySingleProductContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_single_product_content is invalid. Received: " + tag);
            case 23:
                if ("layout/activity_splash_screen_0".equals(tag)) {
                    return new ActivitySplashScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_store_search_0".equals(tag)) {
                    return new ActivityStoreSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_store_search is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_webview_frame_0".equals(tag)) {
                    return new ActivityWebviewFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_webview_frame is invalid. Received: " + tag);
            // Position 26 is the first case in this method whose binding class is constructed from
            // an array of views rather than a single view.
            case 26:
                if ("layout/card_myaccount_epoint_0".equals(tag)) {
                    // The single root is wrapped in a one-element View[]. The View[] overload of
                    // getDataBinder builds the same class from the caller's whole array, so a
                    // change to this tag check has to be made in both places.
                    return new CardMyaccountEpointBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for card_myaccount_epoint is invalid. Received: " + tag);
            case 27:
                if ("layout/dialog_consent_settings_0".equals(tag)) {
                    return new DialogConsentSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_consent_settings is invalid. Received: " + tag);
            case 28:
                if ("layout/dialog_debug_panel_0".equals(tag)) {
                    return new DialogDebugPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_debug_panel is invalid. Received: " + tag);
            case 29:
                if ("layout/dialog_notify_me_form_0".equals(tag)) {
                    return new DialogNotifyMeFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_notify_me_form is invalid. Received: " + tag);
            case 30:
                if ("layout/fragment_basket_0".equals(tag)) {
                    return new FragmentBasketBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_basket is invalid. Received: " + tag);
            case 31:
                if ("layout/fragment_category_0".equals(tag)) {
                    return new FragmentCategoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
            case 32:
                // The literal is compared character for character, so it must stay identical to
                // the tag in that layout. The static block refers to the same name through
                // LayoutIds.fragment_category_overvirew_frame, spelled exactly as here.
                if ("layout/fragment_category_overvirew_frame_0".equals(tag)) {
                    return new FragmentCategoryOverviewFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category_overvirew_frame is invalid. Received: " + tag);
            case 33:
                if ("layout/fragment_my_account_new_0".equals(tag)) {
                    return new FragmentMyAccountNewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_account_new is invalid. Received: " + tag);
            case 34:
                if ("layout/fragment_search_result_worlds_0".equals(tag)) {
                    return new FragmentSearchResultWorldsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_worlds is invalid. Received: " + tag);
            case 35:
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new FragmentSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            case 36:
                if ("layout/fragment_web_startpage_0".equals(tag)) {
                    return new FragmentWebStartpageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_startpage is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_wishlist_0".equals(tag)) {
                    return new FragmentWishlistBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wishlist is invalid. Received: " + tag);
            case 38:
                if ("layout/help_and_contact_item_0".equals(tag)) {
                    return new HelpAndContactItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_and_contact_item is invalid. Received: " + tag);
            case 39:
                if ("layout/help_and_contact_item_footer_0".equals(tag)) {
                    return new HelpAndContactItemFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_and_contact_item_footer is invalid. Received: " + tag);
            case 40:
                if ("layout/help_and_contact_item_with_icon_0".equals(tag)) {
                    return new HelpAndContactItemWithIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_and_contact_item_with_icon is invalid. Received: " + tag);
            case 41:
                if ("layout/item_basket_0".equals(tag)) {
                    return new ItemBasketBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_basket is invalid. Received: " + tag);
            case 42:
                if ("layout/item_epoints_converter_0".equals(tag)) {
                    return new ItemEpointsConverterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_epoints_converter is invalid. Received: " + tag);
            case 43:
                if ("layout/item_epoints_current_epoints_0".equals(tag)) {
                    return new ItemEpointsCurrentEpointsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_epoints_current_epoints is invalid. Received: " + tag);
            case 44:
                if ("layout/item_epoints_footer_0".equals(tag)) {
                    return new ItemEpointsFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_epoints_footer is invalid. Received: " + tag);
            case 45:
                if ("layout/item_epoints_status_points_0".equals(tag)) {
                    return new ItemEpointsStatusPointsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_epoints_status_points is invalid. Received: " + tag);
            case 46:
                if ("layout/item_epoints_transaction_0".equals(tag)) {
                    return new ItemEpointsTransactionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_epoints_transaction is invalid. Received: " + tag);
            case 47:
                if ("layout/item_epoints_transaction_show_all_0".equals(tag)) {
                    return new ItemEpointsTransactionShowAllBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_epoints_transaction_show_all is invalid. Received: " + tag);
            case 48:
                if ("layout/item_fit_analytics_webview_0".equals(tag)) {
                    return new ItemFitAnalyticsWebviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fit_analytics_webview is invalid. Received: " + tag);
            case 49:
                if ("layout/item_picker_size_0".equals(tag)) {
                    return new ItemPickerSizeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_picker_size is invalid. Received: " + tag);
            // Position 50 is the last one this method handles: (50 - 1) / 50 = 0, while 51 gives
            // 50 / 50 = 1 and goes to createBindingGroupTwo instead.
            case 50:
                if ("layout/item_promotion_header_0".equals(tag)) {
                    return new ItemPromotionHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_promotion_header is invalid. Received: " + tag);
            // A position with no case returns null rather than throwing. That includes any index
            // in 1–50 that has a table entry but no case here.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for positions 101 to 105, chosen when (index - 1) / 50 equals 2. For
     * example, 101 gives 100 / 50 = 2 and 105 gives 104 / 50 = 2. It is declared before
     * createBindingGroupTwo, but method order has no effect; dispatch depends only on the computed
     * group number.
     */
    private final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view, int index, Object tag) {
        switch (index) {
            case 101:
                if ("layout/widget_slider_0".equals(tag)) {
                    // Positions 101 to 104 wrap the root in a one-element array because these
                    // binding classes are constructed from View[]. The View[] overload below
                    // builds the same classes directly from the caller's array.
                    return new WidgetSliderBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_slider is invalid. Received: " + tag);
            case 102:
                if ("layout/widget_smac_0".equals(tag)) {
                    return new WidgetSmacBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_smac is invalid. Received: " + tag);
            case 103:
                if ("layout/widget_smac_nearest_stores_0".equals(tag)) {
                    return new WidgetSmacNearestStoresBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_smac_nearest_stores is invalid. Received: " + tag);
            case 104:
                if ("layout/widget_soldout_overlay_0".equals(tag)) {
                    return new WidgetSoldoutOverlayBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_soldout_overlay is invalid. Received: " + tag);
            // Position 105 breaks the pattern of its neighbours: its binding takes a single view.
            case 105:
                if ("layout/widget_status_points_text_0".equals(tag)) {
                    // The View[] overload has no case for position 105, so a multi-root request
                    // for widget_status_points_text ends at that method's final return null.
                    return new WidgetStatusPointsTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_status_points_text is invalid. Received: " + tag);
            // Positions 106 to 150 would also select this method, since 149 / 50 = 2, and would
            // return null here without a case.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for positions 51 to 100, the group 1 slice: 51 gives 50 / 50 = 1 and 100
     * gives 99 / 50 = 1. This range mixes single-view constructors (51–76, 78–80, 93, 94) with
     * View[] constructors (77, 81–92, 95–100). Only the View[] ones have a counterpart in the
     * View[] overload of getDataBinder.
     */
    private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view, int index, Object tag) {
        switch (index) {
            // Position 51 is the first case in this method; the static block assigns item_review
            // right after item_promotion_header, which holds 50.
            case 51:
                if ("layout/item_review_0".equals(tag)) {
                    return new ItemReviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
            case 52:
                if ("layout/item_review_header_0".equals(tag)) {
                    return new ItemReviewHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_review_header is invalid. Received: " + tag);
            case 53:
                if ("layout/item_smac_not_available_0".equals(tag)) {
                    return new ItemSmacNotAvailableBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_smac_not_available is invalid. Received: " + tag);
            case 54:
                if ("layout/item_store_search_0".equals(tag)) {
                    return new ItemStoreSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_store_search is invalid. Received: " + tag);
            case 55:
                if ("layout/menu_item_badged_action_button_0".equals(tag)) {
                    return new MenuItemBadgedActionButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for menu_item_badged_action_button is invalid. Received: " + tag);
            case 56:
                if ("layout/myaccount_subnavigation_item_0".equals(tag)) {
                    return new MyaccountSubnavigationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for myaccount_subnavigation_item is invalid. Received: " + tag);
            case 57:
                if ("layout/picker_size_0".equals(tag)) {
                    return new PickerSizeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for picker_size is invalid. Received: " + tag);
            case 58:
                if ("layout/settings_item_button_logout_0".equals(tag)) {
                    return new SettingsItemButtonLogoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item_button_logout is invalid. Received: " + tag);
            case 59:
                if ("layout/settings_item_button_share_0".equals(tag)) {
                    return new SettingsItemButtonShareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item_button_share is invalid. Received: " + tag);
            case 60:
                if ("layout/settings_item_copyright_0".equals(tag)) {
                    return new SettingsItemCopyrightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item_copyright is invalid. Received: " + tag);
            case 61:
                if ("layout/settings_item_rating_0".equals(tag)) {
                    return new SettingsItemRatingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item_rating is invalid. Received: " + tag);
            case 62:
                if ("layout/settings_item_selection_0".equals(tag)) {
                    return new SettingsItemSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item_selection is invalid. Received: " + tag);
            case 63:
                if ("layout/settings_item_text_0".equals(tag)) {
                    return new SettingsItemTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item_text is invalid. Received: " + tag);
            case 64:
                if ("layout/settings_item_toggle_0".equals(tag)) {
                    return new SettingsItemToggleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item_toggle is invalid. Received: " + tag);
            case 65:
                if ("layout/view_basket_content_0".equals(tag)) {
                    return new ViewBasketContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_basket_content is invalid. Received: " + tag);
            case 66:
                if ("layout/view_basket_summary_0".equals(tag)) {
                    return new ViewBasketSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_basket_summary is invalid. Received: " + tag);
            case 67:
                if ("layout/view_consent_0".equals(tag)) {
                    return new ViewConsentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_consent is invalid. Received: " + tag);
            case 68:
                if ("layout/view_consent_settings_item_0".equals(tag)) {
                    return new ViewConsentSettingsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_consent_settings_item is invalid. Received: " + tag);
            case 69:
                if ("layout/view_dots_progress_0".equals(tag)) {
                    return new ViewDotsProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_dots_progress is invalid. Received: " + tag);
            case 70:
                if ("layout/view_dots_progress_new_0".equals(tag)) {
                    return new ViewDotsProgressNewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_dots_progress_new is invalid. Received: " + tag);
            case 71:
                if ("layout/view_empty_basket_logged_in_0".equals(tag)) {
                    return new ViewEmptyBasketLoggedInBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_basket_logged_in is invalid. Received: " + tag);
            case 72:
                if ("layout/view_empty_basket_logged_out_0".equals(tag)) {
                    return new ViewEmptyBasketLoggedOutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_basket_logged_out is invalid. Received: " + tag);
            case 73:
                if ("layout/view_empty_category_0".equals(tag)) {
                    return new ViewEmptyCategoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_category is invalid. Received: " + tag);
            case 74:
                if ("layout/view_empty_content_0".equals(tag)) {
                    return new ViewEmptyContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_content is invalid. Received: " + tag);
            case 75:
                if ("layout/view_empty_search_result_0".equals(tag)) {
                    return new ViewEmptySearchResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_search_result is invalid. Received: " + tag);
            case 76:
                if ("layout/view_empty_wishlist_0".equals(tag)) {
                    return new ViewEmptyWishlistBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_wishlist is invalid. Received: " + tag);
            // Position 77 is the only view_ layout in this method whose binding is built from an
            // array.
            case 77:
                if ("layout/view_friends_card_0".equals(tag)) {
                    // The root is wrapped in a one-element array here, while the View[] overload
                    // passes the caller's array to the same constructor under position 77.
                    return new ViewFriendsCardBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_friends_card is invalid. Received: " + tag);
            case 78:
                if ("layout/view_friends_card_motion_0".equals(tag)) {
                    // Position 78 takes the plain view even though 77 does not. It has no case in
                    // the View[] overload, so a multi-root request for it returns null there.
                    return new ViewFriendsCardMotionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_friends_card_motion is invalid. Received: " + tag);
            case 79:
                if ("layout/view_smac_no_results_0".equals(tag)) {
                    return new ViewSmacNoResultsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_smac_no_results is invalid. Received: " + tag);
            case 80:
                if ("layout/widget_basket_coupon_0".equals(tag)) {
                    // Position 80 is the only widget_ layout in 80–92 built from a single view;
                    // every case from 81 through 92 uses an array.
                    return new WidgetBasketCouponBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_basket_coupon is invalid. Received: " + tag);
            case 81:
                if ("layout/widget_basket_floating_button_0".equals(tag)) {
                    // The View[] overload handles position 81 in its own trailing branch and
                    // positions 82–92 in its first switch, so all of these array-built bindings
                    // are reachable from both entry points.
                    return new WidgetBasketFloatingButtonBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_basket_floating_button is invalid. Received: " + tag);
            case 82:
                if ("layout/widget_card_0".equals(tag)) {
                    return new WidgetCardBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_card is invalid. Received: " + tag);
            case 83:
                if ("layout/widget_card_content_email_notifier_0".equals(tag)) {
                    return new WidgetCardContentEmailNotifierBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_card_content_email_notifier is invalid. Received: " + tag);
            case 84:
                if ("layout/widget_card_content_review_0".equals(tag)) {
                    return new WidgetCardContentReviewBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_card_content_review is invalid. Received: " + tag);
            case 85:
                if ("layout/widget_card_details_0".equals(tag)) {
                    return new WidgetCardDetailsBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_card_details is invalid. Received: " + tag);
            case 86:
                if ("layout/widget_card_materials_0".equals(tag)) {
                    return new WidgetCardMaterialsBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_card_materials is invalid. Received: " + tag);
            case 87:
                if ("layout/widget_info_0".equals(tag)) {
                    return new WidgetInfoBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_info is invalid. Received: " + tag);
            case 88:
                if ("layout/widget_input_text_0".equals(tag)) {
                    return new WidgetInputTextBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_input_text is invalid. Received: " + tag);
            case 89:
                if ("layout/widget_localized_price_0".equals(tag)) {
                    return new WidgetLocalizedPriceBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_localized_price is invalid. Received: " + tag);
            case 90:
                if ("layout/widget_login_prompt_overlay_0".equals(tag)) {
                    return new WidgetLoginPromptOverlayBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_login_prompt_overlay is invalid. Received: " + tag);
            case 91:
                if ("layout/widget_myaccount_promotion_header_0".equals(tag)) {
                    return new WidgetMyAccountPromotionHeaderBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_myaccount_promotion_header is invalid. Received: " + tag);
            case 92:
                if ("layout/widget_myaccount_section_0".equals(tag)) {
                    return new WidgetMyAccountSectionBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_myaccount_section is invalid. Received: " + tag);
            case 93:
                if ("layout/widget_myaccount_section_epoint_0".equals(tag)) {
                    // Positions 93 and 94 break the run of array constructors and take the view
                    // directly. The View[] overload has no case for either, so it returns null for
                    // them.
                    return new WidgetMyAccountSectionEpointBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_myaccount_section_epoint is invalid. Received: " + tag);
            case 94:
                if ("layout/widget_myaccount_store_locator_widget_0".equals(tag)) {
                    // Like 93, this binding takes the single root view, which is why it appears
                    // only in this method and not in the View[] overload.
                    return new WidgetMyAccountStoreLocatorWidgetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_myaccount_store_locator_widget is invalid. Received: " + tag);
            case 95:
                if ("layout/widget_onboarding_picker_0".equals(tag)) {
                    // Positions 95 to 100 go back to wrapping the root in an array, and they are
                    // matched again in the nested switch of the View[] overload.
                    return new WidgetOnboardingPickerBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_onboarding_picker is invalid. Received: " + tag);
            case 96:
                if ("layout/widget_product_title_0".equals(tag)) {
                    return new WidgetProductTitleBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_product_title is invalid. Received: " + tag);
            case 97:
                if ("layout/widget_radio_0".equals(tag)) {
                    return new WidgetRadioBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_radio is invalid. Received: " + tag);
            case 98:
                if ("layout/widget_scanner_0".equals(tag)) {
                    return new WidgetScannerBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_scanner is invalid. Received: " + tag);
            case 99:
                if ("layout/widget_scanner_overlay_0".equals(tag)) {
                    return new WidgetScannerOverlayBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_scanner_overlay is invalid. Received: " + tag);
            case 100:
                if ("layout/widget_shopping_preference_0".equals(tag)) {
                    return new WidgetShoppingPreferenceBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_shopping_preference is invalid. Received: " + tag);
            // Any position without a case returns null, including a value outside 51–100 that
            // somehow reaches this method.
            default:
                return null;
        }
    }

    static {
        // Positions start at 1 because SparseIntArray.get returns 0 for a key that was never put,
        // and getDataBinder treats 0 or below as a layout this mapper does not handle. Each
        // position must be unique and must equal the case label used for the same layout in the
        // switch methods and, for array bindings, in the View[] overload.
        layoutIdLookup.put(LayoutIds.activity_category_overview, 1);
        layoutIdLookup.put(LayoutIds.activity_convert_voucher, 2);
        layoutIdLookup.put(LayoutIds.activity_epoints, 3);
        layoutIdLookup.put(LayoutIds.activity_filter, 4);
        layoutIdLookup.put(LayoutIds.activity_fragment_container, 5);
        layoutIdLookup.put(LayoutIds.activity_help_and_contact, 6);
        layoutIdLookup.put(LayoutIds.activity_image_gallery, 7);
        layoutIdLookup.put(LayoutIds.activity_locale_picker, 8);
        layoutIdLookup.put(LayoutIds.activity_login, 9);
        layoutIdLookup.put(LayoutIds.activity_main, 10);
        layoutIdLookup.put(LayoutIds.activity_my_data, 11);
        layoutIdLookup.put(LayoutIds.activity_myorders, 12);
        layoutIdLookup.put(LayoutIds.activity_password_reset, 13);
        layoutIdLookup.put(LayoutIds.activity_reservation_summary, 14);
        layoutIdLookup.put(LayoutIds.activity_reviews, 15);
        layoutIdLookup.put(LayoutIds.activity_scanner, 16);
        layoutIdLookup.put(LayoutIds.activity_scanner_help, 17);
        layoutIdLookup.put(LayoutIds.activity_search, 18);
        layoutIdLookup.put(LayoutIds.activity_search_result, 19);
        layoutIdLookup.put(LayoutIds.activity_similar_articles, 20);
        layoutIdLookup.put(LayoutIds.activity_single_product, 21);
        layoutIdLookup.put(LayoutIds.activity_single_product_content, 22);
        layoutIdLookup.put(LayoutIds.activity_splash_screen, 23);
        layoutIdLookup.put(LayoutIds.activity_store_search, 24);
        layoutIdLookup.put(LayoutIds.activity_webview_frame, 25);
        // Position 26 is the first entry whose binding is built from views; it also has its own
        // branch in the View[] overload.
        layoutIdLookup.put(LayoutIds.card_myaccount_epoint, 26);
        layoutIdLookup.put(LayoutIds.dialog_consent_settings, 27);
        layoutIdLookup.put(LayoutIds.dialog_debug_panel, 28);
        layoutIdLookup.put(LayoutIds.dialog_notify_me_form, 29);
        layoutIdLookup.put(LayoutIds.fragment_basket, 30);
        layoutIdLookup.put(LayoutIds.fragment_category, 31);
        layoutIdLookup.put(LayoutIds.fragment_category_overvirew_frame, 32);
        layoutIdLookup.put(LayoutIds.fragment_my_account_new, 33);
        layoutIdLookup.put(LayoutIds.fragment_search_result_worlds, 34);
        layoutIdLookup.put(LayoutIds.fragment_settings, 35);
        layoutIdLookup.put(LayoutIds.fragment_web_startpage, 36);
        layoutIdLookup.put(LayoutIds.fragment_wishlist, 37);
        layoutIdLookup.put(LayoutIds.help_and_contact_item, 38);
        layoutIdLookup.put(LayoutIds.help_and_contact_item_footer, 39);
        layoutIdLookup.put(LayoutIds.help_and_contact_item_with_icon, 40);
        layoutIdLookup.put(LayoutIds.item_basket, 41);
        layoutIdLookup.put(LayoutIds.item_epoints_converter, 42);
        layoutIdLookup.put(LayoutIds.item_epoints_current_epoints, 43);
        layoutIdLookup.put(LayoutIds.item_epoints_footer, 44);
        layoutIdLookup.put(LayoutIds.item_epoints_status_points, 45);
        layoutIdLookup.put(LayoutIds.item_epoints_transaction, 46);
        layoutIdLookup.put(LayoutIds.item_epoints_transaction_show_all, 47);
        layoutIdLookup.put(LayoutIds.item_fit_analytics_webview, 48);
        layoutIdLookup.put(LayoutIds.item_picker_size, 49);
        // Position 50 ends group 0 of the dispatch in getDataBinder; the next entry, 51, moves to
        // createBindingGroupTwo because (51 - 1) / 50 = 1.
        layoutIdLookup.put(LayoutIds.item_promotion_header, 50);
        layoutIdLookup.put(LayoutIds.item_review, 51);
        layoutIdLookup.put(LayoutIds.item_review_header, 52);
        layoutIdLookup.put(LayoutIds.item_smac_not_available, 53);
        layoutIdLookup.put(LayoutIds.item_store_search, 54);
        layoutIdLookup.put(LayoutIds.menu_item_badged_action_button, 55);
        layoutIdLookup.put(LayoutIds.myaccount_subnavigation_item, 56);
        layoutIdLookup.put(LayoutIds.picker_size, 57);
        layoutIdLookup.put(LayoutIds.settings_item_button_logout, 58);
        layoutIdLookup.put(LayoutIds.settings_item_button_share, 59);
        layoutIdLookup.put(LayoutIds.settings_item_copyright, 60);
        layoutIdLookup.put(LayoutIds.settings_item_rating, 61);
        layoutIdLookup.put(LayoutIds.settings_item_selection, 62);
        layoutIdLookup.put(LayoutIds.settings_item_text, 63);
        layoutIdLookup.put(LayoutIds.settings_item_toggle, 64);
        layoutIdLookup.put(LayoutIds.view_basket_content, 65);
        layoutIdLookup.put(LayoutIds.view_basket_summary, 66);
        layoutIdLookup.put(LayoutIds.view_consent, 67);
        layoutIdLookup.put(LayoutIds.view_consent_settings_item, 68);
        layoutIdLookup.put(LayoutIds.view_dots_progress, 69);
        layoutIdLookup.put(LayoutIds.view_dots_progress_new, 70);
        layoutIdLookup.put(LayoutIds.view_empty_basket_logged_in, 71);
        layoutIdLookup.put(LayoutIds.view_empty_basket_logged_out, 72);
        layoutIdLookup.put(LayoutIds.view_empty_category, 73);
        layoutIdLookup.put(LayoutIds.view_empty_content, 74);
        layoutIdLookup.put(LayoutIds.view_empty_search_result, 75);
        layoutIdLookup.put(LayoutIds.view_empty_wishlist, 76);
        layoutIdLookup.put(LayoutIds.view_friends_card, 77);
        layoutIdLookup.put(LayoutIds.view_friends_card_motion, 78);
        layoutIdLookup.put(LayoutIds.view_smac_no_results, 79);
        layoutIdLookup.put(LayoutIds.widget_basket_coupon, 80);
        layoutIdLookup.put(LayoutIds.widget_basket_floating_button, 81);
        layoutIdLookup.put(LayoutIds.widget_card, 82);
        layoutIdLookup.put(LayoutIds.widget_card_content_email_notifier, 83);
        layoutIdLookup.put(LayoutIds.widget_card_content_review, 84);
        layoutIdLookup.put(LayoutIds.widget_card_details, 85);
        layoutIdLookup.put(LayoutIds.widget_card_materials, 86);
        layoutIdLookup.put(LayoutIds.widget_info, 87);
        layoutIdLookup.put(LayoutIds.widget_input_text, 88);
        layoutIdLookup.put(LayoutIds.widget_localized_price, 89);
        layoutIdLookup.put(LayoutIds.widget_login_prompt_overlay, 90);
        layoutIdLookup.put(LayoutIds.widget_myaccount_promotion_header, 91);
        layoutIdLookup.put(LayoutIds.widget_myaccount_section, 92);
        layoutIdLookup.put(LayoutIds.widget_myaccount_section_epoint, 93);
        layoutIdLookup.put(LayoutIds.widget_myaccount_store_locator_widget, 94);
        layoutIdLookup.put(LayoutIds.widget_onboarding_picker, 95);
        layoutIdLookup.put(LayoutIds.widget_product_title, 96);
        layoutIdLookup.put(LayoutIds.widget_radio, 97);
        layoutIdLookup.put(LayoutIds.widget_scanner, 98);
        layoutIdLookup.put(LayoutIds.widget_scanner_overlay, 99);
        // Position 100 is the last one handled by createBindingGroupTwo, since (100 - 1) / 50 = 1.
        layoutIdLookup.put(LayoutIds.widget_shopping_preference, 100);
        // Position 101 is the first for createBindingGroupThree, since (101 - 1) / 50 = 2.
        layoutIdLookup.put(LayoutIds.widget_slider, 101);
        layoutIdLookup.put(LayoutIds.widget_smac, 102);
        layoutIdLookup.put(LayoutIds.widget_smac_nearest_stores, 103);
        layoutIdLookup.put(LayoutIds.widget_soldout_overlay, 104);
        // Last entry, bringing the total to 105 positions, which equals the capacity given to the
        // array. A new layout would take position 106, need a case in createBindingGroupThree and,
        // if its constructor takes View[], a case in the View[] overload as well.
        layoutIdLookup.put(LayoutIds.widget_status_points_text, 105);
    }

    /**
     * Returns the other mappers the data binding library should also consult for layouts this one
     * does not know. Here that is only the library's base adapters mapper, created afresh on each
     * call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        // The name is fully qualified because the library class has the same simple name,
        // DataBinderMapperImpl, as the class being declared, so importing it would clash.
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * Creates the binding for one inflated root view. An unknown layout id returns null, a null
     * tag throws RuntimeException, and a tag that does not match the layout's expected string
     * throws IllegalArgumentException from the group method. The view is not dereferenced until
     * the id is known, so an unknown id returns null even when view is null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For an id that was never put, such as a layout without a binding, SparseIntArray.get
        // yields 0, which the next check turns into a null result.
        int index = layoutIdLookup.get(layoutId);
        // This runs before the tag is read so that layouts outside the table return null instead
        // of failing on a missing or foreign tag.
        if (index <= 0) {
            return null;
        }
        // The root view's tag names the layout that produced it, and every case in the group
        // methods compares it against one expected string.
        Object tag = view.getTag();
        if (tag == null) {
            // A view without a tag cannot be checked against any expected string, so the method
            // throws instead of returning null.
            throw new RuntimeException("view must have a tag");
        }
        // Bindings are split into groups of 50 per factory method
        int group = (index - 1) / 50;
        // Group 0 covers positions 1–50; for example, index 26 gives 25 / 50 = 0.
        if (group == 0) {
            return createBindingGroupOne(component, view, index, tag);
        }
        // Group 1 covers positions 51–100; for example, index 77 gives 76 / 50 = 1.
        if (group == 1) {
            return createBindingGroupTwo(component, view, index, tag);
        }
        // With the table holding only positions 1 to 105, the group is always 0, 1 or 2. A larger
        // group would return null here unless a further method is added.
        if (group != 2) {
            return null;
        }
        // Group 2 covers 101–150, of which 101–105 are filled; for example, 105 gives 104 / 50 =
        // 2.
        return createBindingGroupThree(component, view, index, tag);
    }

    /**
     * Creates a binding for a layout inflated into several root views, for the positions whose
     * binding classes take View[]: 26, 77, 81 to 92 and 95 to 104. Every other position, including
     * known ones such as 1, 93, 94 and 105, falls through to the final return null instead of
     * throwing.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, and this also guarantees that
        // views[0] below exists.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: 0 for an absent id, which returns null.
        int index = layoutIdLookup.get(layoutId);
        if (index <= 0) {
            return null;
        }
        // Only the first view's tag is checked; the remaining roots in the array go to the
        // constructor unchecked.
        Object tag = views[0].getTag();
        if (tag == null) {
            // This check runs before the position is examined, so even a known position that this
            // overload cannot build throws on a null tag rather than returning null.
            throw new RuntimeException("view must have a tag");
        } else if (index == 26) {
            if ("layout/card_myaccount_epoint_0".equals(tag)) {
                // Position 26 builds CardMyaccountEpointBinding from the caller's full array, the
                // same class the single-view path builds from a one-element array.
                return new CardMyaccountEpointBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for card_myaccount_epoint is invalid. Received: " + tag);
        } else if (index == 77) {
            if ("layout/view_friends_card_0".equals(tag)) {
                // Position 77 likewise passes the full array to ViewFriendsCardBinding.
                return new ViewFriendsCardBinding(component, views);
            }
            throw new IllegalArgumentException("The tag for view_friends_card is invalid. Received: " + tag);
        } else if (index != 81) {
            // Reached for every position except 26, 77 and 81. Position 81 is excluded by the
            // condition above and handled in the trailing else-if branch, so it appears in neither
            // switch.
            switch (index) {
                // Positions 82 to 92 are consecutive array-built bindings from
                // createBindingGroupTwo's range, each checked against its own tag.
                case 82:
                    if ("layout/widget_card_0".equals(tag)) {
                        return new WidgetCardBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_card is invalid. Received: " + tag);
                case 83:
                    if ("layout/widget_card_content_email_notifier_0".equals(tag)) {
                        return new WidgetCardContentEmailNotifierBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_card_content_email_notifier is invalid. Received: " + tag);
                case 84:
                    if ("layout/widget_card_content_review_0".equals(tag)) {
                        return new WidgetCardContentReviewBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_card_content_review is invalid. Received: " + tag);
                case 85:
                    if ("layout/widget_card_details_0".equals(tag)) {
                        return new WidgetCardDetailsBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_card_details is invalid. Received: " + tag);
                case 86:
                    if ("layout/widget_card_materials_0".equals(tag)) {
                        return new WidgetCardMaterialsBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_card_materials is invalid. Received: " + tag);
                case 87:
                    if ("layout/widget_info_0".equals(tag)) {
                        return new WidgetInfoBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_info is invalid. Received: " + tag);
                case 88:
                    if ("layout/widget_input_text_0".equals(tag)) {
                        return new WidgetInputTextBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_input_text is invalid. Received: " + tag);
                case 89:
                    if ("layout/widget_localized_price_0".equals(tag)) {
                        return new WidgetLocalizedPriceBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_localized_price is invalid. Received: " + tag);
                case 90:
                    if ("layout/widget_login_prompt_overlay_0".equals(tag)) {
                        return new WidgetLoginPromptOverlayBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_login_prompt_overlay is invalid. Received: " + tag);
                case 91:
                    if ("layout/widget_myaccount_promotion_header_0".equals(tag)) {
                        return new WidgetMyAccountPromotionHeaderBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_myaccount_promotion_header is invalid. Received: " + tag);
                case 92:
                    if ("layout/widget_myaccount_section_0".equals(tag)) {
                        // Position 92 ends the first run. Positions 93 and 94 have no case here or
                        // in the nested switch, so they end at the final return null.
                        return new WidgetMyAccountSectionBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for widget_myaccount_section is invalid. Received: " + tag);
                // Any position not in 82–92 gets a second chance in the nested switch, which
                // covers 95–104. A position that matches neither switch leaves both and ends at
                // the final return null.
                default:
                    switch (index) {
                        // Position 95 restarts the array run after the gap at 93 and 94.
                        case 95:
                            if ("layout/widget_onboarding_picker_0".equals(tag)) {
                                return new WidgetOnboardingPickerBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_onboarding_picker is invalid. Received: " + tag);
                        case 96:
                            if ("layout/widget_product_title_0".equals(tag)) {
                                return new WidgetProductTitleBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_product_title is invalid. Received: " + tag);
                        case 97:
                            if ("layout/widget_radio_0".equals(tag)) {
                                return new WidgetRadioBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_radio is invalid. Received: " + tag);
                        case 98:
                            if ("layout/widget_scanner_0".equals(tag)) {
                                return new WidgetScannerBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_scanner is invalid. Received: " + tag);
                        case 99:
                            if ("layout/widget_scanner_overlay_0".equals(tag)) {
                                return new WidgetScannerOverlayBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_scanner_overlay is invalid. Received: " + tag);
                        case 100:
                            if ("layout/widget_shopping_preference_0".equals(tag)) {
                                return new WidgetShoppingPreferenceBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_shopping_preference is invalid. Received: " + tag);
                        // Positions 101 to 104 are the array bindings from
                        // createBindingGroupThree; 105 is absent because its binding takes a
                        // single view.
                        case 101:
                            if ("layout/widget_slider_0".equals(tag)) {
                                return new WidgetSliderBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_slider is invalid. Received: " + tag);
                        case 102:
                            if ("layout/widget_smac_0".equals(tag)) {
                                return new WidgetSmacBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_smac is invalid. Received: " + tag);
                        case 103:
                            if ("layout/widget_smac_nearest_stores_0".equals(tag)) {
                                return new WidgetSmacNearestStoresBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_smac_nearest_stores is invalid. Received: " + tag);
                        case 104:
                            if ("layout/widget_soldout_overlay_0".equals(tag)) {
                                // Position 104 is the last case. The nested switch has no default,
                                // so an unmatched position exits it without returning and falls
                                // through to the end of the method.
                                return new WidgetSoldoutOverlayBinding(component, views);
                            }
                            throw new IllegalArgumentException("The tag for widget_soldout_overlay is invalid. Received: " + tag);
                    }
            }
        } else if ("layout/widget_basket_floating_button_0".equals(tag)) {
            // Position 81 reaches this branch because it was excluded from the switches above. The
            // tag is compared here and the full array is passed to
            // WidgetBasketFloatingButtonBinding.
            return new WidgetBasketFloatingButtonBinding(component, views);
        } else {
            // A mismatched tag for position 81 throws in the same way as the switch cases, with
            // the received tag in the message.
            throw new IllegalArgumentException("The tag for widget_basket_floating_button is invalid. Received: " + tag);
        }
        // Reached when a position matched neither switch. Every position outside 26, 77, 81–92 and
        // 95–104 returns null here once its first view's tag has been found non-null.
        return null;
    }
}
