/*
 * Wraps a custom toolbar layout, found by R.id.toolbar inside either a platform Toolbar or an
 * Activity, and gives chained setters for its title, left and right icons, right-hand text,
 * background, divider line and status view. Each constructor looks up the child views once and
 * keeps them in fields that the setters read afterwards. The status view and the line are searched
 * from the toolbar's parent rather than from the toolbar itself. The helper registers itself as
 * click listener on the left icon, right icon and right text, and forwards those clicks to a
 * ToolBarListener set later with setToolbarListener. The right icon and right text share one slot:
 * each setter that fills one of them hides the other.
 */
package com.pridelio.base.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.pridelio.base.R;

public class ToolBarHelper implements View.OnClickListener {
    private Activity mActivity;
    private RelativeLayout mToolbar;
    private ViewGroup mRootview;
    private ImageView toolbar_left;
    private ImageView toolbar_right;
    private TextView toolbar_tittle;
    /**
     * Found through mRootview, so it may sit beside the toolbar in the parent; stays null when
     * absent, and the status setters then do nothing.
     */
    private ToolBarStatusView mStatusView;
    private TextView right_text;
    /**
     * Also found through the parent; null when the layout has no view_line, in which case hideLine
     * and showLine do nothing.
     */
    private View line;

    /**
     * Lets callers change the right icon in ways no setter covers; null when the layout had no
     * toolbar.
     */
    public ImageView getRightImageView(){
        return toolbar_right;
    }
    public TextView getRightTextView(){
        return right_text;
    }


    /**
     * Wraps the layout held in a platform Toolbar. mActivity stays null here, and unlike the
     * Activity constructor the divider line is left as the layout has it.
     */
    public ToolBarHelper(android.widget.Toolbar toolbar) {
        if (toolbar == null) {
            throw new NullPointerException("Toolbar becant null");
        }
        // When the layout has no R.id.toolbar view the constructor returns early with every field
        // null. Setters that check for null then do nothing, but setRightDrawable does not check.
        mToolbar = (RelativeLayout) toolbar.findViewById(R.id.toolbar);
        if (mToolbar == null) {
            return;
        }
        // The parent is searched below for the status view and line, so those views may sit
        // outside the toolbar layout but must share its parent.
        mRootview = (ViewGroup) mToolbar.getParent();
        toolbar_left = (ImageView) mToolbar.findViewById(R.id.toolbar_left);
        toolbar_right = (ImageView) mToolbar.findViewById(R.id.toolbar_right);
        toolbar_tittle = (TextView) mToolbar.findViewById(R.id.toolbar_tittle);
        mStatusView = (ToolBarStatusView) mRootview.findViewById(R.id.system_window);
        right_text = (TextView) mToolbar.findViewById(R.id.right_text);
        line = mRootview.findViewById(R.id.view_line);
        // These three registrations are what route clicks into onClick. The listener is read at
        // click time, so it may be set before or after construction.
        toolbar_left.setOnClickListener(this);
        toolbar_right.setOnClickListener(this);
        right_text.setOnClickListener(this);

    }

    /**
     * Same lookups as the Toolbar constructor, but this one also keeps the activity. Only this
     * constructor sets mActivity.
     */
    public ToolBarHelper(final Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity becant null");
        }
        mActivity = activity;
        mToolbar = (RelativeLayout) activity.findViewById(R.id.toolbar);
        if (mToolbar == null) {
            return;
        }
        mRootview = (ViewGroup) mToolbar.getParent();
        toolbar_left = (ImageView) mToolbar.findViewById(R.id.toolbar_left);
        toolbar_right = (ImageView) mToolbar.findViewById(R.id.toolbar_right);
        toolbar_tittle = (TextView) mToolbar.findViewById(R.id.toolbar_tittle);
        mStatusView = (ToolBarStatusView) mRootview.findViewById(R.id.system_window);
        right_text = (TextView) mToolbar.findViewById(R.id.right_text);
        line = mRootview.findViewById(R.id.view_line);
        toolbar_left.setOnClickListener(this);
        toolbar_right.setOnClickListener(this);
        right_text.setOnClickListener(this);

