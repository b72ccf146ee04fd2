/*
 * Walks a view tree from a root down to the visible child under a point, checking vertical
 * scrollability at each level. The point is shifted into each child's coordinates before recursing
 * and shifted back afterwards. A child tagged "fixed" under the point stops the walk with false.
 * Before API 14, the scroll checks fall back to list positions and child bounds, or to scrollY.
 */
package app.view;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class ViewScrollUtils {

	/**
	 * Returns false once a visible view on the path can scroll toward the bottom. At a leaf, a
	 * nested-scroll view or a null point it returns true if isScrollUp is set, otherwise whether
	 * the view can scroll toward the top. Children are scanned first to last, and the first hit
	 * decides.
	 */
	public static boolean canScrollAt(@NonNull View target, PointF point, boolean isScrollUp) {
		if (canScrollDown(target) && target.getVisibility() == View.VISIBLE) {
			return false;
		}
		if (!(target instanceof ViewGroup) || point == null || ClickBinder.isNestedScroll(target))
			return isScrollUp || canScrollUp(target);

		ViewGroup parent = (ViewGroup) target;
		int count = parent.getChildCount();

		PointF pt = new PointF();
		// 点击点处于哪个子元素区域内
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(i);
			if (isPointInChild(parent, child, point.x, point.y, pt)) {

				if ("fixed".equals(child.getTag())) {
					return false;
				}

				// 调整到子元素坐标系
				point.offset(pt.x, pt.y);
				// The caller's PointF is changed in place, so the opposite offset after the call
				// restores it for the caller's coordinates.
				boolean ret = canScrollAt(child, point, isScrollUp);
				// 恢复坐标系
				point.offset(-pt.x, -pt.y);
				return ret;
			}
		}
		return isScrollUp || canScrollUp(target);
	}

	/**
	 * An empty list returns false before API 14; from API 14 on, this is canScrollVertically(1).
	 */
	public static boolean canScrollDown(@NonNull View view) {
		if (Build.VERSION.SDK_INT < 14) {
			if (view instanceof AbsListView) {
				final ViewGroup viewGroup = (ViewGroup) view;
				final AbsListView listView = (AbsListView) view;
				final int count = viewGroup.getChildCount();
				boolean result = count > 0
						&& (listView.getLastVisiblePosition() < count - 1 || viewGroup.getChildAt(count - 1)
								.getBottom() > view.getPaddingBottom());
				return result;
			} else {
				return view.getScrollY() < 0;
			}
		} else {
			return view.canScrollVertically(1);
		}
	}

	/**
	 * Like canScrollAt but checks the upward direction first. It scans children last to first, so
	 * the child drawn on top wins, and it returns true at leaves and when no child is hit.
	 */
	public static boolean canScrollAtPoint(@NonNull View target, PointF point) {
		if (canScrollUp(target) && target.getVisibility() == View.VISIBLE) {
			return false;
		}
		if (!(target instanceof ViewGroup) || point == null)
			return true;

		ViewGroup parent = (ViewGroup) target;
		int count = parent.getChildCount();

		PointF pt = new PointF();
		// 点击点处于哪个子元素区域内
		for (int i = count; i > 0; i--) {
			View child = parent.getChildAt(i - 1);
			if (isPointInChild(parent, child, point.x, point.y, pt)) {
				if ("fixed".equals(child.getTag())) {
					return false;
				}

				// 调整到子元素坐标系
				point.offset(pt.x, pt.y);
				boolean ret = canScrollAtPoint(child, point);
				// 恢复坐标系
				point.offset(-pt.x, -pt.y);
				return ret;
			}
		}
		return true;
	}

	/**
	 * Adds the parent's scroll and subtracts the child's left and top, then tests the result
	 * against the child's size. pt receives the applied offset. Example: x 50, scrollX 0, left 30
	 * gives 20, inside a child at least 21 wide, with pt.x -30. Children that are not VISIBLE
	 * never match.
	 */
	public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF pt) {
		if (child.getVisibility() != View.VISIBLE) {
			return false;
		}
		float[] point = { x, y };
		point[0] += parent.getScrollX() - child.getLeft();
		point[1] += parent.getScrollY() - child.getTop();
		final boolean isInView = (point[0] >= 0 && point[1] >= 0 && point[0] < child.getWidth() && point[1] < child
				.getHeight());
		if (isInView && pt != null) {
			pt.set(point[0] - x, point[1] - y);
		}
		return isInView;
	}

	/**
	 * An empty list returns false before API 14; from API 14 on, this is canScrollVertically(-1).
	 */
	public static boolean canScrollUp(@NonNull View view) {
		if (Build.VERSION.SDK_INT < 14) {
			if (view instanceof AbsListView) {
				final ViewGroup viewGroup = (ViewGroup) view;
				final AbsListView listView = (AbsListView) view;
				final int count = viewGroup.getChildCount();
				boolean result = count > 0
						&& (listView.getFirstVisiblePosition() > 0 || viewGroup.getChildAt(0).getTop() < view
								.getPaddingTop());
				return result;
			} else {
				return view.getScrollY() > 0;
			}
		} else {
			return view.canScrollVertically(-1);
		}
	}
}
