/*
 * Builds the row of profile tags (gender and age, city, school) inside a horizontal LinearLayout
 * for one user. renderTags clears the container and creates one styled TextView for each available
 * field, each with a numeric priority. It sorts the tags by that priority and adds them with fixed
 * height and spacing, giving the school tag the remaining width. The current user and other users
 * take separate branches: for the current user the city and school tags use another background
 * colour, and the labels of missing fields are gathered into a string. When built with a finite
 * maximum width, a global-layout listener trims trailing tags that do not fit.
 */
package com.ss.android.ugc.aweme.carplay.profile.callback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.util.ProfileUtils;
import com.ss.android.ugc.aweme.utils.AppExpireUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 个人页面tag布局控制类
 */
public final class ProfileTagLayoutManager implements UserCallback {
    /**
     * Pixel sizes are converted once from dp at class load using the application context, then
     * truncated to int.
     */
    private static final int TAG_HEIGHT = (int) UIUtils.dip2Px(AwemeApplication.getApplication(), 20);

    /**
     * Gap between neighbouring tags, used both as the left margin of every tag after the first and
     * in the listener's width sum, so the trimming matches the real layout.
     */
    static final int tagSpacing = (int) UIUtils.dip2Px(AwemeApplication.getApplication(), 4);
    private static final int tagPaddingH = (int) UIUtils.dip2Px(AwemeApplication.getApplication(), 5);
    private static final int tagIconPadding = (int) UIUtils.dip2Px(AwemeApplication.getApplication(), 3);
    private static final int tagCornerRadius = (int) UIUtils.dip2Px(AwemeApplication.getApplication(), 2);
    private final LinearLayout container;
    private final Context context;
    /**
     * Only set in the width-limited constructor; with the public constructor it stays false.
     */
    private boolean isRtl = false;
    /**
     * Integer.MAX_VALUE means no width limit, and then no trimming listener is registered.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int lineLimit = Integer.MAX_VALUE;
    /**
     * Theme's selectableItemBackground, set as each tag's foreground on API 23 and above for touch
     * feedback.
     */
    Drawable selectableBackground;

    /**
     * Pairs a tag view with its sort priority; text is filled only in the other-user branch, where
     * it mirrors the shown string.
     */
    protected static final class TagItem {
        int priority;     //优先级
        String text;
        TextView view;

        TagItem(int priority, TextView view) {
            this.priority = priority;
            this.view = view;
        }
    }

    /**
     * Passes Integer.MAX_VALUE, so no trimming listener is registered and isRtl stays false.
     */
    public ProfileTagLayoutManager(final LinearLayout layout) {
        this(layout, Integer.MAX_VALUE);
    }

