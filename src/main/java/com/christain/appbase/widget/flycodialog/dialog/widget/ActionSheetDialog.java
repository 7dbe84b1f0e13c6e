/*
 * Builds a bottom sheet out of nested LinearLayouts: a white rounded card holds a grey title and a
 * ListView of blue item rows, and a separate rounded cancel button sits below it. The constructor
 * sets bottom gravity and a 95% width, which BaseDialog applies. The title, size and
 * layout-animation setters only store values that createView reads when BaseDialog first creates
 * the dialog, so they must be called before it is first shown. The listener field, in contrast, is
 * read at click time. Item clicks and the cancel button both end in BaseDialog.dismiss unless a
 * listener takes the click.
 */
package com.christain.appbase.widget.flycodialog.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.christain.appbase.widget.flycodialog.dialog.listener.OnOperItemClickL;
import com.christain.appbase.widget.flycodialog.dialog.widget.base.BaseDialog;

/**
 * Sheet at the bottom of the screen: a title, a list of items and a cancel button. A tapped item
 * goes to the OnOperItemClickL, which closes the sheet itself; without a listener the sheet closes.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    /**
     * Row labels: the array's length is the row count and a row's position indexes into it, so it
     * must not be null.
     */
    private final String[] items;
    /**
     * An empty title still leaves a 48dp blank row above the items, because the title view is
     * always added.
     */
    private String title = "";
    private float titleTextSize = 14.5f;
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL listener;

    /** The view argument is not used: this sheet animates only its own content. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
        // BaseDialog reads gravity and the width share in onStart; at 0.95, a 1080px-wide screen
        // gives 1026px of content.
        gravity = Gravity.BOTTOM;
        widthScale(0.95f);
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    /** In sp. */
    public ActionSheetDialog titleTextSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    /** Animation of the item rows as they are laid out; null for none. */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController controller) {
        this.layoutAnimation = controller;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.listener = listener;
    }

    @Override
    public View createView() {
        // Factor from dp to px; at density 3.0, the 48dp minimum heights become 144px.
        final float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(roundedWhite(density));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinHeight((int) (48 * density));
        sheet.addView(titleView);

        ListView listView = new ListView(context);
        // Passing null leaves the rows without a layout animation.
        listView.setLayoutAnimation(layoutAnimation);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as is because this adapter only ever returns TextViews,
                // so the cast holds; every property is set again below.
                TextView row = convertView != null ? (TextView) convertView : new TextView(context);
                row.setText(items[position]);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                row.setTextColor(Color.parseColor("#0D7BF5"));
                row.setGravity(Gravity.CENTER);
                row.setMinHeight((int) (48 * density));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemId returns the position, so id and position are equal and both index the
                // items array.
                if (listener != null) {
                    listener.onOperItemClick(parent, view, position, id);
                } else {
                    // Routed through BaseDialog.dismiss, so a dismiss animation, if one is set,
                    // plays first.
                    dismiss();
                }
            }
        });
        sheet.addView(listView);
        layout.addView(sheet);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        cancel.setTextColor(Color.parseColor("#0D7BF5"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackground(roundedWhite(density));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button closes the sheet whether or not a listener is set.
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density));
        // The top margin separates the button from the card, and the bottom margin keeps it off
        // the screen edge.
        cancelParams.topMargin = cancelParams.bottomMargin = (int) (8 * density);
        layout.addView(cancel, cancelParams);
        return layout;
    }

    /**
     * Used for both the card and the cancel button; each call makes a new drawable, so the two
     * views hold separate instances. Corners are 5dp.
     */
    private GradientDrawable roundedWhite(float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(5 * density);
        return drawable;
    }
}
