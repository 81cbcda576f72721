/*
 * Builds a vertical screen from two parts a subclass supplies: an optional title view on top, and
 * a content view inside a colored FrameLayout that fills the rest. All three constructors run the
 * same setup, which ends by hiding the content. showView then shows or hides it according to a
 * LoadResult state.
 */
package com.melnelin.skin.xlskin.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelin.skin.xlskin.R;

public abstract class BaseView extends LinearLayout {
	private Context mContext;
	private LoadResult mState = LoadResult.SUCCEED;
	private View titleView;
	private View mSucceedView;
	private TextView mEmptyView_tv_error, mErrorView_tv_error;
	private Button mEmptyView_btn_ref, mErrorView_btn_ref;

	private ImageView mEmptyView_img_error;
	private OnBaseClickListener onBaseListener;

	public BaseView(Context context) {
		super(context);
		initView(context);
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = context;
		this.setOrientation(LinearLayout.VERTICAL);
		// Both abstract factories run inside BaseView's constructor, before the subclass
		// constructor body and field initializers, so they must not rely on subclass fields; the
		// content view is created before the title view.
		mSucceedView = createSucceedView();
		titleView = createTitleView(this);

		// A null title adds no header, so the frame becomes the only child.
		if (titleView != null)
			this.addView(titleView);
		FrameLayout frameParent = new FrameLayout(mContext);
		frameParent.setBackgroundResource(R.color.background_normal);
		// MATCH_PARENT in both directions lets the frame fill the space below the title and the
		// content fill the frame.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		frameParent.addView(mSucceedView, params);
		this.addView(frameParent, params);
		// The SUCCEED value given to mState at declaration is overwritten here, so the content
		// starts hidden until showView(SUCCEED) is called.
		showView(LoadResult.DEFAULT);
	}

	private void init() {
		LinearLayout rootView = new LinearLayout(mContext);
		rootView.setOrientation(LinearLayout.VERTICAL);
		titleView = createTitleView(rootView);
		mSucceedView = createSucceedView();

		if (titleView != null) {
			rootView.addView(titleView);
			FrameLayout frameParent = new FrameLayout(mContext);
			frameParent.addView(mSucceedView);
			rootView.addView(frameParent, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			this.addView(rootView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		} else {

			this.addView(mSucceedView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}

		showView(LoadResult.DEFAULT);
	}

	/**
	 * showView(DEFAULT) runs during construction and calls setVisibility on this view, so it must
	 * not be null.
	 */
	public abstract View createSucceedView();

	/**
	 * The returned view is added by BaseView itself above the content; returning null leaves the
	 * screen without a title.
	 */
	public abstract View createTitleView(ViewGroup rootView);

	/**
	 * 设置ErrorText
	 * 
	 * @param errorText
	 */

	public void setErrorText(String errorText) {
		// Null or empty text leaves the current message unchanged, as does a view with no error text.
		if (!TextUtils.isEmpty(errorText) && mErrorView_tv_error != null) {
			mErrorView_tv_error.setText(errorText);
		}
	}

	/**
	 * Stores one listener, replacing any set earlier.
	 */
	public void setOnBaseListener(OnBaseClickListener onBaseListener) {
		this.onBaseListener = onBaseListener;
	}

	/**
	 * The title is made visible on every call. The content is VISIBLE only for SUCCEED; EMPTY,
	 * ERROR, NOTNET and DEFAULT set it INVISIBLE, which keeps its layout space. For example,
	 * showView(ERROR) hides it.
	 */
	public void showView(LoadResult state) {
		mState = state;

		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
		}

		if (mState == LoadResult.DEFAULT) {
			mSucceedView.setVisibility(View.INVISIBLE);
		} else if (mSucceedView != null) {
			mSucceedView
					.setVisibility(mState == LoadResult.SUCCEED ? View.VISIBLE
							: View.INVISIBLE);
		}
	}

	/**
	 * Each state's value, 0 to 4, equals its declaration position, so getValue matches ordinal.
	 */
	public enum LoadResult {
		EMPTY(0), ERROR(1), SUCCEED(2), NOTNET(3), DEFAULT(4);

		int value;

		LoadResult(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

	}

	public interface OnBaseClickListener {
		public void onRefresh(View v);
	}
}
