/*
 * Lays out filter tags as TagWidget chips, either in a horizontal scroller or in a wrapping flex
 * layout, depending on orientation. mObjects holds the tags, and the chips live in a child
 * container found by the tag_subcontainer id. Every add, remove or orientation change updates both
 * of them. A chip is either checkable or shows a remove button, and its events reach the two
 * listener interfaces. Selection is read and written by chip position in the container.
 */
package com.esprit.espritapp.presentation.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.FilterTag;
import com.esprit.espritapp.domain.util.CollectionUtilsKt;
import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.presentation.widget.filter.ResettableContainer;
import com.esprit.espritapp.presentation.widget.tag.TagWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagListWidget extends LinearLayout implements ResettableContainer {

	public interface OnTagToggleListener {
		void onTagToggle(FilterTag filterTag, boolean isChecked);
	}

	public interface OnTagRemovedListener {
		void onTagRemoved(FilterTag filterTag);
	}

	/**
	 * Because this is a set, an equal tag added twice has one entry here, yet addTagObjects still
	 * adds a second chip for it.
	 */
	private final Set<FilterTag> mObjects = new HashSet<>();
	private boolean mShowRemoveButton;
	private OnTagToggleListener mOnTagToggleListener;
	private OnTagRemovedListener mOnTagRemovedListener;
	private boolean mPreferLongLabels;

	public TagListWidget(Context context) {
		this(context, null);
	}

	public TagListWidget(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagListWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TagListWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// setOrientation may already have inflated the container during super construction, and
		// inflating again would add a second one.
		if (getContainer() == null) {
			setContainer();
		}
		addTagObjects(mObjects);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On touch down in horizontal mode, parents are asked not to intercept, so a horizontal
		// swipe reaches the tag scroller instead of an enclosing scrolling parent.
		if (getOrientation() == LinearLayout.HORIZONTAL && ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void setOrientation(int orientation) {
		super.setOrientation(orientation);
		// Orientation decides which layout holds the chips, so the content is rebuilt. The chips
		// are recreated from mObjects in set iteration order, and the old chips' check states are
		// not carried over.
		removeAllViews();
		setContainer();
		addTagObjects(mObjects);
	}

	public void enableRemoval(boolean enabled) {
		mShowRemoveButton = enabled;
	}

	public void setPreferLongLabels(boolean preferLongLabels) {
		mPreferLongLabels = preferLongLabels;
	}

	public void addTagObjects(Collection<FilterTag> objects) {
		// Null or empty input returns early, which also covers the call from init when no tags
		// exist yet.
		if (CollectionUtilsKt.isNullOrEmpty(objects)) {
			return;
		}

		mObjects.addAll(objects);

		final ViewGroup container = getContainer();
		for (FilterTag element : objects) {
			addToContainer(container, element, mShowRemoveButton);
		}
	}

	public void addTagObject(FilterTag object) {
		mObjects.add(object);
		addToContainer(getContainer(), object, mShowRemoveButton);
	}

	public void clearObjects() {
		mObjects.clear();
		getContainer().removeAllViews();
	}

	private void setContainer() {
		if (getOrientation() == LinearLayout.HORIZONTAL) {
			inflate(getContext(), R.layout.tag_horizontal_layout, this);
			ViewGroup tagScroller = findViewById(R.id.tag_scroller);
			tagScroller.requestDisallowInterceptTouchEvent(true);
		} else {
			inflate(getContext(), R.layout.tag_flex_layout, this);
		}
	}

	public void removeTagObject(FilterTag tag) {
		mObjects.remove(tag);
		// findViewWithTag finds the chip whose view tag equals this FilterTag, as set in
		// addToContainer.
		getContainer().removeView(findViewWithTag(tag));
	}

	private ViewGroup getContainer() {
		return findViewById(R.id.tag_subcontainer);
	}

	/**
	 * showRemoveButton is fixed per chip, so a later enableRemoval call affects only chips added
	 * afterwards.
	 */
	private void addToContainer(final ViewGroup container, final FilterTag element, boolean showRemoveButton) {
		TagWidget tagWidget = new TagWidget(getContext());
		tagWidget.setId(R.id.filters_tag_element);
		tagWidget.setOnRemoveClickListener(() -> {
			removeTagObject(element);

			if (mOnTagRemovedListener != null) {
				mOnTagRemovedListener.onTagRemoved(element);
			}
		});

		String label = element.getTagLongLabel();
		// With mPreferLongLabels true and a non-empty long label, the long label is used. With a
		// null or empty long label, or with the flag false, the short label is used.
		if (!mPreferLongLabels || TextToolsKt.isNullOrEmpty(label)) {
			label = element.getTagLabel();
		}

		tagWidget.setText(label);
		tagWidget.setTag(element);
		tagWidget.showRemoveButton(showRemoveButton);
		// Remove mode and check mode exclude each other, so a removable chip cannot be checked.
		tagWidget.setCheckable(!showRemoveButton);

		// Only horizontal chips after the first get a left margin, which puts spacing between
		// chips and none before the first.
		if (getOrientation() == LinearLayout.HORIZONTAL && container.getChildCount() > 0) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = getResources().getDimensionPixelSize(R.dimen.tag_flex_divider);
			tagWidget.setLayoutParams(params);
		}

		tagWidget.setOnCheckChangedListener((checkable, isChecked) -> {
			// The field is read when the event fires, so a listener set after this chip was
			// created is still called.
			if (mOnTagToggleListener != null) {
				mOnTagToggleListener.onTagToggle((FilterTag) checkable.getTag(), isChecked);
			}
		});

		container.addView(tagWidget);
	}

	private List<TagWidget> getAllTagWidgets() {
		final List<TagWidget> result = new ArrayList<>();
		final ViewGroup container = getContainer();
		for (int i = 0, count = container.getChildCount(); i < count; i++) {
			final View view = container.getChildAt(i);
			if (view instanceof TagWidget) {
				result.add((TagWidget) view);
			}
		}
		return result;
	}

	public void setOnTagToggleListener(@Nullable OnTagToggleListener listener) {
		// A null argument is ignored and leaves any earlier listener in place.
		if (listener == null) {
			return;
		}

		mOnTagToggleListener = listener;

		List<TagWidget> tagViews = getAllTagWidgets();
		for (TagWidget tagWidget : tagViews) {
			tagWidget.setOnCheckChangedListener((checkable, isChecked) -> mOnTagToggleListener.onTagToggle((FilterTag) checkable.getTag(), isChecked));
		}
	}

	public void setOnTagRemovedListener(@Nullable OnTagRemovedListener listener) {
		mOnTagRemovedListener = listener;
	}

	/**
	 * Positions are indexes of chips in container order. For example, [0, 2] with three chips
	 * checks the first and third and unchecks the second. A null list changes nothing.
	 */
	public void setSelectedElements(@Nullable List<Integer> positions) {
		if (positions == null) {
			return;
		}

		List<TagWidget> tagViews = getAllTagWidgets();
		int length = tagViews.size();
		for (int i = 0; i < length; i++) {
			tagViews.get(i).setChecked(positions.contains(i));
		}
	}

	@Override
	public void resetChildren() {
		// An empty position list unchecks every chip.
		setSelectedElements(Collections.emptyList());
	}

	public List<FilterTag> getAllCheckedItems() {
		final List<FilterTag> result = new ArrayList<>();
		List<TagWidget> tagViews = getAllTagWidgets();

		for (TagWidget tagWidget : tagViews) {
			if (tagWidget.isChecked()) {
				// Each chip's view tag holds its FilterTag, so the result follows container order.
				result.add((FilterTag) tagWidget.getTag());
			}
		}

		return result;
	}

	private boolean[] getAllStates() {
		List<TagWidget> tagViews = getAllTagWidgets();
		boolean[] result = new boolean[tagViews.size()];

		int count = tagViews.size();
		for (int i = 0; i < count; i++) {
			result[i] = tagViews.get(i).isChecked();
		}

		return result;
	}

	/**
	 * Requires at least as many chips as entries in checked; the chip at position i gets
	 * checked[i].
	 */
	private void restoreAllStates(boolean checked[]) {
		List<TagWidget> tagViews = getAllTagWidgets();

		int length = checked.length;
		for (int i = 0; i < length; i++) {
			tagViews.get(i).setChecked(checked[i]);
		}
	}

	static class SavedState extends BaseSavedState {
		private boolean[] mCheckedItems;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads the boolean array after the superclass state, in the same order writeToParcel
		 * writes them.
		 */
		private SavedState(Parcel in) {
			super(in);
			mCheckedItems = in.createBooleanArray();
		}

		public boolean[] getCheckedItems() {
			return mCheckedItems;
		}

		public void setCheckedItems(boolean[] checkedItems) {
			this.mCheckedItems = checkedItems;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeBooleanArray(mCheckedItems);
		}

		public static final Parcelable.Creator<SavedState> CREATOR
				= new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
