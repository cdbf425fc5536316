package com.esprit.espritapp.presentation.view.basket;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class handles the dialog which shows the edit options of a basket item.
 * It handles:
 * <ul>
 * <li> a loader until the options are fed
 * <li> the list of options and the clicks on them
 * </ul>
 */
public class MenuDialogWrapper {
	private final Context mContext;
	@BindView(R.id.list_view) ListView mOptionsList;
	@BindView(R.id.loader) View mLoader;
	private AlertDialog mAlertDialog;
	private OnMenuOptionClickedListener mListener;
	private List<BasketItemAction> mMenuItems;

	MenuDialogWrapper(Context context) {
		mContext = context;
	}

	void setOnMenuOptionClickedListener(OnMenuOptionClickedListener listener) {
		mListener = listener;
	}

	/**
	 * The dialog is built lazily and reused until hidden or cancelled. Both of those drop it, so
	 * the next show inflates a fresh layout with the loader visible again.
	 */
	void showDialog() {
		if (mAlertDialog == null) {
			mAlertDialog = createDialog();
		}
		mAlertDialog.show();
	}

	/**
	 * Call this only after showDialog, because the list and loader views are bound when the dialog
	 * layout is created. The loader is swapped for the options here.
	 */
	void feedDialog(List<BasketItemAction> menuItems) {
		mMenuItems = menuItems;
		mOptionsList.setAdapter(
				new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, retrieveMenuItems()));
		mLoader.setVisibility(View.GONE);
		mOptionsList.setVisibility(View.VISIBLE);
	}

	/**
	 * Dismisses the current dialog displayed to the User
	 */
	void hideDialog() {
		if (mAlertDialog != null) {
			mAlertDialog.dismiss();
			mAlertDialog = null;
		}
	}

	/**
	 * @return the labels of the current menu items
	 */
	private List<String> retrieveMenuItems() {
		List<String> basketItemActions = new ArrayList<>();
		for (BasketItemAction action : mMenuItems) {
			basketItemActions.add(transform(action));
		}
		return basketItemActions;
	}

	/**
	 * Create the dialog showing the edit options
	 *
	 * @return the AlertDialog
	 */
	private AlertDialog createDialog() {
		View dialogLayout = createDialogLayout();
		return new AlertDialog.Builder(mContext, R.style.SingleChoiceDialog).setView(dialogLayout)
				.setTitle(R.string.edit_options_title)
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> mAlertDialog = null)
				.setOnCancelListener(dialog -> mAlertDialog = null)
				.create();
	}

	/**
	 * From the position in the list, return the appropriate {@link BasketItemAction}
	 *
	 * @param position Position of the selected element
	 * @return the selected Option too modify the article
	 */
	private BasketItemAction getBasketItemAction(int position) {
		// The position indexes mMenuItems in the same order the labels were built. Position 1 of
		// [SHOW_ITEM, DELETE_ITEM] gives DELETE_ITEM.
		return mMenuItems.toArray(new BasketItemAction[0])[position];
	}

	/**
	 * @return the layout for the Dialog to be attached to it
	 */
	private View createDialogLayout() {
		View dialogLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_menu_basket_item, null);
		// Each new layout is bound again, so the fields always point at the views of the current
		// dialog.
		ButterKnife.bind(this, dialogLayout);
		mOptionsList.setOnItemClickListener((adapterView, view, i, l) -> {
			// Clicks are ignored while no listener is set.
			if (mListener != null) {
				mListener.onMenuOptionClicked(getBasketItemAction(i));
			}
		});
		return dialogLayout;
	}

	private String transform(BasketItemAction action) {
		switch (action) {
		case SHOW_ITEM:
			return mContext.getString(R.string.edit_option_show_product);
		case CHANGE_COUNT:
			return mContext.getString(R.string.edit_option_edit_quantity);
		case CHANGE_SIZE:
			return mContext.getString(R.string.edit_option_edit_size);
		case CHANGE_COLOR:
			return mContext.getString(R.string.edit_option_edit_color);
		case DELETE_ITEM:
			return mContext.getString(R.string.edit_option_delete_product);
		default:
			return null;
		}
	}

	public interface OnMenuOptionClickedListener {
		void onMenuOptionClicked(BasketItemAction option);
	}
}
