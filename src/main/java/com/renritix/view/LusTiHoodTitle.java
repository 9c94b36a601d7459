/*
 * Provides a reusable title bar. The constructor inflates a fixed layout into itself and reads the
 * BraceTitle XML attributes into fields. setUpView then binds the child views and applies colours,
 * texts, icons and visibility from those fields. Public setters later change text, icons and
 * visibility, and the click setters attach caller listeners to single parts; all of them rely on
 * views found in setUpView. Colours are kept as resource ids and resolved when applied.
 */
package com.renritix.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renritix.R;
import com.renritix.utils.CheckIsNull;

public class LusTiHoodTitle extends RelativeLayout {

    private TextView tvBack;
    private TextView tvTitle;

    private LinearLayout layoutSearch;
    private TextView tvEdit;
    private TextView tvSave;
    private TextView tvOther;
    private ImageView backImgView;
    private ImageView moreImgView;
    private ImageView moreImgView2;
    private android.view.View statusView;

    // 属性
    private int backImg;
    /**
     * Gates the back icon: it decides the icon's first visibility, whether the default back press
     * is wired, and whether setBackClickListener has any effect.
     */
    private boolean canBack;
    /**
     * Holds colour resource ids, not colour values; setUpView resolves txtColor through
     * getResources and applies bgColor as a background resource.
     */
    @ColorRes
    private int bgColor;
    @ColorRes
    private int txtColor;
    private String editText;
    private String saveText;
    private String otherText;

    private int moreImg;
    private int moreImg2;
    private String titleText;

