/*
 * Declares the package-private HtmlSpanHolder class, which has no members.
 */
package com.privibex.app.widget.htmltextview;

class HtmlSpanHolder {
}
