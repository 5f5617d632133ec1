/*
 * Keeps one RadioButton checked at a time among all RadioButtons found anywhere under the group,
 * and tracks the checked id in mCheckedId. Buttons are found by walking each added child, and
 * again after inflation. Each found button gets an id if it has none, plus the shared
 * mChildListener. That listener, check and attachRadioButtons all uncheck the previous button,
 * then call setCheckedId, which notifies the group listener. mProtectFromCheckedChange is raised
 * while the group toggles buttons itself, so the callbacks those toggles fire are ignored instead
 * of re-entering.
 */
package com.selmeria.sl.dweller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：与 RadioGroup 相同，但 RadioButton 可以放在子布局（多层 LinearLayout 等）中，
 * 同一组内任何层级的 RadioButton 同时只能选中一个。
 * <p>
 * 组会占用每个 RadioButton 的 CompoundButton.OnCheckedChangeListener，
 * 选中变化请通过 {@link #setOnCheckedChangeListener(OnCheckedChangeListener)} 监听。
 */
public class MyRadioGroup extends LinearLayout {

	/**
	 * 选中项变化的监听。
	 */
	public interface OnCheckedChangeListener {
		/**
		 * @param group     发生变化的组
		 * @param checkedId 新选中的 RadioButton 的 id，清除选中时为 -1
		 */
		void onCheckedChanged(MyRadioGroup group, int checkedId);
	}

	/**
	 * -1 means nothing is checked, and it is the same value the group listener receives when the
	 * selection is cleared.
	 */
	private int mCheckedId = -1;
	/**
	 * True only while the group itself is changing button states.
	 */
	private boolean mProtectFromCheckedChange = false;
	private OnCheckedChangeListener mOnCheckedChangeListener;

	private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (mProtectFromCheckedChange) {
				return;
			}
			int id = buttonView.getId();
			if (isChecked) {
				mProtectFromCheckedChange = true;
				// Unchecking the previous button fires this listener again with isChecked false.
				// The raised flag makes that nested call return early, so mCheckedId is not
				// cleared before the new id is set.
				if (mCheckedId != -1 && mCheckedId != id) {
					setCheckedStateForView(mCheckedId, false);
				}
				mProtectFromCheckedChange = false;
				setCheckedId(id);
			} else if (id == mCheckedId) {
				setCheckedId(-1);
			}
		}
	};

	public MyRadioGroup(Context context) {
		super(context);
		// Only this constructor forces VERTICAL. The XML constructor keeps the orientation from
		// the layout attributes, which defaults to horizontal in LinearLayout.
		setOrientation(VERTICAL);
	}

	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The other addView overloads end up here, so buttons added by inflation or by code are
		// both attached. Buttons put later into a nested child layout are not seen until
		// onFinishInflate runs or another addView happens.
		super.addView(child, index, params);
		attachRadioButtons(child);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 子布局中可能在加入本组后才放入 RadioButton，这里再找一遍
		for (int i = 0; i < getChildCount(); i++) {
			attachRadioButtons(getChildAt(i));
		}
	}

	/**
	 * 选中指定 id 的 RadioButton；传 -1 等同于 {@link #clearCheck()}。
	 */
	public void check(int id) {
		// Checking the current id again does nothing and sends no notification. -1 always goes on,
		// so clearCheck notifies even when nothing was checked.
		if (id != -1 && id == mCheckedId) {
			return;
		}
		// The raised flag makes the child listener ignore both setChecked calls below, so the
		// group listener fires once, from setCheckedId.
		mProtectFromCheckedChange = true;
		if (mCheckedId != -1) {
			setCheckedStateForView(mCheckedId, false);
		}
		if (id != -1) {
			// If no RadioButton with this id exists under the group, no button is checked, yet
			// mCheckedId still becomes this id.
			setCheckedStateForView(id, true);
		}
		mProtectFromCheckedChange = false;
		setCheckedId(id);
	}

	/**
	 * 当前选中的 RadioButton 的 id，没有选中时为 -1。
	 */
	public int getCheckedRadioButtonId() {
		return mCheckedId;
	}

	/**
	 * 清除选中。
	 */
	public void clearCheck() {
		check(-1);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	/** 在 view 及其所有子布局中找出 RadioButton 并纳入本组 */
	private void attachRadioButtons(View view) {
		if (view instanceof RadioButton) {
			RadioButton button = (RadioButton) view;
			// A generated id lets a button without an XML id still be tracked by id.
			if (button.getId() == View.NO_ID) {
				button.setId(View.generateViewId());
			}
			// Setting the group's listener replaces any listener the button had before it joined
			// the group.
			button.setOnCheckedChangeListener(mChildListener);
			// A button that is already checked when attached becomes the selection and unchecks
			// the previous one, so the last checked button found wins.
			if (button.isChecked() && button.getId() != mCheckedId) {
				mProtectFromCheckedChange = true;
				if (mCheckedId != -1) {
					setCheckedStateForView(mCheckedId, false);
				}
				mProtectFromCheckedChange = false;
				setCheckedId(button.getId());
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Walks the whole subtree depth-first, so RadioButtons at any depth are attached.
			for (int i = 0; i < group.getChildCount(); i++) {
				attachRadioButtons(group.getChildAt(i));
			}
		}
	}

	private void setCheckedId(int id) {
		mCheckedId = id;
		if (mOnCheckedChangeListener != null) {
			mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
		}
	}

	private void setCheckedStateForView(int viewId, boolean checked) {
		// findViewById searches this group's whole subtree, which is how nested buttons are
		// reached by id.
		View checkedView = findViewById(viewId);
		if (checkedView instanceof RadioButton) {
			((RadioButton) checkedView).setChecked(checked);
		}
	}
}