    private ProfileTagLayoutManager(final LinearLayout layout, int maxWidth) {
        context = layout.getContext();
        container = layout;
        this.maxWidth = maxWidth;
        // Only a real width limit needs the listener, which runs after each layout pass of the
        // container.
        if (maxWidth < Integer.MAX_VALUE) {
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Index of the last child to keep; it defaults to the last child, so nothing
                    // is cut when all children fit.
                    int bestCut = layout.getChildCount() - 1;

                    // Sums measured widths plus one tagSpacing per gap, and drops the first child
                    // whose running total reaches maxWidth along with all children after it.
                    // Example: widths 40, 50 and 60, spacing 4, maxWidth 100 give totals 40, 94,
                    // then 158, so bestCut is 1 and the first two stay.
                    int width = 0;
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        width += ((TextView) layout.getChildAt(i)).getMeasuredWidth();
                        if (i > 0) {
                            width += tagSpacing;
                        }
                        // Uses >=, so a child whose total exactly equals maxWidth is also cut.
                        if (width >= maxWidth) {
                            bestCut = i - 1;
                            break;
                        }
                    }
                    for (int i = bestCut + 1; i < layout.getChildCount(); i++) {
                        layout.removeViewAt(i);
                    }
                    layout.invalidate();

                }
            });
            isRtl = AppExpireUtils.isRtl(layout.getContext());
        }

        // Resolves the attribute from the context theme; recycle must come after getDrawable,
        // because the array cannot be read once recycled.
        TypedArray array = this.context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        selectableBackground = array.getDrawable(0);
        array.recycle();

    }

    /**
     * A new drawable for each tag is needed because renderTags recolours each tag through
     * getBackground; a shared one would give every tag the same colour.
     */
    private static GradientDrawable createTagBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(tagCornerRadius);
        return drawable;
    }

    @Override
    public void renderTags(User user) {
        // Clearing first means a null user leaves the container empty instead of showing the
        // previous user's tags.
        container.removeAllViews();
        if (user == null) {
            Log.e("ProfileTagLayoutManager", "user is null");
            return;
        }

        List<TagItem> tags;

        // Priorities: 0 is gender with age, 1 gender only, 2 age only, 3 city and 10 school; they
        // set the order after sorting and the layout rules below.
        if (ProfileUtils.isCurrentUser(user)) {
            tags = new ArrayList<>();
            TagItem genderAgeTag = new TagItem(11, createTagView());
            // 性别和年龄
            StringBuilder builder = new StringBuilder();
            //是否需要加顿号和分隔符
            boolean needInterPunct = false;
            // Gender and age share one tag when both exist, with the gender icon on the left and
            // the age string as text.
            if (hasGender(user) && hasBirthday(user)) {
                TagItem tag = new TagItem(0, createTagView());
                ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.user_profile_tag_bg));
                tag.view.setCompoundDrawablesWithIntrinsicBounds(getGenderIconRes(user.getGender()), 0, 0, 0);
                tag.view.setCompoundDrawablePadding((int) UIUtils.dip2Px(context, 1.5f));
                tag.view.setText(context.getString(R.string.age, ProfileUtils.calculateAge(user.getBirthday())));
                tags.add(tag);
            } else if (hasGender(user)) {
                TagItem tag = new TagItem(1, createTagView());
                ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.user_profile_tag_bg));
                tag.view.setCompoundDrawablesWithIntrinsicBounds(getGenderIconRes(user.getGender()), 0, 0, 0);
                tag.view.setCompoundDrawablePadding((int) UIUtils.dip2Px(context, 1.5f));
                // setText receives a string resource id here, not a string.
                tag.view.setText(getGenderLabelRes(user.getGender()));
                tags.add(tag);
                // Birthday is missing in this branch, so the age label is recorded as missing and
                // later entries need the 、 separator.
                builder.append(context.getString(R.string.profile_age));
                needInterPunct = true;
            } else if (hasBirthday(user)) {
                TagItem tag = new TagItem(2, createTagView());
                ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.user_profile_tag_bg));
                tag.view.setText(context.getString(R.string.age, ProfileUtils.calculateAge(user.getBirthday())));
                tags.add(tag);
                builder.append(context.getString(R.string.profile_age));
                needInterPunct = true;
            } else {
                // Neither gender nor age is available, so both labels are recorded.
                builder.append(context.getString(R.string.gender));
                builder.append(context.getString(R.string.profile_age));
                needInterPunct = true;
            }

            if (hasCity(user)) {
                TagItem tag = new TagItem(3, createTagView());
                ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.s14));
                String cityText = getCityText(user);
                // hasCity and getCityText test the same conditions, so cityText is non-empty
                // whenever this branch runs.
                if (!TextUtils.isEmpty(cityText)) {
                    tag.view.setText(cityText);
                    tags.add(tag);
                }
            } else {
                // The separator goes in only after an earlier label. For example, gender present
                // but no birthday, city or school gives the age label、the location label、the
                // college label.
                if (needInterPunct) {
                    builder.append("、");
                }
                builder.append(context.getString(R.string.location));
                needInterPunct = true;
            }
            if (hasSchool(user)) {
                TagItem tag = new TagItem(10, createTagView());
                ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.s14));
                tag.view.setText(user.getSchoolName());
                tags.add(tag);
            } else {
                if (needInterPunct) {
                    builder.append("、");
                }
                builder.append(context.getString(R.string.college));
            }
        } else { // 非自己
            // For other users, absent fields produce no tag and nothing is recorded.
            tags = new ArrayList<>();
            if (hasGender(user) && hasBirthday(user)) {
                TagItem tag = new TagItem(0, createTagView());
                ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.user_profile_tag_bg));
                tag.view.setCompoundDrawablesWithIntrinsicBounds(getGenderIconRes(user.getGender()), 0, 0, 0);
                tag.view.setCompoundDrawablePadding((int) UIUtils.dip2Px(context, 1.5f));
                tag.text = context.getString(R.string.age, ProfileUtils.calculateAge(user.getBirthday()));
                tag.view.setText(context.getString(R.string.age, ProfileUtils.calculateAge(user.getBirthday())));
                tags.add(tag);
            } else if (hasGender(user)) {
                TagItem tag = new TagItem(1, createTagView());
                ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.user_profile_tag_bg));
                tag.view.setCompoundDrawablesWithIntrinsicBounds(getGenderIconRes(user.getGender()), 0, 0, 0);
                tag.view.setCompoundDrawablePadding((int) UIUtils.dip2Px(context, 1.5f));
                tag.view.setText(getGenderLabelRes(user.getGender()));
                tag.text = context.getString(getGenderLabelRes(user.getGender()));
                tags.add(tag);
            } else if (hasBirthday(user)) {
                TagItem tag = new TagItem(2, createTagView());
                ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.user_profile_tag_bg));
                tag.view.setText(context.getString(R.string.age, ProfileUtils.calculateAge(user.getBirthday())));
                tag.text = context.getString(R.string.age, ProfileUtils.calculateAge(user.getBirthday()));
                tags.add(tag);
            }
            if (hasCity(user)) {
                String cityText = getCityText(user);
                if (!TextUtils.isEmpty(cityText)) {
                    TagItem tag = new TagItem(3, createTagView());
                    ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.user_profile_tag_bg));
                    tag.view.setText(cityText);
                    tag.text = cityText;
                    tags.add(tag);
                }
            }
            if (hasSchool(user)) {
                TagItem tag = new TagItem(10, createTagView());
                ((GradientDrawable) tag.view.getBackground()).setColor(context.getResources().getColor(R.color.user_profile_tag_bg));
                tag.view.setText(user.getSchoolName());
                tag.text = user.getSchoolName();
                tags.add(tag);
            }
        }

        // Ascending priority puts gender and age first, then city, then school; the priorities are
        // small, so the subtraction cannot overflow.
        Collections.sort(tags, new Comparator<TagItem>() {
            @Override
            public int compare(TagItem o1, TagItem o2) {
                return o1.priority - o2.priority;
            }
        });
        for (int i = 0; i < tags.size(); i++) {
            TagItem tag = tags.get(i);
            LinearLayout.LayoutParams layoutParams;
            // The school tag takes width 0 with weight 1, so it fills whatever width the
            // wrap-content tags leave and ellipsizes on one line.
            if (tag.priority == 10) {
                layoutParams = new LinearLayout.LayoutParams(
                        0, TAG_HEIGHT);
                layoutParams.weight = 1.0f;
                tag.view.setEllipsize(TextUtils.TruncateAt.END);
                tag.view.setMaxLines(1);
            } else if (tag.priority == 3) {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, TAG_HEIGHT);
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, TAG_HEIGHT);
            }
            // Spacing goes before each tag except the first.
            if (i > 0) {
                layoutParams.leftMargin = tagSpacing;
            }

            // In RTL mode every tag, the first included, also gets a start margin; setMarginStart
            // exists from API 17.
            if (isRtl && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(tagSpacing);
            }
            container.addView(tag.view, layoutParams);
        }

        container.invalidate();

    }

    /**
     * Returns null when the city is hidden or empty, the same conditions hasCity checks.
     */
    private static String getCityText(User user) {
        if (!user.isHideCity() && !TextUtils.isEmpty(user.getCity())) {
            return user.getCity();
        }
        return null;
    }

    /**
     * Maps gender 1 and 2 to label resources; any other value gives 0.
     */
    private static int getGenderLabelRes(int gender) {
        switch (gender) {
            case 1:
                return R.string.male;
            case 2:
                return R.string.female;
            default:
                return 0;
        }
    }

    private TextView createTagView() {
        TextView tv = new DmtTextView(container.getContext());
        tv.setPadding(tagPaddingH, 0, tagPaddingH, 0);
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tag_text_size));
        tv.setTextColor(context.getResources().getColor(R.color.reverse_tTertiary));
        tv.setGravity(Gravity.CENTER);
        // The background must be a GradientDrawable, because renderTags casts it when setting each
        // tag's colour.
        tv.setBackground(createTagBackground());
        // setForeground on a TextView is only available from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setForeground(selectableBackground);
        }
        return tv;
    }

    /**
     * For setCompoundDrawablesWithIntrinsicBounds, 0 means no drawable, so other gender values
     * show no icon.
     */
    private static int getGenderIconRes(int gender) {
        switch (gender) {
            case 1:
                return R.drawable.icon_boy;
            case 2:
                return R.drawable.icon_girl;
            default:
                return 0;
        }
    }

    private static boolean hasGender(User user) {
        // Any nonzero gender counts as present.
        return user.getGender() != 0;
    }

    private static boolean hasBirthday(User user) {
        // A birthday counts only if it is non-empty and yields an age above 0.
        return !TextUtils.isEmpty(user.getBirthday()) && ProfileUtils.calculateAge(user.getBirthday()) > 0;
    }

    private static boolean hasCity(User user) {
        return !user.isHideCity() && !TextUtils.isEmpty(user.getCity());
    }

    private static boolean hasSchool(User user) {
        return !TextUtils.isEmpty(user.getSchoolName());
    }
}
