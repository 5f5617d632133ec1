/*
 * The content fills the row, and an optional menu sits just past its right edge. Both are shifted
 * left by mOffset, which runs from 0 to the menu width. Horizontal drags change the offset, and on
 * release settle chooses open or closed. smoothTo starts a Scroller, and computeScroll feeds its
 * value back through setOffset, which lays the children out again. onMeasure must run before
 * dragging works, because it sets mMenuWidth and clamps mOffset. Until then the width is 0 and
 * checkStartDrag refuses to drag.
 */
package com.selmeria.sl.dweller.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * 可左滑的列表行：内容视图铺满整行，菜单视图（如“撤销申请”/“删除亲友”）藏在右侧，
 * 向左滑动时露出，松手后超过菜单一半宽度即展开，否则收回。
 * <p>
 * 点击菜单时向 handler 发送消息：what = status，arg1 = 行的位置 position，arg2 = status，
 * 然后收回菜单。菜单展开时点击内容只收回菜单；未展开时点击内容触发所在列表的 OnItemClickListener。
 */
public class SwipeItemLayout extends ViewGroup {
	/**
	 * Duration in milliseconds for both the open and the close animation, passed to startScroll.
	 */
	private static final int ANIMATION_DURATION = 250;
	/**
	 * Lower bound for the menu width in dp. onMeasure converts it to pixels, rounding to the
	 * nearest pixel.
	 */
	private static final int MIN_MENU_WIDTH_DP = 80;

	private final View mContentView;
	private final View mMenuView;
	private final int mPosition;
	private final Handler mHandler;
	private final int mStatus;

	private final Scroller mOpenScroller;
	private final Scroller mCloseScroller;
	/**
	 * The scroller now driving mOffset, or null when no animation runs. computeScroll reads it
	 * every frame.
	 */
	private Scroller mActiveScroller;

	/**
	 * Horizontal movement must exceed this many pixels before a drag begins.
	 */
	private final int mTouchSlop;
	/** 内容向左移开的距离，0（收回）到菜单宽度（展开） */
	private int mOffset;
	/**
	 * Menu width in pixels. It is 0 without a menu or before measuring, and it is the upper bound
	 * for mOffset.
	 */
	private int mMenuWidth;

	private float mDownX;
	private float mDownY;
	/**
	 * Offset at touch down; a drag adds the finger's leftward travel from mDownX to it.
	 */
	private int mOffsetAtDown;
	private boolean mDragging;

