/*
 * Builds a message dialog inside a white rounded LinearLayout: an optional bold title, an optional
 * message, a thin grey rule, and a horizontal row of equal-width buttons separated by 1px
 * dividers. The fluent setters only store values that createView reads when BaseDialog first
 * creates the dialog. Button listeners, in contrast, are read at click time. createButton takes
 * each button's text size and colour from the matching array slot, and reuses the last slot when
 * the array is shorter than the button row.
 */
package com.christain.appbase.widget.flycodialog.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;
import com.christain.appbase.widget.flycodialog.dialog.widget.base.BaseDialog;

/**
 * Message dialog: a title, a message and a row of buttons. Button i calls listener i of
 * setButtonListeners; a button without a listener closes the dialog.
 */
public class ChoiceDialog extends BaseDialog<ChoiceDialog> {

    /** Title and message centred; any other style puts them on the left. */
    private static final int STYLE_CENTER = 1;

    private String title = "";
    private boolean titleVisible = true;
    private float titleTextSize = 17.5f;
    private String content = "";
    private int contentTextColor = Color.parseColor("#383838");
    private float contentTextSize = 15f;
    /**
     * Defaults to 0, so text is left-aligned unless style(1) is called.
     */
    private int style;
    /**
     * Multiplied by density when the background is built; 3dp at density 2 gives 6px.
     */
    private float cornerRadius = 3f;
    /**
     * Two buttons by default; the listener at index 0 serves the first text.
     */
    private String[] btnTexts = {"取消", "确定"};
    /**
     * With a one-element array, every button gets this size through the last-element rule in
     * createButton; the same holds for the colour below.
     */
    private float[] btnTextSizes = {15f};
    private int[] btnTextColors = {Color.parseColor("#383838")};
    /**
     * createView treats any negative value as "show every text".
     */
    private int buttonCount = -1;
    /**
     * Empty by default, so each button closes the dialog until listeners are set.
     */
    private DialogButtonListener[] listeners = new DialogButtonListener[0];

    public ChoiceDialog(Context context) {
        super(context);
    }

    public ChoiceDialog title(String title) {
        this.title = title;
        return this;
    }

    public ChoiceDialog titleVisible(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    /** In sp. */
    public ChoiceDialog titleTextSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    public ChoiceDialog content(String content) {
        this.content = content;
        return this;
    }

    public ChoiceDialog contentTextColor(int color) {
        this.contentTextColor = color;
        return this;
    }

    /** In sp. */
    public ChoiceDialog contentTextSize(float size) {
        this.contentTextSize = size;
        return this;
    }

    public ChoiceDialog style(int style) {
        this.style = style;
        return this;
    }

    /** In dp. */
    public ChoiceDialog cornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public ChoiceDialog btnText(String... texts) {
        this.btnTexts = texts;
        return this;
    }

    /** In sp; the last size also serves the buttons after it. */
    public ChoiceDialog btnTextSize(float... sizes) {
        this.btnTextSizes = sizes;
        return this;
    }

    /** The last colour also serves the buttons after it. */
    public ChoiceDialog btnTextColor(int... colors) {
        this.btnTextColors = colors;
        return this;
    }

    /** How many of the button texts are shown, from the first; by default all. */
    public ChoiceDialog buttonCount(int count) {
        this.buttonCount = count;
        return this;
    }

    public void setButtonListeners(DialogButtonListener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public View createView() {
        float density = context.getResources().getDisplayMetrics().density;
        // A 15dp gap used for the text padding and for the rule's top margin; at density 2 it is
        // 30px.
        int padding = (int) (15 * density);
        boolean centered = style == STYLE_CENTER;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(cornerRadius * density);
        layout.setBackground(background);

        // The title and message are each skipped when empty, so a dialog with neither shows only
        // the rule and the buttons; a null title or content fails at length().
        if (titleVisible && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            titleView.setTextColor(Color.parseColor("#222222"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(centered ? Gravity.CENTER : Gravity.START);
            titleView.setPadding(padding, padding, padding, 0);
            layout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (content.length() > 0) {
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
            contentView.setTextColor(contentTextColor);
            contentView.setGravity(centered ? Gravity.CENTER : Gravity.START);
            contentView.setPadding(padding, padding, padding, 0);
            layout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        // The height is 1px, not 1dp, so the rule stays a hairline at any density.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = padding;
        layout.addView(line, lineParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Clamped to the number of texts: with two texts, -1 or 5 give two buttons, 1 gives one,
        // and 0 leaves an empty button row.
        int count = buttonCount < 0 ? btnTexts.length : Math.min(buttonCount, btnTexts.length);
        for (int i = 0; i < count; i++) {
            // A divider goes before every button except the first, so n buttons get n - 1
            // dividers.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
                buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // Zero width with weight 1 splits the row evenly among the buttons; each button is
            // 45dp tall.
            buttons.addView(createButton(i), new LinearLayout.LayoutParams(0, (int) (45 * density), 1f));
        }
        layout.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private TextView createButton(final int index) {
        TextView button = new TextView(context);
        button.setText(btnTexts[index]);
        button.setGravity(Gravity.CENTER);
        // The index is clamped to the last entry: with sizes {15, 13} and three buttons, button 2
        // reads index 1 and gets 13sp. An empty array would make the index -1 and throw.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[Math.min(index, btnTextSizes.length - 1)]);
        button.setTextColor(btnTextColors[Math.min(index, btnTextColors.length - 1)]);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An index past the end of the array counts as no listener. When a listener runs,
                // the dialog stays open unless the listener dismisses it.
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
