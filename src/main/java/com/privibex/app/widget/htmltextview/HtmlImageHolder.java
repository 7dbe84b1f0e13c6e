/*
 * Declares the package-private HtmlImageHolder class, which has no members.
 */
package com.privibex.app.widget.htmltextview;

class HtmlImageHolder {
}