	/**
	 * @param contentView       行的内容视图
	 * @param menuView          滑动后露出的菜单视图
	 * @param closeInterpolator 收回动画的插值器，null 用默认
	 * @param openInterpolator  展开动画的插值器，null 用默认
	 * @param position          行在列表中的位置，点击菜单时作为 arg1 发出
	 * @param handler           接收菜单点击消息
	 * @param status            行的状态（如 1 待确认、2 已确认），点击菜单时作为 what 和 arg2 发出
	 */
	public SwipeItemLayout(View contentView, View menuView, Interpolator closeInterpolator,
			Interpolator openInterpolator, int position, Handler handler, int status) {
		super(contentView.getContext());
		Context context = contentView.getContext();
		mContentView = contentView;
		mMenuView = menuView;
		mPosition = position;
		mHandler = handler;
		mStatus = status;
		// Separate scrollers let opening and closing use different interpolators; smoothTo picks
		// one by direction.
		mOpenScroller = openInterpolator == null ? new Scroller(context) : new Scroller(context, openInterpolator);
		mCloseScroller = closeInterpolator == null ? new Scroller(context) : new Scroller(context, closeInterpolator);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// AbsListView params let the row serve as an adapter item that fills the list's width.
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (mMenuView != null) {
			addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			mMenuView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onMenuClick();
				}
			});
		}
	}

	/** 行的位置 */
	public int getPosition() {
		return mPosition;
	}

	/** 菜单是否已展开 */
	public boolean isOpen() {
		// Only a fully shown menu counts as open: a partly dragged row is closed, and a row
		// without a menu is never open.
		return mMenuWidth > 0 && mOffset >= mMenuWidth;
	}

	/** 以动画展开菜单 */
	public void openMenu() {
		smoothTo(mMenuWidth);
	}

	/** 以动画收回菜单 */
	public void closeMenu() {
		smoothTo(0);
	}

	private void onMenuClick() {
		if (mHandler != null) {
			// what and arg2 both carry the status and arg1 the position. With a null handler, no
			// message is sent but the menu still closes.
			Message msg = mHandler.obtainMessage(mStatus, mPosition, mStatus);
			mHandler.sendMessage(msg);
		}
		closeMenu();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		LayoutParams clp = mContentView.getLayoutParams();
		// The content gets exactly the row's width, so the menu never takes space from it. Only an
		// unspecified width lets the content choose its own.
		int contentWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
		int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, clp.height);
		mContentView.measure(contentWidthSpec, contentHeightSpec);

		int width = widthMode == MeasureSpec.UNSPECIFIED ? mContentView.getMeasuredWidth() : widthSize;
		// Height follows the content unless the parent fixes it; the menu is then measured to
		// exactly this height.
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize : mContentView.getMeasuredHeight();

		if (mMenuView != null) {
			int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
			// Example: at density 2.0, 80 dp gives 160 px, so a menu measuring 120 px is measured
			// again at exactly 160.
			int minWidth = (int) (MIN_MENU_WIDTH_DP * getResources().getDisplayMetrics().density + 0.5f);
			if (mMenuView.getMeasuredWidth() < minWidth) {
				mMenuView.measure(MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY), heightSpec);
			}
			mMenuWidth = mMenuView.getMeasuredWidth();
		} else {
			mMenuWidth = 0;
		}
		// Clamps the offset so an open row stays valid if the menu got narrower on this pass.
		if (mOffset > mMenuWidth) {
			mOffset = mMenuWidth;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren();
	}

	private void layoutChildren() {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Example with width 480 and offset 100: the content spans -100 to 380 and the menu starts
		// at 380, so 100 px of menu show.
		mContentView.layout(-mOffset, 0, width - mOffset, height);
		if (mMenuView != null) {
			mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuWidth, height);
		}
	}

	private void setOffset(int offset) {
		// Clamped to 0 through mMenuWidth, so a drag past either end stops at fully closed or
		// fully open. An unchanged value skips layout.
		if (offset < 0) {
			offset = 0;
		} else if (offset > mMenuWidth) {
			offset = mMenuWidth;
		}
		if (offset != mOffset) {
			mOffset = offset;
			layoutChildren();
			invalidate();
		}
	}

	private void smoothTo(int target) {
		// Any running animation is stopped first so two scrollers never fight; the offset stays
		// where the animation stopped.
		abortAnimation();
		if (target == mOffset) {
			return;
		}
		// Example: going from 30 to 0 uses the close scroller with a delta of -30.
		mActiveScroller = target > mOffset ? mOpenScroller : mCloseScroller;
		mActiveScroller.startScroll(mOffset, 0, target - mOffset, 0, ANIMATION_DURATION);
		// Asks for a frame so computeScroll runs.
		postInvalidateOnAnimation();
	}

	private void abortAnimation() {
		if (mActiveScroller != null && !mActiveScroller.isFinished()) {
			mActiveScroller.abortAnimation();
		}
		mActiveScroller = null;
	}

	@Override
	public void computeScroll() {
		if (mActiveScroller != null) {
			// While the animation runs, the current value is applied and another frame is
			// requested. Once it ends, the offset snaps to the final value and the scroller is
			// cleared, so later frames do nothing.
			if (mActiveScroller.computeScrollOffset()) {
				setOffset(mActiveScroller.getCurrX());
				postInvalidateOnAnimation();
			} else {
				setOffset(mActiveScroller.getFinalX());
				mActiveScroller = null;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			// 菜单展开时按在内容上：拦截下来，松手时收回菜单
			return mOffset > 0 && ev.getX() < getWidth() - mOffset;
		case MotionEvent.ACTION_MOVE:
			// Returns true once a horizontal drag starts, which takes the rest of the gesture away
			// from the child under the finger.
			return checkStartDrag(ev);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			// A drag can also start here when no child consumed the down event and this view
			// received it directly.
			checkStartDrag(ev);
			if (mDragging) {
				// Moving left raises the offset. Example: down at offset 0, then the finger 50 px
				// left of mDownX gives 50, which setOffset then clamps.
				setOffset((int) (mOffsetAtDown - (ev.getX() - mDownX)));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				settle();
			} else if (mOffset > 0) {
				closeMenu();
			} else {
				performItemClickOnList();
			}
			endDrag();
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture never leaves the row stuck between closed and open.
			if (mDragging || (mOffset > 0 && mOffset < mMenuWidth)) {
				settle();
			}
			endDrag();
			return true;
		default:
			return true;
		}
	}

	private void onDown(MotionEvent ev) {
		// A new touch stops any animation, so the drag starts from the offset currently shown.
		abortAnimation();
		mDownX = ev.getX();
		mDownY = ev.getY();
		mOffsetAtDown = mOffset;
		mDragging = false;
	}

	/** 横向移动超过阈值且大于纵向移动时开始拖动，并禁止列表拦截 */
	private boolean checkStartDrag(MotionEvent ev) {
		if (mDragging) {
			return true;
		}
		// With a menu width of 0 there is nothing to reveal, so no drag starts.
		if (mMenuWidth <= 0) {
			return false;
		}
		float dx = Math.abs(ev.getX() - mDownX);
		float dy = Math.abs(ev.getY() - mDownY);
		if (dx > mTouchSlop && dx > dy) {
			mDragging = true;
			// 从当前位置接着拖，避免跳动
			mDownX = ev.getX();
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		return mDragging;
	}

	private void endDrag() {
		mDragging = false;
		ViewParent parent = getParent();
		if (parent != null) {
			// Hands interception back to the parent once the gesture ends.
			parent.requestDisallowInterceptTouchEvent(false);
		}
	}

	private void settle() {
		// Example with a 160 px menu: an offset of 81 opens and 80 closes.
		if (mOffset > mMenuWidth / 2) {
			openMenu();
		} else {
			closeMenu();
		}
	}

	/** 未滑动的点击交给所在列表，触发其 OnItemClickListener */
	private void performItemClickOnList() {
		ViewParent parent = getParent();
		if (parent instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) parent;
			// The position comes from the list itself, not from mPosition.
			int position = list.getPositionForView(this);
			if (position != AdapterView.INVALID_POSITION) {
				list.performItemClick(this, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		// Outside an AdapterView, or when the list can't place this row, the view's own click runs
		// instead.
		performClick();
	}
}