    public LusTiHoodTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views to the bar, where setUpView
        // finds them by id.
        LayoutInflater.from(context).inflate(R.layout.all_default_title, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BraceTitle, 0, 0);
        // setUpView runs inside the try so the TypedArray is recycled even if view setup throws.
        try {
            // Unset colours fall back to white background and black text.
            bgColor = typedArray.getResourceId(R.styleable.BraceTitle_bgColor, R.color.white);
            txtColor = typedArray.getResourceId(R.styleable.BraceTitle_txtColor, R.color.black);
            canBack = typedArray.getBoolean(R.styleable.BraceTitle_canBack, false);
            // 0 marks an unset icon; setUpView applies drawables only for non-zero ids.
            backImg = typedArray.getResourceId(R.styleable.BraceTitle_backImg, 0);
            titleText = typedArray.getString(R.styleable.BraceTitle_titleText);
            editText = typedArray.getString(R.styleable.BraceTitle_editText);
            saveText = typedArray.getString(R.styleable.BraceTitle_saveText);
            otherText = typedArray.getString(R.styleable.BraceTitle_otherText);
            moreImg = typedArray.getResourceId(R.styleable.BraceTitle_moreImg, 0);
            moreImg2 = typedArray.getResourceId(R.styleable.BraceTitle_moreImg2, 0);

            setUpView();
        } finally {
            typedArray.recycle();
        }
    }

    private void setUpView() {
        // The bar and its status view get the same background, so they show as one strip.
        this.setBackgroundResource(bgColor);

        statusView = findViewById(R.id.all_default_status_view);
        statusView.setBackgroundResource(bgColor);

        tvBack = findViewById(R.id.all_default_left_txt);

        tvTitle = findViewById(R.id.all_default_title_name);
        tvTitle.setText(CheckIsNull.checkString(titleText));

        layoutSearch = findViewById(R.id.all_default_search_layout);

        tvEdit = findViewById(R.id.all_default_more_edit);
        // An empty or missing edit or save text keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(editText)) {
            tvEdit.setText(editText);
        }

        tvSave = findViewById(R.id.all_default_more_save);
        if (!TextUtils.isEmpty(saveText)) {
            tvSave.setText(saveText);
        }

        // Other text is made visible only when non-empty; otherwise it keeps the layout's
        // visibility.
        tvOther = findViewById(R.id.all_default_more_other);
        tvOther.setText(CheckIsNull.checkString(otherText));
        if (!TextUtils.isEmpty(otherText)) {
            tvOther.setVisibility(VISIBLE);
        }

        tvBack.setTextColor(getResources().getColor(txtColor));
        tvTitle.setTextColor(getResources().getColor(txtColor));
        tvEdit.setTextColor(getResources().getColor(txtColor));
        tvSave.setTextColor(getResources().getColor(txtColor));
        tvOther.setTextColor(getResources().getColor(txtColor));

        backImgView = findViewById(R.id.all_default_back_img);
        if (backImg != 0) {
            backImgView.setImageDrawable(getResources().getDrawable(backImg));
        }
        // Uses INVISIBLE rather than GONE, so the icon's space stays reserved when back is
        // disabled.
        backImgView.setVisibility(canBack ? VISIBLE : INVISIBLE);
        if(canBack) {
            // The default back action casts the context to Activity, so with canBack set the view
            // must be created with an Activity context.
            backImgView.setOnClickListener(view -> ((Activity) getContext()).onBackPressed());
        }


        moreImgView = findViewById(R.id.all_default_more_img);
        // An extra icon becomes visible only when its id is non-zero; 0 leaves it as the layout
        // set it.
        if (moreImg != 0) {
            moreImgView.setImageDrawable(getResources().getDrawable(moreImg));
            moreImgView.setVisibility(VISIBLE);
        }

        moreImgView2 = findViewById(R.id.all_default_more2_img);
        if (moreImg2 != 0) {
            moreImgView2.setImageDrawable(getResources().getDrawable(moreImg2));
            moreImgView2.setVisibility(VISIBLE);
        }
    }

    public android.view.View getStatusView() {
        return statusView;
    }

    public TextView getOtherTextView() { return tvOther;}

    /**
     * Shows the left text; the back icon's visibility is not changed here.
     */
    public void setBackText(Context context,String text,@DrawableRes int drawableId) {
        tvBack.setText(CheckIsNull.checkString(text));
        tvBack.setVisibility(VISIBLE);
        setTopDrawable(context,tvBack,drawableId);
    }


    public void setBackText(Context context,@StringRes int textRes,@DrawableRes int drawableId) {
        tvBack.setText(textRes);
        tvBack.setVisibility(VISIBLE);
        setTopDrawable(context,tvBack,drawableId);
    }

    private void setTopDrawable(Context context,TextView textView, @DrawableRes int drawableId) {
    }

    public void setTitleText(String text) {
        this.titleText = text;
        tvTitle.setText(CheckIsNull.checkString(titleText));
    }

    public void setTitleText(Spanned text) {
        // The field keeps plain text while the view keeps the spans.
        this.titleText = text.toString();
        tvTitle.setText(text);
    }


    public void setTitleText(@StringRes int textRes) {
        this.titleText = getResources().getString(textRes);
        tvTitle.setText(textRes);
    }

    /**
     * Reads the view, not titleText, and returns the shown text as a plain String without styling.
     */
    public String getTitleText() {
        return tvTitle.getText().toString();
    }

    /**
     * Exactly one of edit and save is visible after this call: true shows edit, false shows save.
     */
    public void setShowEdit(boolean showEdit) {
        if (showEdit) {
            tvEdit.setVisibility(VISIBLE);
            tvSave.setVisibility(GONE);
        } else {
            tvEdit.setVisibility(GONE);
            tvSave.setVisibility(VISIBLE);
        }
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
        tvOther.setText(CheckIsNull.checkString(otherText));
        // Shown even for null or empty text, unlike setUpView, which shows it only for non-empty
        // text.
        tvOther.setVisibility(VISIBLE);
        }

    public void setBackImg(@DrawableRes int backImg) {
        this.backImg = backImg;
        backImgView.setImageDrawable(this.getContext().getResources().getDrawable(this.backImg));
        // Forces the icon visible even when canBack is false, but in that case no click listener
        // is attached to it.
        backImgView.setVisibility(VISIBLE);
    }


    public void setMoreImg(@DrawableRes int moreImg) {
        this.moreImg = moreImg;
        moreImgView.setImageDrawable(this.getContext().getResources().getDrawable(this.moreImg));
        moreImgView.setVisibility(VISIBLE);
    }

    public void setMoreImg2(@DrawableRes int moreImg2) {
        this.moreImg2 = moreImg2;
        moreImgView2.setImageDrawable(this.getContext().getResources().getDrawable(this.moreImg2));
        moreImgView2.setVisibility(VISIBLE);
    }

    // 设置一系列点击事件

    public void setBackClickListener(android.view.View.OnClickListener onClickListener) {
        // When canBack is false the call does nothing; otherwise the listener replaces the default
        // onBackPressed action.
        if (canBack) {
            backImgView.setVisibility(VISIBLE);
            backImgView.setOnClickListener(onClickListener);
        }
    }

    public void setSearchClickListener(android.view.View.OnClickListener onClickListener) {
        layoutSearch.setOnClickListener(onClickListener);
        // Swaps the title for the search area; no method of this class makes the title visible
        // again.
        layoutSearch.setVisibility(VISIBLE);
        tvTitle.setVisibility(GONE);
    }


    public void setEditClickListener(android.view.View.OnClickListener onClickListener) {
        tvEdit.setOnClickListener(onClickListener);
    }

    public void setSaveClickListener(android.view.View.OnClickListener onClickListener) {
        tvSave.setOnClickListener(onClickListener);
    }

    public void setOtherClickListener(android.view.View.OnClickListener onClickListener) {
        tvOther.setOnClickListener(onClickListener);
    }

    public void setMoreClickListener(android.view.View.OnClickListener onClickListener) {
        moreImgView.setOnClickListener(onClickListener);
    }

    public void setMore2ClickListener(android.view.View.OnClickListener onClickListener) {
        moreImgView2.setOnClickListener(onClickListener);
    }

    public void setBackTextClickListener(android.view.View.OnClickListener onClickListener) {
        tvBack.setOnClickListener(onClickListener);
    }

}