        // Resolves themeColor against the left icon's theme. When the theme points it at app_blue
        // the divider is hidden; any other value, or an unresolved 0, leaves it as laid out.
        int resourceId = getAttr(R.attr.themeColor);
        if (resourceId == R.color.app_blue) {
            mRootview.findViewById(R.id.view_line).setVisibility(View.GONE);
        }
    }

    /**
     * Enabled state and clickability change together on both the icon and the text, so the right
     * action is blocked whichever of the two is showing.
     */
    public ToolBarHelper setRightEnabled(boolean enabled) {
        if (toolbar_right != null)
            toolbar_right.setEnabled(enabled);
        if (right_text != null)
            right_text.setEnabled(enabled);
        if (right_text != null)
            right_text.setClickable(enabled);
        if (toolbar_right != null)
            toolbar_right.setClickable(enabled);
        return this;
    }


    /**
     * A null title is shown as empty text instead of being passed to setText.
     */
    public ToolBarHelper setTitle(String title) {
        if (mToolbar != null) {
            if (toolbar_tittle != null) {
                toolbar_tittle.setText(title == null ? "" : title);
            }
        }
        return this;
    }

    public ToolBarHelper hideLine() {
        if (line != null)
            line.setVisibility(View.GONE);
        return this;
    }

    public ToolBarHelper showLine() {
        if (line != null)
            line.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes a color resource id, not a color value. The title view's context supplies the
     * resources, so this works with either constructor.
     */
    public ToolBarHelper setTittleColor(int resId) {
        if (toolbar_tittle != null) {
            toolbar_tittle.setTextColor(toolbar_tittle.getContext().getResources().getColor(resId));
        }

        return this;
    }

    public ToolBarHelper setLeftDrawable(int idResource) {
        if (toolbar_left != null)
            toolbar_left.setImageResource(idResource);
        return this;
    }

    /**
     * Takes a theme attribute, not a drawable id. It is resolved through getAttr, so an attribute
     * the theme lacks yields 0.
     */
    public ToolBarHelper setLeftDrawableAttr(int idResource) {
        if (toolbar_left != null)
            toolbar_left.setImageResource(getAttr(idResource));
        return this;
    }

    /**
     * Resolves a theme attribute, following references, to the resource id it points at, using the
     * left icon's theme. Returns 0 when the left icon is missing or the attribute does not resolve
     * to a resource, because a new TypedValue starts with resourceId 0.
     */
    private int getAttr(int idResource) {
        if (toolbar_left != null) {
            Context context = toolbar_left.getContext();
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(idResource, typedValue, true);
            return typedValue.resourceId;
        } else {
            return 0;
        }
    }

    public ToolBarHelper setRightDrawable(int idResource) {
        toolbar_right.setImageResource(idResource);
        right_text.setVisibility(View.GONE);
        toolbar_right.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Attribute form of setRightDrawable: the attribute is turned into a drawable id by getAttr
     * before it is set.
     */
    public ToolBarHelper setRightDrawableAttr(int idResource) {
        if (toolbar_right != null) {
            toolbar_right.setImageResource(getAttr(idResource));
            right_text.setVisibility(View.GONE);
            toolbar_right.setVisibility(View.VISIBLE);
        }

        return this;
    }


    /**
     * Takes a color string such as "#FF0000"; Color.parseColor throws IllegalArgumentException for
     * text it cannot parse.
     */
    public ToolBarHelper setBackgroundColor(String backgroundColor) {
        if (mToolbar != null)
            mToolbar.setBackgroundColor(Color.parseColor(backgroundColor));
        return this;
    }

    /**
     * Despite the name, the int is a theme attribute whose resolved resource becomes the
     * background; setBackgroundColorRes takes a resource id directly.
     */
    public ToolBarHelper setBackgroundColor(int backgroundColor) {
        if (mToolbar != null)
            mToolbar.setBackgroundResource(getAttr(backgroundColor));
        return this;
    }

    public ToolBarHelper setBackgroundColorRes(int backgroundColor) {
        if (mToolbar != null)
            mToolbar.setBackgroundResource(backgroundColor);
        return this;
    }

    /**
     * The int is used as a resource id, not as a packed color value.
     */
    public ToolBarHelper setStatusViewColor(int color) {
        if (mStatusView != null)
            mStatusView.setBackgroundResource(color);
        return this;
    }

    public ToolBarHelper setStatusViewColor(String color) {
        if (mStatusView != null)
            mStatusView.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public ToolBarStatusView getStatusView() {
        return mStatusView;
    }

    public ToolBarHelper setRightText(String text) {
        if (right_text != null)
            right_text.setText(text);
        if (right_text != null)
            right_text.setVisibility(View.VISIBLE);
        if (toolbar_right != null)
            toolbar_right.setVisibility(View.GONE);
        return this;
    }

    /**
     * The size is taken in raw pixels, so 42f is 42 px whatever the screen density. Like
     * setRightText, it shows the text and hides the icon.
     */
    public ToolBarHelper setRightTextSize(float dimension) {
        if (right_text != null)
            right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        if (right_text != null)
            right_text.setVisibility(View.VISIBLE);
        if (toolbar_right != null)
            toolbar_right.setVisibility(View.GONE);
        return this;
    }

    /**
     * Package-visible; set through setToolbarListener and read on each click.
     */
    ToolBarListener toolbarlinstener;

    /**
     * The left icon goes to onLeftClick, while the right icon and the right text both go to
     * onRightClick, so the listener cannot tell those two apart. With no listener the click is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_left) {
            if (toolbarlinstener != null)
                toolbarlinstener.onLeftClick();
            else return;
        } else if (v.getId() == R.id.toolbar_right) {
            if (toolbarlinstener != null)
                toolbarlinstener.onRightClick();
            else return;
        } else if (v.getId() == R.id.right_text) {
            if (toolbarlinstener != null)
                toolbarlinstener.onRightClick();
            else return;
        }
    }

    public ToolBarHelper setToolbarListener(ToolBarListener toolbarlinstener) {
        this.toolbarlinstener = toolbarlinstener;
        return this;
    }
}
