/*
 * Handles touches on a TextView's spannable text. Pressing on a ClickableSpan selects its text,
 * and releasing on it calls onClick. Both mark an HtmlTextView's linkHit flag. A press or release
 * outside any link clears the selection and goes to Touch scrolling but reports unhandled, while
 * other actions go straight to Touch. obtain shares one lazily created instance.
 */
package com.privibex.app.widget.htmltextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {

    static LinkTouchMovementMethod instance;

    public static LinkTouchMovementMethod obtain() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
        int action = event.getAction();
        boolean handled;

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the point from view to layout coordinates by removing padding and adding
            // scroll, so the line and offset lookups find the character under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            final Layout layout = widget.getLayout();
            final int line = layout.getLineForVertical(y);
            final int off = layout.getOffsetForHorizontal(line, x);

            // The zero-length range at off returns spans covering that character; only the first
            // is used.
            final ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                if (widget instanceof HtmlTextView) {
                    ((HtmlTextView) widget).linkHit = true;
                }
                handled = true;
            } else {
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                handled = false;
            }
        } else {
            handled = Touch.onTouchEvent(widget, buffer, event);
        }

        return handled;
    }

}
